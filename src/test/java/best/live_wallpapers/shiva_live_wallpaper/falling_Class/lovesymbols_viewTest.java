/*
 * Draws a lovesymbols_view once on a 480x800 bitmap, the same size the view is given.
 * FishesFallingService1Test.drawn must then match more than 100 pixels to the love_1 drawable.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import best.live_wallpapers.shiva_live_wallpaper.FishesFallingService1Test;
import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class lovesymbols_viewTest {

    @Test
    public void drawsTheSymbolsOnACanvas() {
        // There is only one draw, so the symbols must show on the first frame.
        lovesymbols_view view = new lovesymbols_view(RuntimeEnvironment.getApplication(), 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertTrue(FishesFallingService1Test.drawn(bitmap, R.drawable.love_1) > 100);
    }
}
