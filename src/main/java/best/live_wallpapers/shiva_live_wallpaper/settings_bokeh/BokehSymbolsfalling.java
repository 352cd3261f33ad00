/*
 * Models one falling symbol: a randomly scaled copy of a bitmap with its own speed, sideways drift
 * and spin. Each call to handleFalling() moves it one step and wraps it back once it leaves the
 * bounds; drawLeaf() draws it rotated about its centre; handleTouched() pushes it away from a
 * touch with a shrinking offset.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public class BokehSymbolsfalling {
	private float x;
    private float y;
    private float speedY;
    private Bitmap bitmap;
    private int heightBound;
    private float rawX;
    private float xOffset;
    private boolean touched;
    private float bounceOffset;
int rotation;
    public BokehSymbolsfalling(Bitmap bitmap, int heightBound, int widthBound) {
        Random random = new Random();
        speedY = 3*random.nextFloat()+1;
        // Scale falls between 0 and 0.5; values up to 0.01 are raised to 0.1.
        float scale = random.nextFloat()*0.5f;
        if (scale<=0.01f) {
        	scale=0.1f;
        }
        int newWidth = (int) (bitmap.getWidth() * scale);
        int newHeight = (int) (bitmap.getHeight() * scale);
        this.bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        x = random.nextFloat() * widthBound;
        rawX = x;
        y = -this.bitmap.getHeight();
        // Adding the bitmap height lets the symbol fully leave the bottom edge before it wraps.
        this.heightBound = heightBound + this.bitmap.getHeight();
        bounceOffset = 8;
        touched = false;
        // Drift is shifted from 0–3 into -1.5 to 1.5; for example 2.1 becomes -0.9, so symbols
        // drift both ways.
        xOffset = random.nextFloat() * 3;
        if (xOffset >= 1.5f) {
            xOffset -= 3;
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
	
	public void drawLeaf(Canvas canvas) {
	        Matrix matrix = new Matrix();
	        float p_x = x + bitmap.getWidth() / 2;// 取得圖片中心点的X方向上的绝对坐标
	        float p_y = y + bitmap.getHeight() / 2;// 取得圖片中心点的Y方向上的绝对坐标
	        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);// 移动图片中复点到原心点(0,0)
	        matrix.postRotate(rotation);// 旋转图片
	        matrix.postTranslate(p_x, p_y);// 再次移动，注意p_x和p_y的原点是在屏幕的(0,0)位置
	        canvas.drawBitmap(bitmap, matrix, null);// 进行绘制
	        
	        
	    }
	
	
	/**
	 * Orientation 0 falls with drift and spin, 1 rises, 2 moves right and 3 moves left; in 2 and 3
	 * speedY drives x, heightBound is the limit and rawX becomes the reset y. Other values leave
	 * the symbol still.
	 */
	public void handleFalling(int orientation) {
        if (orientation == 0) {
            y = y + speedY;
            x = x + xOffset;
            rotation+=1;
            if (y >= heightBound) {
                y = -bitmap.getHeight();
                x = this.rawX;
            }
        } else if (orientation == 1) {
            y = y - speedY;
            x = x + xOffset;
            if (y <= -bitmap.getHeight()) {
                y = heightBound;
                x = this.rawX;
            }
        } else if (orientation == 2) {
            x = x + speedY;
            if (x >= heightBound) {
                x = -bitmap.getWidth();
                y = this.rawX;
            }
        } else if (orientation == 3) {
            x = x - speedY;
            if (x <= -bitmap.getWidth()) {
                x = heightBound;
                y = this.rawX;
            }
        } 
    }

    /**
     * Moves the symbol on each axis away from the touch, judged from its centre. Each call shrinks
     * the offset by 10%: from 8 it drops below 1 on the 20th call (8 × 0.9^20 ≈ 0.97), then resets
     * to 8 and clears touched.
     */
    public void handleTouched(float touchX, float touchY) {
        float centerX = x + bitmap.getWidth() / 2F;
        float centerY = y + bitmap.getHeight() / 2F;
        if (centerX <= touchX) {
            x -= bounceOffset;
            if (centerY <= touchY) {
                y -= bounceOffset;
            } else {
                y += bounceOffset;
            }
        } else {
            x += bounceOffset;
            if (centerY <= touchY) {
                y -= bounceOffset;
            } else {
                y += bounceOffset;
            }
        }
        bounceOffset *= 0.9;
        if (bounceOffset < 1F) {
            bounceOffset = 8;
            touched = false;
        }
    }
	
}
