/*
 * Runs the pendulum and bubbles previews with copies of one red 40x40 sprite and checks what they
 * draw by counting colours. The hearts test instead reads the private explosionParticles list by
 * reflection after a thousand frames, to check that the list does not keep growing.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewsTest {

    /**
     * The list holds the same Bitmap count times, so every sprite draws the same red.
     */
    private static ArrayList<Bitmap> sprites(int count) {
        Bitmap sprite = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sprite.eraseColor(Color.RED);
        return new ArrayList<>(Collections.nCopies(count, sprite));
    }

    @Test
    public void thePendulumPreviewSwingsBothFramesAndRaisesHearts() {
        // The view gets four sprites and the 300x400 size of the canvas it draws on.
        pendulum_view view = new pendulum_view(RuntimeEnvironment.getApplication(), sprites(4), 300, 400);
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 160; i++) {
            view.draw(new Canvas(bitmap));
        }
        // Colours are given without alpha; the red checked below comes from the sprites.
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, 0xFFC107) > 25);
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, 0xFF0000) > 0);
    }

    @Test
    public void thePendulumPreviewLetsFallenHeartsGo() throws Exception {
        pendulum_view view = new pendulum_view(RuntimeEnvironment.getApplication(), sprites(4), 300, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
        // A thousand frames cover many passes through the middle, so hearts from early passes must
        // already be gone.
        for (int i = 0; i < 1000; i++) {
            view.draw(canvas);
        }
        // The field is read by name; renaming it in pendulum_view makes this test fail with
        // NoSuchFieldException.
        Field hearts = pendulum_view.class.getDeclaredField("explosionParticles");
        hearts.setAccessible(true);
        // each pass through the middle throws 160 hearts; they are off the canvas within 80 frames
        assertTrue(((List<?>) hearts.get(view)).size() <= 320);
    }

    @Test
    public void theBubblesPreviewRaisesBubbles() {
        // Eight sprites are drawn sixty times on a small 100x100 bitmap.
        PhotoBubbles_View view = new PhotoBubbles_View(RuntimeEnvironment.getApplication(), sprites(8));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            view.draw(new Canvas(bitmap));
        }
        // Any red pixel shows that a sprite was drawn.
        assertTrue(DigitalWallpaperServiceTest.countColor(bitmap, 0xFF0000) > 0);
    }
}
