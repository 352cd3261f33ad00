/*
 * Moves one sprite down or up a canvas. The constructor scales the bitmap and picks a random speed
 * of 1 to 4 px per step, a drift and a start column. handleFalling then moves the sprite one step
 * per call and wraps it to the far edge at its start column, and drawLeaf paints it with its
 * top-left at (x, y). handleTouched pushes it away from a touch point with a shrinking step, then
 * clears touched once the step has decayed; touched is set only through setTouched.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bubbles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public class Falling {

	private Bitmap bitmap;
	float scaleFactor;

	private float speedY, x, y;
	private float xOffset;


	private int heightBound;

	private float bounceOffset;
	private boolean touched;
	private float rawX;

	public Falling(Bitmap img, int fallingFrom, int width, String scale) {

		Random random = new Random();
		speedY = random.nextFloat() * 3 + 1;
		// A scale other than "0", "1" or "2" leaves scaleFactor at 0, so both sizes become 0 and
		// the fallback below uses a quarter of the source size.
		switch (scale) {
			case "0":
				scaleFactor = 0.4f;
				break;
			case "1":
				scaleFactor = 0.6f;
				break;
			case "2":
				scaleFactor = 0.8f;
				break;
		}


		int scaledWidth = (int) (img.getWidth() * scaleFactor);
		int scaledHeight = (int) (img.getHeight() * scaleFactor);
		if(scaledWidth==0 || scaledHeight==0){
			scaledWidth=img.getWidth()/4;
			scaledHeight=img.getHeight()/4;
		}

		bitmap = Bitmap.createScaledBitmap(img, scaledWidth, scaledHeight, true);

		rawX = random.nextFloat() * (width);
		y = -bitmap.getHeight();
		x = rawX;

		heightBound = fallingFrom + img.getHeight();
		bounceOffset = 8;
		touched = false;
		// Drift is drawn from [0, 3) and shifted into [-1.5, 1.5); for example 2.1 becomes -0.9, a
		// leftward drift.
		xOffset = (random.nextFloat()) * 3;
		if (xOffset >= 1.5)
			xOffset = xOffset - 3;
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

		float px = x + bitmap.getWidth() / 2;
		float py = y + bitmap.getHeight() / 2;

		matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);

		matrix.postTranslate(px, py);

		canvas.drawBitmap(bitmap, matrix, null);
	}


	public void handleFalling(String direction) {

		if (direction.equals("0")) {
			y = y - speedY;
			x = x + xOffset;

			if (y <= -bitmap.getHeight()) {
				y = heightBound;
				x = rawX;
			}

		} else {

			y = y + speedY;
			x = x + xOffset;

			if (y >= heightBound) {
				y = -bitmap.getHeight();
				x = rawX;
			}
		}

	}

	public void handleTouched(float touchX, float touchY) {

		float cX = x + bitmap.getWidth() / 2.0f;
		float cY = y + bitmap.getHeight() / 2.0f;

		if (cX <= touchX) {
			x = x - bounceOffset;

			if (cY <= touchY) {
				y = y - bounceOffset;

			} else {
				y = y + bounceOffset;
			}

		} else {
			x = x + bounceOffset;

			if (cY <= touchY) {
				y = y - bounceOffset;

			} else {
				y = y + bounceOffset;
			}
		}

		// The step decays by 10% per call: 8, 7.2, 6.48 and so on, dropping below 1 on the
		// twentieth call (about 0.97). That resets it to 8 and ends the bounce.
		bounceOffset = (float) (bounceOffset * 0.9);

		if (bounceOffset < 1) {
			bounceOffset = 8;
			touched = false;
		}

	}

}
