package best.live_wallpapers.shiva_live_wallpaper.falling_Class.Photo_Cube_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import best.live_wallpapers.shiva_live_wallpaper.settings_photocube.CubeRenderer;

/**
 * The editor's preview of the photo cube on a GLSurfaceView: the wallpaper's CubeRenderer with the
 * editor's picture as the background.
 */
public class CubeRendererA extends CubeRenderer implements GLSurfaceView.Renderer {

    public CubeRendererA(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
