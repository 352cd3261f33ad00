package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Base for everything in the scene. Subclasses extend Drawable but ignore alpha and color filters.
 */
public abstract class UniverseObject extends Drawable
{
	protected int visible;
	public float rotation = 0.0f;
	protected Paint paint;
	/**
	 * Set by an object to ask for its removal from the scene.
	 */
	public boolean destroyed = false;
	public float radius;
	public float x;
	public float y;
	public float velx; // only used for attractor objects
	public float vely; // only used for attractor objects
	
	/**
	 * Moves the object to the location 
	 * 
	 * @param x
	 * @param y
	 */
	public abstract void setxy(int x, int y);
	
}
