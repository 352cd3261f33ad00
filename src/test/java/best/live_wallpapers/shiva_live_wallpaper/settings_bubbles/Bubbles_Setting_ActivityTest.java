/*
 * Exercises the bubbles settings screen. Picking frames on the falling row stores "2" under
 * falling_selection, and the eighth bubble child stores "7" under bubble_selection; both update
 * their labels. A crop result is read from the activity's private temp file into the static
 * full-size photo finalBitmap1, which a second launch of the screen keeps. A picked content URI
 * with no file path shows a toast. finalBitmap1 is static, so it is cleared after each test.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bubbles;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Bubbles_Setting_ActivityTest {

    @After
    public void forgetPhoto() {
        // Clearing the static photo keeps a bitmap from one test out of the next.
        Bubbles_Setting_Activity.finalBitmap1 = null;
    }

    @Test
    public void tapsSaveTheChoicesAndACropSetsThePhoto() throws Exception {
        Bubbles_Setting_Activity activity = Robolectric.setupActivity(Bubbles_Setting_Activity.class);
        activity.findViewById(R.id.fallingselection_image).performClick();
        activity.findViewById(R.id.fallingselection_frames).performClick();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("falling_selection", null));
        assertEquals("Current Frames", ((TextView) activity.findViewById(R.id.fallingselection_text_edit)).getText().toString());

        activity.findViewById(R.id.bubble_image).performClick();
        ((ViewGroup) activity.findViewById(R.id.bubblelayout)).getChildAt(7).performClick();
        assertEquals("7", PreferenceManager.getDefaultSharedPreferences(activity).getString("bubble_selection", null));
        assertEquals("Current: Blue Heart Bubble", ((TextView) activity.findViewById(R.id.bubble_text_edit)).getText().toString());

        // mFileTemp is private, so reflection gives the file the crop result is read from.
        Field temp = Bubbles_Setting_Activity.class.getDeclaredField("mFileTemp");
        temp.setAccessible(true);
        File file = (File) temp.get(activity);
        // The parent folders may not exist in the test sandbox, so they are made before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 300 by 400 PNG is written, so its width of 300 can identify it later.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent is null: the cropped photo is taken from the temp file, not from the result
        // data.
        activity.onActivityResult(Bubbles_Setting_Activity.REQUEST_CODE_CROP_IMAGE, Activity.RESULT_OK, null);
        // A width of 300 shows that the whole photo was decoded, not a scaled copy.
        assertEquals(300, Bubbles_Setting_Activity.finalBitmap1.getWidth());

        // opening the screen again shows a thumbnail and keeps the whole photo
        Robolectric.setupActivity(Bubbles_Setting_Activity.class);
        // Opening the screen again must not replace finalBitmap1 with the smaller thumbnail it
        // shows.
        assertEquals(300, Bubbles_Setting_Activity.finalBitmap1.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedItemWithNoFilePathGivesAMessage() {
        // Running AsyncTask work inline means the background load finishes before onActivityResult
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bubbles_Setting_Activity activity = Robolectric.setupActivity(Bubbles_Setting_Activity.class);
        // Request code 1 with a content URI from the downloads provider gives an item that has no
        // file path.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://downloads/picture")));
        // Idling the main looper delivers the work posted by the load, including the toast.
        ShadowLooper.idleMainLooper();
        assertEquals("This picture can't be loaded", ShadowToast.getTextOfLatestToast());
    }
}
