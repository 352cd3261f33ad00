/*
 * Tests the rain and panda previews with three solid bitmaps that differ in size and colour.
 * assertShows draws a view twenty times and looks up each expected colour in the sorted pixels.
 * The third test calls removeviews partway through the draws and reads the private
 * fallin_drop_list by reflection to count the drops.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rain_Falling_View and Funnypanda_view: a rain streak, then the small and the big drop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RainPreviewsTest {

    /**
     * Entry i colours bitmap i of rainBitmaps, so the expected colours line up with the streak,
     * the small drop and the big drop.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    static ArrayList<Bitmap> rainBitmaps() {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1, 2 the sizes are 4x40, 12x32 and 20x24, so each bitmap differs in shape
            // as well as colour.
            Bitmap b = Bitmap.createBitmap(4 + 8 * i, 40 - 8 * i, Bitmap.Config.ARGB_8888);
            b.eraseColor(COLORS[i]);
            list.add(b);
        }
        return list;
    }

    /** Draws the view 20 times on a canvas and checks that each colour shows. */
    static void assertShows(View view, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 20; i++) {
            view.draw(canvas);
        }
        // getPixels with stride 300 fills the array row by row. Sorting it lets binarySearch find
        // each colour regardless of position.
        int[] pixels = new int[300 * 400];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 400);
        Arrays.sort(pixels);
        for (int color : colors) {
            // The match is exact ARGB, alpha included, so a translucent or blended pixel does not
            // count.
            assertTrue(Integer.toHexString(color), Arrays.binarySearch(pixels, color) >= 0);
        }
    }

    @Test
    public void rainPreviewDrawsStreaksAndBothStandingDrops() {
        assertShows(new Rain_Falling_View(RuntimeEnvironment.getApplication(), rainBitmaps()), COLORS);
    }

    @Test
    public void pandaPreviewDrawsThePandaStreaksAndBothStandingDrops() {
        // The resource is decoded only to sample one pixel at (32, 32), which must appear
        // unchanged somewhere in the drawn preview.
        Bitmap panda = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.funnypanda_image);
        assertShows(new Funnypanda_view(RuntimeEnvironment.getApplication(), rainBitmaps()),
                Color.RED, Color.GREEN, Color.BLUE, panda.getPixel(32, 32));
    }

    @Test
    public void removeviewsLetsTheRunningDropsFillAgainFromNone() throws Exception {
        Rain_Falling_View view = new Rain_Falling_View(RuntimeEnvironment.getApplication(), rainBitmaps());
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 6; i++) {
            // The reset comes after three draws. Three more draws follow, and afterwards the list
            // must hold exactly three drops.
            if (i == 3) {
                view.removeviews();
            }
            view.draw(canvas);
        }
        // The field is read by name; renaming it in Rain_Falling_View makes this test fail with
        // NoSuchFieldException.
        Field drops = Rain_Falling_View.class.getDeclaredField("fallin_drop_list");
        drops.setAccessible(true);
        assertEquals(3, ((List<?>) drops.get(view)).size());
    }
}
