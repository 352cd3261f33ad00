package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import javax.microedition.khronos.opengles.GL;

/**
 * Lets a caller wrap each GL instance, for example to log or check calls, before rendering uses
 * it.
 */
interface GLWrapper {
    /**
     * Wraps a gl interface in another gl interface.
     * @param gl a GL interface that is to be wrapped.
     * @return either the input argument or another GL object that wraps the input argument.
     */
    GL wrap(GL gl);
}
