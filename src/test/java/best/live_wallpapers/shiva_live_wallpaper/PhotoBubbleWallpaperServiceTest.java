/*
 * Runs the photo bubble wallpaper with a photo held in Bubbles_Setting_Activity's static
 * finalBitmap1 and checks colours drawn for the bubble and frame choices, before and after a
 * change while running. The engine's private fallingList is read by reflection to touch a bubble
 * and watch it move. A pure test checks PhotoBubbleWallpaperService.choose, which picks a whole
 * list, one group or one item for a selection number.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static best.live_wallpapers.shiva_live_wallpaper.DigitalWallpaperServiceTest.countColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Bubbles_Setting_Activity;
import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Falling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoBubbleWallpaperServiceTest {

    @After
    public void forgetPhoto() {
        // The photo is static, so it is cleared after each test to keep the next one from seeing
        // it.
        Bubbles_Setting_Activity.finalBitmap1 = null;
    }

    @Test
    public void photoBubblesFallTakeANewChoiceAndFleeATouch() throws Exception {
        Bubbles_Setting_Activity.finalBitmap1 = Loversphoto_serviceTest.solid(0xFF00FF00);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Preference values are strings; bubble_selection 7 and a falling direction and size are
        // fixed so the colour counts below are steady.
        prefs.edit().putString("falling_selection", "1").putString("bubble_selection", "7")
                .putString("falling_direction", "1").putString("heart_size", "2").commit();
        WallpaperHost host = WallpaperHost.start(PhotoBubbleWallpaperService.class, 480, 800).frames(40);
        // 0x1E88E5 is the colour counted for the bubbles first chosen, and 0x00FF00 is the photo
        // inside them.
        assertTrue(countColor(host.screen, 0x1E88E5) > 50);
        assertTrue(countColor(host.screen, 0x00FF00) > 50);

        prefs.edit().putString("falling_selection", "2").putString("frame_selection", "4").commit();
        host.frames(40);
        // After the switch to falling_selection 2 and frame 4 the first colour must be gone and
        // 0xE53935 must appear.
        assertEquals(0, countColor(host.screen, 0x1E88E5));
        assertTrue(countColor(host.screen, 0xE53935) > 50);

        Field list = host.engine.getClass().getDeclaredField("fallingList");
        list.setAccessible(true);
        Falling first = ((List<Falling>) list.get(host.engine)).get(0);
        float x = first.getX();
        // The touch is 1 pixel right of the first bubble's centre, so it counts as a touch and the
        // bubble moves left by more than 10 pixels within two frames.
        host.touch(x + first.getBitmap().getWidth() / 2f + 1, first.getY() + first.getBitmap().getHeight() / 2f);
        assertTrue(first.isTouched());
        host.frames(2);
        assertTrue(first.getX() < x - 10);
        host.stop();
    }

    @Test
    public void eachSelectionChoosesItsGroupOrItsOnePicture() {
        List<Integer> bubbles = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        int[] groups = PhotoBubbleWallpaperService.BUBBLE_GROUPS;
        // Selection 0 returns the whole list; 1 to 3 return the groups BUBBLE_GROUPS marks out,
        // here 0-2, 3-6 and 7-10.
        assertEquals(bubbles, PhotoBubbleWallpaperService.choose(bubbles, groups, 0));
        assertEquals(Arrays.asList(0, 1, 2), PhotoBubbleWallpaperService.choose(bubbles, groups, 1));
        assertEquals(Arrays.asList(3, 4, 5, 6), PhotoBubbleWallpaperService.choose(bubbles, groups, 2));
        assertEquals(Arrays.asList(7, 8, 9, 10), PhotoBubbleWallpaperService.choose(bubbles, groups, 3));
        assertEquals(Arrays.asList(0), PhotoBubbleWallpaperService.choose(bubbles, groups, 4));
        // Past the groups a selection picks one item: 4 gives item 0 and 14 gives item 10, so item
        // is selection minus 4.
        assertEquals(Arrays.asList(10), PhotoBubbleWallpaperService.choose(bubbles, groups, 14));
        List<Integer> frames = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        groups = PhotoBubbleWallpaperService.FRAME_GROUPS;
        // With FRAME_GROUPS, selections 2 and 3 give 4-6 and 7-9, and 13 gives the single item 9.
        assertEquals(Arrays.asList(4, 5, 6), PhotoBubbleWallpaperService.choose(frames, groups, 2));
        assertEquals(Arrays.asList(7, 8, 9), PhotoBubbleWallpaperService.choose(frames, groups, 3));
        assertEquals(Arrays.asList(9), PhotoBubbleWallpaperService.choose(frames, groups, 13));
    }
}
