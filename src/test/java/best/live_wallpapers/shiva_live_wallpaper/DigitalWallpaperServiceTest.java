/*
 * Drives the digital wallpaper's engine through a host that draws onto a 480 by 800 bitmap, then
 * reads colours back from that bitmap to check what was drawn. countColor is the pixel counter the
 * other wallpaper tests import. pictureFile writes a one-colour PNG whose path is stored as the
 * chosen background. newSurface replays a surface being torn down and rebuilt. Preferences written
 * before start are read when the engine is created, and those written while it runs must show up
 * after a few more frames.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigitalWallpaperServiceTest {

    /**
     * Samples every second pixel on both axes and drops the alpha byte, so rgb is compared as
     * 0xRRGGBB. A 480 by 800 screen gives 240 × 400 = 96000 samples, so the tests' threshold of
     * 10000 means roughly a tenth of the screen.
     */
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

    /** A picture file of one colour, as a background the user picks from a file. */
    public static String pictureFile(int rgb) throws Exception {
        // The picture is opaque so the masked colour read back from the screen matches rgb
        // exactly; every call overwrites the same picture.png in the cache folder.
        Bitmap picture = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF000000 | rgb);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The user leaves the home screen and comes back: the surface goes and a new one comes. */
    public static void newSurface(WallpaperHost host) {
        SurfaceHolder holder = host.engine.getSurfaceHolder();
        // Hiding before destroying, and clearing the screen before the new surface, means anything
        // counted afterwards was drawn on the new surface.
        host.engine.onVisibilityChanged(false);
        host.engine.onSurfaceDestroyed(holder);
        host.screen.eraseColor(0);
        host.engine.onSurfaceCreated(holder);
        host.engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, host.screen.getWidth(), host.screen.getHeight());
        host.engine.onVisibilityChanged(true);
    }

    /**
     * Sum of the four strip colours; zero means no strip was drawn.
     */
    private static int strips(Bitmap screen) {
        return countColor(screen, 0xE53935) + countColor(screen, 0x1E88E5)
                + countColor(screen, 0x43A047) + countColor(screen, 0x8E24AA);
    }

    @Test
    public void drawsStripsOverThePictureAndAppliesANewCount() throws Exception {
        WallpaperHost host = WallpaperHost.start(DigitalWallpaperService.class, 480, 800).frames(30);
        assertTrue(host.postedFrames() > 10);
        Bitmap background = android.graphics.BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.love_frame2);
        // The frame's colour is taken from its top-left pixel, so this relies on that colour
        // covering much of the picture.
        int backgroundColor = background.getPixel(0, 0) & 0xFFFFFF;
        assertTrue(countColor(host.screen, backgroundColor) > 10000);
        assertTrue(strips(host.screen) > 0);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("leaf_number", "8").commit();
        host.frames(2);
        // getDeclaredField looks only at the engine's own class, so the field must be declared
        // there and not inherited.
        Field amount = host.engine.getClass().getDeclaredField("amount");
        amount.setAccessible(true);
        assertEquals(8, amount.getInt(host.engine));
        host.stop();
    }

    @Test
    public void oneDrawLoopRunsAndGoesOnOnANewSurface() throws Exception {
        // 10 frames of 40 ms at the default interval of 3 ms: one loop posts about 134 frames
        WallpaperHost host = WallpaperHost.start(DigitalWallpaperService.class, 480, 800).frames(10);
        // 10 × 40 / 3 is 133 in integer division, plus 5 of slack. A second loop running alongside
        // would roughly double the count and fail here.
        assertTrue(host.postedFrames() <= 10 * 40 / 3 + 5);

        newSurface(host);
        int posted = host.postedFrames();
        host.frames(10);
        // More than 100 new posts in 400 ms shows the loop runs again on the new surface.
        assertTrue(host.postedFrames() - posted > 100);
        assertTrue(strips(host.screen) > 0);
        host.stop();
    }

    @Test
    public void aMissingPictureFileLeavesTheFrameAndAChosenOneShows() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written before start, so the engine reads the missing path at creation and must fall
        // back to the bundled frame.
        prefs.edit().putString("bgimage", "/sdcard/deleted.png").putInt("bgvalue", 2).commit();
        WallpaperHost host = WallpaperHost.start(DigitalWallpaperService.class, 480, 800).frames(2);
        Bitmap background = android.graphics.BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.love_frame2);
        assertTrue(countColor(host.screen, background.getPixel(0, 0) & 0xFFFFFF) > 10000);

        prefs.edit().putString("bgimage", pictureFile(0x123456)).putInt("bgvalue", 2).commit();
        host.frames(2);
        assertTrue(countColor(host.screen, 0x123456) > 10000);
        host.stop();
    }

    @Test
    public void aSurfaceThatGivesNoCanvasAtFirstIsNoCrash() throws Exception {
        WallpaperHost.BitmapSurfaceHolder holder = new WallpaperHost.BitmapSurfaceHolder(
                Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Locking first keeps the canvas held, so the engine's own lock during creation and the
        // size change gets no canvas; the test passes if none of these calls throws.
        holder.lockCanvas();
        WallpaperService.Engine engine = Robolectric.setupService(DigitalWallpaperService.class).onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
    }
}
