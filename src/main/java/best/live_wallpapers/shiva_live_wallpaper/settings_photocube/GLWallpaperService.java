/*
 * Runs an OpenGL ES 1 live wallpaper on its own thread. Each GLEngine starts a GLThread with a
 * CubeRenderer and forwards to it the surface's creation, size and destruction, and its own
 * destruction. The thread owns every EGL object. The engine and the thread share only GLThread
 * fields guarded by its monitor, handed over with wait and notifyAll. The thread waits for a
 * holder and a non-zero width, makes the window surface lazily, then draws and swaps frames back
 * to back until the holder is removed or exit is requested.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * A live wallpaper drawn with OpenGL ES 1. Each GLEngine runs a GL thread on the engine's surface
 * that sets up EGL and hands every frame to the photo cube's CubeRenderer.
 */
public abstract class GLWallpaperService extends WallpaperService {

    /**
     * What the GL thread calls: once for each new EGL surface, on each size, and for every frame.
     */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    public class GLEngine extends Engine {
        /**
         * The surface's height, as the last onSurfaceChanged gave it.
         */
        protected int surfaceHeight;
        protected EGLConfigChooser eglConfigChooser = new DepthConfigChooser();
        protected EGLContextFactory eglContextFactory = new ContextFactory();
        /**
         * Null leaves the GL as EGL gives it.
         */
        protected GLWrapper glWrapper;
        private GLThread glThread;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The thread takes the chooser, factory and wrapper as they are at this moment, so a
            // subclass must set them before this call; later changes are not seen.
            glThread = new GLThread(new CubeRenderer(), eglConfigChooser, eglContextFactory, glWrapper);
            glThread.start();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Only hands over the holder; the thread keeps waiting until sizeChanged also gives a
            // non-zero width.
            glThread.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHeight = height;
            glThread.sizeChanged(width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Runs before the base class handles the destruction and blocks until the GL thread
            // has destroyed its EGL surface, so no frame goes to a surface that is going away.
            glThread.surfaceDestroyed();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            // Blocks until run has released EGL and set exited.
            glThread.requestExitAndWait();
            super.onDestroy();
        }
    }

    /**
     * The first configuration with a depth buffer, which the cube's depth test needs.
     */
    private static class DepthConfigChooser implements EGLConfigChooser {
        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // EGL treats EGL_DEPTH_SIZE as a minimum, so any config with 16 or more depth bits
            // matches; only the first match is asked for.
            int[] spec = {EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Null makes run skip context creation, so the draw loop never starts and the thread
            // ends.
            if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] == 0) {
                return null;
            }
            return configs[0];
        }
    }

    private static class ContextFactory implements EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, null);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Owns the EGL display, context and window surface; draws while the engine has a sized surface.
     * A device without EGL ends the thread at once.
     */
    private static class GLThread extends Thread {
        private final Renderer renderer;
        private final EGLConfigChooser chooser;
        private final EGLContextFactory factory;
        private final GLWrapper wrapper;
        private SurfaceHolder holder;
        private int width, height;
        /**
         * Read and written only under this object's monitor. resized is set by sizeChanged and
         * cleared when the thread takes the size. done asks the thread to stop. hasSurface is true
         * while an EGL window surface exists. exited is set once run has finished.
         */
        private boolean resized, done, hasSurface, exited;

        GLThread(Renderer renderer, EGLConfigChooser chooser, EGLContextFactory factory, GLWrapper wrapper) {
            super("GLThread");
            this.renderer = renderer;
            this.chooser = chooser;
            this.factory = factory;
            this.wrapper = wrapper;
        }

        synchronized void surfaceCreated(SurfaceHolder holder) {
            this.holder = holder;
            notifyAll();
        }

        synchronized void sizeChanged(int width, int height) {
            this.width = width;
            this.height = height;
            resized = true;
            notifyAll();
        }

        /** Returns once the GL thread has let go of the surface. */
        synchronized void surfaceDestroyed() {
            holder = null;
            notifyAll();
            // Returns at once if the thread holds no surface; an interrupt also returns early.
            while (hasSurface && !exited) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        synchronized void requestExitAndWait() {
            done = true;
            notifyAll();
            while (!exited) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        @Override
        public void run() {
            EGL10 egl;
            try {
                egl = (EGL10) EGLContext.getEGL();
            } catch (LinkageError e) {
                Log.w("GLThread", "no EGL here: nothing is drawn");
                synchronized (this) {
                    exited = true;
                    notifyAll();
                }
                return;
            }
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            EGLConfig config = null;
            EGLContext context = EGL10.EGL_NO_CONTEXT;
            // If the display or initialization fails, context stays EGL_NO_CONTEXT and the loop
            // never runs; the version numbers eglInitialize writes are not used.
            if (display != EGL10.EGL_NO_DISPLAY && egl.eglInitialize(display, new int[2])) {
                config = chooser.chooseConfig(egl, display);
                if (config != null) {
                    context = factory.createContext(egl, display, config);
                }
            }
            EGLSurface surface = EGL10.EGL_NO_SURFACE;
            GL10 gl = null;
            try {
                // A factory may report failure as null or EGL_NO_CONTEXT; either ends the loop.
                while (context != null && context != EGL10.EGL_NO_CONTEXT) {
                    SurfaceHolder target;
                    boolean changed;
                    int w, h;
                    synchronized (this) {
                        // Done under the lock, so the waiter in surfaceDestroyed wakes only after
                        // the EGL surface is gone and hasSurface is false.
                        if (holder == null && surface != EGL10.EGL_NO_SURFACE) {
                            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                            egl.eglDestroySurface(display, surface);
                            surface = EGL10.EGL_NO_SURFACE;
                            hasSurface = false;
                            notifyAll();
                        }
                        // Sleeps while there is no holder or no size. For example, between
                        // onSurfaceCreated and the first onSurfaceChanged, width is still 0; done
                        // ends the wait either way.
                        while (!done && (holder == null || width == 0)) {
                            wait();
                        }
                        if (done) {
                            break;
                        }
                        // Copies the shared state to locals so the renderer runs outside the lock
                        // and the engine's callbacks never wait on a frame.
                        target = holder;
                        changed = resized;
                        resized = false;
                        w = width;
                        h = height;
                    }
                    if (surface == EGL10.EGL_NO_SURFACE) {
                        surface = egl.eglCreateWindowSurface(display, config, target, null);
                        // A failed surface or make-current ends the thread; the finally block
                        // releases whatever was made.
                        if (surface == null || surface == EGL10.EGL_NO_SURFACE
                                || !egl.eglMakeCurrent(display, surface, surface, context)) {
                            break;
                        }
                        synchronized (this) {
                            hasSurface = true;
                        }
                        GL plain = context.getGL();
                        gl = (GL10) (wrapper == null ? plain : wrapper.wrap(plain));
                        renderer.onSurfaceCreated(gl, config);
                        // A fresh surface always gets onSurfaceChanged too, even if resized was
                        // consumed before the surface existed.
                        changed = true;
                    }
                    if (changed) {
                        renderer.onSurfaceChanged(gl, w, h);
                    }
                    renderer.onDrawFrame(gl);
                    egl.eglSwapBuffers(display, surface);
                }
            } catch (InterruptedException e) {
                // ends the thread
            } finally {
                // Releases surface, context and display in reverse order of creation, then sets
                // exited and clears hasSurface so both waiting methods return.
                if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
                    egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    egl.eglDestroySurface(display, surface);
                }
                if (context != null && context != EGL10.EGL_NO_CONTEXT) {
                    factory.destroyContext(egl, display, context);
                }
                if (display != EGL10.EGL_NO_DISPLAY) {
                    egl.eglTerminate(display);
                }
                synchronized (this) {
                    exited = true;
                    hasSurface = false;
                    notifyAll();
                }
            }
        }
    }
}
