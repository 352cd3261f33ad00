/*
 * The constructor puts an internal click listener on the superclass, and the overridden
 * setOnClickListener only stores the app's listener. A click therefore first toggles checked and
 * swaps fav_on and fav_off, then forwards to the app. The shine runs only once init has supplied
 * an activity; without one, setChecked just changes the image. Each shine adds a full-window ring
 * view to the decor view, animates it for SHINE_TIME and removes it at the end.
 */
package best.live_wallpapers.shiva_live_wallpaper.favoritesButton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import best.live_wallpapers.shiva_live_wallpaper.R;

/**
 * The favourite heart. A click turns its checked look over with a short shine, then calls the
 * click listener the app set.
 */
public class ShineButton extends ImageView {

    private static final long SHINE_TIME = 400;

    private boolean checked;
    private Activity activity;
    private OnClickListener appListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.fav_off);
        // super is called because this class's own setOnClickListener only stores the listener and
        // would never register it with the view.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(!checked, true);
                if (appListener != null) {
                    appListener.onClick(view);
                }
            }
        });
    }

    /**
     * The shine is drawn over this activity's window, so that no parent of the button clips it.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        appListener = listener;
    }

    /**
     * With animate false only the image changes; no listener is called from here in either case.
     */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        setImageResource(checked ? R.drawable.fav_on : R.drawable.fav_off);
        if (animate && activity != null) {
            shine();
        }
    }

    /**
     * A ring that grows from the heart's centre and fades, on a view laid over the window for the
     * time it runs.
     */
    private void shine() {
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int[] heart = new int[2];
        int[] origin = new int[2];
        getLocationInWindow(heart);
        window.getLocationInWindow(origin);
        // Both locations are window coordinates, so subtracting the decor view's origin gives the
        // heart's centre inside the ring view, which fills the decor view from its top-left
        // corner.
        final float x = heart[0] - origin[0] + getWidth() / 2f;
        final float y = heart[1] - origin[1] + getHeight() / 2f;
        final float size = Math.max(getWidth(), getHeight());
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 10);
        paint.setColor(Color.YELLOW);
        // This one-element array lets the anonymous view and the update listener share the
        // changing progress while the variable itself stays final.
        final float[] done = new float[1];
        final View ring = new View(getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                // At done 0.5 the alpha is 127 and the radius is size * 0.75; at the end the ring
                // is fully transparent at radius size, twice where it started.
                paint.setAlpha((int) (255 * (1 - done[0])));
                canvas.drawCircle(x, y, size / 2 * (1 + done[0]), paint);
            }
        };
        window.addView(ring, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(SHINE_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                done[0] = (Float) animation.getAnimatedValue();
                ring.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each shine makes its own ring view, and removing it here keeps repeated clicks
                // from piling up overlay views.
                window.removeView(ring);
            }
        });
        animator.start();
    }
}
