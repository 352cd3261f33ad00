/*
 * Hosts a libGDX live wallpaper rendered by WaterRipples. createListener copies ripple and photo
 * settings from the default shared preferences into static WaterRipples fields before returning
 * the listener. It also builds the texture bitmap from the chosen background, scaled to 1024x512,
 * then mirrored and rotated. onCreate stores the files directory and this instance in static
 * fields before the libGDX service starts. Offset changes and sensor events are received but
 * ignored.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;

import best.live_wallpapers.shiva_live_wallpaper.settings_ripple.WaterRipples;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import java.io.File;

public class MainWallpaper extends AndroidLiveWallpaperService implements SensorEventListener {
    
    
    public static final String SHARED_PREFS_NAME = "photo_in_water_settings";

    /**
     * Set in onCreate before super.onCreate, so both are ready by the time the base service
     * starts.
     */
    public static String tmp_path = "";
    public static AssetManager astMgr;
    public static MainWallpaper instance;


    // method to convert your string to image
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0,
                    encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    
    public ApplicationListener createListener() {
        // get assets
        astMgr = getAssets();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        // update settings
        WaterRipples.ripple_size = Integer.parseInt(settings.getString("ripple_size1","3"));
        WaterRipples.random_ripple_size = Integer.parseInt(settings.getString("ripple_size_random","3"));

        WaterRipples.shakingonoff = settings.getBoolean("rippleshaking",false);

        WaterRipples.onoff = settings.getBoolean("randomrippleonoff",true);
        WaterRipples.photoselectiononoff = settings.getBoolean("checkboxPref",false);

        String bgBitmaps = settings.getString("bgimage", "0");
        int bgvalue = settings.getInt("bgvalue", 0);
        Bitmap bg = null;
        // Same background choice as the symbol wallpaper: 0 is the bundled drawable, 1 is encoded
        // text and 2 is a file path. Any other bgvalue, or a picture that no longer decodes, falls
        // back to the bundled drawable.
        if (bgvalue == 0) {
            bg = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
        } else if (bgvalue == 1) {
            bg = StringToBitMap(bgBitmaps);
        } else if (bgvalue == 2) {
            bg = BitmapFactory.decodeFile(bgBitmaps);
        }
        if (bg == null) {
            bg = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
        }

        // The 1024x512 size matches the region createBitmap cuts below.
        bg = Bitmap.createScaledBitmap(
                bg,
                1024, 512, true);
        Matrix matrix = new Matrix();
        // preScale is prepended, so each point is mirrored horizontally first and then rotated -90
        // degrees. The resulting texture is 512 wide and 1024 tall.
        matrix.postRotate(-90.0f);
        matrix.preScale(-1.0f, 1.0f);
        WaterRipples.bmp_txture = Bitmap.createBitmap(bg, 0, 0,
                1024, 512, matrix, true);

        // discover screen orientation - portrait or landscape?
        DisplayMetrics display = getResources().getDisplayMetrics();

        // 1 when width is less than height, otherwise 0, so a square screen counts as landscape.
        WaterRipples.portrait = display.widthPixels < display.heightPixels ? 1 : 0;

        return new WaterRipples();
    }
    
    public AndroidApplicationConfiguration createConfig() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // useGL20 false keeps this backend on its OpenGL ES 1.x renderer.
        config.useGL20 = false;
        config.getTouchEventsForLiveWallpaper = true;

        return config;
    }
    
    public void offsetChange(ApplicationListener listener, float xOffset, float yOffset, float xOffsetStep,
                             float yOffsetStep, int xPixelOffset, int yPixelOffset) {

    }
    
    @Override
    public void onCreateApplication() {
        initialize(createListener(), createConfig());
    }

    @Override
    public void onCreate() {
        tmp_path = this.getFilesDir().getAbsolutePath();
        File f = new File(tmp_path);
        f.mkdirs();
        instance = this;
        super.onCreate();
        System.out.println("oncreateee");

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
    }
}
