/*
 * Builds a sprite bitmap, sized by the screen diagonal and a random scale, and draws it at the x
 * and y that setxy stores, but only while visible is 1. The first constructor measures the display
 * in inches from DisplayMetrics and picks a square base size by whether a bitmap was supplied. It
 * then shrinks that base by scale into scaledBitmap. The second constructor runs the same sizing
 * on the given bitmap without measuring the display.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import best.live_wallpapers.shiva_live_wallpaper.Constantss;
import best.live_wallpapers.shiva_live_wallpaper.R;

import java.util.Random;

public class SpaceObject extends UniverseObject {
	private int posX;
	private int posY;

	Bitmap bitmap;
	float scale;
	int width, height;
	Bitmap scaledBitmap;
	float screenWidthInches;
	float screenHeightInches;
	double screenDiagonal;

	public SpaceObject(Context context, String txt, Bitmap bitmap, Paint paint) {
		// nextFloat is in [0, 1), so scale lands in [0, 0.9). Anything at or below 0.3 is raised
		// to 0.5, so 0.2 becomes 0.5 and 0.6 stays.
		scale = new Random().nextFloat() * 0.90f;
		if (scale <= 0.3) {
			scale = 0.5f;
		}

		// Screen inches for scaling images
		
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Pixels divided by dots per inch give inches. For example, 1080 by 1920 at 440 dpi is
		// about 2.45 by 4.36 inches, a diagonal near 5.0, which selects the larger sizes below.
		screenHeightInches = metrics.heightPixels/metrics.ydpi;
		screenWidthInches = metrics.widthPixels/metrics.xdpi;
		screenDiagonal = Math.sqrt((screenWidthInches * screenWidthInches) + (screenHeightInches * screenHeightInches));
		
		if (bitmap != null)
		{
			// A supplied bitmap goes through Constantss.getBitmap with the text and paint, then is
			// squared to 170 or 150 pixels. Without one, the love_1 drawable is used at 100 or 70.
			this.bitmap = Constantss.getBitmap(txt, bitmap, paint);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && screenDiagonal>=4) {
				this.bitmap = Bitmap.createScaledBitmap(this.bitmap, 170, 170, true);
			} else {
				this.bitmap = Bitmap.createScaledBitmap(this.bitmap, 150, 150, true);
			}
		}
		else
		{
			this.bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.love_1);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && screenDiagonal>=4) {
				this.bitmap = Bitmap.createScaledBitmap(this.bitmap, 100, 100, true);
			} else {
				this.bitmap = Bitmap.createScaledBitmap(this.bitmap, 70, 70, true);
			}
		}
		// Replaces the bitmap with a mutable copy in the same pixel config.
		this.bitmap = this.bitmap.copy(this.bitmap.getConfig(), true);

		width = (int) (this.bitmap.getWidth() * scale);
		height = (int) (this.bitmap.getHeight() * scale);
		// createScaledBitmap rejects a zero width or height, so a product that truncates to zero
		// falls back to the unscaled size. For example, 170 at scale 0.5 gives 85.
		if (width == 0 || height == 0) {
			width = this.bitmap.getWidth();
			height = this.bitmap.getHeight();
		}

		scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, width, height,
				true);

		visible = 1;
	}
	
	public SpaceObject(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && screenDiagonal>=4) {
			this.bitmap = Bitmap.createScaledBitmap(this.bitmap, 100, 100, true);
		} else {
			this.bitmap = Bitmap.createScaledBitmap(this.bitmap, 70, 70, true);
		}
		
		this.bitmap = this.bitmap.copy(this.bitmap.getConfig(), true);

		width = (int) (this.bitmap.getWidth() * scale);
		height = (int) (this.bitmap.getHeight() * scale);
		if (width == 0 || height == 0) {
			width = this.bitmap.getWidth();
			height = this.bitmap.getHeight();
		}

		scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, width, height,
				true);

		visible = 1;
	}

	@Override
	public void setxy(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void draw(Canvas canvas) {

		if (visible == 1) {

			// Draws at x and y, which setxy moves.
			canvas.drawBitmap(scaledBitmap, x, y, paint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

}
