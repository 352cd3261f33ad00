/*
 * Animates one sprite that swims sideways across a canvas, drifts slightly up or down, and reacts
 * to touches. A constructor picks a random speed, size scale, starting height and drift. The
 * bitmap-taking constructor or setBitmap1 builds the two scaled images, and setFishSize can pick a
 * new scale. Each frame the caller runs handleFalling to move and wrap the sprite, then drawLeaf
 * to paint it. handleTouched shares touchCount and inTouchMode with those methods to switch to the
 * alternate image and reverse direction, and it nudges the sprite away from the touch.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_fishes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class ToLeft_ToRight {
    /**
     * A value of 1 moves the sprite left and 2 moves it right; any other value leaves x unchanged
     * in handleFalling.
     */
    public int position;
    Bitmap sourceBitmap;
    Bitmap alternateBitmap;
    /**
     * When above zero, drawLeaf uses the alternate image and handleFalling reverses the direction
     * of travel.
     */
    int touchCount=0;
    /**
     * Set by handleFalling to say whether the last frame ran in the touched state; handleTouched
     * reads it to decide between reset and increment.
     */
    boolean inTouchMode;
    /**
     * Stays 0 if the variant is outside 0 to 3, which triggers the one-third size fallback.
     */
    float scale;
    Random random = new Random();
    private float x;
    private float y;
    /**
     * Starting height, restored at every wrap so the vertical drift does not build up across
     * passes.
     */
    private float rawY;
    /**
     * Push distance per touch call. It starts at 8 and decays in handleTouched.
     */
    private float bounceOffset;
    private boolean touched;
    private Bitmap bitmap;
    private Bitmap bitmap1;
    private float speedX;
    /**
     * The x past which a rightward sprite wraps, and where a leftward sprite re-enters.
     */
    private int heightBound;
    private float yOffset;

    public ToLeft_ToRight(Bitmap sourceBitmap, Bitmap alternateBitmap,int width, int height, int variant, int speedRange, int position) {
        int target_width;
        int target_height;
        this.sourceBitmap=sourceBitmap;
        this.alternateBitmap=alternateBitmap;
        System.out.println("bubble");
        this.position = position;
        // Horizontal speed in pixels per frame, from 1 up to speedRange+1, so even a zero speedRange
        // still moves the sprite.
        speedX = (random.nextFloat()*speedRange)+1;
        // pick a random scale within the range of the chosen size variant
        if(variant==0) {
            scale=random.nextFloat()*0.3F;
            if(scale<=0.1){
                scale=0.2F;
            }
        }else if(variant==3){
            scale=random.nextFloat()*0.7F;
            if(scale<=0.2){
                scale=0.6F;
            }
        }else if(variant==2){
            scale=random.nextFloat()*0.6F;
            if(scale<=0.15){
                scale=0.47F;
            }
        }else if(variant==1){
            scale=random.nextFloat()*0.5F;
            if(scale<=0.1){
                scale=0.32F;
            }
        }
        // Example: a 200x100 source at scale 0.25 gives 50x25. If either product truncates to 0,
        // because the source is tiny or the scale is 0, a third of the source size is used.
        target_width = (int) (sourceBitmap.getWidth() * scale);
        target_height = (int) (sourceBitmap.getHeight() * scale);
        if(target_width==0||target_height==0){
            target_width=sourceBitmap.getWidth()/3;
            target_height=sourceBitmap.getHeight()/3;
        }
        this.bitmap = Bitmap.createScaledBitmap(sourceBitmap, target_width, target_height, true);
        this.bitmap1=Bitmap.createScaledBitmap(alternateBitmap, target_width, target_height, true);

        y=random.nextFloat()*width;
        rawY=y;
        // Starts fully hidden just past the left edge.
        x=-bitmap.getWidth();
        // One sprite width beyond the right edge, so the sprite leaves completely before it wraps.
        heightBound=height+bitmap.getWidth();
        bounceOffset=8;
        touched=false;
        // The drift lands in [0,1.5) or, after subtracting 3, in [-1.5,-1), so the sprite drifts
        // down or up but never between -1 and 0 pixels per frame.
        yOffset=random.nextFloat()*2;
        if(yOffset>=1.5){
            yOffset=yOffset-3;
        }
    }
    /**
     * Leaves bitmap and sourceBitmap null. setBitmap1 must run before handleFalling, handleTouched
     * or setFishSize, because they read the images.
     */
    public ToLeft_ToRight(int width, int height, int variant, int speedRange, int position) {
        System.out.println("bubble");
        this.position = position;
        speedX=(random.nextFloat()*speedRange)+1;
        // pick a random scale within the range of the chosen size variant
        if(variant==0) {
            scale=random.nextFloat()*0.3F;
            if(scale<=0.1){
                scale=0.2F;
            }
        }else if(variant==3){
            scale=random.nextFloat()*0.7F;
            if(scale<=0.2){
                scale=0.6F;
            }
        }else if(variant==2){
            scale=random.nextFloat()*0.6F;
            if(scale<=0.15){
                scale=0.47F;
            }
        }else if(variant==1){
            scale=random.nextFloat()*0.5F;
            if(scale<=0.1){
                scale=0.32F;
            }
        }

        y=random.nextFloat()*width;
        rawY=y;
        // With no bitmap to measure, fixed margins of 100 and 30 pixels take the place of the
        // size-based offsets.
        x=-100;
        heightBound=height+30;
        bounceOffset=8;
        touched=false;
        yOffset=random.nextFloat()*2;
        if(yOffset>=1.5){
            yOffset=yOffset-3;
        }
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

    /**
     * Returns the horizontal speed.
     */
    public float getSpeedY() {
        return speedX;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
        System.out.println("flag" + touched);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void drawLeaf(Canvas canvas, Paint paint) {
        // A touched sprite shows the alternate image. Otherwise the normal image is drawn only
        // once it exists.
        if(touchCount>0){
            canvas.drawBitmap(bitmap1, x, y, paint);
        }else if(bitmap != null){
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }

    public void handleFalling() {
        // Touched travel runs opposite to the normal direction and has no wrap check, so the
        // sprite can leave the screen.
        if(touchCount>0){
            if(position==1){
                x=x+speedX;
                y=y+yOffset;
            }else if(position==2){
                x=x-speedX;
                y=y+yOffset;
            }
            inTouchMode=true;
        }else {
            y += yOffset;
            if (position == 1) {
                x -= speedX;
                // Once fully past the left edge, the sprite re-enters at the right bound at its
                // original height.
                if (x <= -bitmap.getHeight()) {
                    x = heightBound;
                    y = rawY;
                }
            } else if (position == 2) {
                x += speedX;
                if (x >= heightBound) {
                    // Re-enters far enough left of the edge that it slides in unseen.
                    x = -bitmap.getHeight()-bitmap.getWidth();
                    y = rawY;
                }
            }
            inTouchMode=false;
        }

    }

    public void handleTouched(float touchX, float touchY) {
        // A touch that arrives after a touched frame clears touchCount, and any other touch raises
        // it. With handleFalling run in between, successive taps switch between the normal and
        // reversed states.
        if(inTouchMode){
            touchCount=0;
        }else{
            touchCount++;
        }

        // push the fish away from the touch point
        float centerX=x+(bitmap.getWidth()/2.0F);
        float centerY=y+(bitmap.getHeight()/2.0F);

        // The sprite moves left when its center is at or left of the touch, and up when its center
        // is at or above it, so it is always pushed away from the touch point.
        if(centerX<=touchX){
            x=x-bounceOffset;

            if(centerY<=touchY){

                y=y-bounceOffset;
            }else{
                y=y+bounceOffset;
            }
        }else{
            x=x+bounceOffset;
            if(centerY<=touchY){
                y=y-bounceOffset;
            }else{
                y=y+bounceOffset;
            }
        }
        // Starting from 8, the offset falls below 1 on the 20th call (8 times 0.9 to the 20th is
        // about 0.97). It then resets to 8 and clears touched.
        bounceOffset*=0.9;
        if(bounceOffset<1.0){
            bounceOffset=8;
            touched=false;
        }
    }

    public int getPosition() {
        return position;
    }
    /**
     * Rebuilds both images at the current scale, so the sprite size is kept when its artwork
     * changes.
     */
    public void setBitmap1(Bitmap sourceBitmap, Bitmap alternateBitmap){
        System.out.println("setbitmap");
        this.sourceBitmap=sourceBitmap;
        this.alternateBitmap=alternateBitmap;
        int target_width = (int) (sourceBitmap.getWidth() * scale);
        int target_height = (int) (sourceBitmap.getHeight() * scale);
        if(target_width==0||target_height==0){
            target_width=sourceBitmap.getWidth()/3;
            target_height=sourceBitmap.getHeight()/3;
        }
        this.bitmap = Bitmap.createScaledBitmap(sourceBitmap, target_width, target_height, true);
        this.bitmap1=Bitmap.createScaledBitmap(alternateBitmap, target_width, target_height, true);
    }
    /**
     * Picks a new scale for the given variant and rescales from the stored sources. Any other
     * variant value keeps the previous scale.
     */
    public void setFishSize(int variant){
        System.out.println("setfishsize");
        if(variant==0) {
            scale=random.nextFloat()*0.3F;
            if(scale<=0.1){
                scale=0.2F;
            }
        }else if(variant==3){
            scale=random.nextFloat()*0.7F;
            if(scale<=0.2){
                scale=0.6F;
            }
        }else if(variant==2){
            scale=random.nextFloat()*0.6F;
            if(scale<=0.15){
                scale=0.47F;
            }
        }else if(variant==1){
            scale=random.nextFloat()*0.5F;
            if(scale<=0.1){
                scale=0.32F;
            }
        }
        int  target_width = (int) (sourceBitmap.getWidth() * scale);
        int target_height = (int) (sourceBitmap.getHeight() * scale);
        if(target_width==0||target_height==0){
            target_width=sourceBitmap.getWidth()/3;
            target_height=sourceBitmap.getHeight()/3;
        }
        this.bitmap = Bitmap.createScaledBitmap(sourceBitmap, target_width, target_height, true);
        this.bitmap1=Bitmap.createScaledBitmap(alternateBitmap, target_width, target_height, true);
    }
}
