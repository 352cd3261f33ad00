/*
 * Runs the neon flower wallpaper through WallpaperHost to check that its draw loop runs once per
 * start. It reuses FallingFlowerService1Test's background check with beach_frame1 as the bundled
 * picture. The engine's private leafListf1 flower list is read by reflection to see a flower type
 * chosen while running and flowers moving away from a touch.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.FallingFlowerService1Test.color;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_neon.Flower1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeonFlowerMovingService1Test {

    @Test
    public void runsOneDrawLoopAndShowsTheBackgroundChosen() throws Exception {
        // one loop at the 10 ms default posts 800 / 10 frames in 20 frames of 40 ms
        WallpaperHost host = WallpaperHost.start(NeonFlowerMovingService1.class, 480, 800).frames(20);
        // 3 frames of slack over the 80 draws one loop makes allow for timing at the edges; a
        // second loop would roughly double the count.
        assertTrue(host.postedFrames() <= 800 / 10 + 3);
        host.stop();
        // The host is stopped first because the shared helper starts its own engine.
        FallingFlowerService1Test.showsTheBundledPictureThenAFileChosenWhileRunning(NeonFlowerMovingService1.class, R.drawable.beach_frame1);
    }

    @Test
    public void flowersTakeTheTypeChosenWhileRunningAndFleeATouch() throws Exception {
        WallpaperHost host = WallpaperHost.start(NeonFlowerMovingService1.class, 480, 800).frames(5);
        Field field = host.engine.getClass().getDeclaredField("leafListf1");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Flower1> flowers = (List<Flower1>) field.get(host.engine);

        // Flower type "5" must reach every flower within two frames, without a restart.
        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putString("flower_type", "5").commit();
        host.frames(2);
        for (Flower1 flower : flowers) {
            Bitmap b = flower.getBitmap();
            // Each flower's middle pixel, without alpha, must match the colour of fw_5.
            assertEquals(color(R.drawable.fw_5), b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF);
        }

        Flower1 flower = flowers.get(0);
        float x = flower.getX();
        float y = flower.getY();
        // The touch lands 10 pixels below and right of the flower's centre, so the flower is
        // pushed up and left, more than 15 pixels each way.
        host.touch(x + flower.getBitmap().getWidth() / 2f + 10, y + flower.getBitmap().getHeight() / 2f + 10);
        assertTrue(flower.getX() < x - 15);
        assertTrue(flower.getY() < y - 15);
        host.stop();
    }
}
