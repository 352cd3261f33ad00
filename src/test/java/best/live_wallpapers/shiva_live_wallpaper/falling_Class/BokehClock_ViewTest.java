/*
 * Draws a BokehClock_View forty times onto one 300x400 bitmap, handing it eight solid magenta
 * circle bitmaps. It then uses DigitalWallpaperServiceTest.countColor to count pixels of the
 * circle colour and of three clock colours.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokehClock_ViewTest {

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
        // Nothing in the test clears the bitmap between draws, so each frame lands on top of the
        // earlier ones.
        for (int i = 0; i < 40; i++) {
            view.draw(new Canvas(bitmap));
        }
        // Colours are passed without their alpha byte; for example, Color.MAGENTA & 0xFFFFFF is
        // 0xFF00FF.
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, Color.MAGENTA & 0xFFFFFF) > 0);
        // The thresholds above 250 pixels ask for whole dial areas rather than a stray pixel.
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, 0xFFF9C4) > 250); // dial1
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, 0x455A64) > 250); // dial1_mask
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, 0x1A237E) > 0); // hr
    }
}
