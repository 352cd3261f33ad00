/*
 * Serializable wrapper around a single string, with a private field and package-private accessors.
 */
package best.live_wallpapers.shiva_live_wallpaper.exit;

import java.io.Serializable;

class AdsNumbers implements Serializable {

    private String numbersString;

    String getNumbersString() {
        return numbersString;
    }

    void setNumbersString(String numbersString) {
        this.numbersString = numbersString;
    }

}
