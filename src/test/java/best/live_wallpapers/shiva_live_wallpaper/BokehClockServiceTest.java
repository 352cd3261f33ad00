/*
 * Robolectric tests with native graphics that start BokehClockService through WallpaperHost at 480
 * by 800 and run frames. They check the screen by counting pixels of colours sampled from the
 * app's drawables. Settings are set through Constants1 before start, or through the default shared
 * preferences while frames run, and private engine state is read by reflection.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.newSurface;
import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.pictureFile;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokehClockServiceTest {

    /**
     * Samples the pixel 40 above the picture's centre, e.g. (50, 10) in a 100 by 100 picture, and
     * drops the alpha byte so the value compares with RGB colours on screen.
     */
    private static int colorOf(WallpaperService service, int drawable) {
        Bitmap b = BitmapFactory.decodeResource(service.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2 - 40) & 0xFFFFFF;
    }

    private static Object field(Object engine, String name) throws Exception {
        Field f = engine.getClass().getDeclaredField(name);
        // getDeclaredField looks only in the engine's own class, not its superclasses.
        f.setAccessible(true);
        return f.get(engine);
    }

    @Test
    public void drawsCirclesAndTheChosenClockOverThePictureAndAppliesAColourWhileRunning() throws Exception {
        // posval 5 goes with the hr6 hands, as theEngineStartsWithTheChosenHands checks.
        Constants1.clockId = R.drawable.dial6;
        Constants1.posval = 5;
        WallpaperHost host = WallpaperHost.start(BokehClockService.class, 480, 800).frames(40);
        WallpaperService s = host.service;
        // The background needs over 10000 matching pixels, the dial over 1000, the hands any at
        // all.
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.love_frame2)) > 10000);
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.dial6)) > 1000);
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.hr6)) > 0);

        // Selection 2 leaves only red circles: after 80 more frames red appears and none of the
        // seven other dot colours does.
        PreferenceManager.getDefaultSharedPreferences(s).edit().putString("circles_selection", "2").commit();
        host.frames(80);
        int[] others = {R.drawable.white, R.drawable.pink, R.drawable.yellow, R.drawable.green,
                R.drawable.violet, R.drawable.orange, R.drawable.blue};
        assertTrue(countColor(host.screen, colorOf(s, R.drawable.red) ) > 0);
        for (int other : others) {
            assertEquals(0, countColor(host.screen, colorOf(s, other)));
        }

        BokehSymbolsfalling circle = ((List<BokehSymbolsfalling>) field(host.engine, "symbols")).get(0);
        float x = circle.getX(), y = circle.getY();
        // Touches 10 pixels past the circle's centre to the lower right; the circle must then move
        // up and left, away from the touch.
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

    @Test
    public void oneDrawLoopRunsAndGoesOnOnANewSurface() throws Exception {
        // 10 frames of 40 ms at the default interval of 20 ms: one loop posts about 20 frames
        WallpaperHost host = WallpaperHost.start(BokehClockService.class, 480, 800).frames(10);
        // With 4 posts of slack over 20, anything above 24 means more than one loop is posting.
        assertTrue(host.postedFrames() <= 10 * 40 / 20 + 4);

        newSurface(host);
        int posted = host.postedFrames();
        host.frames(20);
        // 20 frames give about 40 posts, so at least 38 shows drawing resumed on the new surface.
        assertTrue(host.postedFrames() - posted >= 38);
        int circles = 0;
        for (int dot : new int[]{R.drawable.white, R.drawable.red, R.drawable.pink, R.drawable.yellow,
                R.drawable.green, R.drawable.violet, R.drawable.orange, R.drawable.blue}) {
            circles += countColor(host.screen, colorOf(host.service, dot));
        }
        assertTrue(circles > 0);
        host.stop();
    }

    @Test
    public void aMissingPictureFileLeavesTheFrameAndAChosenOneShows() throws Exception {
        // A path to a file that does not exist, with bgvalue 2, must still leave the love_frame2
        // background.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("bgimage", "/sdcard/deleted.png").putInt("bgvalue", 2).commit();
        WallpaperHost host = WallpaperHost.start(BokehClockService.class, 480, 800).frames(2);
        assertTrue(countColor(host.screen, colorOf(host.service, R.drawable.love_frame2)) > 10000);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putString("bgimage", pictureFile(0x123456)).putInt("bgvalue", 2).commit();
        host.frames(2);
        // Once bgimage names a real one-colour picture file, that colour fills over 10000 pixels.
        assertTrue(countColor(host.screen, 0x123456) > 10000);
        host.stop();
    }
}
