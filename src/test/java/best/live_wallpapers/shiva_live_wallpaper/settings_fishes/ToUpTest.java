/*
 * Checks the ToUp bubble on an 800 by 480 area. Rising one step at a time with handleFalling(2),
 * it wraps from just above the top back to y 800 in the same column. A touch below and to the
 * right pushes it 8 pixels up and left. After 30 more touch steps the touched flag is cleared.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_fishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToUpTest {

    @Test
    public void risesAndComesBackInAtTheBottomOfItsColumn() {
        ToUp bubble = new ToUp(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), 800, 480, 0);
        float x = bubble.getX();
        float last;
        int steps = 0;
        // Steps continue while y keeps dropping; the first step where it does not is the wrap, and
        // the count stops at 1000.
        do {
            last = bubble.getY();
            bubble.handleFalling(2);
        } while (bubble.getY() < last && ++steps < 1000);
        // Just before wrapping, the bubble was partly above the top: y lay between minus its
        // height and 0.
        assertTrue(last > -bubble.getBitmap().getHeight() && last < 0);
        // After the wrap y is exactly 800, the screen height, and x is unchanged.
        assertEquals(800f, bubble.getY(), 0f);
        assertEquals(x, bubble.getX(), 0f);
    }

    @Test
    public void aTouchPushesItAwayUntilThePushFadesOut() {
        ToUp bubble = new ToUp(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), 800, 480, 0);
        // setTouched(true) must come first for handleTouched to move the bubble.
        bubble.setTouched(true);
        float x = bubble.getX(), y = bubble.getY();
        // The touch is 10 pixels beyond the bitmap's bottom-right corner, and the bubble moves 8
        // pixels up and left, away from it.
        bubble.handleTouched(x + bubble.getBitmap().getWidth() + 10, y + bubble.getBitmap().getHeight() + 10);
        assertEquals(x - 8, bubble.getX(), 0f);
        assertEquals(y - 8, bubble.getY(), 0f);
        for (int i = 0; i < 30; i++) {
            bubble.handleTouched(0, 0);
        }
        // A push of 30 steps at (0, 0) lets the push fade until isTouched is false.
        assertFalse(bubble.isTouched());
    }
}
