package best.live_wallpapers.shiva_live_wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Turns the Base64 text that the editor stores in "bgimage" back into a bitmap.
 */
public class StringToBitmap {

    public StringToBitmap() {
    }

    /**
     * Decodes a Base64 string with the DEFAULT flags; null when the text is no image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
