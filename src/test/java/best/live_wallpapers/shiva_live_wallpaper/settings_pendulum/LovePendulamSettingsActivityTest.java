/*
 * Robolectric tests of the love pendulum settings screen. The count and size pickers must save
 * their value, show a label and show the chosen button's own bitmap. A crop result must load the
 * temp file into the second static photo slot and leave the first empty. A picked content Uri with
 * no file behind it must produce a toast. The two static bitmaps outlive each activity, so they
 * are reset after every test.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_pendulum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;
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
public class LovePendulamSettingsActivityTest {

    @After
    public void forgetPhotos() {
        // Without this reset, a photo loaded by one test would still be set in the next one.
        // aCroppedPhotoFillsTheSecondSlot depends on finalBitmap starting out null.
        LovePendulamSettingsActivity.finalBitmap = LovePendulamSettingsActivity.finalBitmap1 = null;
    }

    /**
     * Returns the Bitmap behind an ImageView's drawable. Paired with assertSame, it requires the
     * selected view to hold the very same Bitmap object as the tapped button, not an equal copy.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void eachCountAndSizeButtonSavesItsValueWithItsIconAndLabel() {
        LovePendulamSettingsActivity activity = Robolectric.setupActivity(LovePendulamSettingsActivity.class);
        // Each row is a button id name, the heart_count value it must store, and the word its
        // label must show. The ids are looked up by name, as spelled in the resources.
        String[][] counts = {{"fallilngheartnumber_few", "10", "Few"}, {"fallilngheartnumber_many", "50", "Many"}};
        for (String[] count : counts) {
            // The count icon is tapped again before each choice, so the picker is reopened for the
            // second pass as well.
            activity.findViewById(R.id.fallilngheartnumber_image).performClick();
            int button = activity.getResources().getIdentifier(count[0], "id", activity.getPackageName());
            activity.findViewById(button).performClick();
            assertEquals(count[1], PreferenceManager.getDefaultSharedPreferences(activity).getString("heart_count", null));
            assertEquals("Current: " + count[2], ((TextView) activity.findViewById(R.id.fallilngheartnumber_text_edit)).getText().toString());
            assertSame(shown(activity, button), shown(activity, R.id.fallilngheartnumber_image_selected));
        }
        activity.findViewById(R.id.fallilngheartsize_image).performClick();
        activity.findViewById(R.id.fallingheartsize_big).performClick();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("heart_size", null));
        assertEquals("Current Big", ((TextView) activity.findViewById(R.id.fallilngheartsize_text_edit)).getText().toString());
        assertSame(shown(activity, R.id.fallingheartsize_big), shown(activity, R.id.fallilngheartsize_image_selected));
    }

    @Test
    public void aCroppedPhotoFillsTheSecondSlot() throws Exception {
        LovePendulamSettingsActivity activity = Robolectric.setupActivity(LovePendulamSettingsActivity.class);
        // Tapping the second photo slot is what sets mFileTemp. The test reads that field by
        // reflection and writes a 300×400 PNG there, as if the crop had saved it.
        activity.findViewById(R.id.photo2_image).performClick();
        Field temp = LovePendulamSettingsActivity.class.getDeclaredField("mFileTemp");
        temp.setAccessible(true);
        File file = (File) temp.get(activity);
        // The parent folders are created first so the write below cannot fail on a missing
        // directory.
        file.getParentFile().mkdirs();
        Bitmap crop = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            crop.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data intent is null, so the picture can only come from the file on disk. The kept
        // 400-pixel height and the still-null first slot show the result went to the slot that was
        // tapped.
        activity.onActivityResult(LovePendulamSettingsActivity.REQUEST_CODE_CROP_IMAGE, Activity.RESULT_OK, null);
        assertEquals(400, LovePendulamSettingsActivity.finalBitmap1.getHeight());
        assertNull(LovePendulamSettingsActivity.finalBitmap);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedItemWithNoFilePathGivesAMessage() {
        // Running AsyncTask work inline on the calling thread, then idling the main looper, lets
        // the background load and the posted toast both finish before the assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LovePendulamSettingsActivity activity = Robolectric.setupActivity(LovePendulamSettingsActivity.class);
        // Request code 1 with a downloads content Uri, which has no file path for the activity to
        // load.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://downloads/picture")));
        ShadowLooper.idleMainLooper();
        assertEquals("This picture can't be loaded", ShadowToast.getTextOfLatestToast());
    }
}
