/*
 * Runs the pendulum wallpaper with two framed photos held in LovePendulamSettingsActivity's static
 * bitmaps and checks the drawn screen by colour counts. The engine's private explosionParticles
 * list is read by reflection to see hearts thrown and later removed. Other tests check the timing
 * of the draw loop and loading the background from a file, with a fallback to the bundled
 * love_frame2 when the file is missing.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.LovePendulamSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Loversphoto_serviceTest {

    @After
    public void forgetPhotos() {
        // The photos are static and would leak into the next test, so both are cleared after each
        // one.
        LovePendulamSettingsActivity.finalBitmap = LovePendulamSettingsActivity.finalBitmap1 = null;
    }

    @Test
    public void swingsBothFramedPhotosBurstsHeartsAndTakesANewFrame() throws Exception {
        // Two solid colours let the count tell each swinging photo apart on screen.
        LovePendulamSettingsActivity.finalBitmap = solid(0xFF00FF00);
        LovePendulamSettingsActivity.finalBitmap1 = solid(0xFFFF00FF);
        WallpaperHost host = WallpaperHost.start(Loversphoto_service.class, 480, 800).frames(30);
        // 0xFFC107 is the colour counted for the default frame; after the frame choice changes to
        // 1 it must be gone and 0xE53935 must appear instead.
        assertTrue(countColor(host.screen, 0xFFC107) > 1000);
        assertTrue(countColor(host.screen, 0x00FF00) > 200);
        assertTrue(countColor(host.screen, 0xFF00FF) > 200);
        Field bursts = host.engine.getClass().getDeclaredField("explosionParticles");
        bursts.setAccessible(true);
        assertTrue(((List<?>) bursts.get(host.engine)).size() > 0);

        // Written while the engine runs, so the next two frames must already show the new frame.
        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("pendulum_selection1", "1").commit();
        host.frames(2);
        assertEquals(0, countColor(host.screen, 0xFFC107));
        assertTrue(countColor(host.screen, 0xE53935) > 1000);
        host.stop();
    }

    @Test
    public void oneDrawLoopRunsAndFallenHeartsLeaveTheBurst() throws Exception {
        WallpaperHost host = WallpaperHost.start(Loversphoto_service.class, 480, 800);
        int before = host.postedFrames();
        // one loop at heart_speed 10 ms draws 100 frames in 25 of 40 ms
        host.frames(25);
        // The draw count may be off by 2 either way, since a loop may start or stop near a frame
        // edge.
        assertEquals(100, host.postedFrames() - before, 2);
        host.frames(300);
        Field bursts = host.engine.getClass().getDeclaredField("explosionParticles");
        bursts.setAccessible(true);
        // one pass through the middle throws 76 hearts; each falls off within 80 draws
        assertTrue(((List<?>) bursts.get(host.engine)).size() < 200);
        host.stop();
    }

    @Test
    public void aPictureFileIsReadAsAFileAndAMissingOneGivesTheBundledPicture() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String picture = DigitalWallpaperServiceTest.pictureFile(0x123456);
        // bgvalue 2 with a missing path must leave the bundled love_frame2, which is compared at
        // pixel (0,0).
        prefs.edit().putString("bgimage", picture + ".gone").putInt("bgvalue", 2).commit();
        WallpaperHost host = WallpaperHost.start(Loversphoto_service.class, 480, 800).frames(2);
        int bundled = BitmapFactory.decodeResource(host.service.getResources(), R.drawable.love_frame2).getPixel(0, 0);
        assertEquals(bundled, host.screen.getPixel(0, 0));

        prefs.edit().putString("bgimage", picture).commit();
        host.frames(2);
        // Once the path exists, the solid 0x123456 picture fills the corner with full alpha.
        assertEquals(0xFF123456, host.screen.getPixel(0, 0));
        host.stop();
    }

    /**
     * 30x40 solid ARGB bitmaps keep the photos small; only their colour matters to the counts.
     */
    static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
