package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertTrue;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.SpaceObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.UniverseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveSymbolsServiceTest {

    @Test
    public void drawsSymbolsOverThePictureAndATouchPushesThemAway() throws Exception {
        WallpaperHost host = WallpaperHost.start(LoveSymbolsService.class, 480, 800).frames(3);
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_frame2) > 10000);
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_1) > 100);

        SpaceObject symbol = UniverseManager.spaceObjects.get(0);
        float x = symbol.x;
        host.touch(x + 30, symbol.y);
        assertTrue(symbol.x < x - 30);
        host.stop();
    }
}
