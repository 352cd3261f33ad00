package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokehClock_ViewTest {

    private static int countColor(Bitmap bitmap, int rgb) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += (bitmap.getPixel(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void drawsCirclesAndTheClockOnACanvas() {
        ArrayList<Bitmap> circles = new ArrayList<Bitmap>();
        // the editor hands it the eight circle colours
        for (int i = 0; i < 8; i++) {
            Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.MAGENTA);
            circles.add(b);
        }
        BokehClock_View view = new BokehClock_View(RuntimeEnvironment.getApplication(), circles);
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            view.draw(new Canvas(bitmap));
        }
        assertTrue(countColor(bitmap, Color.MAGENTA & 0xFFFFFF) > 0);
        assertTrue(countColor(bitmap, 0xFFF9C4) > 1000); // dial1
        assertTrue(countColor(bitmap, 0x455A64) > 1000); // dial1_mask
        assertTrue(countColor(bitmap, 0x1A237E) > 0); // hr
    }
}
