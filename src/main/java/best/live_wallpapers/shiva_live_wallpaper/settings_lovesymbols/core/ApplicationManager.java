package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core;

/**
 * This class keeps track of application-wide state like the screen size.
 */
public class ApplicationManager
{
	// Screen dimensions
	public static int SCREEN_W;
	/**
	 * Must be set before any GravityObject expires, because the replacement's position is scaled
	 * by these values.
	 */
	public static int SCREEN_H;
}
