package best.live_wallpapers.shiva_live_wallpaper.settings_ripple;

import android.graphics.Bitmap;

import best.live_wallpapers.shiva_live_wallpaper.MainWallpaper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.OutputStream;
import java.util.Random;

/**
 * The water of MainWallpaper: the picture bmp_txture lies under a damped wave on a grid. The wave
 * is kept in plain arrays, apart from the mesh, so it computes without GL. Each frame the wave
 * moves one step and every grid point of the mesh shifts the texture by the wave's slope there,
 * drawn with OpenGL ES 1.x. A touch drops a ripple of ripple_size cells, random drops of
 * random_ripple_size fall while onoff is on, and a shake drops ripples while shakingonoff is on.
 */
public class WaterRipples extends InputAdapter implements ApplicationListener {

    // Set by MainWallpaper.createListener before the listener is made.
    public static int ripple_size = 3;
    public static int random_ripple_size = 3;
    public static boolean shakingonoff = false;
    public static boolean onoff = true;
    public static boolean photoselectiononoff = false;
    /** The picture turned and mirrored: 512 wide, 1024 tall, its width running down the screen. */
    public static Bitmap bmp_txture;
    public static int portrait = 1;

    static final float DAMPING = 0.96f;
    static final float DROP_HEIGHT = 1f;
    // How far one unit of slope shifts the texture, in texture coordinates.
    static final float DISPLACEMENT = 0.02f;
    // One random drop in this many frames.
    static final int RANDOM_DROP_CHANCE = 30;
    // A change of the acceleration's length (m/s^2) from one frame to the next that counts as a shake.
    static final float SHAKE_THRESHOLD = 6f;

    // Grid points 0..cols by 0..rows, row 0 at the top of the screen; the border stays still.
    final int cols;
    final int rows;
    float[][] last;
    float[][] curr;
    private float[][] next;
    private final Random random = new Random();
    private int width = 1;
    private int height = 1;
    private float acceleration = -1;

    private Mesh mesh;
    private Texture texture;
    private float[] vertices;

    public WaterRipples() {
        cols = portrait == 1 ? 30 : 50;
        rows = portrait == 1 ? 50 : 30;
        last = new float[cols + 1][rows + 1];
        curr = new float[cols + 1][rows + 1];
        next = new float[cols + 1][rows + 1];
    }

    /** Raises the water in a disc of radius size cells around grid point (x, y). */
    void drop(int x, int y, int size) {
        for (int i = Math.max(1, x - size); i <= Math.min(cols - 1, x + size); i++) {
            for (int j = Math.max(1, y - size); j <= Math.min(rows - 1, y + size); j++) {
                if ((i - x) * (i - x) + (j - y) * (j - y) <= size * size) {
                    curr[i][j] = DROP_HEIGHT;
                }
            }
        }
    }

    /** A drop of the given size somewhere on the water, its whole disc inside the border. */
    private void randomDrop(int size) {
        drop(size + 1 + random.nextInt(Math.max(1, cols - 1 - 2 * size)),
                size + 1 + random.nextInt(Math.max(1, rows - 1 - 2 * size)), size);
    }

    /** One step of the wave, then now and then a random drop while onoff is on. */
    void step() {
        for (int i = 1; i < cols; i++) {
            for (int j = 1; j < rows; j++) {
                next[i][j] = ((curr[i - 1][j] + curr[i + 1][j] + curr[i][j - 1] + curr[i][j + 1]) / 2
                        - last[i][j]) * DAMPING;
            }
        }
        float[][] old = last;
        last = curr;
        curr = next;
        next = old;
        if (onoff && random.nextInt(RANDOM_DROP_CHANCE) == 0) {
            randomDrop(random_ripple_size);
        }
    }

    /** Drops a ripple of ripple_size when the acceleration's length jumps by SHAKE_THRESHOLD. */
    void shake(float x, float y, float z) {
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        if (acceleration >= 0 && Math.abs(length - acceleration) > SHAKE_THRESHOLD) {
            randomDrop(ripple_size);
        }
        acceleration = length;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        drop(x * cols / width, y * rows / height, ripple_size);
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return touchDown(x, y, pointer, 0);
    }

    @Override
    public void create() {
        Gdx.input.setInputProcessor(this);
        // A texture loaded from a file is reloaded by libGDX when the GL context comes back.
        FileHandle file = Gdx.files.absolute(MainWallpaper.tmp_path + "/water.png");
        OutputStream out = file.write(false);
        bmp_txture.compress(Bitmap.CompressFormat.PNG, 100, out);
        StreamUtils.closeQuietly(out);
        texture = new Texture(file);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        mesh = new Mesh(false, (cols + 1) * (rows + 1), cols * rows * 6,
                new VertexAttribute(Usage.Position, 2, "a_position"),
                new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
        short[] indices = new short[cols * rows * 6];
        int k = 0;
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                short p = (short) (j * (cols + 1) + i);
                short below = (short) (p + cols + 1);
                indices[k++] = p;
                indices[k++] = below;
                indices[k++] = (short) (p + 1);
                indices[k++] = (short) (p + 1);
                indices[k++] = below;
                indices[k++] = (short) (below + 1);
            }
        }
        mesh.setIndices(indices);
        vertices = new float[(cols + 1) * (rows + 1) * 4];
        Gdx.gl10.glEnable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void render() {
        if (shakingonoff) {
            shake(Gdx.input.getAccelerometerX(), Gdx.input.getAccelerometerY(), Gdx.input.getAccelerometerZ());
        }
        step();
        int k = 0;
        for (int j = 0; j <= rows; j++) {
            for (int i = 0; i <= cols; i++) {
                float slopeX = curr[Math.min(i + 1, cols)][j] - curr[Math.max(i - 1, 0)][j];
                float slopeY = curr[i][Math.min(j + 1, rows)] - curr[i][Math.max(j - 1, 0)];
                // Screen corners -1..1; the texture's u runs down the picture, its v across.
                vertices[k++] = 2f * i / cols - 1;
                vertices[k++] = 1 - 2f * j / rows;
                vertices[k++] = (float) j / rows + slopeY * DISPLACEMENT;
                vertices[k++] = (float) i / cols + slopeX * DISPLACEMENT;
            }
        }
        mesh.setVertices(vertices);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        texture.bind();
        mesh.render(GL10.GL_TRIANGLES);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        mesh.dispose();
        texture.dispose();
    }
}
