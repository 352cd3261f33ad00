package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.content.Context;
import android.graphics.Bitmap;

import best.live_wallpapers.shiva_live_wallpaper.GLExample;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The photo cube's background: a square from -1 to 1 with the picture GLExample.bgBitmap on it;
 * CubeRenderer stretches it over the screen.
 */
public class BackgroundTexture {

    /**
     * Four corners of a square, in triangle-strip order, and where each takes its texture from.
     */
    static final float[] SQUARE = {-1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0};
    static final float[] SQUARE_TEXTURE = {0, 1, 1, 1, 0, 0, 1, 0};

    private final FloatBuffer vertexBuffer = buffer(SQUARE);
    private final FloatBuffer textureBuffer = buffer(SQUARE_TEXTURE);
    private final int[] textures = new int[1];
    /**
     * The editor's preview sets its own picture here; null draws GLExample.bgBitmap.
     */
    Bitmap picture;

    public BackgroundTexture() {
    }

    public void loadGLTexture(GL10 gl, Context context) {
        gl.glDeleteTextures(1, textures, 0);
        gl.glGenTextures(1, textures, 0);
        upload(gl, textures[0], picture != null ? picture : GLExample.bgBitmap);
    }

    public void draw(GL10 gl) {
        drawSquare(gl, textures[0], vertexBuffer, textureBuffer, 0);
    }

    static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Gives the texture the bitmap's pixels as premultiplied RGBA, as the blending expects. */
    static void upload(GL10 gl, int texture, Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        ByteBuffer pixels = ByteBuffer.allocateDirect(argb.length * 4);
        for (int color : argb) {
            int alpha = color >>> 24;
            pixels.put((byte) ((color >> 16 & 255) * alpha / 255)).put((byte) ((color >> 8 & 255) * alpha / 255))
                    .put((byte) ((color & 255) * alpha / 255)).put((byte) alpha);
        }
        pixels.position(0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
    }

    /** Draws the four vertices from first on with the texture. */
    static void drawSquare(GL10 gl, int texture, FloatBuffer vertices, FloatBuffer coordinates, int first) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordinates);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, first, 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
