/*
 * Stand-in for DropAnimationView, an outside layout view that lets pictures fall over the screen
 * (not served by any package registry). Each drop is a child ImageView of one of the given
 * pictures that falls from above the top to below the bottom, drifting sideways and turning.
 */
package com.waynell.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class DropAnimationView extends RelativeLayout {

    private static final long DROP_EVERY = 300;
    private static final long FALL_TIME = 4000;

    private final Random random = new Random();
    private int[] drawables = new int[0];
    private boolean running;

    private final Runnable dropper = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            drop();
            postDelayed(this, DROP_EVERY);
        }
    };

    public DropAnimationView(Context context) {
        super(context);
    }

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(int... drawables) {
        this.drawables = drawables;
    }

    /** Shows the view and starts letting the pictures fall. */
    public void startAnimation() {
        setVisibility(View.VISIBLE);
        if (!running && drawables.length > 0) {
            running = true;
            post(dropper);
        }
    }

    /** Stops the drops and hides the view. */
    public void stopAnimation() {
        running = false;
        removeCallbacks(dropper);
        removeAllViews();
        setVisibility(View.GONE);
    }

    private void drop() {
        final ImageView leaf = new ImageView(getContext());
        leaf.setImageResource(drawables[random.nextInt(drawables.length)]);
        addView(leaf, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int width = Math.max(1, getWidth());
        leaf.setTranslationX(random.nextInt(width));
        leaf.setTranslationY(-leaf.getDrawable().getIntrinsicHeight());
        leaf.animate()
                .translationY(getHeight())
                .translationXBy((random.nextFloat() - 0.5f) * width / 3)
                .rotation((random.nextFloat() - 0.5f) * 720)
                .setDuration(FALL_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(leaf);
                    }
                });
    }
}
