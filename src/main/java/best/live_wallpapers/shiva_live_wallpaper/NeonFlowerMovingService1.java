/*
 * Runs a live wallpaper that paints a background image and a set of moving flower bitmaps, redrawn
 * by a Handler message loop every interval milliseconds. The engine's onCreate loads the flower
 * bitmaps and the preferences. onSurfaceCreated measures the canvas, scales the background and
 * starts the loop. onSurfaceChanged adds the flowers, and the next frame assigns their images
 * through colorflag. A preference listener updates speed, count, flower type, scrolling and
 * background while the wallpaper runs, and onDown marks flowers near a touch so drawPaper moves
 * them with handleTouched instead of handleMoving.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_neon.Flower1;

import java.util.ArrayList;
import java.util.Random;

public class NeonFlowerMovingService1 extends WallpaperService {
	/**
	 * Static so code outside the engine can read the horizontal home-screen offset; it stays 1.0f
	 * until the first onOffsetsChanged call.
	 */
	static float scrollOffset = 1.0f;
	private WallpaperEngine myEngine;
	private Paint paint = new Paint();
	private String bgBitmaps;
	public static Context context;
	private Bitmap bgBitmap;
	private int bgvalue;
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public Engine onCreateEngine() {
		myEngine = new WallpaperEngine();
		return myEngine;
	}

	@Override
	public void onDestroy() {
		myEngine = null;
		super.onDestroy();
	}
	private SharedPreferences pref;
	private boolean setwallfirst;
	/**
	 * Also serves as its own preference listener and gesture listener, so all settings and touch
	 * state live in this one engine instance.
	 */
	private class WallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener,
			GestureDetector.OnGestureListener {

		private String colorFlag;
		private int count, interval, heightOfCanvas, widthOfCanvas;
		private Paint sparkpaint, paint;
		/**
		 * Message code for one frame; every path that starts or stops drawing posts or removes
		 * this code on mHandler.
		 */
		private static final int DRAW_MSG = 0;
		int flowerNumber;
		private Random rand;
		private boolean visible, scroll;
		private GestureDetector detector;
		private float touchX;
		private float touchY;
		private final boolean fallingDown = true;
		public int mDisplayWidth;
		public int mDisplayHeight;
		/**
		 * Number of flowers appended to leafListf1 on each surface change; flowerNumber can draw
		 * fewer but never more than the list holds.
		 */
		private static final int MAX_SIZE = 25;

		private ArrayList<Flower1> leafListf1;
		private Bitmap fw_1, fw_2, fw_3, fw_4, fw_5, fw_6, fw_7, fw_8, fw_9,
				fw_10, fw_11, fw_12, fw_13;
		boolean starsEnabled;
		boolean touchStarsEnabled;
		private Bitmap[] mImage = new Bitmap[4];
		private int imagesApplied = 0;

		WallpaperEngine() {
			visible = true;
			context = getApplicationContext();
		}

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			// The list must exist before onSurfaceChanged appends to it and before drawPaper or
			// onDown read its size.
			leafListf1 = new ArrayList<Flower1>();
			setwallfirst=false;
			createFlowers();
			paint = new Paint();
			paint.setAntiAlias(true);
			count = -1;
			rand = new Random();
			detector = new GestureDetector(this);
			touchX = -1;
			touchY = -1;
			// Registering here means every later setting change reaches onSharedPreferenceChanged
			// on this engine.
			pref = PreferenceManager
					.getDefaultSharedPreferences(NeonFlowerMovingService1.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			bgBitmaps = pref.getString("bgimage", "0");
			bgvalue=pref.getInt("bgvalue",0);
			// bgvalue picks the background source: 0 uses the bundled drawable, 1 treats "bgimage"
			// as Base64 image data, and 2 treats it as a file path. Any other value leaves
			// bgBitmap as it was.
			if (bgvalue==0)
			{
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.beach_frame1, null);
			}
			else if(bgvalue==1)
			{
				bgBitmap = StringToBitMap(bgBitmaps);
			}
			else if(bgvalue==2)
			{
				
				bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
			}
			

			String DefautlValFlower_speed="10";
			String DefaultValFlower_number="15";
			String FlowerValue=pref.getString("flower_moving_speed",DefautlValFlower_speed);
			String FlowerValue1= pref.getString("flower_number",DefaultValFlower_number);
			System.out.println("surface-oncreate");
			// Both settings are stored as strings, so Integer.parseInt throws
			// NumberFormatException if a value isn't a plain integer.
			flowerNumber = Integer.parseInt(FlowerValue1);
			interval = Integer.parseInt(FlowerValue);
			scroll = pref.getBoolean("scroll", true);
			starsEnabled = pref.getBoolean("stars", true);
			touchStarsEnabled = pref.getBoolean("touchstars", true);
			// The flower_type value ("0" for random, "1" to "13" for one fixed image) is kept in
			// colorFlag and applied by colorflag on the next frame.
			colorFlag = pref.getString("flower_type","0");
			sparkpaint = new Paint();
			sparkpaint.setAntiAlias(true);
			holder.setFormat(PixelFormat.RGBA_8888);
			setTouchEventsEnabled(true);
			
		}
		
		private void createFlowers() {
			fw_1 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_1);
			fw_2 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_2);
			fw_3 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_3);
			fw_4 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_4);
			fw_5 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_5);
			fw_6 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_6);
			fw_7 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_7);
			fw_8 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_8);
			fw_9 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_9);
			fw_10 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_10);
			fw_11 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_11);
			fw_12 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_12);
			fw_13 = BitmapFactory.decodeResource(getResources(), R.drawable.fw_13);
			
		}
		@Override
		public void onDestroy() {
			// Pending frames are removed and the listener is removed before the bitmaps are
			// recycled, so no later draw or setting change runs against a recycled flower bitmap.
			mHandler.removeMessages(DRAW_MSG);
			PreferenceManager.getDefaultSharedPreferences(NeonFlowerMovingService1.this).unregisterOnSharedPreferenceChangeListener(this);
			System.gc();
			super.onDestroy();
			if(fw_1!=null) {
				fw_1.recycle();
				fw_1=null;
			}
			if(fw_2!=null) {
				fw_2.recycle();
				fw_2=null;
			}
			if(fw_3!=null) {
				fw_3.recycle();
				fw_3=null; 
			}
			if(fw_4!=null) {
				fw_4.recycle();
				fw_4=null;
			}
			if(fw_5!=null) {
				fw_5.recycle();
				fw_5=null;
			}
			if(fw_6!=null) {
				fw_6.recycle();
				fw_6=null;
			}
			if(fw_7!=null) {
				fw_7.recycle();
				fw_7=null;
			}
			if(fw_8!=null) {
				fw_8.recycle();
				fw_8=null;
			}
			if(fw_9!=null){
				fw_9.recycle();
				fw_9=null;
			}
			if(fw_10!=null) {
				fw_10.recycle();
				fw_10=null;
			}
			if(fw_11!=null) {
				fw_11.recycle();
				fw_11=null;
			}
			if(fw_12!=null) {
				fw_12.recycle();
				fw_12=null;
			}
			if(fw_13!=null) {
				fw_13.recycle();
				fw_13=null;
			}
			
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			setwallfirst=false;

			bgBitmaps = pref.getString("bgimage", "0");
		

			// Keeps mDisplayWidth as the shorter side whatever the orientation; for example, a
			// 1920x1080 surface gives mDisplayWidth 1080 and mDisplayHeight 1920.
			if (width < height) {
				mDisplayHeight = height;
				mDisplayWidth = width;
			} else {
				mDisplayHeight = width;
				mDisplayWidth = height;
			}

			System.gc();
			// Each call appends MAX_SIZE new flowers, built from the canvas size measured in
			// onSurfaceCreated and the short display side.
			for (int i = 0; i < MAX_SIZE; i++) {
				leafListf1.add(new Flower1(heightOfCanvas, widthOfCanvas,
						mDisplayWidth, 2));
			}
			// Resetting imagesApplied makes the next drawPaper call run colorflag, which gives
			// images to the flowers just added.
			imagesApplied = 0;

		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		
			setwallfirst=false;
			System.out.println("surface created2");

			bgBitmaps = pref.getString("bgimage", "0");
			bgvalue=pref.getInt("bgvalue",0);
			// Reloads the background here as well because bgvalue or bgimage may have changed
			// while no surface existed; onSharedPreferenceChanged only records a new bgvalue. A
			// source that decodes to nothing (a deleted file, bad text) gets the bundled drawable.
			if (bgvalue==0)
			{
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.beach_frame1, null);
			}
			else if(bgvalue==1)
			{
				bgBitmap = StringToBitMap(bgBitmaps);
			}
			else if(bgvalue==2)
			{
				bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap == null)
			{
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.beach_frame1, null);
			}
			Canvas c = null;
			try {
				// The canvas is locked only to read its size; it is posted right away without
				// drawing.
				c = holder.lockCanvas();
				heightOfCanvas = c.getHeight();
				widthOfCanvas = c.getWidth();
				SharedPreferences.Editor edit = pref.edit();
				// The stored height only grows. For example, if 1920 is stored and this canvas is
				// 1800 tall, heightOfCanvas becomes 1920; if the canvas is 2000 tall, 2000 is
				// written.
				if (!pref.contains("height_of_canvas")) {
					edit.putInt("height_of_canvas", heightOfCanvas);
				} else {
					int tmpHeight = pref.getInt("height_of_canvas", 1024);
					if (heightOfCanvas > tmpHeight) {
						edit.putInt("height_of_canvas", heightOfCanvas);
					} else {
						heightOfCanvas = tmpHeight;
					}
				}
				edit.commit();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				holder.unlockCanvasAndPost(c);
				// The first frame is queued here, but it is handled only after this callback
				// returns on the handler's thread, so the scaling below finishes first. A frame
				// still pending is dropped, so one loop runs.
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
			}
			// Scales the background to the measured width and the stored maximum height, so
			// drawBackground can draw it at the origin without further scaling.
			bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas,
					heightOfCanvas, true);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			System.out.println("surface destroy");
			mHandler.removeMessages(DRAW_MSG);
			System.gc();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			this.visible = visible;
			// Drawing restarts only when the wallpaper becomes visible, in place of any frame
			// already queued; hiding it removes queued frames, which stops the self-rescheduling
			// loop.
			if (visible) {
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
			} else {
				System.gc();
				mHandler.removeMessages(DRAW_MSG);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			// The framework reports xOffset as a fraction from 0 to 1 across home-screen pages;
			// with scrolling off, the shared offset is pinned to 0.
			if (scroll) {
				NeonFlowerMovingService1.scrollOffset = xOffset;
			} else {
				NeonFlowerMovingService1.scrollOffset = 0.0f;
			}
		}

		@SuppressLint("HandlerLeak")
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
		 * Draws one frame and then schedules the next, so the loop runs until DRAW_MSG messages
		 * are removed. When the engine is invisible, nothing is drawn, but the next message is
		 * still queued.
		 */
		private void drawPaper() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			if (visible) {

				if (imagesApplied == 0) {
					colorflag();
					imagesApplied = 1;
			}
				try {

					// lock the surface
					c = holder.lockCanvas();

					// modify the canvas
					c.drawRGB(0, 0, 0);
					drawBackground(c);
					// Draws only the first flowerNumber flowers. For example, with flowerNumber 15
					// and 25 flowers in the list, 15 are drawn; with flowerNumber 40, all 25 are
					// drawn.
					int tmpS = Math.min(flowerNumber, leafListf1.size());
					for (int i = 0; i < tmpS; i++) {

						Flower1 leaf = leafListf1.get(i);
						// Flowers marked in onDown are moved with the last touch coordinates; all
						// others move with the fixed fallingDown flag.
						if (leaf.isTouched()) {
							leaf.handleTouched(touchX, touchY);
						} else {

							leaf.handleMoving(fallingDown);
						}

						leaf.drawFlower(c);
					}

				} catch (Exception e) {

				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					holder.unlockCanvasAndPost(c);
				}
			}
			// interval comes from the flower_moving_speed setting, so a larger value means a
			// longer pause between frames.
			mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
			System.out.println("interval--"+interval);
		}

		/**
		 * Assigns images to every flower in the list, not just the drawn ones, so raising
		 * flowerNumber later shows flowers that already have images. "0" picks an image per flower
		 * at random; "1" to "13" give all flowers the same bitmap; any other value leaves images
		 * unchanged.
		 */
		private void colorflag() {
			if (this.colorFlag.equals("0")) {
				System.out.println("colorflag--0");
				for (int i = 0; i < leafListf1.size(); i++) {
					Flower1 leaf = leafListf1.get(i);
					leaf.setImage(randomBitMap());
				}

			} else {
				switch (this.colorFlag) {
				case "1":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_1);
					}

					break;
				case "2":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_2);
					}
					break;
				case "3":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_3);
					}
					break;
				case "4":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_4);
					}

					break;
				case "5":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_5);
					}

					break;
				case "6":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_6);
					}

					break;
				case "7":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_7);
					}
					break;
				case "8":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_8);
					}

					break; 
				case "9":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_9);
					}

					break;
				case "10":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_10);
					}

					break;
				case "11":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_11);
					}

					break;
				case "12":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_12);
					}

					break;
				case "13":
					for (int i = 0; i < leafListf1.size(); i++) {
						Flower1 leaf = leafListf1.get(i);
						leaf.setImage(fw_13);
					}

					break;
				}

			}
		}

		private Bitmap randomBitMap() {
			// nextInt(13) returns 0 to 12, so value runs from 1 to 13 and each case maps to the
			// bitmap with that number; fw_1 is only the initial value.
			int value = rand.nextInt(13) + 1;
			Bitmap flower = fw_1;
			switch (value) {
			case 1:
				flower = fw_1;
				break;
			case 2:
				flower = fw_2;
				break;
			case 3:
				flower = fw_3;
				break;
			case 4:
				flower = fw_4;
				break;
			case 5:
				flower = fw_5;
				break;
			case 6:
				flower = fw_6;
				break;
			case 7:
				flower = fw_7;
				break;
			case 8:
				flower = fw_8;
				break;
			case 9:
				flower = fw_9;
				break;
			case 10:
				flower = fw_10;
				break;
			case 11:
				flower = fw_11;
				break;
			case 12:
				flower = fw_12;
				break;
			case 13:
				flower = fw_13;
				break;

			}
			return flower;
		}

		Point touchPoint = new Point();

		@Override
		public void onTouchEvent(MotionEvent event) {
			// On ACTION_MOVE the intermediate easing steps are overwritten, so whichever branch
			// runs, touchPoint ends at the event's integer coordinates. The gesture detector below
			// gets every event, even when touch stars are off.
			if (touchStarsEnabled) {

					
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchPoint.x = (int) event.getX();
					touchPoint.y = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					int x_history, y_history;
					x_history = touchPoint.x;
					y_history = touchPoint.y;

					if (touchPoint.x >= (int) event.getX()) {
						touchPoint.x -= (touchPoint.x - (int) event.getX()) / 4;
						if (touchPoint.y >= (int) event.getY()) {
							touchPoint.y -= (touchPoint.y - (int) event.getY()) / 4;
						} else {
							touchPoint.y += ((int) event.getY() - touchPoint.y) / 4;
						}
						touchPoint.x = x_history;
						touchPoint.y = y_history;
						touchPoint.x -= (touchPoint.x - (int) event.getX()) / 2;
						if (touchPoint.y >= (int) event.getY()) {
							touchPoint.y -= (touchPoint.y - (int) event.getY()) / 2;
						} else {
							touchPoint.y += ((int) event.getY() - touchPoint.y) / 2;
						}
						touchPoint.x -= (touchPoint.x - (int) event.getX())
								* 3
								/ 4;
						if (touchPoint.y >= (int) event.getY()) {
							touchPoint.y -= (touchPoint.y - (int) event.getY())
									* 3 / 4;
						} else {
							touchPoint.y += ((int) event.getY() - touchPoint.y)
									* 3 / 4;
						}
						touchPoint.x = (int)event.getX();
						touchPoint.y = (int)event.getY();
					} else {
						touchPoint.x += ((int) event.getX() - touchPoint.x) / 4;
						if (touchPoint.y >= (int) event.getY()) {
							touchPoint.y -= (touchPoint.y - (int) event.getY()) / 4;
						} else {
							touchPoint.y += ((int) event.getY() - touchPoint.y) / 4;
						}
						touchPoint.x += ((int) event.getX() - touchPoint.x) / 2;
						if (touchPoint.y >= (int) event.getY()) {
							touchPoint.y -= (touchPoint.y - (int) event.getY()) / 2;
						} else {
							touchPoint.y += ((int) event.getY() - touchPoint.y) / 2;
						}
						touchPoint.x += ((int) event.getX() - touchPoint.x)
								* 3
								/ 4;
						if (touchPoint.y >= (int) event.getY()) {
							touchPoint.y -= (touchPoint.y - (int) event.getY())
									* 3 / 4;
						} else {
							touchPoint.y += ((int) event.getY() - touchPoint.y)
									* 3 / 4;
						}
						touchPoint.x = (int)event.getX();
						touchPoint.y = (int)event.getY();
					}
					
					break;
				case MotionEvent.ACTION_UP:

					break;
				}
			}
			detector.onTouchEvent(event);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		/**
		 * Records the touch position for drawPaper and marks untouched drawn flowers whose bitmap
		 * centre lies within 80 pixels on both axes. For example, a flower at x=100 with a
		 * 40-pixel-wide bitmap has cx=120, and a touch at x=190 is 70 away, so it qualifies if y
		 * is also close. A touch exactly on the centre's x coordinate doesn't mark the flower.
		 */
		@Override
		public boolean onDown(MotionEvent event) {
			touchX = event.getX();
			touchY = event.getY();
			int tmpS = Math.min(flowerNumber, leafListf1.size());
			for (int i = 0; i < tmpS; i++) {

				Flower1 leaf = leafListf1.get(i);
				if (null != leaf.getBitmap()) {
					float cx = leaf.getX() + leaf.getBitmap().getWidth() / 2.0f;
					float cy = leaf.getY() + leaf.getBitmap().getHeight() / 2.0f;
					if (!leaf.isTouched() && Math.abs(cx - touchX) <= 80.0f
							&& Math.abs(cy - touchY) <= 80.0f) {
						if (cx != touchX) {
							leaf.setTouched(true);
						}
					}
				}

			}
			return true;
		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			switch (key) {
			case "bgimage":
				bgBitmaps = sharedPreferences.getString(key, "0");
				// Reads a file path when the stored bgvalue is 2 and Base64 text otherwise (the
				// bundled drawable when that gives nothing), and rescales to the current canvas
				// size, so the new background matches what onSurfaceCreated produced for the old one.
				bgBitmap = sharedPreferences.getInt("bgvalue", 0) == 2
						? BitmapFactory.decodeFile(bgBitmaps) : new StringToBitmap().StringToBitMap(bgBitmaps);
				if (bgBitmap == null) {
					bgBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.beach_frame1, null);
				}
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas,
						heightOfCanvas, true);
				break;
			case "bgvalue":
				// Only the source kind is stored here; the bitmap is rebuilt from bgvalue on the
				// next onSurfaceCreated.
				bgvalue=sharedPreferences.getInt(key,0);
				break;
			case "flower_moving_speed":
				String DefaultVal_speed="10";
				String interval1=sharedPreferences.getString(key,DefaultVal_speed);
				interval = Integer.parseInt(interval1);
				break;
			case "flower_number":
				String DefaultVal_flower="15";
				String leavesno=sharedPreferences.getString(key,DefaultVal_flower);
				flowerNumber = Integer.parseInt(leavesno);
				System.out.println("flowernumber--"+flowerNumber);
				break;
			case "flower_type":
				String DefaultVal_flower_type="0";
				colorFlag = sharedPreferences.getString(key,DefaultVal_flower_type);
				// Applies the new type to all flowers at once instead of waiting for the
				// imagesApplied reset on the next surface change.
				colorflag();
				System.out.println("flowernu--"+flowerNumber);
				break;
			case "scroll":
				scroll = sharedPreferences.getBoolean(key, true);
				if (!scroll) {
					NeonFlowerMovingService1.scrollOffset = 0.0f;
				}
				break;
			case "stars":
				starsEnabled = sharedPreferences.getBoolean("stars", true);
			
				break;

			case "touchstars":
				touchStarsEnabled = sharedPreferences.getBoolean("touchstars",
						true);
				break;

			}

		}
	}
	

	/**
	 * Fills the canvas with the gray colour first, so any area the scaled bitmap doesn't cover
	 * shows gray instead of the previous frame.
	 */
	private void drawBackground(Canvas c) {
		c.drawColor(getResources().getColor(R.color.gray1));
		c.drawBitmap(bgBitmap, 0, 0, paint);
	}
	/**
	 * Decodes the Base64 text with default flags and then the image bytes. Malformed Base64 makes
	 * Base64.decode throw, which is caught here and turned into null; bytes that aren't an image
	 * give null from decodeByteArray.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {

			byte[] encodeByte = Base64.decode(encodedString,
					Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
			return bitmap;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}
}
