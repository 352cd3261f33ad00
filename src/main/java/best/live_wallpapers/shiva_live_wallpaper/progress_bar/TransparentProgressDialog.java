/*
 * Shows a dialog with no title or frame whose only content is the given picture, centred on screen
 * and turning about its middle once a second for as long as it is shown; the back key does not
 * close it.
 */
package best.live_wallpapers.shiva_live_wallpaper.progress_bar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A progress dialog on a transparent window: the given picture turning in the middle.
 */
public class TransparentProgressDialog extends Dialog {

    private final ImageView spinner;

    public TransparentProgressDialog(Context context, int drawableRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves just the picture visible instead of the usual
        // dialog panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        spinner = new ImageView(context);
        spinner.setImageResource(drawableRes);
        setContentView(spinner);
    }

    @Override
    public void show() {
        super.show();
        // Both pivots are half of the image's own size, so it turns about its centre; each show
        // starts a fresh turn from 0°.
        RotateAnimation turn = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setInterpolator(new LinearInterpolator());
        turn.setRepeatCount(Animation.INFINITE);
        turn.setDuration(1000);
        spinner.startAnimation(turn);
    }
}
