package best.live_wallpapers.shiva_live_wallpaper.settings_rainfall;

import android.graphics.Bitmap;

/**
 * A drop standing on the glass at a random place, given the small or the big drop picture. It
 * slides down very slowly and comes back in above the top, as a Rain streak does.
 */
public class StaticdropDrop extends Rain {

    public StaticdropDrop(Bitmap img, int canvasHeight, int canvasWidth) {
        // Speed falls in [0.1, 0.5) pixels per call.
        super(img, canvasHeight, canvasWidth, 0.1f, 0.4f);
    }

    /**
     * Swaps the picture; the drop keeps its place.
     */
    public void changeimage(Bitmap img) {
        bitmap = img;
    }
}
