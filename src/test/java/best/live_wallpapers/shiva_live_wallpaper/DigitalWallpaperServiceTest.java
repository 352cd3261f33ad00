package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigitalWallpaperServiceTest {

    public static int countColor(Bitmap bitmap, int rgb) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) == rgb) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void drawsStripsOverThePictureAndAppliesANewCount() throws Exception {
        WallpaperHost host = WallpaperHost.start(DigitalWallpaperService.class, 480, 800).frames(30);
        assertTrue(host.postedFrames() > 10);
        Bitmap background = android.graphics.BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.love_frame2);
        int backgroundColor = background.getPixel(0, 0) & 0xFFFFFF;
        assertTrue(countColor(host.screen, backgroundColor) > 10000);
        int strips = countColor(host.screen, 0xE53935) + countColor(host.screen, 0x1E88E5)
                + countColor(host.screen, 0x43A047) + countColor(host.screen, 0x8E24AA);
        assertTrue(strips > 0);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("leaf_number", "8").commit();
        host.frames(2);
        Field amount = host.engine.getClass().getDeclaredField("amount");
        amount.setAccessible(true);
        assertEquals(8, amount.getInt(host.engine));
        host.stop();
    }
}
