/*
 * Uses native graphics to check how FireFlies_moving moves and draws. drawnAtHeight places a fly
 * at x 0 and a given y, runs one step, draws it on a 300 by 800 bitmap and counts the pixels that
 * are not transparent. With the last argument 2 on an 800 by 300 area, nothing is drawn at height
 * 360 but something is at 240. A fly at x 300 with no vertical speed moves to a negative x after
 * one step.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_firefly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireFlies_movingTest {

    private static int drawnAtHeight(FireFlies_moving fly, float y) {
        fly.setX(0);
        fly.setY(y);
        // One step runs before drawing, so anything the step decides from the height is applied to
        // the drawn frame.
        fly.handleFalling();
        Bitmap screen = Bitmap.createBitmap(300, 800, Bitmap.Config.ARGB_8888);
        fly.drawLeaf(new Canvas(screen));
        int count = 0;
        // The index walks the bitmap row by row: x is i % 300 and y is i / 300.
        for (int i = 0; i < 300 * 800; i++) {
            if (Color.alpha(screen.getPixel(i % 300, i / 300)) != 0) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void risingFirefliesBlinkByHeight() {
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A solid red bitmap makes any drawn pixel opaque, so a count of 0 means nothing was drawn
        // at all.
        red.eraseColor(Color.RED);
        FireFlies_moving fly = new FireFlies_moving(red, 800, 300, 2);
        assertEquals(0, drawnAtHeight(fly, 360));
        assertTrue(drawnAtHeight(fly, 240) > 0);
    }

    @Test
    public void aFireflyDriftingRightStartsAgainAtTheLeftEdge() {
        FireFlies_moving fly = new FireFlies_moving(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 800, 300, 1);
        // A vertical speed of zero leaves only horizontal drift to test.
        fly.setSpeedY(0);
        fly.setX(300);
        fly.handleFalling();
        // Starting at x 300, the screen width, one step puts the fly at a negative x, past the
        // left edge.
        assertTrue(fly.getX() < 0);
    }
}
