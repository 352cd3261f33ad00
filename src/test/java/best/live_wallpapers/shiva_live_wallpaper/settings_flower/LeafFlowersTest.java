/*
 * Checks LeafFlowers on a 300 by 400 area with a 40-pixel bitmap. A falling leaf starts at minus
 * its height, moves down, and once past 440 goes back to the top. Switched to rising, it is put at
 * 440 and then moves up.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeafFlowersTest {

    @Test
    public void fallingLeavesComeBackAtTheTopAndRisingOnesAtTheBottom() {
        LeafFlowers leaf = new LeafFlowers(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 300, 400);
        float top = -leaf.getBitmap().getHeight();
        assertEquals(top, leaf.getY(), 0);
        leaf.handleFalling(true);
        assertTrue(leaf.getY() > top);
        // At 439.9, just under 400 plus the bitmap's 40, one step carries the leaf past 440 and it
        // wraps to the top.
        leaf.setY(439.9f);
        leaf.handleFalling(true);
        assertEquals(top, leaf.getY(), 0);

        leaf.handleFalling(false);
        // The first rising step from the top puts the leaf at 440, the height plus the bitmap.
        assertEquals(440, leaf.getY(), 0);
        leaf.handleFalling(false);
        assertTrue(leaf.getY() < 440);
    }
}
