/*
 * A 4×4 red heart particle is drawn on a 100×100 canvas and must cover pixel (51, 51) next to its
 * start point (50, 50). The test then steps update() and reads the private y field by reflection.
 * The fall must grow by 0.5 every step until y reaches 100, after which one more update must leave
 * y unchanged.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_pendulum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExplosionParticleTest {

    @Test
    public void aHeartIsThrownOutFromItsPointThenFallsOffTheCanvas() throws Exception {
        Bitmap heart = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        heart.eraseColor(Color.RED);
        ExplosionParticle particle = new ExplosionParticle(100, 50, 50, heart);
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The second draw argument is null, so the heart must draw without it.
        particle.draw(new Canvas(screen), null);
        assertEquals(Color.RED, screen.getPixel(51, 51));

        Field yField = ExplosionParticle.class.getDeclaredField("y");
        yField.setAccessible(true);
        // step starts as NaN so the first movement is only recorded, not compared. The loop stops
        // at 200 steps or once y reaches 100. Example: if one step moves 3, the next must move
        // 3.5.
        float y = 50, step = Float.NaN;
        for (int i = 0; i < 200 && y < 100; i++) {
            particle.update();
            float next = yField.getFloat(particle);
            if (!Float.isNaN(step)) {
                // The fall speeds up by the same amount each step.
                assertEquals(step + 0.5f, next - y, 1e-3f);
            }
            step = next - y;
            y = next;
        }
        assertTrue(y >= 100);
        // Once the heart is off the bottom of the 100-pixel canvas, update must stop moving it, so
        // y must match exactly.
        particle.update();
        assertEquals(y, yField.getFloat(particle), 0f);
    }
}
