/*
 * Fits the picture inside the view and keeps the crop frame in picture pixels, converting through
 * scale, left and top only for drawing and touches. ACTION_DOWN decides between resizing from a
 * corner and moving the frame; each ACTION_MOVE applies the step since the previous event.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * CropImage's picture with its crop frame. The frame keeps the aspect aspectX:aspectY and stays
 * on the picture: a drag inside it moves it, a drag from a corner resizes it.
 */
public class CropImageView extends View {

    private Bitmap bitmap;
    private int aspectX, aspectY;
    /** The frame in the picture's pixels. */
    private final RectF crop = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale, left, top, lastX, lastY;
    /** While a corner is dragged, the opposite corner that stays (picture's pixels). */
    private float fixedX, fixedY;
    private boolean resizing, moving;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // E.g. a 1000x500 picture at 1:1 first tries 800x800, which is too tall, so the frame
        // becomes 400x400.
        float w = bitmap.getWidth() * 0.8f, h = w * aspectY / aspectX;
        if (h > bitmap.getHeight() * 0.8f) {
            h = bitmap.getHeight() * 0.8f;
            w = h * aspectX / aspectY;
        }
        crop.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        invalidate();
    }

    /** The frame in the picture's pixels. */
    public Rect getCropRect() {
        Rect r = new Rect();
        crop.round(r);
        // Rounding can push an edge one pixel past the picture; the intersect trims it.
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (bitmap != null) {
            // E.g. a 2000x1000 picture in a 1000x1000 view gives scale 0.5, leaving a 250 px band
            // above and below.
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            left = (w - bitmap.getWidth() * scale) / 2;
            top = (h - bitmap.getHeight() * scale) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // scale stays 0 until a size arrives with a picture set, so nothing draws or takes touches
        // before that.
        if (bitmap == null || scale == 0) {
            return;
        }
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, bitmap.getWidth(), crop.top, paint);
        canvas.drawRect(0, crop.bottom, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, bitmap.getWidth(), crop.bottom, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left + crop.left * scale, top + crop.top * scale,
                left + crop.right * scale, top + crop.bottom * scale, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || scale == 0) {
            return false;
        }
        float x = (event.getX() - left) / scale, y = (event.getY() - top) / scale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A 24 dp grip, divided by scale so it stays the same size on screen at any zoom.
                float grip = 24 * getResources().getDisplayMetrics().density / scale;
                boolean nearLeft = Math.abs(x - crop.left) < grip, nearRight = Math.abs(x - crop.right) < grip;
                boolean nearTop = Math.abs(y - crop.top) < grip, nearBottom = Math.abs(y - crop.bottom) < grip;
                // Resizing needs a horizontal and a vertical edge both within grip, that is a
                // corner; a touch inside the frame near just one edge moves it.
                resizing = (nearLeft || nearRight) && (nearTop || nearBottom);
                moving = !resizing && crop.contains(x, y);
                // The corner opposite the touched one stays put; when no corner is touched these
                // values go unused.
                fixedX = nearLeft ? crop.right : crop.left;
                fixedY = nearTop ? crop.bottom : crop.top;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    // The step is clamped so the frame stops at the picture's edges: with
                    // crop.left at 5, a drag of -20 moves it only -5.
                    float dx = Math.max(-crop.left, Math.min(x - lastX, bitmap.getWidth() - crop.right));
                    float dy = Math.max(-crop.top, Math.min(y - lastY, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else if (resizing) {
                    resize(x, y);
                }
                invalidate();
                break;
            default:
                resizing = moving = false;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Puts the dragged corner at (x, y) as far as the aspect, the picture and a least size let it. */
    private void resize(float x, float y) {
        boolean right = x > fixedX, down = y > fixedY;
        // Widest frame that fits between the fixed corner and the picture's edges on the dragged
        // side, the height limit turned into a width by the aspect.
        float maxW = Math.min(right ? bitmap.getWidth() - fixedX : fixedX,
                (down ? bitmap.getHeight() - fixedY : fixedY) * aspectX / aspectY);
        float w = Math.max(Math.abs(x - fixedX), Math.abs(y - fixedY) * aspectX / aspectY);
        // The width follows whichever axis moved further, then is held between a tenth of the
        // picture's shorter side and maxW, with maxW winning if they clash.
        w = Math.min(maxW, Math.max(w, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f));
        float h = w * aspectY / aspectX;
        crop.set(right ? fixedX : fixedX - w, down ? fixedY : fixedY - h,
                right ? fixedX + w : fixedX, down ? fixedY + h : fixedY);
    }
}
