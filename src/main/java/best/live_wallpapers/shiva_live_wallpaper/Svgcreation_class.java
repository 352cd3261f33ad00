package best.live_wallpapers.shiva_live_wallpaper;

/**
 * Made by the home screen when it starts; nothing reads it.
 */
public class Svgcreation_class {

    public Svgcreation_class() {
    }
}
