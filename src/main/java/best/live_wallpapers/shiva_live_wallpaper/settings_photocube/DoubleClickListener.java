package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that tells a single tap from a double tap: a tap within DOUBLE_CLICK_TIME of
 * the last one is a double tap, any other a single one.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 300;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < DOUBLE_CLICK_TIME) {
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
