/*
 * CubeRenderer is driven with a proxy GL10 that records every call as text and keeps the arguments
 * of each texture upload. This lets the tests check textures and transforms without a GPU.
 * Settings are written to default SharedPreferences, and a wallpaper host for GLExample is started
 * at 480×800 before the renderer is made. The renderer then receives onSurfaceCreated,
 * onSurfaceChanged if needed, and onDrawFrame. One test checks the uploaded textures, the
 * per-frame translate and scale calls, the rotation step, and the pause while touched. The other
 * switches from one photo to six and checks each face's texture.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.GLExample;
import best.live_wallpapers.shiva_live_wallpaper.WallpaperHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeRendererTest {

    /**
     * Every GL call, rendered as "name(arg, arg)", so a test can look for an exact call with exact
     * arguments.
     */
    private final List<String> calls = new ArrayList<>();
    /** The arguments of each glTexImage2D: [3] width, [4] height, [8] the RGBA pixels. */
    private final List<Object[]> textures = new ArrayList<>();
    /** A GL10 that only writes its calls down, as "name(arg, arg)". */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                // The whole argument array is kept by reference, so pixel() can read the pixel
                // buffer after the call returns.
                if (method.getName().equals("glTexImage2D")) {
                    textures.add(args);
                }
                StringBuilder call = new StringBuilder(method.getName()).append('(');
                for (int i = 0; args != null && i < args.length; i++) {
                    call.append(i > 0 ? ", " : "").append(args[i]);
                }
                calls.add(call.append(')').toString());
                return null;
            });
    private SharedPreferences prefs;

    @Before
    public void prefs() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes a solid 30×40 PNG to the cache folder and returns its path, ready to be stored as a
     * saved photo setting.
     */
    private String picture(String name, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Reads one texel from a recorded upload: the byte offset is (y × width + x) × 4, since each
     * pixel is four RGBA bytes. Example: x=2, y=128 with width 256 gives (32768 + 2) × 4 = 131080.
     * The & 255 undoes signed bytes, and alpha is skipped because Color.rgb makes the colour
     * opaque.
     */
    private static int pixel(Object[] texture, int x, int y) {
        ByteBuffer pixels = (ByteBuffer) texture[8];
        int i = (y * (Integer) texture[3] + x) * 4;
        return Color.rgb(pixels.get(i) & 255, pixels.get(i + 1) & 255, pixels.get(i + 2) & 255);
    }

    @Test
    public void framesDrawThePictureTheTurningFramedCubeAndGrowingStars() throws Exception {
        // One blue photo, frame 1, cube size "2", cube speed "2" and star "0".
        prefs.edit().putString("singlephotoimage", picture("single.png", Color.BLUE)).putBoolean("singlephoto", true)
                .putInt("frame", 1).putString("cube_size", "2").putString("cube_speed", "2").putString("star", "0").commit();
        WallpaperHost.start(GLExample.class, 480, 800);
        CubeRenderer renderer = new CubeRenderer();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 480, 800);
        // Eight textures must be uploaded. The first must be 1024 high. The fourth must hold the
        // blue photo at its centre and the frame's pink (0xFFFF69B4) at x=2 near its edge. The
        // eighth must be 64 wide.
        assertEquals(8, textures.size());
        assertEquals(1024, textures.get(0)[4]);
        assertEquals(Color.BLUE, pixel(textures.get(3), 128, 128));
        assertEquals(0xFFFF69B4, pixel(textures.get(3), 2, 128));
        assertEquals(64, textures.get(7)[3]);

        // z is set straight to -8 before drawing two frames. Those frames must include translates
        // at both -6 and -8, scales of 0.8 and 0.01, and together turn xrot by 10.
        CubeRenderer.z = -8f;
        float xrot = CubeRenderer.xrot;
        calls.clear();
        renderer.onDrawFrame(gl);
        renderer.onDrawFrame(gl);
        assertTrue(calls.contains("glTranslatef(0.0, 0.0, -6.0)"));
        assertTrue(calls.contains("glTranslatef(0.0, 0.0, -8.0)"));
        assertTrue(calls.contains("glScalef(0.8, 0.8, 0.8)"));
        assertTrue(calls.contains("glScalef(0.01, 0.01, 0.01)"));
        assertEquals(xrot + 10f, CubeRenderer.xrot, 1e-3);

        // A frame drawn while touch is set must leave xrot where it was. The static flag is
        // cleared right away so it cannot leak into later frames or tests.
        GLExample.touch = true;
        renderer.onDrawFrame(gl);
        GLExample.touch = false;
        assertEquals(xrot + 10f, CubeRenderer.xrot, 1e-3);
    }

    @Test
    public void aSwitchToSixPhotosPutsEachOnItsFace() throws Exception {
        for (int i = 1; i <= 6; i++) {
            // Face i gets green 40 × i (40, 80, … 240), so each uploaded texture can be matched to
            // its saved path.
            prefs.edit().putString("imagepath" + i, picture("face" + i + ".png", Color.rgb(0, 40 * i, 0))).commit();
        }
        // The renderer starts in single-photo mode. Turning singlephoto off and reporting the
        // engine visible must make the next frame upload exactly six textures. The list is cleared
        // first, so only that frame's uploads are counted, in face order.
        prefs.edit().putBoolean("singlephoto", true).putInt("frame", 0).commit();
        WallpaperHost host = WallpaperHost.start(GLExample.class, 480, 800);
        CubeRenderer renderer = new CubeRenderer();
        renderer.onSurfaceCreated(gl, null);
        prefs.edit().putBoolean("singlephoto", false).commit();
        host.engine.onVisibilityChanged(true);
        textures.clear();
        renderer.onDrawFrame(gl);
        assertEquals(6, textures.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(Color.rgb(0, 40 * (i + 1), 0), pixel(textures.get(i), 2, 2));
        }
    }
}
