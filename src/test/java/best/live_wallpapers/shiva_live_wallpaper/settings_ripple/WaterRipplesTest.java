/*
 * Runs the water-ripple grid on the plain JVM and checks its heights in curr after drops, touches
 * and random drops. The static settings portrait and onoff are shared by every instance, so each
 * test starts from known values.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_ripple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The wave computes without GL: it runs here on the plain JVM. */
public class WaterRipplesTest {

    /** How many columns of the grid the water is moved in. */
    static int span(WaterRipples water) {
        int columns = 0;
        // Counts outer arrays holding any nonzero height; the break counts each column once.
        for (float[] column : water.curr) {
            for (float h : column) {
                if (h != 0) {
                    columns++;
                    break;
                }
            }
        }
        return columns;
    }

    @Before
    public void portraitAndNoRandomDrops() {
        WaterRipples.portrait = 1;
        // With onoff false, step adds no random drops, so only the test's own drops move the
        // water.
        WaterRipples.onoff = false;
    }

    @Test
    public void aDropSpreadsAndDiesDown() {
        WaterRipples water = new WaterRipples();
        water.drop(15, 25, 2);
        for (int i = 0; i < 10; i++) {
            water.step();
        }
        // Ten steps after a drop at [15][25], the wave has reached ten cells away at [15][35].
        assertNotEquals(0f, water.curr[15][35], 0f);
        for (int i = 0; i < 400; i++) {
            water.step();
        }
        float highest = 0;
        for (float[] column : water.curr) {
            for (float h : column) {
                highest = Math.max(highest, Math.abs(h));
            }
        }
        // After 410 steps in all, no height is larger than 0.001 either way.
        assertTrue(highest < 0.001f);
    }

    @Test
    public void touchesAndRandomDropsStartOneOfTheirSizes() {
        WaterRipples.ripple_size = 1;
        WaterRipples.random_ripple_size = 4;
        WaterRipples water = new WaterRipples();
        water.resize(480, 800);
        water.touchDown(240, 400, 0, 0);
        // With a 480 by 800 surface, a touch at its centre lands on cell [15][25].
        assertEquals(WaterRipples.DROP_HEIGHT, water.curr[15][25], 0f);
        // A touch with ripple_size 1 moves three columns.
        assertEquals(3, span(water));

        water = new WaterRipples();
        for (int i = 0; i < 200; i++) {
            water.step();
        }
        assertEquals(0, span(water));
        WaterRipples.onoff = true;
        // The loop stops on the first step on which any column moves, so the span is read at once.
        for (int i = 0; i < 1000 && span(water) == 0; i++) {
            water.step();
        }
        // A random drop with random_ripple_size 4 moves nine columns.
        assertEquals(9, span(water));
    }
}
