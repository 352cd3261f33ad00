/*
 * Models one drifting, blinking sprite on a canvas of a given size. The constructor scales the
 * bitmap by a random factor and, by item, picks a start edge, a random vertical direction and
 * speeds: 1 enters from the left, 2 rises from below and 3 enters from the right. A caller
 * advances it one frame with handleFalling, which moves it, respawns it at its start edge once it
 * leaves the screen and sets fadePaint's alpha through setAplha. drawLeaf then paints it with that
 * alpha. Only item 2 sets check_height_bound, so it blinks by height and the others blink by
 * horizontal position.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_firefly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class FireFlies_moving {
    private float x;
    private boolean check_height_bound;
    private float y;
    private float speedY;
    private float xOffset;
    private Bitmap bitmap;
    /**
     * Shared by drawLeaf and setAplha; its alpha of 0 or 255 is the blink state.
     */
    private Paint fadePaint = new Paint();
    private Random rand = new Random();
    /**
     * For items 1 and 3, 1 moves down (y grows) and 2 moves up; for item 2, 1 drifts right and 2
     * drifts left.
     */
    private int direction;
    private int canvasHeight;
    private int canvasWidth;
    private int widthBound;
    private int heightBound;
    private int item;
    public FireFlies_moving(Bitmap bitmap, int canvasHeight, int canvasWidth,int item) {
        this.item=item;
        this.canvasWidth=canvasWidth;
        this.canvasHeight=canvasHeight;
        // nextFloat is in [0,1), so scale is in [0,0.9); a value at or below 0.01 means full size
        // instead. For example, 0.5 on a 64px bitmap gives 32px.
        float scale = rand.nextFloat()*0.9f;
        if (scale<=0.01)
        {
            scale=1;
        }
        int width = (int)(bitmap.getWidth()*scale);
        int height = (int)(bitmap.getHeight()*scale);
        // A small bitmap and a small scale can truncate to zero, which createScaledBitmap rejects,
        // so a quarter size is used instead.
        if(width==0 || height==0)
        {
            width=bitmap.getWidth()/4;
            height = bitmap.getHeight()/4;
        }
        this.bitmap = Bitmap.createScaledBitmap(
                bitmap, width, height, true);

       // An item other than 1, 2 or 3 sets up no position, speed or bounds, leaving them at zero.
       switch (item)
       {
           case 1:
               item1();
               break;
           case 2:
               check_height_bound=true;
               item2();
               break;
           case 3:
               item3();
               break;
       }
        // Overrides the alpha that item1 set via setAplha, so every firefly starts fully opaque.
        fadePaint.setAlpha(255);



    }

    private void item1() {
        x = -bitmap.getWidth();
        // nextInt needs canvasHeight above zero, here and in every respawn.
        y = new Random().nextInt(canvasHeight);
        if (new Random().nextInt(2)+1==1) {
            direction = 1;
        } else {
            direction = 2;
        }
        speedY = (rand.nextFloat() * 2);
        // The sum is in [1,4) and so always at least 1, which means the clamp leaves xOffset at
        // exactly 1 pixel per frame.
        xOffset = (rand.nextFloat() * 3)+1;
        if (xOffset>=1)
        {
           xOffset=1;
        }

        heightBound = canvasHeight+bitmap.getHeight();
        widthBound = canvasWidth + bitmap.getWidth();
        setAplha(1);
    }

    private void item2() {
        x = new Random().nextInt(canvasWidth);
        // Starts below the bottom edge by its height plus its width, so it rises into view.
        y = this.canvasHeight+bitmap.getHeight()+bitmap.getWidth();
        if (new Random().nextInt(2)+1==1) {
            direction = 1;
        } else {
            direction = 2;
        }
        speedY = (rand.nextFloat() * 2)+1;
        xOffset = (rand.nextFloat() * 3);
        // speedY is in [1,3) and is raised to at least 1.5, so the sprite climbs 1.5 to 3 pixels
        // per frame.
        if (speedY<1.5f)
        {
            speedY=1.5f;
        }

        // Item 2 blinks by y, with bands measured against the canvas height; widthBound stays
        // zero.
        heightBound = canvasHeight;

    }

    private void item3() {

        x = canvasWidth+bitmap.getWidth();
        y = new Random().nextInt(canvasHeight);
        if (new Random().nextInt(2)+1==1) {
            direction = 1;
        } else {
            direction = 2;
        }
        speedY = (rand.nextFloat() * 3);
        // xOffset in [1,3) is capped at 1.5, so the sprite slides left 1 to 1.5 pixels per frame.
        xOffset = (rand.nextFloat() * 2)+1;
        if (xOffset>=1.5f)
        {
            xOffset=1.5f;
        }

        heightBound = canvasHeight+bitmap.getHeight();
        widthBound = canvasWidth + bitmap.getWidth();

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
    public void setSpeedY(float velocity) {
        this.speedY = velocity;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public void setBitmap(Bitmap b) {
        this.bitmap = b;
    }

    /**
     * Draws with the top-left corner at x,y, using the alpha that setAplha set last.
     */
    public void drawLeaf(Canvas canvas) {
        canvas.drawBitmap(bitmap, x, y, fadePaint);
    }
    // Makes the firefly blink by toggling alpha across fractional bands of the bound
    public void setAplha (int val)
    {
       // The bands shrink toward the left and use integer division. For widthBound 1000, x in
       // [333,500) hides, [250,333) shows, [200,250) hides, and so on down to 100; x from 500 up
       // to the bound, and below 100, stays opaque.
       if (val==1)
       {
           if (this.x>=widthBound)
           {
               fadePaint.setAlpha(255);

           }else if(this.x<widthBound/2 && this.x>=widthBound/3)
           {
               fadePaint.setAlpha(0);
           } else  if(this.x<widthBound/3 && this.x>=widthBound/4)
           {
               fadePaint.setAlpha(255);
           } else  if(this.x<widthBound/4 && this.x>=widthBound/5)
           {
               fadePaint.setAlpha(0);
           } else  if(this.x<widthBound/5 && this.x>=widthBound/6)
           {
               fadePaint.setAlpha(255);
           }else if(this.x<widthBound/6 && this.x>=widthBound/7)
           {
               fadePaint.setAlpha(0);
           }else if(this.x<widthBound/7 && this.x>=widthBound/8)
           {
               fadePaint.setAlpha(255);
           }else if(this.x<widthBound/8 && this.x>=widthBound/9)
           {
               fadePaint.setAlpha(0);
           }else if(this.x<widthBound/9 && this.x>=widthBound/10)
           {
               fadePaint.setAlpha(255);
           } else {

               fadePaint.setAlpha(255);
           }
       }else if (val==2)
       {
           // The same bands apply to y against heightBound when check_height_bound is set; any val
           // other than 1 or 2 leaves the alpha as it was.
           if (this.y>=heightBound)
           {
               fadePaint.setAlpha(255);

           }else if(this.y<heightBound/2 && this.y>=heightBound/3)
           {
               fadePaint.setAlpha(0);
           } else  if(this.y<heightBound/3 && this.y>=heightBound/4)
           {
               fadePaint.setAlpha(255);
           } else  if(this.y<heightBound/4 && this.y>=heightBound/5)
           {
               fadePaint.setAlpha(0);
           } else  if(this.y<heightBound/5 && this.y>=heightBound/6)
           {
               fadePaint.setAlpha(255);
           }else if(this.y<heightBound/6 && this.y>=heightBound/7)
           {
               fadePaint.setAlpha(0);
           }else if(this.y<heightBound/7 && this.y>=heightBound/8)
           {
               fadePaint.setAlpha(255);
           }else if(this.y<heightBound/8 && this.y>=heightBound/9)
           {
               fadePaint.setAlpha(0);
           }else if(this.y<heightBound/9 && this.y>=heightBound/10)
           {
               fadePaint.setAlpha(255);
           } else {

               fadePaint.setAlpha(255);
           }

       }


    }
    public void handleFalling() {
            switch (item) {
                case 1:

                    if (direction == 1) {
                        y += speedY;
                    } else {
                        y -= speedY;
                    }
                    x += xOffset;
                    // Leaving the top, the bottom or the right edge restarts at the left edge at a
                    // random height.
                    if (y >= canvasHeight || y < 0 || x >= canvasWidth) {
                        x = -bitmap.getWidth();
                        y = new Random().nextInt(canvasHeight);
                    }
                    // Items 1 and 3 never set check_height_bound, so they take the x-based blink.
                    if(check_height_bound)
                    {
                        setAplha(2);
                    }else {
                        setAplha(1);
                    }
                    break;
                case 2:
                    if (direction == 1) {
                        x += xOffset;
                    } else {
                        x -= xOffset;
                    }
                y -= speedY;
                // Once the sprite is fully above the top, it respawns at a random x just below the
                // bottom edge, only one height down rather than at the start offset.
                if (y<=-bitmap.getHeight())
                {
                    x=new Random().nextInt(canvasWidth);
                    y=this.canvasHeight+bitmap.getHeight();
                }

                    if(check_height_bound)
                    {
                        setAplha(2);
                    }else {
                        setAplha(1);
                    }
                break;
                case 3:
                    if (direction == 1) {
                        y += speedY;
                    } else {
                        y -= speedY;
                    }
                    x -= xOffset;
                // After passing the left edge, the sprite returns at the right edge with y from 0
                // to canvasHeight+199, so some respawns land below the visible area.
                if (x<0)
                {
                    x=canvasWidth;
                    y=new Random().nextInt(canvasHeight+200);
                }
                    if(check_height_bound)
                    {
                        setAplha(2);
                    }else {
                        setAplha(1);
                    }

                break;
        }
    }
 /**
  * Replaces the image with a copy scaled at random by the constructor's rule; position, speeds and
  * the bounds computed from the previous bitmap stay unchanged.
  */
 public void setImage (Bitmap bitmap)
 {
     float scale = rand.nextFloat()*0.9f;
     if (scale<=0.01)
     {
         scale=1.0f;
     }
     int width = (int)(bitmap.getWidth()*scale);
     int height = (int)(bitmap.getHeight()*scale);
     if(width==0 || height==0)
     {
         width=bitmap.getWidth()/4;
         height = bitmap.getHeight()/4;
     }
     this.bitmap = Bitmap.createScaledBitmap(
             bitmap, width, height, true);
 }
}
