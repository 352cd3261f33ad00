/*
 * Builds a textured square a fifth the size of BackgroundTexture's square and, once the GL context
 * is ready, loads the star picked by GLExample.starval into its texture; draw then paints it with
 * the shared strip order and texture coordinates.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import best.live_wallpapers.shiva_live_wallpaper.GLExample;
import best.live_wallpapers.shiva_live_wallpaper.R;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One star sprite, the star GLExample.starval chose in the settings ("0" is gstar1); CubeRenderer
 * draws it seven times, each growing and moving its own way.
 */
public class CubeParticles {

    private static final int[] STARS = {R.drawable.gstar1, R.drawable.gstar2, R.drawable.gstar3, R.drawable.gstar4,
            R.drawable.gstar5, R.drawable.gstar6, R.drawable.gstar7, R.drawable.gstar8, R.drawable.gstar9,
            R.drawable.gstar10, R.drawable.gstar11, R.drawable.gstar12, R.drawable.gstar13, R.drawable.gstar14,
            R.drawable.gstar15, R.drawable.gstar16, R.drawable.gstar17};
    private static final float SIZE = 0.2f;

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer = BackgroundTexture.buffer(BackgroundTexture.SQUARE_TEXTURE);
    private final int[] textures = new int[1];

    public CubeParticles() {
        // Cloning leaves the shared SQUARE untouched; scaling every coordinate by SIZE puts the
        // corners at ±0.2.
        float[] square = BackgroundTexture.SQUARE.clone();
        for (int i = 0; i < square.length; i++) {
            square[i] *= SIZE;
        }
        vertexBuffer = BackgroundTexture.buffer(square);
    }

    public void loadGLTexture(GL10 gl, Context context) {
        // starval must parse to 0 through 16, the indexes of STARS.
        Bitmap star = BitmapFactory.decodeResource(context.getResources(), STARS[Integer.parseInt(GLExample.starval)]);
        gl.glDeleteTextures(1, textures, 0);
        gl.glGenTextures(1, textures, 0);
        // Scaled to 64x64 so the texture has a power-of-two size, which OpenGL ES 1.x requires.
        BackgroundTexture.upload(gl, textures[0], Bitmap.createScaledBitmap(star, 64, 64, true));
    }

    public void draw(GL10 gl) {
        BackgroundTexture.drawSquare(gl, textures[0], vertexBuffer, textureBuffer, 0);
    }
}
