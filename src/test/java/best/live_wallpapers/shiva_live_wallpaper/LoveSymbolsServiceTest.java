/*
 * Runs the love-symbols wallpaper through WallpaperHost and checks both the rendered screen and
 * UniverseManager's static list of symbols. Pixel counts from FishesFallingService1Test show the
 * frame picture and symbols are drawn, a touch beside the rightmost symbol pushes it left, and all
 * symbols stay within the 480x800 screen over long runs. The second test covers a missing
 * background file and a picture file chosen while running.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.SpaceObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.UniverseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveSymbolsServiceTest {

    @Test
    public void drawsSymbolsOverThePictureAndATouchPushesThemAway() throws Exception {
        WallpaperHost host = WallpaperHost.start(LoveSymbolsService.class, 480, 800).frames(3);
        // The frame covers most of the screen, so more than 10000 of its pixels are expected,
        // while symbols are small and need only 100.
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_frame2) > 10000);
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_1) > 100);

        // The rightmost symbol is chosen so that a touch 30 pixels to its right pushes it left,
        // with room to move on screen.
        SpaceObject symbol = UniverseManager.spaceObjects.get(0);
        for (SpaceObject other : UniverseManager.spaceObjects) {
            if (other.x > symbol.x)
                symbol = other;
        }
        float x = symbol.x;
        host.touch(x + 30, symbol.y);
        // The symbol must end up more than 30 pixels left of its old x after a single touch.
        assertTrue(symbol.x < x - 30);

        // the pushed symbols keep floating on the screen: 2 s later, and after 30,000 more steps
        host.frames(50);
        assertOnScreen(host);
        host.frames(750);
        assertOnScreen(host);
        host.stop();
    }

    private static void assertOnScreen(WallpaperHost host) {
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_1) > 100);
        for (SpaceObject symbol : UniverseManager.spaceObjects) {
            // Bounds are inclusive: an x from 0 to 480 and a y from 0 to 800 pass.
            assertTrue(symbol.x >= 0 && symbol.x <= 480 && symbol.y >= 0 && symbol.y <= 800);
        }
    }

    @Test
    public void aMissingPictureFileLeavesTheFrameAndAChosenOneShows() throws Exception {
        // A path that does not exist with bgvalue 2 must still draw the bundled frame and the
        // symbols rather than fail.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("bgimage", "/sdcard/deleted.png").putInt("bgvalue", 2).commit();
        WallpaperHost host = WallpaperHost.start(LoveSymbolsService.class, 480, 800).frames(3);
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_frame2) > 10000);
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_1) > 100);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putString("bgimage", DigitalWallpaperServiceTest.pictureFile(0x123456)).putInt("bgvalue", 2).commit();
        host.frames(3);
        // 0x123456 is compared without alpha, and more than 10000 pixels of it show that the new
        // picture replaced the frame.
        assertTrue(FishesFallingService1Test.count(host.screen, 0x123456) > 10000);
        host.stop();
    }
}
