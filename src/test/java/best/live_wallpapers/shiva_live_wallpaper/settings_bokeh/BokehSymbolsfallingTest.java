/*
 * Checks BokehSymbolsfalling on an 800 by 480 area with a 400-pixel bitmap. Each new circle starts
 * with x in [0, 480). Way 0 and way 1 move along y, way 2 and way 3 move along x, each with the
 * sign given in the table. After 2000 more steps the circle is still inside the asserted bounds,
 * so it comes back rather than leaving for good.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BokehSymbolsfallingTest {

    @Test
    public void movesDownUpRightOrLeftAndComesBack() {
        Bitmap dot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // 0 down, 1 up, 2 right, 3 left: the sign of each step along the axis it moves on
        int[] sign = {1, -1, 1, -1};
        for (int way = 0; way < 4; way++) {
            // Each way gets a new circle, so positions from an earlier way do not carry over.
            BokehSymbolsfalling circle = new BokehSymbolsfalling(dot, 800, 480);
            for (int i = 0; i < 20; i++) {
                float x = new BokehSymbolsfalling(dot, 800, 480).getX();
                // The starting x is checked against 480, the third constructor argument.
                assertTrue("starts within the width", x >= 0 && x < 480);
            }
            // One step is taken before the first sample, so both samples come from a moving
            // circle.
            circle.handleFalling(way);
            float before = way < 2 ? circle.getY() : circle.getX();
            circle.handleFalling(way);
            float after = way < 2 ? circle.getY() : circle.getX();
            assertEquals("way " + way, sign[way], Math.signum(after - before), 0);
            for (int i = 0; i < 2000; i++) {
                circle.handleFalling(way);
            }
            float at = way < 2 ? circle.getY() : circle.getX();
            // The allowed range runs from minus the bitmap's width to 800 plus its height, so a
            // circle partly off an edge still passes.
            assertTrue("way " + way, at >= -circle.getBitmap().getWidth() && at <= 800 + circle.getBitmap().getHeight());
        }
    }
}
