/*
 * Tests of the rainfall sprites. Rain and StaticdropDrop start at random heights, and after
 * falling they re-enter at minus their 10-pixel bitmap height. changeimage swaps the picture
 * without moving the drop. Fallindrops start within the second size given, wrap to minus their
 * drawable's height, and draw fainter once touched. Private position fields are read by
 * reflection.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_rainfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpritesTest {

    /**
     * The declaring class is passed in because getDeclaredField only sees fields of that exact
     * class. A StaticdropDrop's y is therefore read through Rain.class.
     */
    private static float get(Class<?> type, Object sprite, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(sprite);
    }

    /**
     * The 4×10 size matters: a height of 10 is why a wrapped Rain or StaticdropDrop must sit at
     * y=-10.
     */
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(4, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void rainAndStandingDropsStartApartAndComeBackInAboveTheTop() throws Exception {
        Bitmap b = solid(Color.BLUE);
        // Two drops built alike must start at different heights. The zero tolerance makes this an
        // exact comparison.
        assertNotEquals(get(Rain.class, new Rain(b, 100, 50), "y"), get(Rain.class, new Rain(b, 100, 50), "y"), 0f);
        for (Rain sprite : new Rain[]{new Rain(b, 100, 50), new StaticdropDrop(b, 100, 50)}) {
            float last = get(Rain.class, sprite, "y");
            // Falling continues while y does not go down. The first drop in y marks the wrap, and
            // until then y must stay below 100. Afterwards y must be exactly -10, one bitmap
            // height above the top. The loop stops at 2000 steps.
            for (int i = 0; i < 2000 && get(Rain.class, sprite, "y") >= last; i++) {
                last = get(Rain.class, sprite, "y");
                assertTrue(last < 100);
                sprite.handleFalling(true);
            }
            assertEquals(-10f, get(Rain.class, sprite, "y"), 0f);
        }
    }

    @Test
    public void changeimageKeepsThePlace() {
        // The drop is drawn red, given a blue image, then drawn again. Every pixel must be red
        // before exactly where it is blue after, so the position and size are unchanged. The count
        // proves the drop was on the 60×110 canvas at all.
        StaticdropDrop drop = new StaticdropDrop(solid(Color.RED), 100, 50);
        Bitmap before = Bitmap.createBitmap(60, 110, Bitmap.Config.ARGB_8888);
        drop.drawLeaf(new Canvas(before));
        drop.changeimage(solid(Color.BLUE));
        Bitmap after = Bitmap.createBitmap(60, 110, Bitmap.Config.ARGB_8888);
        drop.drawLeaf(new Canvas(after));
        int shown = 0;
        for (int y = 0; y < 110; y++) {
            for (int x = 0; x < 60; x++) {
                assertEquals(before.getPixel(x, y) == Color.RED, after.getPixel(x, y) == Color.BLUE);
                shown += before.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue(shown > 0);
    }

    @Test
    public void runningDropsStartWithinTheWidthTheyAreGivenSecond() throws Exception {
        // Starts are random, so twenty drops are tried. With 100 as the second size, every start x
        // must be at most 101.
        for (int i = 0; i < 20; i++) {
            Fallindrops drop = new Fallindrops(RuntimeEnvironment.getApplication().getResources(), 800, 100,
                    new int[]{R.drawable.firstfallin_drop1});
            assertTrue(get(Fallindrops.class, drop, "x") <= 101);
        }
    }

    private static Fallindrops drop() {
        // Seven frame ids, all the same drawable, so whichever frame is current has the same size.
        int[] frames = new int[7];
        Arrays.fill(frames, R.drawable.firstfallin_drop1);
        return new Fallindrops(RuntimeEnvironment.getApplication().getResources(), 100, 50, frames);
    }

    /**
     * Draws the drop on an empty 200×400 canvas and returns the highest alpha found, a measure of
     * how opaque it is drawn.
     */
    private static int maxAlpha(Fallindrops drop) {
        Bitmap screen = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        drop.drawLeaf(new Canvas(screen));
        int max = 0;
        for (int i = 0; i < 200 * 400; i++) {
            max = Math.max(max, Color.alpha(screen.getPixel(i % 200, i / 200)));
        }
        return max;
    }

    @Test
    public void aFallenRunningDropComesBackInAboveTheTop() throws Exception {
        Fallindrops drop = drop();
        float last = get(Fallindrops.class, drop, "y");
        for (int i = 0; i < 2000 && get(Fallindrops.class, drop, "y") >= last; i++) {
            last = get(Fallindrops.class, drop, "y");
            drop.handleFalling(true);
        }
        // The wrapped y must be exactly minus the decoded drawable's height, placing the drop just
        // above the top.
        int height = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.firstfallin_drop1).getHeight();
        assertEquals(-height, get(Fallindrops.class, drop, "y"), 0f);
    }

    @Test
    public void aTouchedRunningDropIsDrawnFaded() {
        Fallindrops drop = drop();
        int before = maxAlpha(drop);
        // After a touch at (0, 0), the drop must be drawn with a lower highest alpha than before
        // the touch.
        drop.handleTouched(0, 0);
        assertTrue(maxAlpha(drop) < before);
    }
}
