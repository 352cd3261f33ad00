/*
 * Checks the firefly service: the frame count of its single draw loop, the background fallback and
 * file choice shared with the falling-flower test, and that a firefly colour chosen while running
 * replaces every other star drawable on screen.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static best.live_wallpapers.shiva_live_wallpaper.FallingFlowerService1Test.color;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FallingFlysserviceTest {

    @Test
    public void runsOneDrawLoopAndShowsTheBackgroundChosen() throws Exception {
        // one loop at the 20 ms default posts 2000 / 20 frames in 50 frames of 40 ms
        WallpaperHost host = WallpaperHost.start(FallingFlysservice.class, 480, 800).frames(50);
        // 2000 / 20 is 100, plus 3 of slack; a second loop running at the same time would go well
        // past it.
        assertTrue(host.postedFrames() <= 2000 / 20 + 3);
        host.stop();
        FallingFlowerService1Test.showsTheBundledPictureThenAFileChosenWhileRunning(FallingFlysservice.class, R.drawable.love_frame2);
    }

    @Test
    public void drawsFirefliesInTheColourChosenWhileRunning() throws Exception {
        WallpaperHost host = WallpaperHost.start(FallingFlysservice.class, 480, 800).frames(20);
        // The five star colours that must vanish once colour "1" selects star2.
        int[] others = {R.drawable.star1, R.drawable.star6, R.drawable.star3, R.drawable.star4, R.drawable.star5};

        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("firefly_color", "1").commit();
        host.frames(3);
        assertTrue(countColor(host.screen, color(R.drawable.star2)) > 0);
        for (int other : others) {
            assertEquals(0, countColor(host.screen, color(other)));
        }
        host.stop();
    }
}
