/*
 * Checks the falling-flower service and shares two scenarios with the other wallpaper tests. The
 * first shows the bundled picture when the stored background cannot be read, then a file picked
 * while running. The second starts an engine on a surface whose canvas is held when the surface is
 * created. Other tests check the frame rate of the single draw loop, a touch on a flower, and a
 * flower kind and variant picked at run time, by reading the host's screen or the engine's private
 * fields.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_flower.LeafFlowers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FallingFlowerService1Test {

    /**
     * Reads pixel (32, 32), so each drawable passed must be at least 33 pixels on each side; the
     * alpha byte is dropped to match countColor.
     */
    static int color(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
                .getPixel(32, 32) & 0xFFFFFF;
    }


    /**
     * Starts the service's wallpaper unreadable in the settings, then picks a picture file while
     * it runs: the first shows the bundled picture, the second the file's.
     */
    static void showsTheBundledPictureThenAFileChosenWhileRunning(Class<? extends WallpaperService> service, int bundled) throws Exception {
        // bgvalue 1 with a bgimage that is not a stored picture, so the engine must fall back to
        // the bundled one.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("bgimage", "no picture").putInt("bgvalue", 1).commit();
        WallpaperHost host = WallpaperHost.start(service, 480, 800).frames(2);
        // drawn matches the bundled picture's centre colour against the sampled screen.
        assertTrue(FishesFallingService1Test.drawn(host.screen, bundled) > 10000);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putString("bgimage", DigitalWallpaperServiceTest.pictureFile(0x123456)).putInt("bgvalue", 2).commit();
        host.frames(2);
        assertTrue(countColor(host.screen, 0x123456) > 10000);
        host.stop();
    }

    /**
     * Gives a second engine of a started service a surface whose canvas is still locked when the
     * surface is created, then frees it for the change that follows; returns the host.
     */
    static WallpaperHost startOnABusySurface(Class<? extends WallpaperService> service) throws Exception {
        WallpaperHost host = WallpaperHost.start(service, 480, 800);
        // The first engine is stopped so only the second engine draws to the shared screen.
        host.stop();
        WallpaperService.Engine engine = host.service.onCreateEngine();
        SurfaceHolder holder = host.engine.getSurfaceHolder();
        // Sets Engine's private mSurfaceHolder so the new engine's getSurfaceHolder returns the
        // host's holder, which draws onto host.screen.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        // The canvas is held through onSurfaceCreated and freed only before onSurfaceChanged, so
        // the engine's first lock gets nothing and drawing must start on the change.
        Canvas held = holder.lockCanvas();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        holder.unlockCanvasAndPost(held);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        // Cleared so the colours counted after the next frames come only from the second engine.
        host.screen.eraseColor(0);
        host.frames(2);
        return host;
    }

    @Test
    public void runsOneDrawLoopAndShowsTheBackgroundChosen() throws Exception {
        // one loop at the 30 ms default posts 2000 / 30 frames in 50 frames of 40 ms
        WallpaperHost host = WallpaperHost.start(FallingFlowerService1.class, 480, 800).frames(50);
        // 2000 / 30 is 66 in integer division, plus 3 of slack, a bound a second concurrent loop
        // would exceed.
        assertTrue(host.postedFrames() <= 2000 / 30 + 3);
        host.stop();
        host = startOnABusySurface(FallingFlowerService1.class);
        assertTrue(FishesFallingService1Test.drawn(host.screen, R.drawable.love_frame2) > 10000);
        showsTheBundledPictureThenAFileChosenWhileRunning(FallingFlowerService1.class, R.drawable.love_frame2);
    }

    @Test
    public void aTouchMarksTheFlowersNearIt() throws Exception {
        WallpaperHost host = WallpaperHost.start(FallingFlowerService1.class, 480, 800).frames(2);
        Field field = host.engine.getClass().getDeclaredField("rleafList");
        field.setAccessible(true);
        LeafFlowers leaf = ((List<LeafFlowers>) field.get(host.engine)).get(0);
        float y = leaf.getY();
        // The touch lands 10 px right of and below the flower's middle, taking getX and getY as
        // its top-left corner.
        host.touch(leaf.getX() + leaf.getBitmap().getWidth() / 2f + 10, y + leaf.getBitmap().getHeight() / 2f + 10);
        // a touch below its middle pushes the falling flower back up
        assertTrue(leaf.isTouched() && leaf.getY() < y);
        host.stop();
    }

    @Test
    public void drawsFlowersThenTheKindAndVariantChosenWhileRunning() throws Exception {
        WallpaperHost host = WallpaperHost.start(FallingFlowerService1.class, 480, 800).frames(60);
        // Flower colours come from pixel (32, 32) of three of the flower drawables.
        int flowers = countColor(host.screen, color(R.drawable.sai_flower5))
                + countColor(host.screen, color(R.drawable.sai_flower1))
                + countColor(host.screen, color(R.drawable.sai_flower2));
        assertTrue(flowers > 0);

        // The kind and the variant are committed separately, and each must be picked up while the
        // engine runs.
        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putString("typepfrefname", "1").commit();
        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putInt("whitchtype", 2).commit();
        host.frames(3);
        assertTrue(countColor(host.screen, color(R.drawable.ic_pa_bub1)) > 0);
        // sai_flower2 is not checked here, only that the two others are gone.
        assertEquals(0, countColor(host.screen, color(R.drawable.sai_flower5))
                + countColor(host.screen, color(R.drawable.sai_flower1)));
        host.stop();
    }
}
