package best.live_wallpapers.shiva_live_wallpaper.settings_digital;

import android.graphics.Bitmap;

/**
 * A strip of the Digital wallpaper that moves left (it gets the +90° images).
 */
public class MYbubble2 extends MYbubble {

    public MYbubble2(Bitmap bitmap, int canvasHeight, int canvasWidth) {
        super(bitmap, canvasHeight, canvasWidth, -1, 0);
    }
}
