/*
 * Exercises the cube wallpaper engine under Robolectric through static state. Starting the engine
 * copies the default shared preferences into static fields of GLExample, and commits made while it
 * runs update those fields. Touch events fed to the engine move the static rotation and zoom
 * values of CubeRenderer. The second test covers the background picture: a missing file gives a
 * bundled picture 1024 pixels tall, and a PNG written to the cache directory is read once its path
 * is committed.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import best.live_wallpapers.shiva_live_wallpaper.settings_photocube.CubeRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GLExampleTest {

    /**
     * Both the down time and the event time are set to the current uptime, the meta state is 0,
     * and the event goes straight to the running engine without a view in between.
     */
    private static void touch(WallpaperHost host, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        host.engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theEngineTakesItsSettingsAndADragTurnsOrZoomsTheCube() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the values are stored before the engine starts and
        // reads them.
        prefs.edit().putInt("frame", 4).putString("star", "6").putString("cube_size", "2").commit();
        WallpaperHost host = WallpaperHost.start(GLExample.class, 480, 800);
        assertEquals(4, GLExample.frameselect);
        assertEquals("6", GLExample.starval);
        assertEquals("2", GLExample.cubesizeval);
        assertEquals(1024, GLExample.bgBitmap.getHeight());

        // These are committed after start, and the fields change with no restart, so the running
        // engine picks preference changes up as they are written.
        prefs.edit().putInt("frame", 9).putString("cube_speed", "2").putBoolean("singlephoto", false).commit();
        assertEquals(9, GLExample.frameselect);
        assertEquals("2", GLExample.cubespeedval);
        assertTrue(GLExample.cubespeed);
        assertFalse(GLExample.singlephoto);

        // CubeRenderer's fields are static and can carry values over from other tests, so the
        // current values are kept and only the changes are checked.
        float xrot = CubeRenderer.xrot, yrot = CubeRenderer.yrot, z = CubeRenderer.z;
        touch(host, MotionEvent.ACTION_DOWN, 100, 400);
        assertTrue(GLExample.touch);
        touch(host, MotionEvent.ACTION_MOVE, 150, 420);
        touch(host, MotionEvent.ACTION_UP, 150, 420);
        assertFalse(GLExample.touch);
        // The drag from (100,400) to (150,420) has dy 20 and dx 50: dy scaled by TOUCH_SCALE is
        // added to xrot and dx to yrot.
        assertEquals(xrot + 20 * CubeRenderer.TOUCH_SCALE, CubeRenderer.xrot, 1e-3);
        assertEquals(yrot + 50 * CubeRenderer.TOUCH_SCALE, CubeRenderer.yrot, 1e-3);
        // A drag near the top edge (y 40) zooms instead: the same 50-pixel horizontal move lowers
        // z by 50 * TOUCH_SCALE / 2.
        touch(host, MotionEvent.ACTION_DOWN, 100, 40);
        touch(host, MotionEvent.ACTION_MOVE, 150, 40);
        assertEquals(z - 50 * CubeRenderer.TOUCH_SCALE / 2, CubeRenderer.z, 1e-3);

        // With touch turned off, the later move to x 300 must leave z at its zoomed value.
        prefs.edit().putBoolean("touchonoff", false).commit();
        touch(host, MotionEvent.ACTION_MOVE, 300, 40);
        assertEquals(z - 50 * CubeRenderer.TOUCH_SCALE / 2, CubeRenderer.z, 1e-3);
        host.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMissingPictureGivesTheBundledOneAndAPictureFileIsReadAsAFile() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cube.png");
        prefs.edit().putString("bgimage", file.getPath() + ".gone").putInt("bgvalue", 2).commit();
        WallpaperHost host = WallpaperHost.start(GLExample.class, 480, 800);
        // bgvalue 2 with a path that does not exist falls back to the bundled picture, recognised
        // here by its height of 1024.
        assertEquals(1024, GLExample.bgBitmap.getHeight());

        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF123456);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putString("bgimage", file.getPath()).commit();
        // The 30x40 picture has a single colour, so a stretched copy shows that colour at the
        // middle pixel (256,512) of the background.
        assertEquals(0xFF123456, GLExample.bgBitmap.getPixel(256, 512));
        host.stop();
    }
}
