/*
 * End-to-end Robolectric tests of the photo cube settings screen. Each test starts with AsyncTask
 * work running inline, a fake media store installed, and a fresh activity. Activities the screen
 * starts are never run; the tests read each started intent from the shadow and feed results back
 * with callOnActivityResult. The tests cover the pickers, which write prefs and labels. They also
 * cover the single-photo pick-then-crop chain, and the gallery chain that crops six pictures in
 * turn. Finally they cover saved photos whose files are gone, and a picked Uri with no file path.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.custom_galry.FakeMediaStore;
import best.live_wallpapers.shiva_live_wallpaper.custom_galry.GalleryActivity;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.crop.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PotoCube_Settings_ActivityTest {

    private PotoCube_Settings_Activity activity;
    private SharedPreferences prefs;
    /**
     * Holds the pictures the tests add; each put returns the Uri of a solid picture in the named
     * album.
     */
    private FakeMediaStore media;

    @Before
    public void open() {
        // The executor is replaced before the activity is built, so loads it starts in the
        // background finish on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        media = FakeMediaStore.install();
        activity = Robolectric.setupActivity(PotoCube_Settings_Activity.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both photo tests tap their button twice before reading the started activity; this helper
     * keeps that pair together.
     */
    private void doubleTap(int id) {
        activity.findViewById(id).performClick();
        activity.findViewById(id).performClick();
    }

    /**
     * Consumes the next activity started for a result, returning null when none is left, which the
     * gallery test relies on at the end.
     */
    private IntentForResult next() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void tapsSaveEachChoiceAndTheCroppedPhotoIsShown() throws Exception {
        activity.findViewById(R.id.frame_image).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameslyout).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.frameslyout)).getChildAt(3).performClick();
        activity.findViewById(R.id.star_image).performClick();
        ((ViewGroup) activity.findViewById(R.id.starlyout)).getChildAt(16).performClick();
        activity.findViewById(R.id.cubesize_image).performClick();
        activity.findViewById(R.id.cubesize_big).performClick();
        activity.findViewById(R.id.cubespeed_image).performClick();
        activity.findViewById(R.id.cubespeed_slow).performClick();
        activity.findViewById(R.id.cubeonoff_image).performClick();
        // Big size stores "2", slow speed stores "0", and one tap on the on/off icon stores false
        // under touchonoff.
        assertEquals(3, prefs.getInt("frame", 0));
        assertEquals("Current: Frame 3", text(R.id.frame_type_text_edit));
        assertEquals("16", prefs.getString("star", null));
        assertEquals("Current: Star 17", text(R.id.star_text_edit));
        assertEquals("2", prefs.getString("cube_size", null));
        assertEquals("Current Big", text(R.id.cubesize_text_edit));
        assertEquals("0", prefs.getString("cube_speed", null));
        // The default of true means this passes only if false was actually written.
        assertFalse(prefs.getBoolean("touchonoff", true));
        assertEquals("Current Off", text(R.id.cubeonoff_text_edit));

        Uri picture = media.put("Camera", Color.BLUE);
        doubleTap(R.id.singlephoto_image);
        IntentForResult pick = next();
        // The first request is a chooser. Returning the blue Uri must start a 3:4 crop whose
        // image-path already holds the picked picture, which is blue at (1, 1).
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(activity).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picture));
        IntentForResult crop = next();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(4, crop.intent.getIntExtra("aspectY", 0));
        String path = crop.intent.getStringExtra("image-path");
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(path).getPixel(1, 1));

        // A red picture is written where the crop saves. After the OK result, the shown image must
        // therefore be red, not the blue source.
        Bitmap cropped = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        // The crop path itself becomes singlephotoimage, single-photo mode turns on, and the label
        // reads "Enabled".
        assertEquals(path, prefs.getString("singlephotoimage", null));
        assertTrue(prefs.getBoolean("singlephoto", false));
        assertEquals("Enabled", text(R.id.singlephoto_text_edit));
        ImageView shown = activity.findViewById(R.id.singlephoto_image_selected);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void sixGalleryPicturesAreCroppedOneAfterAnotherOntoTheSixFaces() throws Exception {
        // The gallery request must target GalleryActivity. Six media pictures are added with red
        // 0, 40 … 200, and the result carries six cache paths under "multipleimages".
        doubleTap(R.id.multiphoto_image);
        IntentForResult gallery = next();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            media.put("Camera", Color.rgb(40 * i, 0, 0));
            files.add(activity.getCacheDir() + "/picture" + i + ".png");
        }
        shadowOf(activity).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("multipleimages", files));

        // One crop request is read per picture, in gallery order. Each must ask for a 320-wide
        // output, hold picture i, and after an OK result be saved under imagepath(i + 1).
        for (int i = 0; i < 6; i++) {
            IntentForResult crop = next();
            assertEquals(320, crop.intent.getIntExtra("outputX", 0));
            String path = crop.intent.getStringExtra("image-path");
            assertEquals(Color.rgb(40 * i, 0, 0), BitmapFactory.decodeFile(path).getPixel(1, 1));
            shadowOf(activity).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
            assertEquals(path, prefs.getString("imagepath" + (i + 1), null));
        }
        // After the sixth crop nothing more is started. Single-photo mode must be off, the face
        // row must hold six views, and the label must read "Enabled".
        assertNull(next());
        assertFalse(prefs.getBoolean("singlephoto", true));
        assertEquals(6, ((ViewGroup) activity.findViewById(R.id.multiphotolay)).getChildCount());
        assertEquals("Enabled", text(R.id.multiphoto_text_edit));
    }

    @Test
    public void savedPicturesThatAreGoneShowTheDefaultPicture() {
        // Both saved paths point at files that do not exist. The rebuilt activity must then show a
        // default picture a tenth of the screen width wide; a 480-pixel screen would give 48.
        prefs.edit().putString("singlephotoimage", "/gone/single.png").putString("imagepath1", "/gone/face1.png").commit();
        activity = Robolectric.setupActivity(PotoCube_Settings_Activity.class);
        ImageView shown = activity.findViewById(R.id.singlephoto_image_selected);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 10,
                ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aPickedItemWithNoFilePathGivesAMessage() {
        // Request code 1 with a downloads Uri that has no file path. Idling the main looper runs
        // the posted toast.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://downloads/picture")));
        ShadowLooper.idleMainLooper();
        assertEquals("This picture can't be loaded", ShadowToast.getTextOfLatestToast());
    }
}
