package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FallingFlowerService1Test {

    static int color(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
                .getPixel(32, 32) & 0xFFFFFF;
    }

    @Test
    public void drawsFlowersThenTheKindAndVariantChosenWhileRunning() throws Exception {
        WallpaperHost host = WallpaperHost.start(FallingFlowerService1.class, 480, 800).frames(60);
        int flowers = countColor(host.screen, color(R.drawable.sai_flower5))
                + countColor(host.screen, color(R.drawable.sai_flower1))
                + countColor(host.screen, color(R.drawable.sai_flower2));
        assertTrue(flowers > 0);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putString("typepfrefname", "1").commit();
        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putInt("whitchtype", 2).commit();
        host.frames(3);
        assertTrue(countColor(host.screen, color(R.drawable.ic_pa_bub1)) > 0);
        assertEquals(0, countColor(host.screen, color(R.drawable.sai_flower5))
                + countColor(host.screen, color(R.drawable.sai_flower1)));
        host.stop();
    }
}
