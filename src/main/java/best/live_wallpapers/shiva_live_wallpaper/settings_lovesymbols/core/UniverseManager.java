package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core;

import android.graphics.Point;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.GravityObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.RepulsorObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.SpaceObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.UniverseObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.utils.Math2DUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the objects of the scene and steps it. Objects are queued and join the lists at the next
 * updateUniverse, so the lists may be walked while objects queue others.
 */
public class UniverseManager
{
	public static ArrayList<GravityObject> gravityObjects = new ArrayList<GravityObject>();
	public static ArrayList<SpaceObject> spaceObjects = new ArrayList<SpaceObject>();
	private static ArrayList<GravityObject> gravityQueue = new ArrayList<GravityObject>();
	private static ArrayList<SpaceObject> spaceQueue = new ArrayList<SpaceObject>();

	// The touch point that pushes space objects off while repulsorActive is set
	public static float repulsorX;
	public static float repulsorY;
	public static float repulsorPower;
	public static boolean repulsorActive;
	private static RepulsorObject repulsor;

	// The fastest a space object moves, in pixels per step
	private static final float MAX_SPEED = 5f;

	public static void initialize()
	{
		gravityObjects.clear();
		spaceObjects.clear();
		gravityQueue.clear();
		spaceQueue.clear();
	}

	public static void queueSpaceObject(SpaceObject object)
	{
		spaceQueue.add(object);
	}

	public static void queueGravityObject(GravityObject object)
	{
		gravityQueue.add(object);
	}

	/**
	 * Adds the queued objects, drops the destroyed ones, then pulls every space object towards
	 * each gravity object, pushes it off the repulsor while that is active, and moves it by its
	 * velocity, held to MAX_SPEED. An object that reaches an edge of the screen turns back from it.
	 */
	public static void updateUniverse()
	{
		gravityObjects.addAll(gravityQueue);
		gravityQueue.clear();
		spaceObjects.addAll(spaceQueue);
		spaceQueue.clear();
		removeDestroyed(gravityObjects);
		removeDestroyed(spaceObjects);

		if (repulsor == null)
			repulsor = new RepulsorObject();
		repulsor.x = repulsorX;
		repulsor.y = repulsorY;
		repulsor.power = repulsorPower;

		for (SpaceObject object : spaceObjects)
		{
			Point position = new Point((int) object.x, (int) object.y);
			for (GravityObject gravity : gravityObjects)
			{
				if (!gravity.destroyed)
					accelerate(object, position, gravity, 1);
			}
			if (repulsorActive)
				accelerate(object, position, repulsor, -1);
			float speed = (float) Math.hypot(object.velx, object.vely);
			if (speed > MAX_SPEED)
			{
				object.velx *= MAX_SPEED / speed;
				object.vely *= MAX_SPEED / speed;
			}
			object.x += object.velx;
			object.y += object.vely;
			if (object.x < 0 || object.x > ApplicationManager.SCREEN_W)
			{
				object.x = Math.max(0, Math.min(object.x, ApplicationManager.SCREEN_W));
				object.velx = -object.velx;
			}
			if (object.y < 0 || object.y > ApplicationManager.SCREEN_H)
			{
				object.y = Math.max(0, Math.min(object.y, ApplicationManager.SCREEN_H));
				object.vely = -object.vely;
			}
		}
	}

	private static void removeDestroyed(ArrayList<? extends UniverseObject> objects)
	{
		for (Iterator<? extends UniverseObject> it = objects.iterator(); it.hasNext();)
		{
			if (it.next().destroyed)
				it.remove();
		}
	}

	/**
	 * Adds the source's attraction to the object's velocity, towards the source (sign 1) or away
	 * from it (sign -1). An object on the source's point has no direction and is left alone.
	 */
	private static void accelerate(SpaceObject object, Point position, GravityObject source, int sign)
	{
		Point target = new Point((int) source.x, (int) source.y);
		if (target.equals(position))
			return;
		float force = sign * source.computeAttraction(position);
		// computeDirection gives the heading in [0, Pi]; the vertical side comes from the points
		double heading = Math2DUtils.computeDirection(position, target);
		object.velx += force * Math.cos(heading);
		object.vely += force * Math.sin(heading) * (target.y < position.y ? -1 : 1);
	}
}
