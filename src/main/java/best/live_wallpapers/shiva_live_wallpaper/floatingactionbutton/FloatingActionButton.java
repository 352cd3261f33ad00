/*
 * onMeasure forces a square of buttonSize once that is positive, and otherwise measures as a plain
 * ImageButton. onDraw paints a white disc first, then lets the ImageButton draw its image centred
 * on top, over a transparent background.
 */
package best.live_wallpapers.shiva_live_wallpaper.floatingactionbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round image button of the settings screens; setButtonSize gives its diameter in pixels.
 */
public class FloatingActionButton extends ImageButton {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int buttonSize;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.WHITE);
        setBackgroundColor(Color.TRANSPARENT);
        setScaleType(ScaleType.CENTER);
    }

    public void setButtonSize(int px) {
        // requestLayout makes the new size take effect on the next measure pass; a size of zero or
        // less falls back to normal measuring.
        buttonSize = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (buttonSize > 0) {
            setMeasuredDimension(buttonSize, buttonSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the smaller side keeps the disc inside a view that is not square.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
