/*
 * Checks the rain service's frame rate, its start on a busy surface, the background fallback and
 * file choice, and its layers over the picture. The layers are the rain image, the running drops
 * and the small and big static drops. Switching the rain off must hide only the rain image.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.FishesFallingService1Test.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FallingRainService1Test {

    /**
     * The seven running-drop drawables, reused by the panda test; drawn counts the centre colour
     * of each.
     */
    static final int[] RUNNING_DROPS = {R.drawable.firstfallin_drop1, R.drawable.firstfallin_drop2,
            R.drawable.firstfallin_drop3, R.drawable.firstfallin_drop4, R.drawable.firstfallin_drop5,
            R.drawable.firstfallin_drop6, R.drawable.firstfallin_drop7};

    /** Counts the screen's pixels (every second one) in the colours of the given placeholders. */

    @Test
    public void runsOneDrawLoopAndShowsTheBackgroundChosen() throws Exception {
        // one loop at its 1 ms delay posts 400 frames in 10 frames of 40 ms
        WallpaperHost host = WallpaperHost.start(FallingRainService1.class, 480, 800).frames(10);
        // The 400-frame bound plus 3 of slack fails if a second loop posts alongside the first.
        assertTrue(host.postedFrames() <= 400 + 3);
        host.stop();
        host = FallingFlowerService1Test.startOnABusySurface(FallingRainService1.class);
        assertTrue(drawn(host.screen, R.drawable.love_frame2) > 10000);
        FallingFlowerService1Test.showsTheBundledPictureThenAFileChosenWhileRunning(FallingRainService1.class, R.drawable.love_frame2);
    }

    @Test
    public void drawsTheThreeLayersOverThePictureAndHidesTheRainWhenSwitchedOff() throws Exception {
        WallpaperHost host = WallpaperHost.start(FallingRainService1.class, 480, 800).frames(2);
        assertTrue(drawn(host.screen, R.drawable.love_frame2) > 10000);
        assertTrue(drawn(host.screen, R.drawable.raindrops_wallpaper_rainimage) > 0);
        assertTrue(drawn(host.screen, RUNNING_DROPS) > 0);
        assertTrue(drawn(host.screen, R.drawable.staticraindrop_small) > 0);
        assertTrue(drawn(host.screen, R.drawable.staticraindrop_big) > 0);

        // Turned off while running; the big static drops must stay after one more frame.
        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putBoolean("showraindrops", false).commit();
        host.frames(1);
        assertEquals(0, drawn(host.screen, R.drawable.raindrops_wallpaper_rainimage));
        assertTrue(drawn(host.screen, R.drawable.staticraindrop_big) > 0);
        host.stop();
    }
}
