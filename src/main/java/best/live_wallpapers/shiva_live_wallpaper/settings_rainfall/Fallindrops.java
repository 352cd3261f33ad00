/*
 * A rain drop sprite that moves vertically by a random per-drop speed, wrapping between just above
 * the top edge and heightBound. While falling it steps imageIndex through the frames in myimage,
 * and when touched it is pushed away from the touch point by a shrinking offset that also sets its
 * paint alpha. The index can reach 6, so myimage needs at least seven entries.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_rainfall;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Fallindrops {
    public int[] myimage;
    private Bitmap bitmap;
    private Resources resources;
    private float x;
    private float y;
    private float rawX;
    private float speedY;
    private int counterWaterDrop = 0;
    private int heightBound;
    private float bounceOffset;
    private boolean touched;
    private Paint fadePaint = new Paint();
    private int imageIndex = 0;

    private int getImageIndex() {
        return imageIndex;
    }

    private void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public Fallindrops(Resources res, int maxY, int maxX, int[] img) {
        resources = res;
        myimage = img;

        Bitmap temp = BitmapFactory.decodeResource(res, img[getImageIndex()]);
        Random rand = new Random();
        // Speed lies in [1, 4) pixels per call.
        speedY = rand.nextFloat() * 3 + 1;
        bitmap = Bitmap.createScaledBitmap(temp, temp.getWidth(), temp.getHeight(), true);
        rawX = rand.nextFloat() * maxX + 1;
        x = rawX;
        y = rand.nextFloat() * maxY;
        // Example: a 20-pixel-tall bitmap and maxY 800 give 1620, so the drop falls about a full
        // screen past the bottom edge before it wraps.
        heightBound = bitmap.getHeight() + maxY + maxY;
        bounceOffset = 8;
        touched = false;
        fadePaint.setAlpha(255);
    }

    public void drawLeaf(Canvas canvas) {
        // The resource is decoded again on each draw, so the frame always follows the current
        // imageIndex.
        Bitmap temp = BitmapFactory.decodeResource(resources, myimage[getImageIndex()]);
        canvas.drawBitmap(temp, x, y, fadePaint);
    }

    public void handleFalling(boolean fall) {
        /*animation for rain fall*/
        if (fall) {
            y += speedY;
            // The counter is checked before it grows by 2. It reaches 6 on the fourth call, which
            // advances the frame and resets the counter. After that, the frame advances on every
            // third call.
            if (counterWaterDrop > 5) {
                setImageIndex(getImageIndex() + 1);
                if (getImageIndex() >= 6) {
                    setImageIndex(6);
                }
                counterWaterDrop = 0;
            }
            counterWaterDrop = counterWaterDrop + 2;
            /*reset animation*/
            if (y >= heightBound) {
                // Restarting just above the top edge with frame 0 replays the drop animation from
                // its start.
                y = -bitmap.getHeight();
                setImageIndex(0);
            }
        }
        else {
            // Rising keeps the current frame and wraps to heightBound instead.
            y -= speedY;
            if (y <= -bitmap.getHeight()) {
                y = heightBound;
            }
        }
    }

    public void handleTouched(float x1, float y1) {
        /*water drop bounce animation*/
        float ox = x + bitmap.getWidth() / 2.0F;
        float oy = y + bitmap.getHeight() / 2.0F;
        // The drop moves away from the touch point on each axis: left if its center is at or left
        // of the touch, and up if its center is at or above the touch.
        if (ox <= x1) {
            x -= bounceOffset;
            if (oy <= y1) {
                y -= bounceOffset;
                setAplha();
            }
            else {
                y += bounceOffset;
                setAplha();
            }
        }
        else {
            x += bounceOffset;
            if (oy <= y1) {
                y -= bounceOffset;
                setAplha();
            }
            else {
                y += bounceOffset;
                setAplha();
            }
        }

        // The offset decays as 8, 7.2, 6.48 and so on, falling below 1 after 20 calls. It then
        // resets to 8 and clears touched, which ends the bounce.
        bounceOffset = (float)(bounceOffset * 0.9);
        if (bounceOffset < 1.0) {
            bounceOffset = 8;
            touched = false;
        }
    }

    private void setAplha() {
        // The bands use integer division of heightBound. For example, with heightBound 1620, any y
        // up to 810 gives alpha 25. A y that matches no band gets alpha 0.
        if      (y <= (heightBound / 2))        fadePaint.setAlpha(25);
        else if (y > (heightBound / 2) &&
                y <= ((heightBound * 2) / 3))   fadePaint.setAlpha(50);
        else if (y > ((heightBound * 2) / 3) &&
                y <= ((heightBound * 3) / 4))   fadePaint.setAlpha(75);
        else if (y > ((heightBound * 3) / 4) &&
                y <= ((heightBound * 4) / 5))   fadePaint.setAlpha(100);
        else if (y > ((heightBound * 4) / 5) &&
                y <= ((heightBound * 5) / 6))   fadePaint.setAlpha(125);
        else if (y > ((heightBound * 5) / 6) &&
                y <= ((heightBound * 5) / 7))   fadePaint.setAlpha(150);
        else if (y > ((heightBound * 6) / 7) &&
                y <= ((heightBound * 5) / 8))   fadePaint.setAlpha(190);
        else if (y > ((heightBound * 7) / 8) &&
                y <= ((heightBound * 5) / 9))   fadePaint.setAlpha(225);
        else                                    fadePaint.setAlpha(0);
    }
}
