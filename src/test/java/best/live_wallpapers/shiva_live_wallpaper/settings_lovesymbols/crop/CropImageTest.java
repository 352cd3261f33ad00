/*
 * Robolectric tests run the crop activity on a generated 800×400 PNG in the cache folder. The left
 * half of that picture is red and the right half is blue. The intent asks for a 3:4 frame scaled
 * to 300×400. One test drags the frame to the right and presses save, then reads the same file
 * back to check the result code, the size and the colour. The other test leaves with back and
 * expects a canceled result. NATIVE graphics mode is needed so the bitmaps hold real pixels that
 * can be read back.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

    /**
     * The picture is split at x=400, so a crop lying wholly in the right half comes out all blue.
     * The same file path goes in as "image-path", and the first test then reads the saved crop
     * from that path, so saving replaces the source file.
     */
    private static Intent cropOf(File file) throws Exception {
        Bitmap picture = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(picture).drawRect(400, 0, 800, 400, blue);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class);
        intent.putExtra("image-path", file.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 400);
        return intent;
    }

    @Test
    public void aMovedFrameIsWrittenBackAtTheAskedSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        CropImage activity = Robolectric.buildActivity(CropImage.class, cropOf(file)).setup().get();
        View view = activity.findViewById(R.id.crop_image);
        long now = SystemClock.uptimeMillis();
        // The drag starts at the view's centre and ends at its right edge, with one event time for
        // all three events, pushing the frame towards the blue half.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth(), cy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth(), cy, 0));
        activity.findViewById(R.id.crop_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        assertEquals(300, written.getWidth());
        assertEquals(400, written.getHeight());
        // Columns 2 and 297 lie just inside both edges of the 300-wide output. Blue at both shows
        // the whole frame ended past x=400 of the source instead of straddling the red half.
        assertEquals(Color.BLUE, written.getPixel(2, 200));
        assertEquals(Color.BLUE, written.getPixel(297, 200));
    }

    @Test
    public void leavingReturnsCanceled() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        CropImage activity = Robolectric.buildActivity(CropImage.class, cropOf(file)).setup().get();
        // No save happens here, so the only result the activity can report is the canceled one.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
