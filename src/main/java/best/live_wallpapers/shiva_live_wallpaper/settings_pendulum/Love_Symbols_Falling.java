package best.live_wallpapers.shiva_live_wallpaper.settings_pendulum;

import android.graphics.Bitmap;

import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Falling;

/**
 * A rising or falling heart of the pendulum wallpaper: the bubbles' Falling sprite under this name.
 */
public class Love_Symbols_Falling extends Falling {

    public Love_Symbols_Falling(Bitmap img, int fallingFrom, int width, String size) {
        super(img, fallingFrom, width, size);
    }
}
