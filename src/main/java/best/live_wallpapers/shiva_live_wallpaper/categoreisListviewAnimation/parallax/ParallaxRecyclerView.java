package best.live_wallpapers.shiva_live_wallpaper.categoreisListviewAnimation.parallax;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;

/**
 * A RecyclerView that shifts each row's picture (R.id.categoryimage) against the scroll: a row near
 * the top shows the lower part of its picture, a row near the bottom the upper part. The picture
 * must be drawn larger than its row (the category row scales it by 1.3) so its edge never shows.
 */
public class ParallaxRecyclerView extends RecyclerView {

    /**
     * How far a picture moves either way, as a share of its height.
     */
    private static final float SHIFT = 0.15f;

    public ParallaxRecyclerView(Context context) {
        super(context);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        shiftImages();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        shiftImages();
    }

    private void shiftImages() {
        if (getHeight() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            View image = row.findViewById(R.id.categoryimage);
            if (image != null) {
                // from -0.5 (row at the top) to 0.5 (row at the bottom)
                float fromCentre = (row.getTop() + row.getHeight() / 2f - getHeight() / 2f) / getHeight();
                image.setTranslationY(-fromCentre * 2 * SHIFT * image.getHeight());
            }
        }
    }
}
