package best.live_wallpapers.shiva_live_wallpaper.settings_rainfall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * One rain streak: it starts at a random place with its own speed, falls, and comes back in above
 * the top once it has left the bottom. StaticdropDrop moves the same way, only slowly.
 */
public class Rain {
    // One generator for all sprites, so sprites made at once start at different places.
    private static final Random random = new Random();
    protected Bitmap bitmap;
    private final int canvasHeight;
    private final float x;
    private final float speedY;
    private float y;

    public Rain(Bitmap img, int canvasHeight, int canvasWidth) {
        // Speed falls in [12, 24) pixels per call.
        this(img, canvasHeight, canvasWidth, 12, 12);
    }

    protected Rain(Bitmap img, int canvasHeight, int canvasWidth, float minSpeed, float speedRange) {
        bitmap = img;
        this.canvasHeight = canvasHeight;
        speedY = random.nextFloat() * speedRange + minSpeed;
        x = random.nextFloat() * canvasWidth;
        y = random.nextFloat() * canvasHeight;
    }

    public void handleFalling(boolean fall) {
        if (fall) {
            y += speedY;
            if (y >= canvasHeight) {
                y = -bitmap.getHeight();
            }
        }
    }

    public void drawLeaf(Canvas canvas) {
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
