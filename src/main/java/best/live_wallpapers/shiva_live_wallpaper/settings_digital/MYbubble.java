package best.live_wallpapers.shiva_live_wallpaper.settings_digital;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A strip of the Digital wallpaper that moves up (it gets the 180° images). Each call of
 * handleFalling moves it one step; once it leaves the canvas it comes back in at the far edge.
 * Its siblings MYbubble1, MYbubble2 and MYbubble3 move down, left and right.
 */
public class MYbubble {

    private final Bitmap bitmap;
    private final int canvasHeight;
    private final int canvasWidth;
    private final int stepX;
    private final int stepY;
    private float x;
    private float y;

    public MYbubble(Bitmap bitmap, int canvasHeight, int canvasWidth) {
        this(bitmap, canvasHeight, canvasWidth, 0, -1);
    }

    /**
     * dirX and dirY (-1, 0 or 1) give the way it moves; the speed is random, 3 to 8 px a step.
     */
    protected MYbubble(Bitmap bitmap, int canvasHeight, int canvasWidth, int dirX, int dirY) {
        this.bitmap = bitmap;
        this.canvasHeight = canvasHeight;
        this.canvasWidth = canvasWidth;
        Random random = new Random();
        int speed = 3 + random.nextInt(6);
        stepX = dirX * speed;
        stepY = dirY * speed;
        x = random.nextFloat() * Math.max(1, canvasWidth - bitmap.getWidth());
        y = random.nextFloat() * Math.max(1, canvasHeight - bitmap.getHeight());
    }

    public void handleFalling() {
        x += stepX;
        y += stepY;
        if (stepY > 0 && y > canvasHeight) {
            y = -bitmap.getHeight();
        } else if (stepY < 0 && y < -bitmap.getHeight()) {
            y = canvasHeight;
        } else if (stepX > 0 && x > canvasWidth) {
            x = -bitmap.getWidth();
        } else if (stepX < 0 && x < -bitmap.getWidth()) {
            x = canvasWidth;
        }
    }

    public void drawLeaf(Canvas canvas) {
        canvas.drawBitmap(bitmap, x, y, null);
    }
}
