/*
 * Animates one sprite of a live wallpaper: the constructor picks a random start point and, for
 * variant 1 or 2, random speeds, and setImage must then supply the source image before drawFlower
 * runs. Each drawFlower call, while animating, first runs update to pulse the alpha, spin the
 * rotation and rescale the bitmap from sourceImage, then draws it rotated about its own center.
 * handleMoving steps the position each frame and returns the flower to its start point once it
 * leaves the bounds. handleTouched pushes it away from a touch with a shrinking offset until
 * touched is cleared.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_neon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class Flower1 {
    public int index;
    private int width, height;
    private int spwidth, spheight;
    int variant;
    private int heightBound;
    private int widthBound;
    private int displaywidth;   //used for wallpaper scrolling

    private float x;
    private float y;

    private float rawX;             // start x, restored when the flower is reset
    private float rawY;             // start y, restored when the flower is reset

    private float speedX;       // speed of flower
    private float speedY;       // speed of flower

    private Bitmap bitmap;

    private boolean touched;
    private float bounceOffset;
    float rotation = 1;
    private float alpha = 5.0f;
    private float alphaadd = 5.0f;
    private Bitmap sourceImage;
    private float xOffset = 0, mOffset;
    private float scaleadd = 2.0f;
    boolean animating = true;
    Paint paint;


    /**
     * Takes height before width. Variant 2 gives each speed a magnitude in [2,4) and variant 1 in
     * [0,1), each with a random sign; any other variant leaves both speeds and xOffset at 0.
     */
    public Flower1(int height, int width, int displaywidth, int variant) {
        System.out.println("object created");
        Random random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.variant = variant;
        this.displaywidth = displaywidth;
        if (variant == 2) {
            speedY = random.nextFloat() * 2+2;
            if (random.nextBoolean()) {
                speedY *= -1;
            }
            speedX = random.nextFloat() * 2+2;
            if (random.nextBoolean()) {
                speedX *= -1;
            }
            xOffset = random.nextFloat()*2;
            // Folds xOffset from [0,2) into [-0.5,1.5), so 1.8 becomes -0.2 and the idle drift can
            // run either way.
            if(xOffset>=1.5)xOffset=xOffset-2;
        } else if (variant == 1) {
            speedY = random.nextFloat() * 1;
            if (random.nextBoolean()) {
                speedY *= -1;
            }
            speedX = random.nextFloat() * 1;
            if (random.nextBoolean()) {
                speedX *= -1;
            }
            xOffset = random.nextFloat()*1;
            if(xOffset>=1.5)xOffset=xOffset-2;
        }
        rawX = random.nextFloat() * width;
        rawY = random.nextFloat() * height;
        x = rawX;
        y = rawY;

        this.heightBound = height;
        this.widthBound = width;
        this.bounceOffset = 10;
        this.touched = false;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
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

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void drawFlower(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.reset();
        // Expects setImage to have run first; sourceImage and bitmap must be non-null before the
        // first draw.
        if (animating == true) update();

        // Moving the bitmap center to the origin, rotating, then moving it back spins it about its
        // center while its top-left stays at (x, y).
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        matrix.postRotate(rotation);
        matrix.postTranslate(x + bitmap.getWidth() / 2, y + bitmap.getHeight() / 2);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        canvas.save();
        canvas.translate(-displaywidth * (mOffset * .1f), 0); // for wallpaper scrolling
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    private void update() {
        // The check runs before the add, so alpha climbs 5, 10, … 255, then falls back to 0 and
        // climbs again.
        if (alpha <= 0 || alpha >= 255) {
            alphaadd = (-1) * alphaadd;
        }
        alpha += alphaadd;

        rotation += 5;
        if (rotation >= 355) {
            rotation = 0;
        }

        // spwidth starts 30 below width, so the size grows by 2 per frame up to width + 2, then
        // shrinks back to width - 32 before growing again.
        if (spwidth > width || spheight > height)
            scaleadd = -1 * scaleadd;
        if (spwidth < width - 30 || spheight < height - 30)
            scaleadd = -1 * scaleadd;
        spwidth += scaleadd;
        spheight += scaleadd;
        // If scaling fails, for example on a size of zero or less, the error is caught and the
        // previous bitmap stays in use.
        try {
            bitmap = Bitmap.createScaledBitmap(sourceImage, spwidth, spheight, true);
        } catch (OutOfMemoryError e) {
        }
        catch (Exception e) {
        }
        paint.setAlpha((int) alpha);
    }

    public void handleMoving(boolean b) {
        if (b == true) {
            System.out.println("moving");
            y += speedY;
            x+=speedX ;
            // Leaving any edge sends the flower back to its start point, with alpha reset to 5 so
            // it fades in again.
            if (y >= heightBound||x>=widthBound||y<=-bitmap.getHeight()||x<=-bitmap.getWidth()) {
                y = rawY;
                x=rawX;
                alpha = 5.0f;
            }
        } else {
            System.out.println("not moving");
            y -= speedY;
            x-=xOffset;
            // When not moving, the flower drifts up or down by speedY, whose sign is random, so
            // it starts again once it leaves past the top or the bottom edge.
            if (y <= -bitmap.getHeight() || y >= heightBound) {
                y = rawY;
                x=rawX;
                alpha = 5.0f;
            }
        }
    }

    /**
     * Each call steps the flower 10, 9, 8.1, … pixels away from the touch on both axes; after 22
     * calls the step falls below 1, so it goes back to 10 and touched is cleared.
     */
    public void handleTouched(float touchX, float touchY) {
        float centerX = x + bitmap.getWidth() / 2.0f;
        float centerY = y + bitmap.getHeight() / 2.0f;
        if (centerX <= touchX) {
            x = x - bounceOffset;
            if (centerY <= touchY) y = y - bounceOffset;
            else y = y + bounceOffset;
        } else {
            x = x+ bounceOffset;
            if (centerY <= touchY) y = y - bounceOffset;
            else y = y + bounceOffset;
        }
        bounceOffset *= 0.9; // Gradually reduce bounce offset
        if (bounceOffset < 1) {
            bounceOffset = 10;
            touched = false;
        }
    }

    public void setImage(Bitmap image) {
        this.sourceImage = image;
        Random random = new Random();
        // Clamps the scale factor to [0.7, 0.9): a 350-pixel-wide source at n = 0.7 gives 350 /
        // 1.75 × 0.7 = 140 pixels.
        float n = random.nextFloat() * 0.9F;
        if (n <= .7f) n = .7F;
        width = (int) (this.sourceImage.getWidth() / (1.75F) * n); // setting size of flower
        height = (int) (this.sourceImage.getHeight() / (1.75F) * n);
        spwidth = width - 30; // setting size of flower for scaling
        spheight = height - 30;
        bitmap = Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Only replaces the source image, and the sizes set by setImage stay as they were; the next
     * update rescales from the new image.
     */
    public void setImage2(Bitmap image) {
        this.sourceImage = image;
    }

}
