/*
 * Checks the fish service by reading colours from the host's screen and the engine's private
 * lists. drawn, shared with the other wallpaper tests, turns drawables into their centre colours
 * and counts those on the screen. list reads a named List field by reflection. The tests cover
 * fish and bubbles over the beach picture, touches pushing them, one draw loop's frame rate, list
 * sizes after a repeated size change, bubbles switched off and on, and the background fallback and
 * file choice.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_fishes.ToLeft_ToRight;
import best.live_wallpapers.shiva_live_wallpaper.settings_fishes.ToUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FishesFallingService1Test {

    /**
     * Short name for countColor.
     */
    public static int count(Bitmap screen, int rgb) {
        return DigitalWallpaperServiceTest.countColor(screen, rgb);
    }

    public static int drawn(Bitmap screen, int... drawables) {
        int count = 0;
        for (int id : drawables) {
            // Each drawable is decoded anew and only its centre pixel is used, so any screen pixel
            // of that colour counts, whatever drew it.
            Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
            count += count(screen, b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF);
        }
        return count;
    }

    static List<?> list(Object engine, String name) throws Exception {
        // Only fields declared on the engine's own class are found.
        Field field = engine.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (List<?>) field.get(engine);
    }

    @Test
    public void drawsFishAndBubblesOverThePictureAndATouchPushesThem() throws Exception {
        WallpaperHost host = WallpaperHost.start(FishesFallingService1.class, 480, 800).frames(20);
        assertTrue(drawn(host.screen, R.drawable.beach_frame1) > 10000);
        assertTrue(drawn(host.screen, R.drawable.fish_left_1, R.drawable.fish_left_2, R.drawable.fish_left_3,
                R.drawable.fish_left_4, R.drawable.fish_left_5, R.drawable.fish_right_1, R.drawable.fish_right_2,
                R.drawable.fish_right_3, R.drawable.fish_right_4, R.drawable.fish_right_5) > 0);
        assertTrue(drawn(host.screen, R.drawable.waterbubble_1, R.drawable.waterbubble_2, R.drawable.waterbubble_3) > 0);

        // a touch just left of a fish swimming left, and of a bubble, pushes each to the right
        ToLeft_ToRight fish = (ToLeft_ToRight) list(host.engine, "tlr_list").get(0);
        float fishX = fish.getX();
        // The touch is at the fish's getX and half its height below getY, and must move the fish
        // right.
        host.touch(fishX, fish.getY() + fish.getBitmap().getHeight() / 2f);
        assertTrue(fish.getX() > fishX);
        ToUp bubble = (ToUp) list(host.engine, "bubbleList").get(0);
        float bubbleX = bubble.getX();
        host.touch(bubbleX, bubble.getY());
        assertTrue(bubble.getX() > bubbleX);
        host.stop();
    }

    @Test
    public void oneDrawLoopRunsAndASecondSizeKeepsFiftyOfEach() throws Exception {
        // 15 frames of 40 ms with a frame delay of 50 - 20 = 30 ms: one loop posts about 20 frames
        WallpaperHost host = WallpaperHost.start(FishesFallingService1.class, 480, 800).frames(15);
        // 15 × 40 / 30 is 20 in integer division, plus 3 of slack.
        assertTrue(host.postedFrames() <= 15 * 40 / 30 + 3);

        // The same size is given again; the lists must still hold 50 each, not a second 50 added
        // on top.
        host.engine.onSurfaceChanged(host.engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
        host.frames(2);
        assertEquals(50, list(host.engine, "tlr_list").size());
        assertEquals(50, list(host.engine, "bubbleList").size());
        host.stop();
    }

    @Test
    public void bubblesTurnedOffAndOnComeBack() throws Exception {
        WallpaperHost host = WallpaperHost.start(FishesFallingService1.class, 480, 800).frames(2);
        int[] bubbles = {R.drawable.waterbubble_1, R.drawable.waterbubble_2, R.drawable.waterbubble_3};
        // The change is made while running and must take effect within two frames.
        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putBoolean("bubble_onoff", false).commit();
        host.frames(2);
        assertEquals(0, drawn(host.screen, bubbles));
        PreferenceManager.getDefaultSharedPreferences(host.service).edit().putBoolean("bubble_onoff", true).commit();
        host.frames(2);
        assertTrue(drawn(host.screen, bubbles) > 0);
        host.stop();
    }

    @Test
    public void aMissingPictureFileLeavesTheBeachAndAChosenOneShows() throws Exception {
        // Written before start, so the engine reads the missing path when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("bgimage", "/sdcard/deleted.png").putInt("bgvalue", 2).commit();
        WallpaperHost host = WallpaperHost.start(FishesFallingService1.class, 480, 800).frames(2);
        assertTrue(drawn(host.screen, R.drawable.beach_frame1) > 10000);

        PreferenceManager.getDefaultSharedPreferences(host.service).edit()
                .putString("bgimage", DigitalWallpaperServiceTest.pictureFile(0x123456)).putInt("bgvalue", 2).commit();
        host.frames(2);
        assertTrue(count(host.screen, 0x123456) > 10000);
        host.stop();
    }
}
