/*
 * Runs a live wallpaper that paints a background image with four streams of sprites over it,
 * redrawing on a timed loop. The service creates a WallpaperEngine and shares with it the
 * preferences, the background bitmap and a flag recording whether that bitmap has been fitted to
 * the canvas. The engine decodes the sprite images once in onCreate and loads and scales the
 * background whenever the surface is created or changed. It then posts a draw message to its
 * Handler; each drawPaper call may add sprites, paints one frame and posts the next message after
 * interval milliseconds. Preference changes update speed, visible count and background while the
 * loop runs.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble;
import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble1;
import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble2;
import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble3;

import java.util.ArrayList;
import java.util.Random;

public class DigitalWallpaperService extends WallpaperService {

    /**
     * Default shared preferences, assigned by the engine's onCreate; every background and height
     * lookup in this class reads it, so the engine must be created before any drawing.
     */
    private SharedPreferences pref;
    /**
     * False means bgBitmap has not yet been scaled to the real canvas; the engine resets it on
     * create and on every surface event so that the next frame scales again.
     */
    private boolean setwallfirst;
    /**
     * Raw background setting read from "bgimage": a Base64 string when bgvalue is 1 or a file path
     * when bgvalue is 2.
     */
    private String bgBitmaps;
    /**
     * Selects how the background is loaded: 0 the bundled love_frame2 resource, 1 a decoded Base64
     * string, 2 a file path; any other value leaves bgBitmap unchanged. Where that gives no bitmap
     * at all, love_frame2 stands in.
     */
    private int bgvalue;
    private Bitmap bgBitmap;
    /**
     * Paint used only by drawBackground; the engine declares its own paint field, which hides this
     * one inside the engine.
     */
    private Paint paint = new Paint();
    private WallpaperEngine myEngine;

    public DigitalWallpaperService() {
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        // The latest engine is kept so that onDestroy can drop the reference.
        myEngine = new WallpaperEngine();
        return myEngine;
    }

    @Override
    public void onDestroy() {
        myEngine = null;
        super.onDestroy();
    }




    /**
     * Scales the background to the canvas only on the first frame after setwallfirst is cleared.
     * Later frames reuse that bitmap, so a size change is picked up only because the surface
     * callbacks clear the flag.
     */
    private void drawBackground(Canvas canvas) {
        if (!setwallfirst) {
            // The result replaces bgBitmap, so each later frame draws an image already of canvas
            // size; a null bgBitmap makes this throw, which drawPaper's catch absorbs.
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvas.getWidth(), canvas.getHeight(), true);
            setwallfirst = true;
        }
        // Fills with gray first so that transparent areas of the background show a fixed color
        // instead of the previous frame.
        canvas.drawColor(getResources().getColor(R.color.gray1));
        canvas.drawBitmap(bgBitmap, 0, 0, paint);
    }

    /**
     * Decodes a Base64 string with the DEFAULT flags into a bitmap. Any exception, such as
     * malformed Base64, yields null, and BitmapFactory also returns null when the bytes are not an
     * image, so callers must expect null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each sprite stream has its own list, its own rotation of the four source images and its own
     * MYbubble class. All four share the spawn cadence, the MAX_SIZE cap and the amount limit on
     * how many are drawn.
     */
    public class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnGestureListener {

        private Paint paint;
        private Random rand;
        /**
         * Delay in milliseconds between frames, parsed from "leaf_falling_speed"; the default "3"
         * gives roughly 3 ms between draw messages.
         */
        private int interval;
        /**
         * Number of sprites drawn per list per frame, parsed from "leaf_number"; extra sprites
         * stay in the list but are not moved or drawn.
         */
        private int amount;
        private Bitmap bitmap4, bitmap3, bitmap33, bitmap333, bitmap3333, bitmap5, bitmap55, bitmap555, bitmap5555, bitmap6, bitmap66, bitmap666, bitmap6666, bitmap44, bitmap444, bitmap4444, currentBackgroundBitmap;

        private ArrayList<MYbubble> bubbleList;
        private ArrayList<MYbubble1> bubbleList1;
        private ArrayList<MYbubble2> bubbleList2;
        private ArrayList<MYbubble3> bubbleList3;

        /**
         * Frame counter; starts at -1 so that the first drawPaper call makes it 0 and adds sprites
         * at once.
         */
        private int count;
        /**
         * Cap on each list's length; with 101, adding stops once a list holds 101 sprites.
         */
        private static final int MAX_SIZE = 101;
        /**
         * The only message the Handler acts on.
         */
        private final static int DRAW_MSG = 0;

        private int heightOfCanvas;
        private int widthOfCanvas;
        /**
         * Scratch references reused by drawPaper, both for the sprite just added and for the
         * sprite in the current draw loop.
         */
        MYbubble lastBubble = null;
        MYbubble1 lastBubble1 = null;
        MYbubble2 lastBubble2 = null;
        MYbubble3 lastBubble3 = null;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            System.out.println("Engine: onCreate");

            // Lists start empty on each engine creation, so sprites never carry over from an
            // earlier engine.
            bubbleList = new ArrayList<MYbubble>();
            bubbleList1 = new ArrayList<MYbubble1>();
            bubbleList2 = new ArrayList<MYbubble2>();
            bubbleList3 = new ArrayList<MYbubble3>();
            setwallfirst = false;
            // Four source images; every rotated variant below is cut from these.
            bitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.r1);
            bitmap44 = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
            bitmap444 = BitmapFactory.decodeResource(getResources(), R.drawable.g1);
            bitmap4444 = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
            // All twelve rotated copies use bitmap4's width and height as the crop size, so the
            // four source images are expected to share its dimensions.
            int w = bitmap4.getWidth(), h = bitmap4.getHeight();
            Matrix mtx = new Matrix();
            mtx.setRotate(90);
            // The 90 degree variants, used by the third stream (bubbleList2).
            bitmap5 = Bitmap.createBitmap(bitmap4, 0, 0, w, h, mtx, true);
            bitmap55 = Bitmap.createBitmap(bitmap44, 0, 0, w, h, mtx, true);
            bitmap555 = Bitmap.createBitmap(bitmap444, 0, 0, w, h, mtx, true);
            bitmap5555 = Bitmap.createBitmap(bitmap4444, 0, 0, w, h, mtx, true);
            mtx.reset();
            mtx.setRotate(-90);
            // The -90 degree variants, used by the fourth stream (bubbleList3).
            bitmap6 = Bitmap.createBitmap(bitmap4, 0, 0, w, h, mtx, true);
            bitmap66 = Bitmap.createBitmap(bitmap44, 0, 0, w, h, mtx, true);
            bitmap666 = Bitmap.createBitmap(bitmap444, 0, 0, w, h, mtx, true);
            bitmap6666 = Bitmap.createBitmap(bitmap4444, 0, 0, w, h, mtx, true);
            mtx.reset();
            mtx.setRotate(180);
            // The 180 degree variants, used by the first stream (bubbleList); the unrotated
            // originals go to the second stream.
            bitmap3 = Bitmap.createBitmap(bitmap4, 0, 0, w, h, mtx, true);
            bitmap33 = Bitmap.createBitmap(bitmap44, 0, 0, w, h, mtx, true);
            bitmap333 = Bitmap.createBitmap(bitmap444, 0, 0, w, h, mtx, true);
            bitmap3333 = Bitmap.createBitmap(bitmap4444, 0, 0, w, h, mtx, true);
            paint = new Paint();
            paint.setAntiAlias(true);
            count = -1;

            rand = new Random();
            pref = PreferenceManager.getDefaultSharedPreferences(DigitalWallpaperService.this);
            // Registration lets onSharedPreferenceChanged alter speed, count and background
            // without restarting the engine; onDestroy unregisters it.
            pref.registerOnSharedPreferenceChangeListener(this);

            bgBitmaps = pref.getString("bgimage", "0");
            bgvalue = pref.getInt("bgvalue", 0);

            String speedStr = pref.getString("leaf_falling_speed", "3");
            String amountStr = pref.getString("leaf_number", "3");

            // Both settings are stored as strings; a non-numeric value throws
            // NumberFormatException here and stops engine creation.
            interval = Integer.parseInt(speedStr);
            amount = Integer.parseInt(amountStr);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            System.out.println("Engine: onDestroy");

            // Drops any queued frame so the loop stops.
            mHandler.removeMessages(DRAW_MSG);
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(DigitalWallpaperService.this);
            sharedPref.unregisterOnSharedPreferenceChangeListener(this);
            // Each sprite bitmap is recycled and nulled with the engine, not with a surface:
            // these fields are filled only in onCreate, and the sprites keep drawing them on a
            // surface created again.
            if (currentBackgroundBitmap != null) {
                currentBackgroundBitmap.recycle();
                currentBackgroundBitmap = null;
            }
            if (bitmap3 != null) {
                bitmap3.recycle();
                bitmap3 = null;
            }
            if (bitmap33 != null) {
                bitmap33.recycle();
                bitmap33 = null;
            }
            if (bitmap333 != null) {
                bitmap333.recycle();
                bitmap333 = null;
            }
            if (bitmap3333 != null) {
                bitmap3333.recycle();
                bitmap3333 = null;
            }
            if (bitmap4 != null) {
                bitmap4.recycle();
                bitmap4 = null;
            }
            if (bitmap44 != null) {
                bitmap44.recycle();
                bitmap44 = null;
            }
            if (bitmap444 != null) {
                bitmap444.recycle();
                bitmap444 = null;
            }
            if (bitmap4444 != null) {
                bitmap4444.recycle();
                bitmap4444 = null;
            }
            if (bitmap5 != null) {
                bitmap5.recycle();
                bitmap5 = null;
            }
            if (bitmap55 != null) {
                bitmap55.recycle();
                bitmap55 = null;
            }
            if (bitmap555 != null) {
                bitmap555.recycle();
                bitmap555 = null;
            }
            if (bitmap5555 != null) {
                bitmap5555.recycle();
                bitmap5555 = null;
            }
            if (bitmap6 != null) {
                bitmap6.recycle();
                bitmap6 = null;
            }
            if (bitmap66 != null) {
                bitmap66.recycle();
                bitmap66 = null;
            }
            if (bitmap666 != null) {
                bitmap666.recycle();
                bitmap666 = null;
            }
            if (bitmap6666 != null) {
                bitmap6666.recycle();
                bitmap6666 = null;
            }
            super.onDestroy();
        }

        /**
         * Created with the engine on the thread that builds it, so each drawPaper runs on that
         * thread's looper. Only DRAW_MSG triggers a frame.
         */
        private Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == DRAW_MSG) {

                    try {

                        // A NullPointerException from the first attempt is retried once; an
                        // exception from the retry is not caught here.
                        drawPaper();
                    } catch (NullPointerException e) {
                        drawPaper();
                    }
                }
            }

        };

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {

            // Requests a collection before decoding a possibly large new background.
            System.gc();
            super.onSurfaceChanged(holder, format, width, height);
            // Forces drawBackground to rescale to the new canvas on the next frame.
            setwallfirst = false;
            bgBitmaps = pref.getString("bgimage", "0");
            bgvalue = pref.getInt("bgvalue", 0);
            // Same loading rule as onSurfaceCreated: the bgvalue setting picks resource, Base64 or
            // file source.
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            // A deleted file, unreadable text or unknown bgvalue leaves no picture: the bundled
            // frame stands in, so the scaling below has a bitmap.
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            }


            try {
                // The canvas is locked only to read its size and is posted back unchanged; if
                // locking fails, the catch skips the height record, the first draw message and
                // the pre-scaling.
                Canvas c = holder.lockCanvas();
                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();

                // Keep the largest canvas height seen so far
                SharedPreferences.Editor editor = pref.edit();
                // The stored height only grows. Example: stored 1920 and this canvas 1080 gives
                // heightOfCanvas 1920, so sprites and background use 1920; a canvas of 2400
                // replaces the stored value with 2400.
                if (!pref.contains("height_of_canvas")) {
                    editor.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    // The 1024 default is never reached because contains was checked just above.
                    int oldHeight = pref.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > oldHeight) {
                        editor.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        heightOfCanvas = oldHeight;
                    }
                }
                editor.commit();
                holder.unlockCanvasAndPost(c);
                // Starts the draw loop; each frame then schedules the next one. A frame still
                // queued from the surface's creation is dropped first, so only one loop runs.
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
                // Pre-scales to the current width and the stored maximum height, once they are
                // measured; the first frame still rescales to the actual canvas size because
                // setwallfirst was cleared.
                bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);

            } catch (Exception e) {

            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            System.out.println("Engine: onSurfaceCreate");

            // Repeats onSurfaceChanged's loading and measuring so that a new surface has a
            // background and sizes before the first frame.
            setwallfirst = false;
            bgBitmaps = pref.getString("bgimage", "0");
            bgvalue = pref.getInt("bgvalue", 0);
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            // A deleted file, unreadable text or unknown bgvalue leaves no picture: the bundled
            // frame stands in, so the scaling below has a bitmap.
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            }


            try {
                Canvas c = holder.lockCanvas();
                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();

                // Keep the largest canvas height seen so far
                SharedPreferences.Editor editor = pref.edit();
                // Same grow-only height rule as onSurfaceChanged: a shorter canvas adopts the
                // stored larger height.
                if (!pref.contains("height_of_canvas")) {
                    editor.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    int oldHeight = pref.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > oldHeight) {
                        editor.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        heightOfCanvas = oldHeight;
                    }
                }
                editor.commit();
                holder.unlockCanvasAndPost(c);
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
                bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);

            } catch (Exception e) {

            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            System.out.println("Engine: onSurfaceDestroyed");
            // Stops the loop, so no queued frame draws on the destroyed surface; the next
            // surface's callbacks start it again.
            mHandler.removeMessages(DRAW_MSG);

            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        /**
         * Advances the frame counter, adds at most one sprite per list on every fifth frame, then
         * draws background and the first amount sprites of each list and queues the next frame.
         * An exception while drawing ends only that frame: the canvas is still posted and the next
         * message still sent.
         */
        private void drawPaper() {
            count++;
            // Wrapping at 10000 keeps the cadence, since 10000 is a multiple of 5: frames 9995 and
            // 0 both add sprites, five frames apart.
            if (count >= 10000) {
                count = 0;
            }
            // Example: from count 0, sprites are added at counts 0, 5, 10 and so on; a list
            // reaches the 101 cap after its 101st addition, at count 500.
            if (count % 5 == 0 && bubbleList.size() < MAX_SIZE) {
                Bitmap currentBitmap = null;
                // rand.nextInt(4) + 1 is always 1 to 4, so the default branch is never taken.
                switch (rand.nextInt(4) + 1) {
                    case 1:
                        currentBitmap = bitmap3;
                        break;
                    case 2:
                        currentBitmap = bitmap33;
                        break;
                    case 3:
                        currentBitmap = bitmap333;
                        break;
                    case 4:
                        currentBitmap = bitmap3333;
                        break;
                    default:
                        currentBitmap = bitmap3;
                        break;
                }

                // Each sprite receives the maximum canvas height and current width to place itself
                // on the surface.
                lastBubble = new MYbubble(currentBitmap, heightOfCanvas, widthOfCanvas);
                bubbleList.add(lastBubble);

            }

            if (count % 5 == 0 && bubbleList1.size() < MAX_SIZE) {
                Bitmap currentBitmap1 = null;
                switch (rand.nextInt(4) + 1) {
                    case 1:
                        currentBitmap1 = bitmap4;
                        break;

                    case 2:
                        currentBitmap1 = bitmap44;
                        break;
                    case 3:
                        currentBitmap1 = bitmap444;
                        break;
                    case 4:
                        currentBitmap1 = bitmap4444;
                        break;
                    default:
                        currentBitmap1 = bitmap4;
                        break;
                }

                lastBubble1 = new MYbubble1(currentBitmap1, heightOfCanvas, widthOfCanvas);
                bubbleList1.add(lastBubble1);
            }

            if (count % 5 == 0 && bubbleList2.size() < MAX_SIZE) {
                Bitmap currentBitmap2 = null;
                switch (rand.nextInt(4) + 1) {
                    case 1:
                        currentBitmap2 = bitmap5;
                        break;
                    case 2:
                        currentBitmap2 = bitmap55;
                        break;
                    case 3:
                        currentBitmap2 = bitmap555;
                        break;
                    case 4:
                        currentBitmap2 = bitmap5555;
                        break;
                    default:
                        currentBitmap2 = bitmap5;
                        break;
                }
                lastBubble2 = new MYbubble2(currentBitmap2, heightOfCanvas, widthOfCanvas);
                bubbleList2.add(lastBubble2);
            }

            if (count % 5 == 0 && bubbleList3.size() < MAX_SIZE) {
                Bitmap currentBitmap3 = null;
                switch (rand.nextInt(4) + 1) {
                    case 1:
                        currentBitmap3 = bitmap6;
                        break;
                    case 2:
                        currentBitmap3 = bitmap66;
                        break;
                    case 3:
                        currentBitmap3 = bitmap666;
                        break;
                    case 4:
                        currentBitmap3 = bitmap6666;
                        break;
                    default:
                        currentBitmap3 = bitmap6;
                        break;
                }
                lastBubble3 = new MYbubble3(currentBitmap3, heightOfCanvas, widthOfCanvas);
                bubbleList3.add(lastBubble3);
            }

            SurfaceHolder holder = getSurfaceHolder();
            Canvas cvs = null;
            try {
                cvs = holder.lockCanvas();
                drawBackground(cvs);



                // Only the oldest amount sprites move and draw. Example: amount 3 with 10 in the
                // list updates indexes 0 to 2 only, the rest stay frozen.
                for (int i = 0, maxSize = Math.min(amount, bubbleList.size()); i < maxSize; i++) {

                    lastBubble = bubbleList.get(i);
                    lastBubble.handleFalling();
                    lastBubble.drawLeaf(cvs);
                }
                for (int i = 0, maxSize = Math.min(amount, bubbleList1.size()); i < maxSize; i++) {

                    lastBubble1 = bubbleList1.get(i);
                    lastBubble1.handleFalling();
                    lastBubble1.drawLeaf(cvs);
                }
                for (int i = 0, maxSize = Math.min(amount, bubbleList2.size()); i < maxSize; i++) {

                    lastBubble2 = bubbleList2.get(i);
                    lastBubble2.handleFalling();
                    lastBubble2.drawLeaf(cvs);
                }
                for (int i = 0, maxSize = Math.min(amount, bubbleList3.size()); i < maxSize; i++) {

                    lastBubble3 = bubbleList3.get(i);
                    lastBubble3.handleFalling();
                    lastBubble3.drawLeaf(cvs);
                }

            } catch (Exception e) {

            } finally {
                // A frame that fails part way is still posted, so the surface is never left locked.
                if (cvs != null)
                    holder.unlockCanvasAndPost(cvs);
            }
            // The next frame comes interval milliseconds after this one finishes, so the real
            // frame time is drawing time plus interval; a failed frame schedules it too.
            mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
        }

        /**
         * The gesture callbacks all return false and take no action, consuming no input.
         */
        @Override
        public boolean onDown(MotionEvent e) {

            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {


        }

        /**
         * Reacts to the three keys used by the loop; other keys are ignored, and the new values
         * take effect on the next frame.
         */
        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {
            switch (key) {
                case "leaf_falling_speed":
                    // A non-numeric value throws NumberFormatException out of this callback, and
                    // interval keeps its old value.
                    interval = Integer.parseInt(sharedPreferences.getString(key,
                            "3"));
                    break;
                case "leaf_number":
                    amount = Integer.parseInt(sharedPreferences.getString(key,
                            "3"));
                    break;

                case "bgimage":
                    bgBitmaps = sharedPreferences.getString(key, "0");
                    // Read as the surface callbacks read it: a file path when "bgvalue" is 2, else
                    // Base64 text through StringToBitmap (the editor commits "bgvalue" with
                    // "bgimage", so it is the new one here), then scaled to the last measured
                    // width and maximum height.
                    if (sharedPreferences.getInt("bgvalue", 0) == 2) {
                        bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
                    } else {
                        bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
                    }
                    if (bgBitmap == null) {
                        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
                    }
                    bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
                    break;


            }
        }
    }

}
