/*
 * The Photo bubbles live wallpaper: the chosen background with bubbles and frames rising or
 * falling over it. The heart and round bubbles and the frames hold the user's photo
 * (Bubbles_Setting_Activity.finalBitmap1, defaltpic when there is none) cut to their mask; the
 * design bubbles are plain. A Handler loop draws a frame every FRAME_DELAY milliseconds, and the
 * engine listens for setting changes to choose the pictures again.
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

import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Bubbles_Setting_Activity;
import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Falling;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoBubbleWallpaperService extends WallpaperService {

    /**
     * The bubbles in the order of the settings screen's bubble list after its four random entries:
     * three design bubbles, four heart bubbles, four round bubbles. BUBBLE_GROUPS bounds the three
     * random groups in it.
     */
    private static final int[] BUBBLES = {R.drawable.default_bubble1, R.drawable.default_bubble2,
            R.drawable.default_bubble3, R.drawable.heart_bubble1, R.drawable.heart_bubble2,
            R.drawable.heart_bubble3, R.drawable.heart_bubble4, R.drawable.round_bubble1,
            R.drawable.round_bubble2, R.drawable.round_bubble3, R.drawable.round_bubble4};
    private static final int[] BUBBLE_MASKS = {0, 0, 0, R.drawable.heart_bubble_mask,
            R.drawable.heart_bubble_mask, R.drawable.heart_bubble_mask, R.drawable.heart_bubble_mask,
            R.drawable.round_bubble_mask, R.drawable.round_bubble_mask, R.drawable.round_bubble_mask,
            R.drawable.round_bubble_mask};
    static final int[] BUBBLE_GROUPS = {0, 3, 7, 11};
    /**
     * The frames in the order of the settings screen's frame list after its four random entries:
     * four heart frames, three left and three right heart frames.
     */
    private static final int[] FRAMES = {R.drawable.heart_frame1, R.drawable.heart_frame2,
            R.drawable.heart_frame3, R.drawable.heart_frame4, R.drawable.heartframe_d1,
            R.drawable.heartframe_d2, R.drawable.heartframe_d3, R.drawable.heartframe_dd1,
            R.drawable.heartframe_dd2, R.drawable.heartframe_dd3};
    private static final int[] FRAME_MASKS = {R.drawable.heart_frame_mask, R.drawable.heart_frame_mask,
            R.drawable.heart_frame_mask, R.drawable.heart_frame_mask, R.drawable.heartframe_d_mask,
            R.drawable.heartframe_d_mask, R.drawable.heartframe_d_mask, R.drawable.heartframe_dd_mask,
            R.drawable.heartframe_dd_mask, R.drawable.heartframe_dd_mask};
    static final int[] FRAME_GROUPS = {0, 4, 7, 10};

    private Bitmap bgBitmap;
    private String bgBitmaps;
    private Paint paint = new Paint();
    /**
     * Background source: 0 the bundled love_frame2, 1 the Base64 string in bgimage, 2 a file path.
     */
    private int bgvalue;
    int canvasHeight, canvasWidth;
    /**
     * False means drawBackground must rescale bgBitmap to the canvas on its next frame.
     */
    private boolean setwallfirst;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    /**
     * The pictures a selection names out of all: 0 is all of them, 1 to groups.length - 1 the
     * random group between groups[selection - 1] and groups[selection], and each higher selection
     * one picture, in order.
     */
    static <T> List<T> choose(List<T> all, int[] groups, int selection) {
        if (selection == 0) {
            return all;
        }
        if (selection < groups.length) {
            return all.subList(groups[selection - 1], groups[selection]);
        }
        return all.subList(selection - groups.length, selection - groups.length + 1);
    }

    private class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnGestureListener {
        private static final int DRAW_MSG = 0, MAX_SIZE = 15, FRAME_DELAY = 30;
        /**
         * fallingSelection: "0" bubbles and frames, "1" bubbles, "2" frames; fallingDirection: "0"
         * upward, "1" downward; heartSize: "0" to "2", handed to each new Falling.
         */
        String fallingSelection, heartSize, fallingDirection;
        int bubbleSelection, frameSelection;
        private final Random random = new Random();
        private GestureDetector detector;
        private float touchX = -1, touchY = -1;
        private ArrayList<Bitmap> bubbles = new ArrayList<>(), frames = new ArrayList<>();
        /**
         * The pictures that the selections choose; each new Falling takes one at random.
         */
        private ArrayList<Bitmap> pictures = new ArrayList<>();
        private ArrayList<Falling> fallingList = new ArrayList<>();
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == DRAW_MSG) {
                    drawPaper();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setwallfirst = false;
            detector = new GestureDetector(this);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PhotoBubbleWallpaperService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            fallingSelection = prefs.getString("falling_selection", "0");
            bubbleSelection = Integer.parseInt(prefs.getString("bubble_selection", "0"));
            frameSelection = Integer.parseInt(prefs.getString("frame_selection", "0"));
            heartSize = prefs.getString("heart_size", "0");
            fallingDirection = prefs.getString("falling_direction", "0");
            loadPictures();
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            mHandler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(PhotoBubbleWallpaperService.this)
                    .unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            loadBackground(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            loadBackground(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            mHandler.removeMessages(DRAW_MSG);
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // A photo picked in the settings while the wallpaper was hidden shows from here on.
            mHandler.removeMessages(DRAW_MSG);
            if (visible) {
                loadPictures();
                mHandler.sendEmptyMessage(DRAW_MSG);
            }
        }

        /**
         * Reads the background as bgvalue says and the canvas size, then starts the draw loop.
         */
        private void loadBackground(SurfaceHolder holder) {
            setwallfirst = false;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PhotoBubbleWallpaperService.this);
            bgBitmaps = prefs.getString("bgimage", "0");
            bgvalue = prefs.getInt("bgvalue", 0);
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            canvasWidth = holder.getSurfaceFrame().width();
            canvasHeight = holder.getSurfaceFrame().height();
            mHandler.removeMessages(DRAW_MSG);
            mHandler.sendEmptyMessage(DRAW_MSG);
        }

        /**
         * Cuts the photo into every bubble and frame that has a mask, then chooses again.
         */
        private void loadPictures() {
            Bitmap photo = Bubbles_Setting_Activity.finalBitmap1;
            if (photo == null) {
                photo = BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic);
            }
            bubbles.clear();
            for (int i = 0; i < BUBBLES.length; i++) {
                bubbles.add(picture(photo, BUBBLE_MASKS[i], BUBBLES[i]));
            }
            frames.clear();
            for (int i = 0; i < FRAMES.length; i++) {
                frames.add(picture(photo, FRAME_MASKS[i], FRAMES[i]));
            }
            choosePictures();
        }

        private Bitmap picture(Bitmap photo, int mask, int id) {
            Bitmap foreGround = BitmapFactory.decodeResource(getResources(), id);
            if (mask == 0) {
                return foreGround;
            }
            return EditFrameActivity_Wallpepr.getMaskedBitmap(photo, BitmapFactory.decodeResource(getResources(), mask), foreGround);
        }

        private void choosePictures() {
            pictures = new ArrayList<>();
            if (!fallingSelection.equals("2")) {
                pictures.addAll(choose(bubbles, BUBBLE_GROUPS, bubbleSelection));
            }
            if (!fallingSelection.equals("1")) {
                pictures.addAll(choose(frames, FRAME_GROUPS, frameSelection));
            }
            fallingList.clear();
        }

        private void drawPaper() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            if (fallingList.size() < MAX_SIZE) {
                Bitmap bmp = pictures.get(random.nextInt(pictures.size()));
                fallingList.add(new Falling(bmp, canvasHeight, canvasWidth, heartSize));
            }
            drawBackground(canvas);
            for (Falling falling : fallingList) {
                if (falling.isTouched()) {
                    falling.handleTouched(touchX, touchY);
                } else {
                    falling.handleFalling(fallingDirection);
                }
                falling.drawLeaf(canvas);
            }
            holder.unlockCanvasAndPost(canvas);
            mHandler.removeMessages(DRAW_MSG);
            mHandler.sendEmptyMessageDelayed(DRAW_MSG, FRAME_DELAY);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            switch (key) {
                case "bgimage":
                    bgBitmap = new StringToBitmap().StringToBitMap(sharedPreferences.getString(key, "0"));
                    setwallfirst = false;
                    break;
                case "falling_selection":
                    fallingSelection = sharedPreferences.getString(key, "0");
                    choosePictures();
                    break;
                case "bubble_selection":
                    bubbleSelection = Integer.parseInt(sharedPreferences.getString(key, "0"));
                    choosePictures();
                    break;
                case "frame_selection":
                    frameSelection = Integer.parseInt(sharedPreferences.getString(key, "0"));
                    choosePictures();
                    break;
                case "heart_size":
                    heartSize = sharedPreferences.getString(key, "0");
                    fallingList.clear();
                    break;
                case "falling_direction":
                    fallingDirection = sharedPreferences.getString(key, "0");
                    break;
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            detector.onTouchEvent(event);
        }

        /**
         * Marks every bubble whose centre lies within 80 px of the touch on both axes; the draw
         * loop then pushes it away from the touch with handleTouched.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            touchX = e.getX();
            touchY = e.getY();
            for (Falling falling : fallingList) {
                float x = falling.getX() + falling.getBitmap().getWidth() / 2f;
                float y = falling.getY() + falling.getBitmap().getHeight() / 2f;
                if (Math.abs(x - touchX) <= 80 && Math.abs(y - touchY) <= 80) {
                    falling.setTouched(true);
                }
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Rescales the background to the canvas once per surface, then fills with gray1 and draws it.
     */
    private void drawBackground(Canvas canvas) {
        if (!setwallfirst) {
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvas.getWidth(), canvas.getHeight(), true);
            setwallfirst = true;
        }
        canvas.drawColor(getResources().getColor(R.color.gray1));
        canvas.drawBitmap(bgBitmap, 0, 0, paint);
    }
}
