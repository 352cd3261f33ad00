package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import best.live_wallpapers.shiva_live_wallpaper.settings_bokeh.BokehSymbolsfalling;
import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.Constants1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokehClockServiceTest {

    private static int colorOf(WallpaperService service, int drawable) {
        Bitmap b = BitmapFactory.decodeResource(service.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2 - 40) & 0xFFFFFF;
    }

    private static Object field(Object engine, String name) throws Exception {
        Field f = engine.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(engine);
    }

    @Test
    public void drawsCirclesAndTheChosenClockOverThePictureAndAppliesAColourWhileRunning() throws Exception {
        Constants1.clockId = R.drawable.dial6;
        Constants1.posval = 5;
        WallpaperHost host = WallpaperHost.start(BokehClockService.class, 480, 800).frames(40);
        WallpaperService s = host.service;
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.love_frame2)) > 10000);
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.dial6)) > 1000);
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.hr6)) > 0);

        PreferenceManager.getDefaultSharedPreferences(s).edit().putString("circles_selection", "2").commit();
        host.frames(80);
        int[] others = {R.drawable.white, R.drawable.pink, R.drawable.yellow, R.drawable.green,
                R.drawable.violet, R.drawable.orange, R.drawable.blue};
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.red) ) > 0);
        for (int other : others) {
            assertEquals(0, countColor(host.screen, colorOf(s, other)));
        }

        BokehSymbolsfalling circle = ((List<BokehSymbolsfalling>) field(host.engine, "List1")).get(0);
        float x = circle.getX(), y = circle.getY();
        host.touch(x + circle.getBitmap().getWidth() / 2f + 10, y + circle.getBitmap().getHeight() / 2f + 10);
        assertTrue(circle.getX() < x && circle.getY() < y);
        host.stop();
    }

    @Test
    public void theEngineStartsWithTheChosenHands() throws Exception {
        Constants1.posval = 5;
        WallpaperService service = Robolectric.setupService(BokehClockService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        Bitmap hr6 = BitmapFactory.decodeResource(service.getResources(), R.drawable.hr6);
        assertTrue(((Bitmap) field(engine, "hoursBmp")).sameAs(hr6));
    }
}
