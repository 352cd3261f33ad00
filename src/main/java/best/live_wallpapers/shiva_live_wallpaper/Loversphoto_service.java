/*
 * Runs an animated live wallpaper that draws a chosen background, a stream of falling heart
 * sprites, and two framed photos swinging in mirror image from the top centre, which throw heart
 * particle bursts while near vertical. A Handler loop drives the drawing. Surface callbacks post a
 * first DRAW_MSG, and each drawPaper call posts the next one after heartSpeed milliseconds;
 * pending frames are removed when the surface or engine is destroyed. Settings come from the
 * default SharedPreferences, and the engine listens for changes to rebuild sprites, reset the
 * heart list or reload the background. The background bitmap, its source string, the canvas size
 * and the setwallfirst flag belong to the outer service and are shared with drawBackground.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.ExplosionParticle;
import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.LovePendulamSettingsActivity;
import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.Love_Symbols_Falling;

import java.util.ArrayList;
import java.util.Random;

public class Loversphoto_service extends WallpaperService {

    /**
     * Background image, decoded according to bgvalue and rescaled to the canvas size;
     * drawBackground paints it on every frame.
     */
    private Bitmap bgBitmap;
    /**
     * Raw "bgimage" preference value: treated as Base64 image data when bgvalue is 1 and as a file
     * path when bgvalue is 2.
     */
    private String bgBitmaps;
    private Paint paint = new Paint();
    /**
     * Background source selector: 0 uses the bundled love_frame2 drawable, 1 the Base64 string, 2
     * a file path; any other value leaves bgBitmap as it was. A background that is still null
     * falls back to love_frame2.
     */
    private int bgvalue;
    /**
     * canvasHeight may be replaced by the largest height stored in "height_of_canvas", so it can
     * exceed the current surface height; girlX, anchorY and pendulumBottomY are set in
     * onSurfaceCreated.
     */
    int canvasHeight,girlX,anchorY,pendulumBottomY,canvasWidth;
    /**
     * False means drawBackground must rescale bgBitmap to the real canvas on its next frame; every
     * surface callback resets it.
     */
    private boolean setwallfirst;
    /**
     * Holds only the most recent engine, because onCreateEngine overwrites it on every call.
     */
    private WallpaperEngine myEngine;
    SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // A fresh engine is built for each request, so each wallpaper instance or preview has its
        // own sprites and draw loop.
        myEngine = new WallpaperEngine();
        return myEngine;
    }

    /**
     * Each engine owns its sprites, particle list and Handler loop, and it is its own preference,
     * click and gesture listener, so settings changes and touch positions arrive as callbacks on
     * the same object that draws.
     */
    private class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, GestureDetector.OnGestureListener  {
        /**
         * heartSpeed is the delay in milliseconds between frames; heartCount limits how many of
         * the created hearts are moved and drawn, not how many are created.
         */
        int heartSpeed,heartCount;
        /**
         * heartSelection picks the falling heart colour, heartSelection1 the burst sprite through
         * updateheartsymbol, pendulumSelection the mask and frame pair, and heartSize is handed to
         * each new falling heart.
         */
        String heartSelection,heartSelection1,heartSize,pendulumSelection;
        Random random;
        Bitmap heart;
        /**
         * MAX_SIZE caps heartList: one heart is added per frame until 101 exist.
         */
        private static final int DRAW_MSG = 0, MAX_SIZE = 101;
        /**
         * xOffset keeps the launcher's horizontal pixel offset. swingAngle is in degrees, starts
         * at 10, and moves by swingStep (plus or minus 1) each frame.
         */
        float xOffset,swingStep = 1,swingAngle = 10;
        private Paint paint,bpaint;
        private GestureDetector detector;
        /**
         * Created while the engine is constructed and bound to that thread's looper; each DRAW_MSG
         * draws exactly one frame, and a NullPointerException from a frame leads to one immediate
         * second call.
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
         * Falling hearts; cleared whenever a heart setting changes so that new ones are built with
         * the new values.
         */
        private ArrayList<Love_Symbols_Falling> heartList;
        private ArrayList<ExplosionParticle> explosionParticles;
        /**
         * Last touch-down point, kept at -1 until the first touch, and passed to hearts that
         * report being touched.
         */
        private float touchX, touchY;
        /**
         * The heart bitmaps are used as their names stand; pinkheart is decoded from the
         * love_green drawable.
         */
        private Bitmap pinkheart,violetheart,redheart,blueheart,boy,girl,backgroundBitmap;

        WallpaperEngine() {

        }

        @SuppressLint("NewApi")
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setwallfirst = false;
            heartList = new ArrayList<>();
            explosionParticles = new ArrayList<>();
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            // Asks the launcher for horizontal offset steps of 0.1, giving eleven positions from 0
            // to 1, and for no vertical steps.
            wallpaperManager.setWallpaperOffsetSteps(0.1f, 0.0f);
            Resources res = getResources();

            pinkheart = BitmapFactory.decodeResource(res, R.drawable.love_green);
            violetheart = BitmapFactory.decodeResource(res, R.drawable.love_violet);
            redheart = BitmapFactory.decodeResource(res, R.drawable.love_red);
            blueheart = BitmapFactory.decodeResource(res, R.drawable.love_blue);

            paint = new Paint();
            paint.setAntiAlias(true);

            bpaint = new Paint();
            bpaint.setAntiAlias(true);

            // The engine is the gesture listener; onTouchEvent forwards every event here so onDown
            // can record the touch point.
            detector = new GestureDetector(this);
            touchX = -1;
            touchY = -1;

            random = new Random();

            // Stored in the outer field and registered here and again in each surface callback.
            prefs = PreferenceManager.getDefaultSharedPreferences(Loversphoto_service.this);
            prefs.registerOnSharedPreferenceChangeListener(this);

            // List preferences are stored as strings, so the numeric ones go through
            // Integer.parseInt, which throws NumberFormatException on a non-numeric value.
            heartSize = prefs.getString("heart_size", "0");
            heartSpeed = Integer.parseInt(prefs.getString("heart_speed", "10"));
            heartSelection = prefs.getString("heart_selection", "0");
            heartCount = Integer.parseInt(prefs.getString("heart_count", "30"));
            heartSelection1 = prefs.getString("heart_selection1", "0");
            pendulumSelection = prefs.getString("pendulum_selection1", "0");
            // Builds the burst sprite and the framed photos before the first frame is drawn.
            updateheartsymbol(heartSelection1);
            updateheartsymbol_pendulum(pendulumSelection);
            // touch event
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            // Removing pending frames first keeps the Handler from drawing on an engine that is
            // being torn down.
            mHandler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(Loversphoto_service.this)
                    .unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            setwallfirst = false;
            prefs = PreferenceManager.getDefaultSharedPreferences(Loversphoto_service.this);
            prefs.registerOnSharedPreferenceChangeListener(this);

            // Reloads the background and recomputes the canvas size on every size or format
            // change.
            bgBitmaps = prefs.getString("bgimage", "0");
            bgvalue = prefs.getInt("bgvalue", 0);
            if (bgvalue == 0) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            // A picture that no longer decodes falls back to the bundled one, so the scaling
            // below has a bitmap.
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            }

            try {
                // The canvas is locked only to read its size; nothing is drawn on it before it is
                // posted.
                Canvas canvas = holder.lockCanvas();
                canvasHeight = canvas.getHeight();
                canvasWidth = canvas.getWidth();

                SharedPreferences.Editor editor = prefs.edit();
                // Keeps the largest height ever seen. With 1920 stored and a 1080-high surface,
                // canvasHeight becomes 1920; with a 2400-high surface, 2400 is stored and used.
                if (!prefs.contains("height_of_canvas"))
                    editor.putInt("height_of_canvas", canvasHeight);
                else {
                    int storedHeight = prefs.getInt("height_of_canvas", 1024);
                    if (canvasHeight > storedHeight) {
                        editor.putInt("height_of_canvas", canvasHeight);
                    } else
                        canvasHeight = storedHeight;
                }
                // commit writes synchronously, so the stored height is in place before the first
                // frame is drawn.
                editor.commit();

                holder.unlockCanvasAndPost(canvas);

                // Starts the draw loop; drawPaper then schedules every later frame itself. A
                // pending frame is dropped first, so only one loop runs.
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
            } catch (Exception e) {
            }
            // Runs outside the try, so the background is sized to canvasWidth by canvasHeight,
            // which may be the stored larger height rather than the surface height.
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvasWidth, canvasHeight, true);
        }

        @Override
        public void onSurfaceCreated(final SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Same background loading and height bookkeeping as onSurfaceChanged, followed by
            // pendulum setup.
            setwallfirst = false;
            prefs = PreferenceManager.getDefaultSharedPreferences(Loversphoto_service.this);
            prefs.registerOnSharedPreferenceChangeListener(this);

            bgBitmaps = prefs.getString("bgimage", "0");
            bgvalue = prefs.getInt("bgvalue", 0);
            if (bgvalue == 0) {
               bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {
                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
            }
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
            }

            try {
                Canvas canvas = holder.lockCanvas();
                canvasHeight = canvas.getHeight();
                canvasWidth = canvas.getWidth();

                SharedPreferences.Editor editor = prefs.edit();
                if (!prefs.contains("height_of_canvas"))
                    editor.putInt("height_of_canvas", canvasHeight);
                else {
                    int storedHeight = prefs.getInt("height_of_canvas", 1024);
                    if (canvasHeight > storedHeight) {
                        editor.putInt("height_of_canvas", canvasHeight);
                    } else
                        canvasHeight = storedHeight;
                }
                editor.commit();

                holder.unlockCanvasAndPost(canvas);

                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);

            } catch (Exception e) {
            }
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvasWidth, canvasHeight, true);

            try {
                // Second lock, used only to set the pendulum geometry and the default framed
                // photos before drawing resumes.
                Canvas canvas = holder.lockCanvas();

                updateclock();
                anchorY = canvasHeight;
                pendulumBottomY = canvasHeight + 400;
                // Both photos start as the default picture in the h3 and h2 frame, replacing any
                // pendulumSelection applied in onCreate until onVisibilityChanged reapplies it.
                boy = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);

                girl = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);
                // Right-aligns the girl image with a 50 px margin: a 1080-wide canvas and a
                // 300-wide image give 730.
                girlX = canvasWidth-girl.getWidth() - 50;

                holder.unlockCanvasAndPost(canvas);
                // Reloads the burst sprite before the first frame of this surface.
                updateheartsymbol(heartSelection1);
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
            } catch (Exception e) {
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Stops the loop so no frame tries to lock a surface that no longer exists.
            mHandler.removeMessages(DRAW_MSG);
            if(backgroundBitmap != null){
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // The parameter xOffset hides the field, so this is needed to store the pixel offset
            // in the field.
            this.xOffset = xPixelOffset;
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        /**
         * Scales the photo to the mask's size and keeps it only where the mask is opaque. It then
         * resizes that cut-out and draws it into a new bitmap the size of frame resource id, with
         * the frame drawn over it. For a 194x200 mask the cut-out becomes 190x206 (194/1.02105263
         * and 200/0.97, truncated); in a 281x288 frame it is drawn at (6, 200).
         */
        public Bitmap getMaskedBitmap(Bitmap userPhoto, Bitmap mask, int frameId) {
            Bitmap source = Bitmap.createScaledBitmap(userPhoto,mask.getWidth(),mask.getHeight(),true);
            Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the destination colour (the photo) and multiplies its alpha by the
            // source alpha (the mask), so transparent mask pixels erase the photo.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(source,0,0,null);
            canvas.drawBitmap(mask,0,0,paint);
            // Clearing the xfermode makes the same paint draw normally when compositing the
            // cut-out and the frame below.
            paint.setXfermode(null);
            result = Bitmap.createScaledBitmap(result,(int)(mask.getWidth()/1.02105263),(int)(mask.getHeight()/0.97),true);

            Bitmap frameResource1 = BitmapFactory.decodeResource(getResources(),frameId);
            Bitmap frame1 = Bitmap.createBitmap(frameResource1.getWidth(), frameResource1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(frame1);
            // Offset is proportional to the frame size. The frame is drawn afterwards, so its
            // opaque parts cover the edges of the photo.
            canvas1.drawBitmap(result,(int)(canvas1.getWidth()/46.833333),(int)(canvas1.getHeight()/1.44),paint);
            canvas1.drawBitmap(frameResource1,0,0,paint);
            return frame1;
        }

        /**
         * Draws one frame: adds a heart, then paints the background, hearts, particles and both
         * swinging photos, and schedules the next frame.
         */
        private void drawPaper() {
            if (heartList.size() < MAX_SIZE) {
                // nextInt(4)+1 gives 1 to 4 and picks a random colour when heartSelection is "0".
                // Values "1" to "4" fix the colour; any other value keeps pinkheart.
                int randomColour = random.nextInt(4) + 1;
                Bitmap bmp = pinkheart;
                switch (heartSelection) {
                    case "0":
                        switch (randomColour){
                            case 1: bmp = pinkheart;
                                break;
                            case 2: bmp = blueheart;
                                break;
                            case 3: bmp = violetheart;
                                break;
                            case 4: bmp = redheart;
                                break;
                        }
                        break;
                    case "1":
                        bmp = redheart;
                        break;
                    case "2":
                        bmp = blueheart;
                        break;
                    case "3":
                        bmp = pinkheart;
                        break;
                    case "4":
                        bmp = violetheart;
                        break;
                }
                // Each heart receives the canvas size and heartSize when it is created, which is
                // why settings changes clear the list.
                heartList.add(new Love_Symbols_Falling(bmp, canvasHeight, canvasWidth, heartSize));
            }
           try {
               final SurfaceHolder holder = getSurfaceHolder();
               Canvas canvas = holder.lockCanvas();
               canvas.drawRGB(255,255,255);

               drawBackground(canvas);

               // Only the first heartCount hearts are updated and drawn. With heartCount 30 and
               // 101 hearts in the list, the other 71 stay frozen and unseen.
               for (int i = 0, il = Math.min(heartCount, heartList.size()); i < il; i++) {
                   Love_Symbols_Falling my = heartList.get(i);
                   // Touched hearts follow the last touch point; the rest keep falling.
                   if (my.isTouched()) {
                       my.handleTouched(touchX, touchY);
                   } else {
                       my.handleFalling("0");
                   }
                   my.drawLeaf(canvas);
               }

               // Each particle is drawn before it is updated, so it shows its state from the
               // previous step.
               for(int i = 0; i < explosionParticles.size(); i++) {
                   explosionParticles.get(i).draw(canvas, paint);
                   explosionParticles.get(i).update();
                   // A particle that has fallen off the canvas is never drawn again: it is dropped.
                   if (explosionParticles.get(i).isGone()) {
                       explosionParticles.remove(i--);
                   }
               }

               // Bounces the swing. Tracing from 10 with step +1, the angle climbs to 31; then the
               // step turns to -1, the angle falls to -30, the step turns to +1, and so the range
               // is -30 to 31.
               if (swingAngle > 30){
                   swingStep = -1;
               }else if(swingAngle <= -30){
                   swingStep = 1;
               }

               // While the angle is strictly between -10 and 10 (integer steps -9 to 9), four
               // particles are added per frame, so one pass through vertical adds 76. On a
               // 1080x1920 canvas they start at about x 495 and y 1010.5.
               if ((swingAngle < 10) && (swingAngle > -10)){
                   explosionParticles.add(new ExplosionParticle(canvasHeight,(float)(canvasWidth/2.18182),(float)(canvasHeight/1.9),heart));
                   explosionParticles.add(new ExplosionParticle(canvasHeight,(float)(canvasWidth/2.18182),(float)(canvasHeight/1.9),heart));
                   explosionParticles.add(new ExplosionParticle(canvasHeight,(float)(canvasWidth/2.18182),(float)(canvasHeight/1.9),heart));
                   explosionParticles.add(new ExplosionParticle(canvasHeight,(float)(canvasWidth/2.18182),(float)(canvasHeight/1.9),heart));
               }
                 swingAngle = swingAngle + swingStep;
                // Shifting left by half the width puts the image's top-centre at the origin, so
                // the rotation pivots there; the last translation hangs it from the top centre of
                // the canvas.
                Matrix start = new Matrix();
                start.postTranslate(-boy.getWidth() / 2,0);
                start.postRotate(swingAngle);
                start.postTranslate(canvas.getWidth() / 2, 0);
                canvas.drawBitmap(boy, start, null);

                Matrix end = new Matrix();
                end.postTranslate(-girl.getWidth() / 2,0);
                // Rotating by the negative angle makes the second photo swing as a mirror image of
                // the first from the same pivot.
                end.postRotate(-swingAngle);
                end.postTranslate(canvas.getWidth() / 2, 0);
                canvas.drawBitmap(girl, end, null);

                try {
                    holder.unlockCanvasAndPost(canvas);
                    // The next frame is scheduled only after a successful post. If anything in the
                    // frame throws, no message is posted and the loop waits for a surface callback
                    // to post DRAW_MSG again.
                    mHandler.sendEmptyMessageDelayed(DRAW_MSG, heartSpeed);
                } catch (IllegalArgumentException e) {
                }
            }catch (Exception e){}
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Forwarding to the detector is what makes onDown fire with the touch coordinates.
            detector.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true lets the detector keep tracking the rest of the gesture.
            touchX = e.getX();
            touchY = e.getY();
            // Hearts whose centre lies within 80 px of the touch on both axes are pushed away.
            for (Love_Symbols_Falling my : heartList) {
                if (Math.abs(my.getX() + my.getBitmap().getWidth() / 2f - touchX) <= 80
                        && Math.abs(my.getY() + my.getBitmap().getHeight() / 2f - touchY) <= 80) {
                    my.setTouched(true);
                }
            }
            return true;
        }


        @Override
        public void onLongPress(MotionEvent e) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreference, String s) {
            // Each key updates one field. Heart-related keys also clear heartList, so hearts
            // reappear one per frame with the new settings.
            switch (s) {
                case "bgimage":
                    bgBitmaps = sharedPreference.getString(s, "0");
                    // Decoded as the surface callbacks do, by the stored bgvalue, which is written
                    // in the same commit as the picture.
                    bgvalue = sharedPreference.getInt("bgvalue", 0);
                    if (bgvalue == 0) {
                        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
                    } else if (bgvalue == 1) {
                        bgBitmap = StringToBitMap(bgBitmaps);
                    } else if (bgvalue == 2) {
                        bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
                    }
                    if (bgBitmap == null) {
                        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
                    }
                    // Rescaled immediately to the current canvas size.
                    bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvasWidth, canvasHeight, true);
                    break;
                case "heart_speed":
                    // Takes effect from the next scheduled frame, since only the delay of future
                    // messages reads it.
                    heartSpeed = Integer.parseInt(sharedPreference.getString(s, "10"));
                    break;
                case "heart_selection":
                    heartSelection = sharedPreference.getString(s, "0");
                    heartList.clear();
                    break;
                case "heart_selection1":
                    heartSelection1 = sharedPreference.getString(s, "0");
                    heartList.clear();
                    updateheartsymbol(heartSelection1);
                    break;
                case "pendulum_selection1":
                    pendulumSelection = sharedPreference.getString(s, "0");
                    heartList.clear();
                    updateheartsymbol_pendulum(pendulumSelection);
                    break;
                case "heart_size":
                    heartSize = sharedPreference.getString(s, "0");
                    heartList.clear();
                    break;
                case "heart_count":
                    heartCount = Integer.parseInt(sharedPreference.getString(s, "30"));
                    heartList.clear();
                    break;
            }
        }

        /**
         * Chooses a mask and frame pair for "0" to "4". Each photo is the image picked in the
         * settings activity, or the default picture when that is null; any other selection leaves
         * both images unchanged. Every call decodes the resources again.
         */
        private void updateheartsymbol_pendulum(String s) {
            switch (s) {
                case "0":
                    if(LovePendulamSettingsActivity.finalBitmap != null){
                        boy = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);
                    }else{
                        boy = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);
                    }

                    if(LovePendulamSettingsActivity.finalBitmap1 != null){
                        girl = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap1, BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);
                    }else{
                        girl = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);
                    }
                    break;
                case "1":
                    if(LovePendulamSettingsActivity.finalBitmap != null){
                        boy = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask2),R.drawable.pd_2);
                    }else{
                        boy = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask2),R.drawable.pd_2);
                    }

                    if(LovePendulamSettingsActivity.finalBitmap1 != null){
                        girl = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap1, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask2),R.drawable.pd_2);
                    }else{
                        girl = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask2),R.drawable.pd_2);
                    }
                    break;
                case "2":
                    if(LovePendulamSettingsActivity.finalBitmap != null){
                        boy = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask3),R.drawable.pd_3);
                    }else{
                        boy = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask3),R.drawable.pd_3);
                    }

                    if(LovePendulamSettingsActivity.finalBitmap1 != null){
                        girl = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap1, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask3),R.drawable.pd_3);
                    }else{
                        girl = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask3),R.drawable.pd_3);
                    }
                    break;
                case "3":
                    if(LovePendulamSettingsActivity.finalBitmap != null){
                        boy = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask4),R.drawable.pd_4);
                    }else{
                        boy = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask4),R.drawable.pd_4);
                    }

                    if(LovePendulamSettingsActivity.finalBitmap1 != null){
                        girl = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap1, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask4),R.drawable.pd_4);
                    }else{
                        girl = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask4),R.drawable.pd_4);
                    }
                    break;
                case "4":
                    if(LovePendulamSettingsActivity.finalBitmap != null){
                        boy = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask5),R.drawable.pd_5);
                    }else{
                        boy = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask5),R.drawable.pd_5);
                    }

                    if(LovePendulamSettingsActivity.finalBitmap1 != null){
                        girl = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap1, BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask5),R.drawable.pd_5);
                    }else{
                        girl = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic), BitmapFactory.decodeResource(getResources(), R.drawable.pd_mask5),R.drawable.pd_5);
                    }
                    break;
            }
        }

        /**
         * Chooses the sprite that new burst particles carry; an unrecognised selection leaves
         * heart null for the particles created afterwards.
         */
        private void updateheartsymbol(String s) {
            switch (s){
                case "0": heart = BitmapFactory.decodeResource(getResources(), R.drawable.lovesymbol);
                    break;
                case "1": heart = BitmapFactory.decodeResource(getResources(), R.drawable.pinksymbol);
                    break;
                case "2": heart = BitmapFactory.decodeResource(getResources(), R.drawable.bluesymbol);
                    break;
                case "3":heart = BitmapFactory.decodeResource(getResources(), R.drawable.yllowsymbol);
                    break;
                case "4":heart = BitmapFactory.decodeResource(getResources(), R.drawable.love_violet);
                    break;
                default: heart = null;
                    break;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Reapplying the pendulum selection on becoming visible shows photos picked in
            // settings while the wallpaper was hidden, and replaces the default frames set in
            // onSurfaceCreated.
            if (visible) {
                updateclock();
                updateheartsymbol_pendulum(pendulumSelection);
            }
        }

        private void updateclock() {

        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Only the "bgImagePref1" key rebuilds the girl image, always with the h3 mask and h2
            // frame whatever pendulumSelection is.
            if(preference.getKey().equals("bgImagePref1")){
                girl = getMaskedBitmap(LovePendulamSettingsActivity.finalBitmap1, BitmapFactory.decodeResource(getResources(), R.drawable.h3),R.drawable.h2);
            }
            return true;
        }

        /**
         * The other gesture callbacks return false or do nothing; only onDown matters for drawing.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    /**
     * Rescales the background once per surface, then fills with gray1 and draws the bitmap at the
     * origin. After onSurfaceChanged sized it with a stored larger height, the first frame brings
     * it back to the real canvas size.
     */
    private void drawBackground(Canvas canvas) {
        if (!setwallfirst) {
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvas.getWidth(), canvas.getHeight(), true);
            setwallfirst = true;
        }
        // The solid fill shows through any transparent pixels of the background image.
        canvas.drawColor(getResources().getColor(R.color.gray1));
        canvas.drawBitmap(bgBitmap, 0, 0, paint);
    }

    /**
     * Decodes Base64 with the DEFAULT flags, then decodes the bytes as an image; any exception
     * during decoding yields null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the engine reference when the service goes away.
        myEngine = null;
        super.onDestroy();
    }
}
