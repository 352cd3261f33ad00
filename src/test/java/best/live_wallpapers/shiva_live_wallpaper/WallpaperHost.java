package best.live_wallpapers.shiva_live_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The host's part of a live wallpaper, as the system's wallpaper manager plays it: it creates the
 * service and its engine, hands the engine a surface over a Bitmap of a phone's size, and runs the
 * main looper frame by frame. Robolectric has no surface of its own.
 */
public final class WallpaperHost {

    public final WallpaperService service;
    public final WallpaperService.Engine engine;
    public final Bitmap screen;
    private final BitmapSurfaceHolder holder;

    private WallpaperHost(Class<? extends WallpaperService> serviceClass, int width, int height) throws Exception {
        service = Robolectric.setupService(serviceClass);
        engine = service.onCreateEngine();
        screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        holder = new BitmapSurfaceHolder(screen);
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
    }

    /** Starts the service's engine on a surface of width x height, as the system does. */
    public static WallpaperHost start(Class<? extends WallpaperService> serviceClass, int width, int height) throws Exception {
        WallpaperHost host = new WallpaperHost(serviceClass, width, height);
        host.engine.onCreate(host.holder);
        host.engine.onSurfaceCreated(host.holder);
        host.engine.onSurfaceChanged(host.holder, PixelFormat.RGBA_8888, width, height);
        host.engine.onVisibilityChanged(true);
        return host;
    }

    /** Runs the main looper for the given number of frames of 40 ms each. */
    public WallpaperHost frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(40, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return this;
    }

    /** Sends a touch down and up at (x, y) to the engine. */
    public void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        engine.onTouchEvent(down);
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0);
        engine.onTouchEvent(move);
        frames(1);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        engine.onTouchEvent(up);
    }

    /** How many frames the engine has posted to the surface. */
    public int postedFrames() {
        return holder.posted;
    }

    public void stop() {
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
    }

    /** A surface holder whose canvas draws into a Bitmap. */
    static final class BitmapSurfaceHolder extends BaseSurfaceHolder {
        private final Bitmap bitmap;
        private final Rect frame;
        int posted;
        private boolean locked;

        BitmapSurfaceHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.frame = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Canvas lockCanvas() {
            // As on a device, a surface whose canvas is still locked gives no second one.
            if (locked) {
                return null;
            }
            locked = true;
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public Canvas lockHardwareCanvas() {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            locked = false;
            posted++;
        }

        @Override
        public Rect getSurfaceFrame() {
            return frame;
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public void onUpdateSurface() {
        }

        @Override
        public void onRelayoutContainer() {
        }

        @Override
        public boolean onAllowLockCanvas() {
            return true;
        }
    }
}
