package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the EGL configuration used to create the wallpaper's GL surface.
 */
interface EGLConfigChooser {
    /**
     * Choose a configuration for the given display.
     * @param egl the EGL10 for the current display.
     * @param display the current display.
     * @return the chosen configuration.
     */
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
