/*
 * Callback contract announcing that exit-ads work or main work has finished.
 */
package best.live_wallpapers.shiva_live_wallpaper.exit;

public interface ThreadCompleteListener {

    void notifyOfExitThreadComplete();
    void notifyOfMainThreadComplete();

}
