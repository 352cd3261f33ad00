/*
 * Callback that passes a clicked grid view and its adapter position.
 */
package best.live_wallpapers.shiva_live_wallpaper.adapetr;

import android.view.View;

public interface OnCardClickListner {
    public void OnCardClicked(View v, int position);
}
