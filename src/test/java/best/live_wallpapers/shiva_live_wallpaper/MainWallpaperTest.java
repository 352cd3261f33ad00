/*
 * Builds the ripple wallpaper's listener from shared preferences without starting GL and checks
 * what it leaves in WaterRipples' static fields. The picture is stored as a Base64 PNG string
 * under bgimage with bgvalue 1, and the ripple sizes and switches are read as strings and
 * booleans. The 100x200 picture becomes a 512x1024 texture whose pixels show how it is turned, and
 * an unknown bgvalue gives the bundled picture.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Base64;

import best.live_wallpapers.shiva_live_wallpaper.settings_ripple.WaterRipples;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

/** No GL exists here: the listener is made as onCreateApplication makes it, but not started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainWallpaperTest {

    @Test
    public void createListenerTurnsThePreferencesAndThePictureIntoTheWater() {
        // Native gdx libraries are not loaded, so only the Java side of the listener is made.
        GdxNativesLoader.disableNativesLoading = true;
        MainWallpaper service = Robolectric.setupService(MainWallpaper.class);
        // A picture whose top right quarter is red.
        Bitmap picture = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // For bgvalue 1 the picture lives in the preference itself as a Base64 PNG, not as a path.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putString("bgimage", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .putInt("bgvalue", 1).putString("ripple_size1", "5").putString("ripple_size_random", "2")
                .putBoolean("rippleshaking", true).putBoolean("randomrippleonoff", false)
                .putBoolean("checkboxPref", true).commit();

        // Numeric settings are stored as strings ("5", "2") and must come out as ints in
        // WaterRipples.
        assertTrue(service.createListener() instanceof WaterRipples);
        assertEquals(5, WaterRipples.ripple_size);
        assertEquals(2, WaterRipples.random_ripple_size);
        assertTrue(WaterRipples.shakingonoff && !WaterRipples.onoff && WaterRipples.photoselectiononoff);
        assertEquals(1, WaterRipples.portrait);
        Bitmap texture = WaterRipples.bmp_txture;
        assertEquals(512, texture.getWidth());
        assertEquals(1024, texture.getHeight());
        // Turned and mirrored: the texture's width runs down the picture, its height across it.
        assertEquals(Color.RED, texture.getPixel(128, 768));
        assertEquals(Color.BLUE, texture.getPixel(128, 256));
        assertEquals(Color.BLUE, texture.getPixel(384, 768));

        // a choice it does not know gives the bundled picture
        PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("bgvalue", 3).commit();
        service.createListener();
        assertEquals(1024, WaterRipples.bmp_txture.getHeight());
    }
}
