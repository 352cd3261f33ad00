/*
 * A GravityObject variant that is never drawn and has its own thicker cyan stroke paint. Its pull
 * keeps the same inverse-square form with power multiplied by 100000. Because draw is empty, it
 * never expires or queues a replacement.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.utils.Math2DUtils;

public class RepulsorObject extends GravityObject {
	public RepulsorObject()
	{
		paint = new Paint();
		paint.setColor(Color.CYAN);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(5.0f);
	}
	
	@Override
	public float computeAttraction(Point position)
	{
		float distance = Math2DUtils.computeDistance(position, new Point((int) x,
				(int) y));
		// Example: power 10 at distance 100 gives 1,000,000 / 10,000 = 100.
		return (float) ((power*100000f) * (1.0 / Math.pow(distance, 2)));
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		// do nothing. We dont draw this.
	}
	@Override
	public void setAlpha(int alpha)
	{
	}
	@Override
	public void setColorFilter(ColorFilter cf)
	{
	}
	@Override
	public int getOpacity()
	{
		return 0;
	}
}
