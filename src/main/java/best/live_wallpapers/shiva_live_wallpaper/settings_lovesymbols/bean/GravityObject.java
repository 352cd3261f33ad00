/*
 * Models a fixed point of attraction whose pull on a position falls off with the square of the
 * distance, scaled by power. Each draw call only counts frames; past fifty it marks itself
 * destroyed and queues a replacement at a random screen spot through UniverseManager. Position
 * comes from the public x and y fields, since setxy ignores its arguments.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.ApplicationManager;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.UniverseManager;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.utils.Math2DUtils;

public class GravityObject extends UniverseObject
{
	public float power;
	int frameCount = 0;

	public GravityObject()
	{
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(3.0f);
	}

	public float computeAttraction(Point position)
	{
		// Coordinates are truncated to int before measuring. Example: power 10 at distance 5 gives
		// 10 / 25 = 0.4, while a distance of 0 makes 1.0 / 0 infinite.
		float distance = Math2DUtils.computeDistance(position, new Point((int) x,
				(int) y));
		return (float) (power * (1.0 / Math.pow(distance, 2)));
	}

	@Override
	public void setxy(int position, int position2)
	{
		// do nothing
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Counts calls to draw and paints nothing. The 51st call is the first with frameCount
		// above 50. The replacement gets power 10, zero velocity and a spot in [0, SCREEN_W) by
		// [0, SCREEN_H), so those sizes must be set before this runs.
		frameCount++;
		// Disappear after 50 frames, and add a new one somewhere else.
		if (frameCount > 50)
		{
			destroyed = true; // mark for deletion
			
			// add a random one
			GravityObject obj = new GravityObject();
			obj.power = 10f; // hardcode 10 for now
			obj.x = (int) (Math.random() * ApplicationManager.SCREEN_W); // position
																			// x
			obj.y = (int) (Math.random() * ApplicationManager.SCREEN_H); // position
																			// y
			obj.radius = 5.0f; // radius
			obj.velx = 0.0f; // velocity x
			obj.vely = 0.0f; // velocity y
			UniverseManager.queueGravityObject(obj);
		}
		
		
	}

	@Override
	public void setAlpha(int alpha){}

	@Override
	public void setColorFilter(ColorFilter cf) {	}

	@Override
	public int getOpacity()
	{
		return 0;
	}

}
