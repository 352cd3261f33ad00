/*
 * Draws a live wallpaper: a background bitmap scaled to the canvas, with a list of LeafFlowers
 * sprites drawn over it and moved on every frame. The engine reads its settings from the default
 * SharedPreferences in onCreate and builds the bitmap set for the chosen sprite type. The surface
 * callbacks then measure the canvas and post DRAW_MSG. Each drawPaper call re-posts that message
 * after interval milliseconds, which keeps frames coming until the message is removed. Preference
 * changes update the speed, sprite count, sprite images and background while the wallpaper runs,
 * and onDown marks sprites near a touch, which the next frames push away from it.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_flower.LeafFlowers;

import java.util.ArrayList;
import java.util.Random;

/**
 * The service-level fields bgBitmap and bgBitmaps are read and replaced by the engine's surface
 * and preference callbacks.
 */
public class FallingFlowerService1 extends WallpaperService {
    private Bitmap bgBitmap;
    private String bgBitmaps;
    /**
     * Holds only the engine created most recently, because every onCreateEngine call overwrites
     * it.
     */
    private WallpaperEngine myEngine;
    @Override
    public void onCreate() {

        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        myEngine=new WallpaperEngine();
        return myEngine;
    }

    @Override
    public void onDestroy() {
        myEngine=null;
        super.onDestroy();
    }

    private class WallpaperEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener,
            GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        /**
         * The handler only acts on messages with this code, so removing it in onDestroy and
         * onSurfaceDestroyed stops the frame loop.
         */
        private static final int DRAW_MSG = 0;
        private int widthOfCanvas;
        private int heightOfCanvas;
        private Paint paint;
        private int bgvalue;
        /**
         * Delay between frames in milliseconds, since drawPaper passes it to
         * sendEmptyMessageDelayed; it is parsed from a string preference.
         */
        private int interval;
        /**
         * Target sprite count; the drawing and touch loops stop at min(amount, rleafList.size())
         * so the two can briefly differ.
         */
        private int amount;
        private ArrayList<LeafFlowers> rleafList;
        private Random rand;
        private float touchX;
        private float touchY;
        /**
         * Passed to handleFalling on every frame; createseltedimages sets it along with the image
         * array.
         */
        private Boolean isdownornot;
        private int valwhitchtype;
        private int[] typesimages;
        private boolean touchEnabled;
        private String variant;
        /**
         * Each set holds four drawables. The callers here pass parseInt(variant), and chooseBitmap
         * uses that value as an index only when it is above 0, so index 0 is never picked.
         */
        private int[] flowerImages = {R.drawable.ic_many, R.drawable.sai_flower5, R.drawable.sai_flower1, R.drawable.sai_flower2};
        private int[] leafImages = {R.drawable.ic_pa_lefrand, R.drawable.ic_pa_lef1, R.drawable.ic_pa_lef2, R.drawable.ic_pa_lef3};
        private int[] bubbleImages = {R.drawable.ic_pa_bubrand, R.drawable.ic_pa_bub1, R.drawable.ic_pa_bub2, R.drawable.ic_pa_bub3};
        private int[] brandImages = {R.drawable.ic_pa_brand, R.drawable.ic_pa_b1, R.drawable.ic_pa_b2, R.drawable.ic_pa_b3};
        private int[] dandelionImages = {R.drawable.ic_pa_dandrand, R.drawable.ic_pa_dand1, R.drawable.ic_pa_dand2, R.drawable.ic_pa_dand3};
        private int[] featherImages = {R.drawable.ic_pa_fetrand, R.drawable.ic_pa_fet1, R.drawable.ic_pa_fet2, R.drawable.ic_pa_fet3};
        private int[] loveImages = {R.drawable.ic_pa_lovrand, R.drawable.ic_pa_lov1, R.drawable.ic_pa_lov2, R.drawable.ic_pa_lov3};
        private int[] snowImages = {R.drawable.ic_pa_snwrand, R.drawable.ic_pa_snw1, R.drawable.ic_pa_snw2, R.drawable.ic_pa_snw3};
        private int[] starImages = {R.drawable.ic_pa_satrsrand, R.drawable.ic_pa_str1, R.drawable.ic_pa_str2, R.drawable.ic_pa_str3};
        /**
         * Decoded bitmaps for the current type, indexed the same way as typesimages.
         */
        private ArrayList<Bitmap> allbitmapstypes = new ArrayList<Bitmap>();
        SharedPreferences prefs;
        private GestureDetector detector;

        private WallpaperEngine() {
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            rand = new Random();
            rleafList = new ArrayList<LeafFlowers>();
            prefs = PreferenceManager.getDefaultSharedPreferences(FallingFlowerService1.this);
            prefs.registerOnSharedPreferenceChangeListener(this);

            // Stored preference values are strings, so the speed and count are parsed just below.
            bgBitmaps = prefs.getString("bgimage", "0");
            String speedtime = prefs.getString("flower_speed", "30");
            String countOfleaf = prefs.getString("flower_number", "30");

            interval = Integer.parseInt(speedtime);
            amount = Integer.parseInt(countOfleaf);
            touchEnabled = prefs.getBoolean("touch", true);
            valwhitchtype = prefs.getInt("whitchtype", 0);
            // Sets typesimages and isdownornot from valwhitchtype and fills allbitmapstypes;
            // typesimages must be set before the loop below reads it.
            createseltedimages(prefs);
            variant = prefs.getString("typepfrefname", "0");
            for (int image : typesimages) {
                allbitmapstypes.add(BitmapFactory.decodeResource(getResources(), image));
            }
            paint = new Paint();
            paint.setAntiAlias(true);

            // A value of -1 means no touch has been recorded yet.
            touchX = -1;
            touchY = -1;
            // The detector reports touches to this engine's onDown and the gesture methods below.
            detector = new GestureDetector(this);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            // Pending draw messages are removed first so no frame runs after the listener is
            // dropped and the engine is gone.
            mHandler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(FallingFlowerService1.this)
                    .unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            // The old sprites were sized for the previous canvas, so the list is emptied and
            // refilled with amount new ones further down.
            rleafList.removeAll(rleafList);
            rleafList.clear();

            bgBitmaps = prefs.getString("bgimage", "0");
            bgvalue = prefs.getInt("bgvalue", 0);
            // A bgvalue of 0 uses a bundled drawable, 1 decodes the bgimage string through
            // StringToBitmap, and 2 treats it as a file path; any other value keeps the previous
            // bgBitmap. A source that decodes to nothing (a deleted file, bad text) also gets the
            // bundled drawable.
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.love_frame2, null);
            }
            // A variantIndex of 0 makes chooseBitmap pick a random image for each sprite; a value
            // above 0 gives every sprite the image at index variant.
            int variantIndex = Integer.parseInt(variant);

            try {
                Canvas canvas = holder.lockCanvas();
                heightOfCanvas = canvas.getHeight();
                widthOfCanvas = canvas.getWidth();
                // Keep the largest canvas height seen so far
                SharedPreferences.Editor edit = prefs.edit();
                // Example: the first surface is 1920 tall, so 1920 is stored; a later 1800 canvas
                // then uses 1920; a later 2000 canvas stores 2000.
                if (!prefs.contains("height_of_canvas")) {
                    System.out.println("---------no height");
                    edit.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    System.out.println("-----------height");
                    int last = prefs.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > last) {
                        System.out.println("-----------111");
                        edit.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        System.out.println("-------------1111111111111");
                        heightOfCanvas = last;
                    }
                }
                edit.commit();
                holder.unlockCanvasAndPost(canvas);
                // Starts the frame loop; from here on each drawPaper posts the next frame itself.
                // A frame still pending from onSurfaceCreated is dropped, so one loop runs.
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
                // Scales to the measured width and the stored height, so on a shorter canvas the
                // bitmap extends past the bottom edge.
                bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
            } catch (Exception e) {
            }


            for (int i = 0; i < amount; i++) {
                // Every sprite gets the current canvas size, and its image comes from the type
                // chosen in preferences.
                rleafList.add(new LeafFlowers(chooseBitmap(variantIndex), widthOfCanvas, heightOfCanvas));
            }
            super.onSurfaceChanged(holder, format, width, height);

        }


        /**
         * Does the same background and height work as onSurfaceChanged, but with a different
         * default drawable and without rebuilding the sprites.
         */
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            bgBitmaps = prefs.getString("bgimage", "0");
            bgvalue = prefs.getInt("bgvalue", 0);
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.love_frame1, null);
            } else if (bgvalue == 1) {
                bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.love_frame1, null);
            }
            try {
                Canvas canvas = holder.lockCanvas();
                heightOfCanvas = canvas.getHeight();
                widthOfCanvas = canvas.getWidth();
                SharedPreferences.Editor edit = prefs.edit();
                if (!prefs.contains("height_of_canvas")) {
                    System.out.println("---------no height");
                    edit.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    System.out.println("-----------height");
                    int last = prefs.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > last) {
                        System.out.println("-----------111");
                        edit.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        System.out.println("-------------1111111111111");
                        heightOfCanvas = last;
                    }
                }
                edit.commit();
                holder.unlockCanvasAndPost(canvas);
                // Posting here means frames start even before onSurfaceChanged runs.
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
                bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
            } catch (Exception e) {
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // With no surface, lockCanvas has nothing to draw on, so the loop is stopped; the next
            // surface callback posts DRAW_MSG again.
            mHandler.removeMessages(DRAW_MSG);
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            // Scroll offsets are only forwarded, so the background does not move when the launcher
            // page changes.
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
                    xPixelOffset, yPixelOffset);
        }


        private Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Draw requests are the only messages handled; any other message is ignored.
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
         * Draws one frame: background, then each sprite moved one step and drawn, then the frame
         * is posted and the next one is scheduled.
         */
        private void drawPaper() {
            try {
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = holder.lockCanvas();
                drawBackground(canvas);
                // Example: amount is 40 but only 30 sprites exist after a partial add; the loop
                // stops at 30 instead of reading past the end.
                int tmp_amount = Math.min(amount, rleafList.size());
                for (int i = 0; i < tmp_amount; i++) {
                    LeafFlowers leaf = rleafList.get(i);
                    // Sprites that onDown marked are pushed away from the touch; the rest fall.
                    if (leaf.isTouched()) {
                        leaf.handleTouched(touchX, touchY);
                    } else {
                        leaf.handleFalling(isdownornot);
                    }
                    leaf.drawLeaf(canvas);
                }
                holder.unlockCanvasAndPost(canvas);

                // This call sits inside the try, so if any earlier step throws, no next frame is
                // scheduled and the loop waits for a surface callback.
                mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
            } catch (Exception e) {
            }
        }

        private void drawBackground(Canvas canvas) {
            // The gray fill covers any area the background bitmap leaves uncovered.
            canvas.drawColor(getResources().getColor(R.color.gray1));
            canvas.drawBitmap(bgBitmap, 0, 0, paint);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            detector.onTouchEvent(event);
        }


        /**
         * Marks every untouched sprite whose centre lies within 80 px of the touch on both axes,
         * but only when the touch setting is on.
         */
        public boolean onDown(MotionEvent event) {
            touchX = event.getX();
            touchY = event.getY();
            if (touchEnabled) {
                int tmp_amount = Math.min(amount, rleafList.size());
                for (int i = 0; i < tmp_amount; i++) {
                    LeafFlowers leaf = rleafList.get(i);
                    float leafX = leaf.getX();
                    float leafY = leaf.getY();
                    // Centre example: a sprite at (100,200) with a 40x40 bitmap has its centre at
                    // (120,220); a touch at (180,250) is 60 and 30 away and marks it, while a
                    // touch at (210,220) is 90 away and does not.
                    leafX += leaf.getBitmap().getWidth() / 2.0f;
                    leafY += leaf.getBitmap().getHeight() / 2.0f;
                    if (!leaf.isTouched()) {
                        if (Math.abs(leafX - touchX) <= 80) {
                            if (Math.abs(leafY - touchY) <= 80) {
                                // A touch exactly level with the centre in x leaves the sprite
                                // unmarked.
                                if (leafX != touchX) {
                                    leaf.setTouched(true);
                                }

                            }
                        }
                    }
                }
            }
            // Returning true reports the down event as consumed.
            return true;
        }


        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only these keys change running state; any other key falls through to default and
            // does nothing.
            switch (key) {
                case "bgimage":
                    bgBitmaps = sharedPreferences.getString(key, "0");
                    // Reads the value as a file path when the stored bgvalue is 2 and through
                    // StringToBitmap otherwise, falls back to the bundled drawable when that gives
                    // nothing, and rescales it to the last measured canvas.
                    bgBitmap = sharedPreferences.getInt("bgvalue", 0) == 2
                            ? BitmapFactory.decodeFile(bgBitmaps) : new StringToBitmap().StringToBitMap(bgBitmaps);
                    if (bgBitmap == null) {
                        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
                    }
                    bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
                    break;
                case "bgvalue":
                    // Only stored here; the new source is loaded on the next surface callback.
                    bgvalue = sharedPreferences.getInt(key, 0);
                    break;
                case "flower_speed":
                    int val = Integer.parseInt(sharedPreferences.getString(key, "30"));
                    // Takes effect when the next frame is scheduled, because drawPaper reads
                    // interval each time.
                    interval = val;
                    break;
                case "flower_number":
                    int value2 = Integer.parseInt(sharedPreferences.getString(key, "30"));
                    try {
                        // Example: going from 30 to 35 adds 5 new sprites, and going from 30 to 25
                        // removes the first 5 in the list.
                        if (value2 > amount) {
                            for (int i = 0; i < value2 - amount; i++) {
                                rleafList.add(new LeafFlowers(chooseBitmap(Integer.parseInt(variant)), widthOfCanvas, heightOfCanvas));
                            }
                        } else if (value2 < amount) {
                            for (int i = 0; i < amount - value2; i++) {
                                rleafList.remove(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when adding or removing throws, so amount always ends up at
                        // the new value.
                        amount = value2;
                    }
                    break;
                case "whitchtype":
                    valwhitchtype = sharedPreferences.getInt(key, 0);
                    // The bitmaps are rebuilt for the new type before any sprite reads them, and
                    // then every sprite gets a new image.
                    createseltedimages(sharedPreferences);
                    for (int i = 0; i < rleafList.size(); i++) {
                        rleafList.get(i).changeimage(chooseBitmap(Integer.parseInt(variant)));
                    }
                    break;
                case "typepfrefname":
                    variant = sharedPreferences.getString(key, "0");
                    // The bitmap list stays the same; only the index or random choice used for
                    // each sprite changes.
                    for (int i = 0; i < rleafList.size(); i++) {
                        rleafList.get(i).changeimage(chooseBitmap(Integer.parseInt(variant)));
                    }
                    break;
                default:
                    break;
            }


        }

        /**
         * Maps the type 0 to 8 to an image set and a direction: true for flowers, leaves,
         * dandelions, feathers, snow and stars, false for bubbles, brand and love. An unknown type
         * keeps the previous set and direction.
         */
        private void createseltedimages(SharedPreferences sharedPreferences) {
            allbitmapstypes.clear();

            switch (valwhitchtype) {
                case 0:
                    typesimages = flowerImages;
                    isdownornot = true;
                    break;
                case 1:
                    typesimages = leafImages;
                    isdownornot = true;
                    break;
                case 2:
                    typesimages = bubbleImages;
                    isdownornot = false;
                    break;
                case 3:
                    typesimages = brandImages;
                    isdownornot = false;
                    break;
                case 4:
                    typesimages = dandelionImages;
                    isdownornot = true;
                    break;
                case 5:
                    typesimages = featherImages;
                    isdownornot = true;
                    break;
                case 6:
                    typesimages = loveImages;
                    isdownornot = false;
                    break;
                case 7:
                    typesimages = snowImages;
                    isdownornot = true;
                    break;
                case 8:
                    typesimages = starImages;
                    isdownornot = true;
                    break;
                default:
                    break;
            }
            // Reloads variant here so callers see the stored choice together with the new bitmaps.
            variant = sharedPreferences.getString("typepfrefname", "0");
            for (int image : typesimages) {
                allbitmapstypes.add(BitmapFactory.decodeResource(getResources(), image));
            }
        }

        // Allawys get not 0 val
        Bitmap chooseBitmap(int variantIndex) {
            // Returns a bitmap from allbitmapstypes, which must already be filled for the current
            // type.
            Bitmap typeBitmap;
            if (variantIndex > 0) {
                // The index comes from variant, not variantIndex: a variant of "2" gives index 2,
                // and a value above 3 throws IndexOutOfBoundsException.
                typeBitmap = allbitmapstypes.get(Integer.parseInt(variant));
            } else {
                // nextInt(3)+1 gives 1, 2 or 3.
                int numIm = rand.nextInt(3) + 1;
                typeBitmap = allbitmapstypes.get(numIm);
            }
            return typeBitmap;
        }

        /**
         * This gesture method and the ones below it take no action; the boolean ones report the
         * event as not consumed.
         */
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {

        }

        public void onLongPress(MotionEvent e) {

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

}
