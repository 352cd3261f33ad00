/*
 * Runs a live wallpaper that paints a background picture with a field of moving star sprites on
 * top, redrawn by a Handler loop. Each engine loads six star bitmaps and its settings from the
 * default shared preferences in onCreate. On each surface callback it picks the background from
 * the bgvalue and bgimage preferences and measures the canvas, keeping the largest height ever
 * stored. onSurfaceChanged fills the sprite list, and both surface callbacks restart the loop, in
 * which onDraw paints a frame and re-posts DRAW_MSG after speed milliseconds. Preference edits
 * reach the running engine through the listener registered in onCreate and removed in onDestroy.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.FireFlies_moving;

import java.util.ArrayList;
import java.util.Random;

public class FallingFlysservice extends WallpaperService {
    /**
     * Raw "bgimage" preference text, read as Base64 image data or as a file path depending on
     * bgvalue.
     */
    private String bgBitmaps;
    /**
     * Last bgvalue preference read; the surface callbacks reread it before choosing a background.
     */
    private int bgvalue;
    /**
     * Background already scaled to the canvas size, drawn at the origin of every frame.
     */
    private Bitmap bgBitmap;
    public SharedPreferences pref;

    @Override
    public Engine onCreateEngine() {
        return new MyWallPaperEnginee();
    }

    private class MyWallPaperEnginee extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Message code for the draw loop; the surface callbacks remove any pending copy before
         * sending, so only one chain of frames runs.
         */
        private static final int DRAW_MSG = 7;

        /**
         * Sprites in creation order; onDraw animates only the first size entries.
         */
        ArrayList<FireFlies_moving> fireflies;

        /**
         * Six star sprites loaded in onCreate; the slot order chosen there decides which star each
         * colour mode shows.
         */
        Bitmap[] starBitmaps;
        Bitmap currentBitmap;

        private int widthOfCanvas;
        private int heightOfCanvas;

        /**
         * Delay in milliseconds between frames, taken from the firefly_speed preference.
         */
        int speed=10;
        /**
         * Number of sprites drawn per frame; onSurfaceChanged creates three sprites per unit of
         * it.
         */
        private int size = 150;
        /**
         * 0 gives each sprite a random star, 1 to 3 give all sprites one fixed star; see
         * checkBitMap.
         */
        int colorMode;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {

            super.onCreate(surfaceHolder);
            fireflies= new ArrayList<>();

            starBitmaps = new Bitmap[6];


            starBitmaps[1] = BitmapFactory.decodeResource(getResources(),
                    R.drawable.star1);

            starBitmaps[0] = BitmapFactory.decodeResource(getResources(),
                    R.drawable.star2);

            starBitmaps[2] = BitmapFactory.decodeResource(getResources(),
                    R.drawable.star6);

            starBitmaps[3] = BitmapFactory.decodeResource(getResources(),
                    R.drawable.star3);

            starBitmaps[4] = BitmapFactory.decodeResource(getResources(),
                    R.drawable.star4);

            starBitmaps[5] = BitmapFactory.decodeResource(getResources(),
                    R.drawable.star5);


            pref = PreferenceManager.getDefaultSharedPreferences(FallingFlysservice.this);
            pref.registerOnSharedPreferenceChangeListener(this);

            bgBitmaps=pref.getString("bgimage", "0");



            // Integer.parseInt throws NumberFormatException if the stored text is not a number, so
            // these preferences must hold digit strings.
            colorMode=Integer.parseInt(pref.getString("firefly_color", "0"));

            System.out.println("________star--"+colorMode);

            size = Integer.parseInt(pref.getString("firefly_number", "100"));
            speed = Integer.parseInt(pref.getString("firefly_speed", "20"));


            // Needs starBitmaps filled and colorMode read first, hence it runs last.
            checkBitMap();
        }

        @Override
        public void onDestroy() {

            // Stops the draw loop before the star bitmaps it draws are recycled below.
            handler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(FallingFlysservice.this).unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
            // The null check skips slots that failed to decode or were already freed.
            for (int i=0;i<=5;i++) {
                if(starBitmaps[i]!=null){
                    starBitmaps[i].recycle();
                    starBitmaps[i]=null;
                }
            }
        }

        private void checkBitMap() {

            // Modes 1 to 3 map to slots 0 to 2; any other value leaves currentBitmap as it was,
            // which is null before its first assignment.
            switch (colorMode) {
                case 0:
                    currentBitmap=randomBitMap();
                    break;
                case 1:
                    currentBitmap = starBitmaps[0];
                    break;
                case 2:
                    currentBitmap = starBitmaps[1];
                    break;
                case 3:
                    currentBitmap = starBitmaps[2];
                    break;
            }

            System.out.println("OUT..."+currentBitmap);

        }

        /**
         * Created without a Looper argument, so it binds to the thread that creates the engine and
         * runs onDraw there.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (msg.what == DRAW_MSG) {
                    try {
                        onDraw();
                    } catch (NullPointerException e) {
                        onDraw();
                    }
                }
            }
        };

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {


            bgBitmaps = pref.getString("bgimage", "0");
            bgvalue = pref.getInt("bgvalue", 0);


            // bgvalue chooses the background source. 0 is the bundled frame, 1 is the "bgimage"
            // string decoded as Base64, and 2 is the same string read as a file path. Any other
            // value keeps the previous bitmap. A source that decodes to nothing (a deleted file,
            // bad text) also gets the bundled frame.
            if (bgvalue == 0) {

                bgBitmap = BitmapFactory.decodeResource(FallingFlysservice.this.getResources(), R.drawable.love_frame2, null);

            } else if (bgvalue == 1) {
                bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {

                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);

            }
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(FallingFlysservice.this.getResources(), R.drawable.love_frame2, null);
            }



            // Uses the canvas size measured by an earlier callback, since this call measures only
            // further down. Each pass adds one sprite of each kind 1, 2 and 3 sharing one bitmap,
            // and the list is appended to on every call, never cleared; size 100 adds 300 sprites.
            for (int i=0; i<size ; i++){
                if(colorMode == 0){
                    currentBitmap= randomBitMap();
                }
                FireFlies_moving fireFlies_moving = new FireFlies_moving( currentBitmap, heightOfCanvas, widthOfCanvas, 1);
                fireflies.add(fireFlies_moving);


                fireFlies_moving = new FireFlies_moving( currentBitmap, heightOfCanvas, widthOfCanvas, 2);
                fireflies.add(fireFlies_moving);

                fireFlies_moving = new FireFlies_moving( currentBitmap, heightOfCanvas, widthOfCanvas, 3);
                fireflies.add(fireFlies_moving);
            }

            try {
                // A null canvas throws on getHeight, which the empty catch absorbs, keeping the
                // previous dimensions and leaving the loop unrestarted.
                Canvas c = holder.lockCanvas(); // may be null
                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();

                // The stored height only grows: if 1920 was stored and the canvas reports 1800,
                // 1920 is kept and used; a report of 2000 replaces it.
                SharedPreferences.Editor editor = pref.edit();
                if (!pref.contains("height_of_canvas")) {
                    editor.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    int h = pref.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > h) {
                        editor.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        heightOfCanvas = h;
                    }
                }
                editor.commit();

                holder.unlockCanvasAndPost(c);


                // Drops a frame still pending from the other surface callback, so one loop runs.
                handler.removeMessages(DRAW_MSG);
                handler.sendEmptyMessage(DRAW_MSG);

            } catch (Exception ignored) {
            }

            // Scales to the current dimensions, including a height kept from the preference.
            bgBitmap=Bitmap.createScaledBitmap(bgBitmap,widthOfCanvas,heightOfCanvas,true);


            super.onSurfaceChanged(holder, format, width, height);
        }

        private void onDraw() {

            try {
                SurfaceHolder holder = getSurfaceHolder();
                Canvas c = holder.lockCanvas();

                c.drawBitmap(bgBitmap, 0, 0, null);

                // The list usually holds three sprites per size unit, so this draws a prefix: with
                // size 100 and 300 entries, the first 100, that is 33 full triples plus one more.
                int numOfElement = Math.min(fireflies.size(), size );

                for (int i = 0; i < numOfElement; i++) {

                    FireFlies_moving fireFlies_moving = fireflies.get(i);
                    fireFlies_moving.handleFalling();
                    fireFlies_moving.drawLeaf(c);
                }

                try {
                    // Scheduled before the frame is posted; an exception earlier in this method
                    // skips it, ending the loop until a surface callback sends DRAW_MSG again.
                    handler.sendEmptyMessageDelayed(DRAW_MSG, speed);
                    holder.unlockCanvasAndPost(c);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        private Bitmap randomBitMap() {
            int rand;
            // nextInt(6) yields 0 to 5, so every star slot can be picked.
            rand = new Random().nextInt(6);
            return starBitmaps[rand];

        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // Loads the background and measures the canvas as onSurfaceChanged does, but creates
            // no sprites and uses this engine's own StringToBitMap for Base64.
            bgBitmaps = pref.getString("bgimage", "0");
            bgvalue = pref.getInt("bgvalue", 0);

            if (bgvalue == 0) {

                bgBitmap = BitmapFactory.decodeResource(FallingFlysservice.this.getResources(), R.drawable.love_frame2, null);

            } else if (bgvalue == 1) {
                bgBitmap = StringToBitMap(bgBitmaps);
            } else if (bgvalue == 2) {

                bgBitmap = BitmapFactory.decodeFile(bgBitmaps);

            }
            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(FallingFlysservice.this.getResources(), R.drawable.love_frame2, null);
            }
            try {
                Canvas c = holder.lockCanvas(); // may be null
                heightOfCanvas = c.getHeight();
                widthOfCanvas = c.getWidth();

                SharedPreferences.Editor editor = pref.edit();
                if (!pref.contains("height_of_canvas")) {
                    editor.putInt("height_of_canvas", heightOfCanvas);
                } else {
                    int h = pref.getInt("height_of_canvas", 1024);
                    if (heightOfCanvas > h) {
                        editor.putInt("height_of_canvas", heightOfCanvas);
                    } else {
                        heightOfCanvas = h;
                    }
                }
                editor.commit();

                holder.unlockCanvasAndPost(c);


                // Drops a frame still pending from the other surface callback, so one loop runs.
                handler.removeMessages(DRAW_MSG);
                handler.sendEmptyMessage(DRAW_MSG);

            } catch (Exception ignored) {
            }

            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);

        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // Keys not listed here are ignored.
            switch (key) {


                case "bgimage":


                    bgBitmaps = sharedPreferences.getString(key, "0");

                    // The new value is read as a file path when the stored bgvalue is 2 and as
                    // Base64 otherwise; when that gives nothing, the bundled frame is used.
                    bgBitmap = sharedPreferences.getInt("bgvalue", 0) == 2
                            ? BitmapFactory.decodeFile(bgBitmaps) : new StringToBitmap().StringToBitMap(bgBitmaps);
                    if (bgBitmap == null) {
                        bgBitmap = BitmapFactory.decodeResource(FallingFlysservice.this.getResources(), R.drawable.love_frame2, null);
                    }

                    bgBitmap=Bitmap.createScaledBitmap(bgBitmap,widthOfCanvas,heightOfCanvas,true);


                    break;

                case "bgvalue":

                    // Only stored; the background is not reloaded until the next surface callback
                    // or bgimage change.
                    bgvalue = sharedPreferences.getInt(key, 0);


                    break;

                case "firefly_number":

                    // Creates no sprites; a larger value draws at most the existing list, since
                    // onDraw takes the smaller of the two.
                    size = Integer.parseInt(sharedPreferences.getString(key, "100"));

                    break;
                case "firefly_color":

                    colorMode=Integer.parseInt(sharedPreferences.getString(key, "0"));

                    // checkBitMap runs once per sprite so that in mode 0 each sprite gets its own
                    // random star, while modes 1 to 3 give all sprites the same one.
                    for (int i = 0; i < fireflies.size(); i++) {

                        checkBitMap();
                        fireflies.get(i).setImage(currentBitmap);
                    }
                    break;

                case "firefly_speed":

                    // Takes effect at the next re-post in onDraw.
                    speed = Integer.parseInt(sharedPreferences.getString(key, "10"));

                    break;
            }
        }


        /**
         * Returns null both when the text is not valid Base64, because decode throws and is caught
         * here, and when the bytes are not an image BitmapFactory can read; callers then fall back
         * to the bundled frame.
         */
        public Bitmap StringToBitMap(String encodedString) {
            try {
                byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                return bitmap;
            } catch (Exception e) {
                e.getMessage();
                return null;
            }
        }


    }
}
