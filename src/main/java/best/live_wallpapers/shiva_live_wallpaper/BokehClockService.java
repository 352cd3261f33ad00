/*
 * Runs an animated live wallpaper that draws a background image, a field of coloured bokeh symbols
 * and an analog clock on every frame. The engine reads its settings and bitmaps from the default
 * shared preferences, then drives a Handler loop in which drawPaper draws one frame and posts the
 * next after interval milliseconds. The background bitmap, its source fields and the setwallfirst
 * flag live on the service; the engine's surface callbacks fill them, and drawBackground reads
 * them. Preference changes adjust speed, count, motion and colour while the wallpaper runs, and
 * touches mark nearby symbols as touched.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_bokeh.BokehSymbolsfalling;
import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.Constants1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class BokehClockService extends WallpaperService {
    private WallpaperEngine myEngine;
    /**
     * False means the next drawBackground call must rescale bgBitmap to the canvas; the surface
     * callbacks reset it, so a new surface size is picked up on the following frame.
     */
    private boolean setwallfirst;
    private Bitmap bgBitmap;
    /**
     * Holds either a Base64 image string or a file path; bgvalue decides which of the two it is
     * read as.
     */
    private String bgBitmaps;
    /**
     * 0 selects the packaged frame image, 1 decodes bgBitmaps as Base64 and 2 loads bgBitmaps as a
     * file path; any other value leaves bgBitmap unchanged. Where that gives no bitmap at all, the
     * packaged frame image stands in.
     */
    private int bgvalue;
    private Paint paint = new Paint();
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public Engine onCreateEngine() {
        // Each new engine replaces the stored reference, so myEngine always points at the most
        // recently created engine.
        myEngine = new WallpaperEngine();
        return myEngine;
    }

    @Override
    public void onDestroy() {
        myEngine = null;
        super.onDestroy();
    }

    /**
     * Per-surface renderer that owns the symbol list, the clock bitmaps and the draw loop; it
     * registers itself as the preference listener and as the gesture listener of its own detector.
     */
    private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, GestureDetector.OnGestureListener {
        private String movingStr;
        private int widthOfCanvas;
        private int heightOfCanvas;
        /**
         * Evaluates to 86,400,000, the milliseconds in one day, used to reduce the epoch time to
         * the time since local midnight.
         */
        private long millisecsInDay = 86400 * 1000;
        /**
         * 30 degrees per hour on a 12-hour dial; the next field gives 6 degrees per minute or
         * second.
         */
        private Float degreeForOneHour = (float) 360 / 12;
        private Float degreeForOneMinuteOrSecond = 360 / (float) 60;
        /**
         * Vertical shift applied to the whole clock, chosen in onCreate from the display density.
         */
        private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
        private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
        private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;

        private final Paint mPaint = new Paint();
        private Bitmap hoursBmp;
        private Bitmap minutesBmp;
        private Bitmap secondsBmp;
        private Bitmap dial;
        private int statusBarHeight;
        private Bitmap hr;
        private Bitmap min;
        private Bitmap sec;
        private Paint paint;
        private Bitmap layerBitmap;
        private Bitmap layerBitmap1;
        private Bitmap layerBitmap_mask;
        /**
         * Frame counter starting at -1, so the first frame sees 0; it wraps at 10000 and decides
         * when a new symbol is spawned.
         */
        private int count;
        private Bitmap dot;
        /**
         * Delay in milliseconds between frames, taken from the "circles_falling_speed" preference.
         */
        private int interval;
        /**
         * The handler is the draw loop: each DRAW_MSG draws one frame, and drawPaper posts the
         * next one.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == DRAW_MSG) {
                    try {
                        drawPaper();
                    } catch (NullPointerException e) {
                        drawPaper();
                    }
                }
            }
        };
        /**
         * Arm size is measured once from the default hour bitmap in onCreate and used as the pivot
         * size for all three hands, including those updateclock swaps in later.
         */
        private Integer armW;
        private Integer armH;
        private Bitmap dot1;
        private Bitmap dot2;
        private Bitmap dot3;
        private Bitmap dot4;
        private Bitmap dot5;
        private Bitmap dot6;
        private Bitmap dot7;
        private String circleselection;
        private GestureDetector detector;
        private float touchX;
        private float touchY;
        /**
         * Symbols currently alive; it grows by one every eighth frame up to MAX_SIZE and is
         * emptied when the motion or colour mode changes.
         */
        private ArrayList<BokehSymbolsfalling> symbols;
        private static final int DRAW_MSG = 0;
        /**
         * Cap on symbols ever created; the "circles_number" preference, held in amount, further
         * limits how many are animated and drawn.
         */
        private static final int MAX_SIZE=101;
        private Random rand;
        /**
         * Parsed from "circles_moving" and passed to each symbol's falling step.
         */
        private int movingMode;
        private int amount;
        float xOffset;


        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            System.out.println("Engine: onCreate");
            symbols = new ArrayList<BokehSymbolsfalling>();
            // The eight colour bitmaps are loaded in a fixed order; drawPaper picks among dot to
            // dot7 by the "circles_selection" setting.
            dot = BitmapFactory.decodeResource(getResources(), R.drawable.white);
            dot1 = BitmapFactory.decodeResource(getResources(), R.drawable.red);
            dot2 = BitmapFactory.decodeResource(getResources(), R.drawable.pink);
            dot3 = BitmapFactory.decodeResource(getResources(), R.drawable.yellow);
            dot4 = BitmapFactory.decodeResource(getResources(), R.drawable.green);
            dot5 = BitmapFactory.decodeResource(getResources(), R.drawable.violet);
            dot6 = BitmapFactory.decodeResource(getResources(), R.drawable.orange);
            dot7 = BitmapFactory.decodeResource(getResources(), R.drawable.blue);
            setwallfirst = false;
            paint = new Paint();
            paint.setAntiAlias(true);
            count = -1;
            rand = new Random();

            // Touch events reach this detector through onTouchEvent; -1 marks that no touch has
            // happened yet.
            detector = new GestureDetector(this);
            touchX = -1;
            touchY = -1;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BokehClockService.this);
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            String movingStr = sharedPreferences.getString("circles_moving", "0");
            // Settings are stored as strings, so a non-numeric value makes parseInt throw here.
            this.movingMode = Integer.parseInt(movingStr);
            this.circleselection = sharedPreferences.getString("circles_selection", "0");
            String speedStr = sharedPreferences.getString("circles_falling_speed", "20");
            String amountStr = sharedPreferences.getString("circles_number", "20");
            this.interval = Integer.parseInt(speedStr);
            this.amount = Integer.parseInt(amountStr);

            dial = BitmapFactory.decodeResource(getResources(), R.drawable.dial1);
            hoursBmp = BitmapFactory.decodeResource(getResources(), R.drawable.hr);
            minutesBmp = BitmapFactory.decodeResource(getResources(), R.drawable.min);
            secondsBmp = BitmapFactory.decodeResource(getResources(), R.drawable.sec);
            armW = hoursBmp.getWidth();
            armH = hoursBmp.getHeight();
            // updateclock picks hand bitmaps by Constants1.posval, over the defaults decoded above.
            updateclock();

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int densityDpi = dm.densityDpi;

            // Only the exact densities 240, 160 and 120 map to 38, 25 and 19 pixels; any other
            // density, such as 320 or 480, gets the medium value 25.
            if (densityDpi == 240) {
                statusBarHeight = HIGH_DPI_STATUS_BAR_HEIGHT;
            } else if (densityDpi == 160) {
                statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
            } else if (densityDpi == 120) {
                statusBarHeight = LOW_DPI_STATUS_BAR_HEIGHT;
            } else {
                statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
            }

            // Enables delivery of touch events to onTouchEvent, which feeds the gesture detector.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            System.out.println("Engine: onDestroy");
            // Removes pending DRAW_MSG messages so no frame is drawn after destruction, then
            // unregisters the listener added in onCreate.
            mHandler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(BokehClockService.this).unregisterOnSharedPreferenceChangeListener(this);
            // The bitmaps go with the engine, not with a surface: the symbols keep drawing them on
            // a surface created again.
            if (layerBitmap != null) {
                layerBitmap.recycle();
                layerBitmap = null;
            }
            if (layerBitmap1 != null) {
                layerBitmap1.recycle();
                layerBitmap1 = null;
            }
            if (dot != null) {
                dot.recycle();
                dot = null;
            }
            if (dot1 != null) {
                dot1.recycle();
                dot1 = null;
            }
            if (dot2 != null) {
                dot2.recycle();
                dot2 = null;
            }
            if (dot3 != null) {
                dot3.recycle();
                dot3 = null;
            }
            if (dot4 != null) {
                dot4.recycle();
                dot4 = null;
            }
            if (dot5 != null) {
                dot5.recycle();
                dot5 = null;
            }
            if (dot6 != null) {
                dot6.recycle();
                dot6 = null;
            }
            if (dot7 != null) {
                dot7.recycle();
                dot7 = null;
            }
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            setwallfirst = false;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BokehClockService.this);
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            bgBitmaps = sharedPreferences.getString("bgimage", "0");
            bgvalue = sharedPreferences.getInt("bgvalue", 0);
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            // A deleted file, unreadable text or unknown bgvalue leaves no picture: the packaged
            // frame stands in, so the scaling below has a bitmap.
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            }

            try {
                // The canvas is locked only to read its size and is posted back right away.
                Canvas c = holder.lockCanvas();
                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The stored height only grows: with 1920 stored, a surface of 1800 uses 1920 for
                // heightOfCanvas, while a surface of 2000 overwrites the stored value with 2000.
                if (!sharedPreferences.contains("height_of_canvas")) {
                    editor.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    int h = sharedPreferences.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > h) {
                        editor.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        heightOfCanvas = h;
                    }
                }
                editor.commit();
                holder.unlockCanvasAndPost(c);
                // Starts the draw loop once the size is known; a frame still queued from the
                // surface's creation is dropped first, so only one loop runs.
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
                // Scaling needs a measured size, so a failed lock skips it; drawBackground then
                // scales to the canvas on the first frame.
                bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
            } catch (Exception e) {

            }
            System.gc();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            setwallfirst = false;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BokehClockService.this);
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            bgBitmaps = sharedPreferences.getString("bgimage", "0");
            bgvalue = sharedPreferences.getInt("bgvalue", 0);
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            // A deleted file, unreadable text or unknown bgvalue leaves no picture: the packaged
            // frame stands in, so the scaling below has a bitmap.
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            }

            try {
                Canvas c = holder.lockCanvas();
                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (!sharedPreferences.contains("height_of_canvas")) {
                    editor.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    int h = sharedPreferences.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > h) {
                        editor.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        heightOfCanvas = h;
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
            // Pending frames are removed, so no frame draws on the destroyed surface; the next
            // surface's callbacks start the loop again.
            mHandler.removeMessages(DRAW_MSG);
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Keeps the latest horizontal home-screen offset before passing it on to the base
            // engine.
            this.xOffset = xOffset;
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep,
                    yOffsetStep, xPixelOffset, yPixelOffset);
        }

        /**
         * Draws one frame and schedules the next: it may spawn a symbol, paints black, the
         * background, the active symbols and the clock, then posts DRAW_MSG after interval
         * milliseconds.
         */
        private void drawPaper() {
            count++;
            if (count >= 10000)
                count = 0;
            // A symbol spawns on frames 0, 8, 16 and so on; once the list holds 101 symbols,
            // spawning stops until a settings change clears it.
            if (count % 8 == 0 && symbols.size() < MAX_SIZE) {
                Bitmap bm = dot;
                // "0" picks a random colour per symbol, "1" to "8" fix one of the eight colours,
                // and any other value keeps the white dot.
                switch (circleselection) {
                    case "0":
                        // nextInt(8) + 1 yields 1 to 8, so each of the eight colours is equally
                        // likely.
                        int i = rand.nextInt(8) + 1;
                        switch (i) {
                            case 1:
                                bm = dot;
                                break;
                            case 2:
                                bm = dot1;
                                break;
                            case 3:
                                bm = dot2;
                                break;
                            case 4:
                                bm = dot3;
                                break;
                            case 5:
                                bm = dot4;
                                break;
                            case 6:
                                bm = dot5;
                                break;
                            case 7:
                                bm = dot6;
                                break;
                            case 8:
                                bm = dot7;
                                break;
                        }

                        break;
                    case "1":
                        bm = dot;
                        break;
                    case "2":
                        bm = dot1;
                        break;
                    case "3":
                        bm = dot2;
                        break;
                    case "4":
                        bm = dot3;
                        break;
                    case "5":
                        bm = dot4;
                        break;
                    case "6":
                        bm = dot5;
                        break;
                    case "7":
                        bm = dot6;
                        break;
                    case "8":
                        bm = dot7;
                        break;
                    default:
                        break;
                }
                // Each symbol receives the canvas height to work out its falling range.
                symbols.add(new BokehSymbolsfalling(bm, heightOfCanvas, widthOfCanvas));
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {

                c = holder.lockCanvas();
                // Layer order is black fill, background, symbols, then the clock on top.
                c.drawRGB(0, 0, 0);
                c.save();
                BokehClockService.this.drawBackground(c);
                c.restore();
                // Only the first min(amount, size) symbols are moved and drawn: with amount 20 and
                // 50 symbols in the list, symbols 20 to 49 stay frozen and hidden.
                int psize = Math.min(amount, symbols.size());
                for (int i = 0; i < psize; i++) {
                    BokehSymbolsfalling l = symbols.get(i);
                    // Touched symbols follow the last touch point; the rest take a falling step
                    // using movingMode.
                    if (l.isTouched()) {
                        l.handleTouched(touchX, touchY);
                    } else {
                        l.handleFalling(movingMode);
                    }
                    l.drawLeaf(c);
                }
                drawClockHands(c);
            } catch (Exception e) {

            } finally {
                // A frame that fails part way is still posted, so the surface is never left locked.
                if (c != null)
                    holder.unlockCanvasAndPost(c);
            }
            // The next frame is scheduled even after a failed one, so the loop keeps running.
            mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Passes the event to the detector, which calls back onDown and the other gesture
            // methods below.
            detector.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            int psize = Math.min(amount, symbols.size());
            for (int i = 0; i < psize; i++) {
                BokehSymbolsfalling l = symbols.get(i);
                // The symbol centre is its top-left plus half its bitmap size; a 60-pixel symbol
                // at (100, 200) has its centre at (130, 230), so touches from x 50 to 210 and y
                // 150 to 310 hit it.
                float centerX = l.getX() + (l.getBitmap().getWidth() / 2f);
                float centerY = l.getY() + (l.getBitmap().getHeight() / 2f);
                float d = 80f;
                if (!l.isTouched() && Math.abs(centerX - touchX) <= d
                        && Math.abs(centerY - touchY) <= d) {
                    if (centerX != touchX) {
                        l.setTouched(true);
                    }
                }
            }
            // Returning true tells the detector the gesture is consumed, so it keeps tracking the
            // following events.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            return false;
        }


        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            return false;
        }


        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                              String key) {

            // Each key updates only its own setting; unlisted keys are ignored.
            switch (key) {
                case "bgimage":
                    bgBitmaps = sharedPreferences.getString(key, "0");
                    // Read as the surface callbacks read it: a file path when "bgvalue" is 2, else
                    // Base64 text. The editor commits "bgvalue" with "bgimage", so it is the new
                    // one here.
                    if (sharedPreferences.getInt("bgvalue", 0) == 2) {
                        bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
                    } else {
                        bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
                    }
                    if (bgBitmap == null) {
                        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
                    }
                    // The new background is scaled at once to the stored canvas size instead of
                    // waiting for drawBackground.
                    bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
                    break;
                case "circles_falling_speed":
                    interval = Integer.parseInt(sharedPreferences.getString(key, "20"));
                    break;
                case "circles_number":
                    amount = Integer.parseInt(sharedPreferences.getString(key, "20"));
                    break;
                case "circles_moving":
                    movingStr = sharedPreferences.getString(key, "0");
                    movingMode = Integer.parseInt(movingStr);
                    // Removing the list from itself empties it; symbols then respawn one per eight
                    // frames with the new setting.
                    symbols.removeAll(symbols);
                    break;
                case "circles_selection":
                    circleselection = sharedPreferences.getString(key, "0");
                    symbols.removeAll(symbols);
                    break;
            }
        }

        // Draws the dial, the hour, minute and second hands for the current local time, and the dial mask
        void drawClockHands(Canvas canvas) {

            // The matching restore below undoes both this shift and the later translation to the
            // clock centre.
            canvas.save();
            canvas.translate(0, statusBarHeight);
            Calendar rightNow = Calendar.getInstance();
            Log.d("rightNow", "" + rightNow);
            Float hourDegrees, minuteDegrees, secondsDegrees;
            // Adding the zone and daylight-saving offsets to the epoch time makes the modulo below
            // count from local midnight, not from UTC midnight.
            final long offset = rightNow.get(Calendar.ZONE_OFFSET) + rightNow.get(Calendar.DST_OFFSET);
            Log.d("offset", "" + offset);
            // At local 10:15:30 this gives 36,930,000 ms: seconds are 30 (180 degrees), minutes
            // 615.5 % 60 = 15.5 (93 degrees), and hours 10.258 (307.75 degrees).
            final long sinceMidnight = (rightNow.getTimeInMillis() + offset) % millisecsInDay;
            Log.d("sinceMidnight", "" + sinceMidnight);
            Float secondsValue = ((float) sinceMidnight / 1000) % 60;
            Log.d("secondsDegree", "" + secondsValue);
            Float minuteValue = ((float) sinceMidnight / (1000 * 60)) % 60;
            // Hours are not reduced modulo 12; at 15:00 the angle is 450 degrees, which rotates to
            // the same place as 90 degrees, the three o'clock position.
            Float hourValue = (float) sinceMidnight / (3600 * 1000);
            secondsDegrees = degreeForOneMinuteOrSecond * secondsValue;
            Log.d("secondsDegree", "" + secondsDegrees);
            minuteDegrees = degreeForOneMinuteOrSecond * minuteValue;
            hourDegrees = degreeForOneHour * hourValue;
            Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            size.x = display.getWidth();
            size.y = display.getHeight();

            // The clock is centred horizontally with its centre at 40 percent of the height: on a
            // 1080 by 1920 canvas the centre is at (540, 768), and the dial's top-left is that
            // point minus half the dial size.
            float clockLeft = (canvas.getWidth() / 2) - (dial.getWidth() / 2);
            float clockTop = (float) (canvas.getHeight() / 2.5) - (dial.getHeight() / 2);
            float clockCentreX = canvas.getWidth() / 2;
            float clockCentreY = (float) (canvas.getHeight() / 2.5);

            canvas.drawBitmap(layerBitmap1, clockLeft, clockTop, null);


            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);


            float xPos = clockCentreX;
            // Hands pivot 5 pixels above the computed centre.
            float yPos = clockCentreY + (-5);
            canvas.translate(xPos, yPos);
            // Drawing order puts the second hand above the hour hand, and the hour hand above the
            // minute hand.
            canvas .drawBitmap(minutesBmp,  createRotationMatrix(minuteDegrees, armW, armH),mPaint);
            canvas .drawBitmap(hoursBmp,    createRotationMatrix(hourDegrees,   armW, armH),mPaint);
            canvas .drawBitmap(secondsBmp,  createRotationMatrix(secondsDegrees, armW, armH),mPaint);
            canvas.restore();
            // Re-applying the status bar shift after the restore puts the mask on the same
            // position as the dial drawn above.
            canvas.translate(0, statusBarHeight);
            canvas.drawBitmap(layerBitmap_mask, clockLeft, clockTop, null);
        }


        /**
         * Rotates a hand bitmap about its own centre, then shifts it up and left by half its size
         * so that centre lands on the canvas origin, which the caller has moved to the clock
         * centre.
         */
        Matrix createRotationMatrix(Float angle, int hwidth, int hheight) {
            Matrix handMatrix = new Matrix();
            int xOrigin, yOrigin;
            xOrigin = hwidth / 2;
            yOrigin = hheight / 2;
            // For a 20 by 200 arm the rotation is about (10, 100), and the shift by (-10, -100)
            // places that pivot on the origin.
            handMatrix.postRotate(angle, xOrigin, yOrigin);
            handMatrix.postTranslate(-hwidth / 2, -hheight / 2);
            return handMatrix;
        }


        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Only a click on "leaf_color" reloads the clock bitmaps; returning false lets normal
            // preference handling continue.
            if (preference.getKey().equals("leaf_color")) {
                updateclock();
            }


            return false;

        }

        private void updateclock() {
            // Loads the dial layer from Constants1.clockId, then picks hand and mask bitmaps by
            // Constants1.posval 0 to 9; any other posval keeps the previous hand and mask bitmaps.
            layerBitmap1 = BitmapFactory.decodeResource(getResources(), Constants1.clockId);
            if (Constants1.posval == 0) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial1_mask);
            }
            if (Constants1.posval == 1) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr2);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min2);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec2);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial_mask_dummy);
            }
            if (Constants1.posval == 2) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr3);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min3);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec3);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial_mask_dummy);
            }
            if (Constants1.posval == 3) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr4);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min4);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec4);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial_mask_dummy);
            }
            if (Constants1.posval == 4) {
                // This set reuses the hr4 and sec4 hands with its own minute hand.
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr4);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min5);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec4);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial_mask_dummy);
            }
            if (Constants1.posval == 5) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr6);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min6);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec6);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial6_mask);
            }
            if (Constants1.posval == 6) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr7);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min7);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec7);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial7_mask);
            }
            if (Constants1.posval == 7) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr8);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min8);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec8);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial_mask_dummy);
            }
            if (Constants1.posval == 8) {
                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr9);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min9);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec9);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial_mask_dummy);
            }
            if (Constants1.posval == 9) {

                hr = BitmapFactory.decodeResource(getResources(),
                        R.drawable.hr10);
                min = BitmapFactory.decodeResource(getResources(),
                        R.drawable.min10);
                sec = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sec10);
                layerBitmap_mask = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dial10_mask);
            }
            // Publishes the chosen bitmaps to the fields drawClockHands reads.
            hoursBmp = hr;
            minutesBmp = min;
            secondsBmp = sec;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {

                // Reloads the clock bitmaps every time the wallpaper becomes visible, so it picks
                // up the current Constants1 values.
                updateclock();
            }
        }


    }



    /**
     * Fills the canvas and draws the background; the bitmap is rescaled to the canvas size only on
     * the first call after setwallfirst is reset.
     */
    private void drawBackground(Canvas canvas) {

        if (setwallfirst == false) {
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvas.getWidth(), canvas.getHeight(), true);
            setwallfirst = true;
        }
        // The gray fill shows wherever the background bitmap is transparent.
        canvas.drawColor(getResources().getColor(R.color.gray1));
        canvas.drawBitmap(bgBitmap, 0, 0, paint);
    }

    /**
     * Decodes a Base64 string into a bitmap; an exception from decoding yields null, and
     * BitmapFactory returns null for bytes it cannot read as an image.
     */
    public Bitmap StringToBitMap(String image) {
        try {
            byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            return null;
        }
    }
}
