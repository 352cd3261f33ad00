package best.live_wallpapers.shiva_live_wallpaper.settings_pendulum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * A heart of the burst where the pendulum's frames meet: thrown out from (x, y) with a random
 * speed, it then falls, pulled down a little more each step, until it leaves the canvas.
 */
public class ExplosionParticle {

    private static final float GRAVITY = 0.5f;
    private final float canvasHeight;
    private final Bitmap bitmap;
    private float x, y, speedX, speedY;

    public ExplosionParticle(float canvasHeight, float x, float y, Bitmap bitmap) {
        this.canvasHeight = canvasHeight;
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
        Random random = new Random();
        // Any direction sideways, mostly upward: speedX in [-8, 8), speedY in [-12, 0).
        speedX = random.nextFloat() * 16 - 8;
        speedY = -random.nextFloat() * 12;
    }

    public void update() {
        if (y < canvasHeight) {
            x += speedX;
            y += speedY;
            speedY += GRAVITY;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        if (y < canvasHeight) {
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    /** True once the heart has fallen off the canvas: it is neither moved nor drawn any more. */
    public boolean isGone() {
        return y >= canvasHeight;
    }
}
