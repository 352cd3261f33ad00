package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.LovePendulamSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Loversphoto_serviceTest {

    @After
    public void forgetPhotos() {
        LovePendulamSettingsActivity.finalBitmap = LovePendulamSettingsActivity.finalBitmap1 = null;
    }

    @Test
    public void swingsBothFramedPhotosBurstsHeartsAndTakesANewFrame() throws Exception {
        LovePendulamSettingsActivity.finalBitmap = solid(0xFF00FF00);
        LovePendulamSettingsActivity.finalBitmap1 = solid(0xFFFF00FF);
        WallpaperHost host = WallpaperHost.start(Loversphoto_service.class, 480, 800).frames(30);
        assertTrue(countColor(host.screen, 0xFFC107) > 1000);
        assertTrue(countColor(host.screen, 0x00FF00) > 200);
        assertTrue(countColor(host.screen, 0xFF00FF) > 200);
        Field bursts = host.engine.getClass().getDeclaredField("explosionParticles");
        bursts.setAccessible(true);
        assertTrue(((List<?>) bursts.get(host.engine)).size() > 0);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("pendulum_selection1", "1").commit();
        host.frames(2);
        assertEquals(0, countColor(host.screen, 0xFFC107));
        assertTrue(countColor(host.screen, 0xE53935) > 1000);
        host.stop();
    }

    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
