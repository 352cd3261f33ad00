package best.live_wallpapers.shiva_live_wallpaper.settings_digital;

import android.graphics.Bitmap;

/**
 * A strip of the Digital wallpaper that moves down (it gets the upright images).
 */
public class MYbubble1 extends MYbubble {

    public MYbubble1(Bitmap bitmap, int canvasHeight, int canvasWidth) {
        super(bitmap, canvasHeight, canvasWidth, 0, 1);
    }
}
