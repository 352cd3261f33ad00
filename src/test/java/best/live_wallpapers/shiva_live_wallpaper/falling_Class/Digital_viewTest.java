/*
 * Builds a Digital_view from four lists of bitmaps, each list holding four solid strips of one
 * colour. It draws the view five times on one 300x400 canvas. For each colour it then scans for at
 * least one pixel that matches it exactly.
 */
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
public class Digital_viewTest {

    /**
     * Each list holds four 10x40 opaque bitmaps of one colour, so an exact match can be traced
     * back to that list.
     */
    private static ArrayList<Bitmap> strips(int color) {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        for (int i = 0; i < 4; i++) {
            Bitmap b = Bitmap.createBitmap(10, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            list.add(b);
        }
        return list;
    }

    @Test
    public void drawsEachStreamOnACanvas() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Digital_view view = new Digital_view(RuntimeEnvironment.getApplication(),
                strips(colors[0]), strips(colors[1]), strips(colors[2]), strips(colors[3]));
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 5; i++) {
            view.draw(canvas);
        }
        for (int color : colors) {
            boolean found = false;
            // Scans row by row and stops at the first match. The full ARGB value is compared, so a
            // blended or translucent edge pixel does not count.
            for (int y = 0; y < 400 && !found; y++) {
                for (int x = 0; x < 300 && !found; x++) {
                    found = bitmap.getPixel(x, y) == color;
                }
            }
            // The message names the missing colour in hex; for example, ffff0000 is the first
            // stream.
            assertTrue(Integer.toHexString(color), found);
        }
    }
}
