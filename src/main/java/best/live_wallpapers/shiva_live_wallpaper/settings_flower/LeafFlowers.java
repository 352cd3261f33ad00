/*
 * Models one falling sprite for a wallpaper scene. The constructor picks a random column, fall
 * speed and size, scales the image once, and places the sprite just above the top edge. A caller
 * then drives it frame by frame: handleFalling moves and spins it, handleTouched pushes it away
 * from a point until the push decays and clears the touched flag, and drawLeaf paints it rotated
 * about its own centre. These methods share position, angle and the shrinking push distance, and
 * changeimage swaps the art without moving the sprite.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_flower;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public class LeafFlowers {

    private Bitmap sourceImage;
    private Bitmap bitmap;
    private float x;
    private float y;
    private int angle = 0;
    private float rawX;
    private float xOffset;
    private float bounceOffset;
    private boolean touched;
    private float speedY;
    private int heightBound;

    private int width;
    private int height;

    float scale;
    Random random = new Random();

    public LeafFlowers(Bitmap bitmap, int widthbound, int heightbound) {

        this.sourceImage = bitmap;

        // rawX is the fixed home column in [0, widthbound), and every wrap returns x here.
        this.rawX = random.nextFloat() * widthbound;
        // Speed ranges from 1 to just under 5 pixels per call.
        this.speedY = random.nextFloat() * 4 + 1;
        this.scale = random.nextFloat() * 0.5f;

        // A scale at or below 0.2 is raised to 0.5, so scale ends either above 0.2 and below 0.5,
        // or exactly 0.5.
        if (this.scale <= 0.2) {
            this.scale = 0.5f;
        }

        // A sixth of the source width is added to both sides; for example, a 120x120 image at
        // scale 0.5 gives 60 + 20 = 80 by 80.
        width = (int) (bitmap.getWidth() * scale) + bitmap.getWidth() / 6;
        height = (int) (bitmap.getHeight() * scale) + bitmap.getWidth() / 6;

        // Falls back to the unscaled size if a tiny source rounds a side to zero, because
        // createScaledBitmap rejects non-positive sizes.
        if (width == 0 || height == 0) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        this.bitmap = Bitmap.createScaledBitmap(sourceImage, width, height, true);

        // Here bitmap is the constructor parameter, so the unscaled source height is added, and
        // the sprite has fully left the bottom before it wraps.
        this.heightBound = heightbound + bitmap.getHeight();

        resetPosition();
    }

    void resetPosition() {
        x = rawX;

        // Here bitmap is the scaled field, so the sprite starts just out of view above the top.
        y = -bitmap.getHeight();

        bounceOffset = 8;

        touched = false;

        // xOffset ends in [-1.5, 1.5); for example, 2.1 becomes -0.9, so each sprite drifts either
        // left or right.
        xOffset = random.nextFloat() * 3;
        if (xOffset >= 1.5) {
            xOffset -= 3;
        }
    }

    /**
     * Keeps scale, position and heightBound; only the drawn bitmap changes.
     */
    public void changeimage(Bitmap newImage) {
        sourceImage = newImage;
        width = (int) (sourceImage.getWidth() * scale) + sourceImage.getWidth() / 6;
        height = (int) (sourceImage.getHeight() * scale) + sourceImage.getWidth() / 6;
        bitmap = Bitmap.createScaledBitmap(sourceImage, width, height, true);
    }

    /**
     * @return the x
     */
    public float getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(float x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public float getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(float y) {
        this.y = y;
    }

    /**
     * @return the speedY
     */
    public float getSpeedY() {
        return speedY;
    }

    /**
     * @param speedY the speedY to set
     */
    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    /**
     * @return the touched
     */
    public boolean isTouched() {
        return touched;
    }

    /**
     * @param touched the touched to set
     */
    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    /**
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @param bitmap the bitmap to set
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Rotates about the sprite's centre: it moves the centre to the origin, rotates by angle
     * degrees, then moves it to the on-screen centre. The half sizes use integer division.
     */
    public void drawLeaf(Canvas canvas) {
        Matrix rotateMatrix = new Matrix();

        float centerX = x + bitmap.getWidth() / 2;
        float centerY = y + bitmap.getHeight() / 2;
        //设置图片居中
        rotateMatrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        //根据原来的角度进行旋转
        rotateMatrix.postRotate(angle);

        rotateMatrix.postTranslate(centerX, centerY);

        //使用Canvas绘制图形
        canvas.drawBitmap(bitmap, rotateMatrix, null);

    }

    /**
     * When flying, the sprite moves down and turns one degree per call; otherwise it rises with
     * angle zero. In each direction it wraps to the opposite edge at rawX.
     */
    public void handleFalling(Boolean flying) {

        if (flying) {
            y += speedY;
            x += xOffset;
            angle--;
            if (y >= heightBound) {
                y = -bitmap.getHeight();
                x = rawX;
            }
        } else {
            angle = 0;
            y -= speedY;
            x += xOffset;
            if (y <= -bitmap.getHeight()) {
                y = heightBound;
                x = rawX;
            }
        }
    }

    /**
     * Steps bounceOffset away from dest on each axis; ties move left or up.
     */
    public void handleTouched(float destX, float destY) {
        float centerX = x + bitmap.getWidth() / 2.0f;
        float centerY = y + bitmap.getHeight() / 2.0f;
        if (centerX <= destX) {
            x -= bounceOffset;
            if (centerY <= destY) {
                y -= bounceOffset;
            } else {
                y += bounceOffset;
            }
        } else {
            x += bounceOffset;
            if (centerY <= destY) {
                y -= bounceOffset;
            } else {
                y += bounceOffset;
            }
        }
        // Shrinks by 10% per call: 8, 7.2, 6.48, and so on. It drops below 1 on the 20th call
        // (about 0.97), then resets to 8 and clears touched.
        bounceOffset *= .9;
        if (bounceOffset < 1) {
            //重新初始化位置不被点击
            bounceOffset = 8;
            touched = false;
        }
    }
}
