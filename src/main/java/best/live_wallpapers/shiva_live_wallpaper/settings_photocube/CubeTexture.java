/*
 * Builds six GL textures for a cube and draws them, one textured square per face. loadGLTexture
 * reads photo paths from the default shared preferences and paints each photo, with the chosen
 * frame over it, into a square bitmap. It uploads each square into one of the six texture names.
 * draw binds those names in the same face order as the vertex buffer, so loadGLTexture must run on
 * the GL thread before draw.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import best.live_wallpapers.shiva_live_wallpaper.GLExample;
import best.live_wallpapers.shiva_live_wallpaper.R;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The cube from -1 to 1, a texture on each face: the one photo (singlephotoimage, defaltpic when
 * none) on all six, or the six photos imagepath1..6, each in the frame GLExample.frameselect.
 */
public class CubeTexture {

    /**
     * The frames in the settings screen's order; 0 is "No Frame".
     */
    private static final int[] FRAMES = {0, R.drawable.pinkframe, R.drawable.heartframe, R.drawable.flowerframe,
            R.drawable.star_frame, R.drawable.pentagon_frame, R.drawable.f11, R.drawable.f2, R.drawable.f3,
            R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10};
    /**
     * Side in pixels of each face bitmap; every photo and frame is stretched to this square
     * whatever its own size.
     */
    private static final int FACE = 256;

    /**
     * Front, back, left, right, top, bottom: four corners each, in triangle-strip order.
     */
    private final FloatBuffer vertexBuffer = BackgroundTexture.buffer(new float[]{
            -1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1,
            1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1,
            -1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1,
            1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1,
            -1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1,
            -1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1});
    private final FloatBuffer textureBuffer;
    private final int[] textures = new int[6];

    public CubeTexture() {
        float[] coordinates = new float[48];
        for (int face = 0; face < 6; face++) {
            // Each face has four corners of two coordinates, so face n fills floats 8n to 8n+7,
            // and every face gets the same whole-picture mapping.
            System.arraycopy(BackgroundTexture.SQUARE_TEXTURE, 0, coordinates, face * 8, 8);
        }
        textureBuffer = BackgroundTexture.buffer(coordinates);
    }

    public void loadGLTexture(GL10 gl, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Bitmap single = decode(prefs.getString("singlephotoimage", null),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.defaltpic));
        // Index into FRAMES; frameselect 0 gives no frame bitmap, so faces show the photo only.
        Bitmap frame = GLExample.frameselect == 0 ? null
                : BitmapFactory.decodeResource(context.getResources(), FRAMES[GLExample.frameselect]);
        // Deleting first frees the textures of an earlier load; on the first call the array still
        // holds zeros, which glDeleteTextures ignores.
        gl.glDeleteTextures(6, textures, 0);
        gl.glGenTextures(6, textures, 0);
        for (int i = 0; i < 6; i++) {
            // With singlephoto off, face i reads imagepath(i+1) and falls back to the single
            // photo. For example, an unset imagepath3 makes face 2, the left face, show the single
            // photo.
            Bitmap photo = GLExample.singlephoto ? single : decode(prefs.getString("imagepath" + (i + 1), null), single);
            BackgroundTexture.upload(gl, textures[i], face(photo, frame));
        }
    }

    public void draw(GL10 gl) {
        for (int i = 0; i < 6; i++) {
            // Each face has four vertices, so face i starts at vertex 4i; the top face (i = 4)
            // starts at vertex 16.
            BackgroundTexture.drawSquare(gl, textures[i], vertexBuffer, textureBuffer, i * 4);
        }
    }

    /** A face without a photo shows the fallback. */
    private static Bitmap decode(String path, Bitmap fallback) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap != null ? bitmap : fallback;
    }

    private static Bitmap face(Bitmap photo, Bitmap frame) {
        Bitmap face = Bitmap.createBitmap(FACE, FACE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(face);
        Rect all = new Rect(0, 0, FACE, FACE);
        // A null source rectangle scales the whole photo into the square without keeping its
        // aspect ratio; the frame is then painted on top at the same size.
        canvas.drawBitmap(photo, null, all, null);
        if (frame != null) {
            canvas.drawBitmap(frame, null, all, null);
        }
        return face;
    }
}
