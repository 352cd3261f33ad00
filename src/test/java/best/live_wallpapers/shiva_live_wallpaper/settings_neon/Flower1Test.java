/*
 * Robolectric tests of the Flower1 sprite, each built with the same four constructor arguments and
 * a blank bitmap. The tests check four things: a touch pushes the flower away, and repeated
 * handling ends the touched state; handleMoving brings an off-screen flower back inside 480×800
 * whether or not it is moving; and drawFlower centres the image on the flower's own middle.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class Flower1Test {

    @Test
    public void aTouchedFlowerStepsAwayUntilItsBounceDiesDown() {
        Flower1 flower = new Flower1(800, 480, 480, 2);
        flower.setImage(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        flower.setX(200);
        flower.setY(300);
        flower.setTouched(true);
        // The touch at (400, 100) is right of and above the flower at (200, 300), so one step must
        // move it left (x below 200) and down (y above 300), away from the touch.
        flower.handleTouched(400, 100);
        assertTrue(flower.getX() < 200);
        assertTrue(flower.getY() > 300);
        // Thirty more steps at the same point give the bounce time to die down, after which the
        // touched flag must be false.
        for (int i = 0; i < 30; i++) {
            flower.handleTouched(400, 100);
        }
        assertFalse(flower.isTouched());
    }

    @Test
    public void aFlowerLeavingTheScreenStartsAgainInside() {
        Flower1 flower = new Flower1(800, 480, 480, 2);
        flower.setImage(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // x=-500 is far off the left edge, and a single moving step must place the flower back
        // inside 0..480 by 0..800.
        flower.setX(-500);
        flower.handleMoving(true);
        assertTrue(flower.getX() >= 0 && flower.getX() < 480);
        assertTrue(flower.getY() >= 0 && flower.getY() < 800);
    }

    @Test
    public void aFlowerDriftingDownWhenNotMovingStartsAgainInside() {
        Flower1 flower = new Flower1(800, 480, 480, 2);
        flower.setImage(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        flower.setSpeedY(-3);
        flower.setY(799);
        flower.handleMoving(false);
        // Only the upper bound is checked: starting at y=799, the next position must stay below
        // the 800-pixel height.
        assertTrue(flower.getY() < 800);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWideFlowerIsDrawnAboutItsOwnMiddle() {
        Flower1 flower = new Flower1(800, 480, 480, 2);
        Bitmap red = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        flower.setImage(red);
        flower.setX(100);
        flower.setY(100);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        flower.drawFlower(new Canvas(screen));
        int[] pixels = new int[480 * 800];
        screen.getPixels(pixels, 0, 480, 0, 0, 480, 800);
        // This finds the centroid of every non-transparent pixel. The expected centre is the given
        // position plus half of getBitmap()'s size, read back instead of the 400×200 passed in. If
        // the bitmap keeps that size, the centre is (300, 200), with 2 pixels of slack.
        float sumX = 0, sumY = 0, n = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) != 0) {
                sumX += i % 480;
                sumY += i / 480;
                n++;
            }
        }
        assertEquals(100 + flower.getBitmap().getWidth() / 2f, sumX / n, 2);
        assertEquals(100 + flower.getBitmap().getHeight() / 2f, sumY / n, 2);
    }
}
