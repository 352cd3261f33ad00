/*
 * Checks that the firefly and neon previews put something on a canvas. drawnPixels draws a view
 * repeatedly on a 300x400 bitmap and counts the pixels with non-zero alpha. Each test asks only
 * for more than zero, so it proves something was drawn but not where or what.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Fire_Fly_View_Neon_ViewTest {

    /**
     * Returns count separate 100x100 opaque red bitmaps.
     */
    private static ArrayList<Bitmap> sprites(int count) {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        for (int i = 0; i < count; i++) {
            Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            list.add(b);
        }
        return list;
    }

    /**
     * A new bitmap starts fully transparent, so every pixel with alpha is one the view drew; all
     * 120000 pixels are checked.
     */
    private static int drawnPixels(View view, int times) {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < times; i++) {
            view.draw(canvas);
        }
        int count = 0;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void fireflyPreviewDrawsOnACanvas() {
        // Six sprites and thirty draws.
        assertTrue(drawnPixels(new Fire_Fly_View(RuntimeEnvironment.getApplication(), sprites(6)), 30) > 0);
    }

    @Test
    public void neonPreviewDrawsOnACanvas() {
        // Neon_View also takes the canvas size, here 300x400, and gets thirteen sprites and only
        // three draws.
        assertTrue(drawnPixels(new Neon_View(RuntimeEnvironment.getApplication(), sprites(13), 300, 400), 3) > 0);
    }
}
