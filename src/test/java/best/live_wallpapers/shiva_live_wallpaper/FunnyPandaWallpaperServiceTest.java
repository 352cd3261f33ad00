/*
 * Checks the panda service: one draw loop's frame count, its start on a busy surface, the
 * background fallback and file choice, and a scene with the panda, rain image, running drops and
 * static drops drawn over the picture. The leaf count is read from leaf_number when the engine
 * starts and again when it changes while running. The test tells which leaves in the engine's
 * private leafList have moved by their y positions.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.FallingRainService1Test.RUNNING_DROPS;
import static best.live_wallpapers.shiva_live_wallpaper.FishesFallingService1Test.drawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Falling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunnyPandaWallpaperServiceTest {

    @Test
    public void runsOneDrawLoopAndShowsTheBackgroundChosen() throws Exception {
        // one loop at its 1 ms delay posts 400 frames in 10 frames of 40 ms
        WallpaperHost host = WallpaperHost.start(FunnyPandaWallpaperService.class, 480, 800).frames(10);
        assertTrue(host.postedFrames() <= 400 + 3);
        host.stop();
        host = FallingFlowerService1Test.startOnABusySurface(FunnyPandaWallpaperService.class);
        // Only more than 300 sampled pixels need the panda's centre colour, far fewer than the
        // 10000 used for full pictures.
        assertTrue(drawn(host.screen, R.drawable.funnypanda_image) > 300);
        FallingFlowerService1Test.showsTheBundledPictureThenAFileChosenWhileRunning(FunnyPandaWallpaperService.class, R.drawable.love_frame2);
    }

    @Test
    public void swingsThePandaAmongLeavesRainAndDropsAndHidesTheRainWhenSwitchedOff() throws Exception {
        // "2" leaves one leaf to move and draw: the first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("leaf_number", "2").commit();
        WallpaperHost host = WallpaperHost.start(FunnyPandaWallpaperService.class, 480, 800).frames(2);
        assertTrue(drawn(host.screen, R.drawable.funnypanda_image) > 300);
        // The monkey drawable's colour must not appear at all.
        assertEquals(0, drawn(host.screen, R.drawable.funnymonkey_image));
        assertTrue(drawn(host.screen, R.drawable.raindrops_wallpaper_rainimage1) > 0);
        assertTrue(drawn(host.screen, RUNNING_DROPS) > 0);
        assertTrue(drawn(host.screen, R.drawable.staticraindrop_small, R.drawable.staticraindrop_big) > 0);
        Field leaves = host.engine.getClass().getDeclaredField("leafList");
        leaves.setAccessible(true);
        Falling leaf = ((List<Falling>) leaves.get(host.engine)).get(0);
        // A leaf that has not moved sits at exactly minus its own height, so a y above that value
        // shows it moved.
        assertTrue(leaf.getY() > -leaf.getBitmap().getHeight());

        // a new count follows the start's rule: "4" moves two leaves, the third stays above
        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("leaf_number", "4").commit();
        host.frames(1);
        List<Falling> all = (List<Falling>) leaves.get(host.engine);
        assertTrue(all.get(1).getY() > -all.get(1).getBitmap().getHeight());
        // Exact comparison with zero delta: the third leaf must not have moved at all.
        assertEquals(-all.get(2).getBitmap().getHeight(), all.get(2).getY(), 0f);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putBoolean("showraindrops", false).commit();
        host.frames(1);
        // One frame after switching off, the rain image's colour is gone.
        assertEquals(0, drawn(host.screen, R.drawable.raindrops_wallpaper_rainimage1));
        host.stop();
    }
}
