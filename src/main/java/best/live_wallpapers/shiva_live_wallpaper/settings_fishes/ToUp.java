package best.live_wallpapers.shiva_live_wallpaper.settings_fishes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A bubble that rises from below the canvas, comes back in at the bottom once it leaves the top,
 * and is pushed around by touches.
 */
public class ToUp {
    Bitmap sourceBitmap;
    float scale;
    Random random = new Random();
    private float x;
    private float y;
    private float rawX;
    private float bounceOffset;
    private boolean touched;
    private Bitmap bitmap;
    private float speedY;
    private int heightBound;

    public ToUp(Bitmap sourceBitmap, int canvasHeight, int canvasWidth, int sizeVariant) {
        this.sourceBitmap = sourceBitmap;
        // Rises 1 to 4 pixels per frame.
        speedY = (random.nextFloat() * 3) + 1;
        setBubbleSize(sizeVariant);
        x = random.nextFloat() * canvasWidth;
        rawX = x;
        // Starts just below the bottom edge, which is also where it comes back in.
        heightBound = canvasHeight;
        y = heightBound;
        bounceOffset = 8;
        touched = false;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void drawLeaf(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    /**
     * Rises by its speed and moves sideways by movevalue pixels (0 goes straight up); once fully
     * past the top it comes back in at the bottom, at its starting column.
     */
    public void handleFalling(int movevalue) {
        y -= speedY;
        x += movevalue;
        if (y <= -bitmap.getHeight()) {
            y = heightBound;
            x = rawX;
        }
    }

    public void handleTouched(float touchX, float touchY) {
        // push the bubble away from the touch point, as ToLeft_ToRight pushes a fish
        float centerX = x + (bitmap.getWidth() / 2.0F);
        float centerY = y + (bitmap.getHeight() / 2.0F);
        if (centerX <= touchX) {
            x = x - bounceOffset;
        } else {
            x = x + bounceOffset;
        }
        if (centerY <= touchY) {
            y = y - bounceOffset;
        } else {
            y = y + bounceOffset;
        }
        bounceOffset *= 0.9;
        if (bounceOffset < 1.0) {
            bounceOffset = 8;
            touched = false;
        }
    }

    /**
     * Rerolls the scale within the band of the size variant (0 to 3, as ToLeft_ToRight.setFishSize)
     * and rebuilds the image from the source bitmap.
     */
    public void setBubbleSize(int variant) {
        scale = 0;
        if (variant == 0) {
            scale = random.nextFloat() * 0.3F;
            if (scale <= 0.1) {
                scale = 0.2F;
            }
        } else if (variant == 3) {
            scale = random.nextFloat() * 0.7F;
            if (scale <= 0.2) {
                scale = 0.6F;
            }
        } else if (variant == 2) {
            scale = random.nextFloat() * 0.6F;
            if (scale <= 0.15) {
                scale = 0.47F;
            }
        } else if (variant == 1) {
            scale = random.nextFloat() * 0.5F;
            if (scale <= 0.1) {
                scale = 0.32F;
            }
        }
        int target_width = (int) (sourceBitmap.getWidth() * scale);
        int target_height = (int) (sourceBitmap.getHeight() * scale);
        if (target_width == 0 || target_height == 0) {
            target_width = sourceBitmap.getWidth() / 3;
            target_height = sourceBitmap.getHeight() / 3;
        }
        this.bitmap = Bitmap.createScaledBitmap(sourceBitmap, target_width, target_height, true);
    }
}
