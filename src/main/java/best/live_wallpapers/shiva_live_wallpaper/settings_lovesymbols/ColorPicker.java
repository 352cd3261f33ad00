/*
 * Paints a hue and saturation wheel and turns a touch into a colour at full brightness.
 * onSizeChanged builds a sweep of hues and a white wash fading outward, so the centre is white and
 * the rim is pure hue. onTouchEvent stores the picked colour through setColor, which also fills
 * hsv for the marker that onDraw places.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: the angle around the centre picks the hue, the distance from it the
 * saturation. A touch picks the colour under it; a dot marks the current colour.
 */
public class ColorPicker extends View {

    /**
     * Red at both ends closes the sweep without a seam at 0° and 360°.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current colour as hue, saturation and value; the marker uses only the first two.
     */
    private float[] hsv = new float[3];
    private int color;

    public ColorPicker(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.BLACK);
    }

    public void setColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept at least 1 because RadialGradient rejects a zero radius, which a zero-sized view
        // would give.
        float r = Math.max(1f, Math.min(w, h) / 2f);
        wheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
        whitePaint.setShader(new RadialGradient(w / 2f, h / 2f, r, Color.WHITE, 0x00FFFFFF,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        canvas.drawCircle(cx, cy, r, whitePaint);
        double angle = Math.toRadians(hsv[0]);
        float mx = cx + (float) Math.cos(angle) * hsv[1] * r;
        float my = cy + (float) Math.sin(angle) * hsv[1] * r;
        canvas.drawCircle(mx, my, 12f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        // atan2 gives -180 to 180; a touch straight above the centre gives -90, stored as 270,
        // matching the sweep, which also runs clockwise from the right.
        if (hue < 0) {
            hue += 360f;
        }
        // Touches beyond the rim are held at saturation 1, so the marker stays on the edge.
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        setColor(Color.HSVToColor(new float[]{hue, saturation, 1f}));
        return true;
    }
}
