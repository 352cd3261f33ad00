/*
 * Builds a Fishes_View from two sets of five fish bitmaps, one set red and one green, and three
 * bubble bitmaps in three more colours. It draws the view 150 times on one 200x200 canvas. It then
 * uses FishesFallingService1Test.count to check that every one of the five colours shows.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import best.live_wallpapers.shiva_live_wallpaper.FishesFallingService1Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Fishes_ViewTest {

    /**
     * Returns one 40x40 opaque bitmap per given colour, in that order.
     */
    private static ArrayList<Bitmap> bitmaps(int... colors) {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        for (int color : colors) {
            Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            list.add(b);
        }
        return list;
    }

    @Test
    public void drawsFishBothWaysAndAllThreeBubbles() {
        int left = Color.RED, right = Color.GREEN;
        int[] bubbles = {Color.BLUE, Color.YELLOW, Color.MAGENTA};
        Fishes_View view = new Fishes_View(RuntimeEnvironment.getApplication(),
                bitmaps(left, left, left, left, left), bitmaps(right, right, right, right, right), bitmaps(bubbles));
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 150 draws on one canvas give fish in both sets and every bubble bitmap a chance to show.
        // Earlier frames stay on the bitmap unless the view paints over them.
        for (int i = 0; i < 150; i++) {
            view.draw(canvas);
        }
        for (int color : new int[]{left, right, bubbles[0], bubbles[1], bubbles[2]}) {
            // Alpha is masked off before counting; for example, 0xFF00FF00 becomes 0x00FF00.
            assertTrue(Integer.toHexString(color), FishesFallingService1Test.count(bitmap, color & 0xFFFFFF) > 0);
        }
    }
}
