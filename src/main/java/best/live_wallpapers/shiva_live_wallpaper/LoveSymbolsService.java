/*
 * Runs a live wallpaper that fills the screen with floating symbol or image sprites over a
 * background and lets touches push them around. Settings come from the default shared preferences
 * when the engine and surface are created, and again whenever a watched key changes. They choose
 * the background source, the sprite bitmap, shape, count and outline colors. Each time the
 * wallpaper becomes visible, the sprites are rebuilt and queued into UniverseManager with one
 * central gravity object. A Handler loop then steps UniverseManager, paints the background and
 * every live object, and reposts itself while visible; touches set a repulsor in UniverseManager.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.GravityObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.SpaceObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.ApplicationManager;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.UniverseManager;

@SuppressWarnings("deprecation")
public class LoveSymbolsService extends WallpaperService {
	
	/**
	 * Background drawn every frame. The first draw after setwallfirst is cleared replaces it with
	 * a copy scaled to the canvas.
	 */
	private Bitmap bgBitmap;
	private Paint paint = new Paint();
	private String bgBitmaps;
	/**
	 * Background source selector: 0 uses the bundled love_frame2 drawable, 1 builds the image from
	 * the bgBitmaps string through StringToBitmap, and 2 reads bgBitmaps as a file path. Any other
	 * value leaves bgBitmap as it was. Where that gives no bitmap at all, love_frame2 stands in.
	 */
	private int bgvalue;
	/**
	 * Stays false until drawBackground has scaled bgBitmap to the current canvas. Clearing it on
	 * surface creation, on size change and on background change makes the next frame rescale.
	 */
	private boolean setwallfirst;
	/**
	 * Symbol sprite chosen by updateSymbolForIndex and handed to every SpaceObject in love mode;
	 * it is static, so it outlives any one engine.
	 */
	public static Bitmap bubbleBitmap;
	SharedPreferences preferences;
	private int selectedcolor;
	/**
	 * Stroke paints rebuilt on each visibility change from selectedcolor and selectedcolor1.
	 * Objects using the first image get outlinePaint; those using the second image get
	 * outlinePaint1.
	 */
	public static Paint outlinePaint;
	public static Paint outlinePaint1;
	private int selectedcolor1;
	private WallpaperEngine myEngine;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public Engine onCreateEngine() {
		// Only the most recent engine is referenced; each new engine replaces the previous one
		// here.
		myEngine = new WallpaperEngine();
		return myEngine;
	}
	
	@Override
	public void onDestroy() {
		myEngine = null;
		super.onDestroy();
	}
	
	private class WallpaperEngine extends Engine
			implements SharedPreferences.OnSharedPreferenceChangeListener,
			GestureDetector.OnGestureListener{
		
		private static final int DRAW_MSG = 0;
		private boolean visible = true;
		
		private boolean singleimageEnable;
		private boolean doubleimageEnable;
		private boolean loveEnabled;
		private String imagePath;
		private String imagePath1;
		
		/* Object number. */
		private int objectNumber = 20;
		
		private GestureDetector detector;
		
		WallpaperEngine() {
			super();
			getResources().getDisplayMetrics();
			// Starts the draw loop before any surface exists. draw catches the resulting failure
			// and, because visible defaults to true, keeps reposting itself.
			handler.post(drawRunner);
		}
		
		/**
		 * Surface size in pixels, -1 until onSurfaceChanged runs. It sets the random placement
		 * range, the gravity center and the sprite base size.
		 */
		private int width = -1;
		private int height = -1;
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			preferences = PreferenceManager.getDefaultSharedPreferences(LoveSymbolsService.this);
			// Registered so that onSharedPreferenceChanged can update flags while the engine is
			// running.
			preferences.registerOnSharedPreferenceChangeListener(this);
			
			detector = new GestureDetector(this);
			loveEnabled = preferences.getBoolean("love", true);
			setwallfirst = false;
			// Only the flags are stored here; the bitmap, shape and count they select are applied
			// in onSurfaceCreated.
			symbolFlag = preferences.getString("symbols", "0");
			shapeFlag = preferences.getString("shapes", "3");
			bubbleNumberFlag = preferences.getString("quantity", "1");
			imagePath = preferences.getString("img_path", null);
			imagePath1 = preferences.getString("img_path1", null);
			selectedcolor = preferences.getInt("color", Color.BLACK);
			selectedcolor1 = preferences.getInt("color1", Color.BLACK);
			singleimageEnable = preferences.getBoolean("i1", false);
			doubleimageEnable = preferences.getBoolean("i2", false);
			// Needed for onTouchEvent to receive the touches that drive the repulsor.
			setTouchEventsEnabled(true);
		}
		
		@Override
		public void onDestroy() {
			// Drops queued draw messages so no frame is drawn after the engine is destroyed.
			handler.removeMessages(DRAW_MSG);
			PreferenceManager.getDefaultSharedPreferences(LoveSymbolsService.this).unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}
		
		/* 屏幕高宽修改时系统调用此方法 */
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
		                             int height) {
			this.width = width;
			this.height = height;
			setwallfirst = false;  // 用于防止横屏背景时背景乱
			preferences = PreferenceManager.getDefaultSharedPreferences(LoveSymbolsService.this);
			preferences.registerOnSharedPreferenceChangeListener(this);
			bgBitmaps = preferences.getString("bgimage", "0");
			bgvalue = preferences.getInt("bgvalue", 0);
			// The unscaled background is reloaded on every size change, so the next frame scales
			// it to the new canvas.
			if (bgvalue == 0) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			} else if (bgvalue == 1) {
				bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
			} else if (bgvalue == 2) {
				bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
			}
			// A deleted file, unreadable text or unknown bgvalue leaves no picture: the bundled
			// frame stands in, so drawBackground has a bitmap to scale.
			if (bgBitmap == null) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}
			
			// 设置屏幕宽&高
			ApplicationManager.SCREEN_W = width;
			ApplicationManager.SCREEN_H = height;
			super.onSurfaceChanged(holder, format, width, height);
		}
		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			setwallfirst = false;  // 用于防止横屏背景时背景乱
			preferences = PreferenceManager.getDefaultSharedPreferences(LoveSymbolsService.this);
			preferences.registerOnSharedPreferenceChangeListener(this);
			bgBitmaps = preferences.getString("bgimage", "0");
			bgvalue = preferences.getInt("bgvalue", 0);
			if (bgvalue == 0) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			} else if (bgvalue == 1) {
				bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
			} else if (bgvalue == 2) {
				bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
			}
			// A deleted file, unreadable text or unknown bgvalue leaves no picture: the bundled
			// frame stands in, so drawBackground has a bitmap to scale.
			if (bgBitmap == null) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}
			// The canvas is locked and posted with nothing drawn, around applying the stored
			// symbol, shape and count flags. If anything throws, it is printed and DRAW_MSG is not
			// sent.
			try {
				Canvas canvas = holder.lockCanvas();
				updateSymbolForIndex(symbolFlag);
				updateShapeForIndex(shapeFlag);
				updateBubbleNumberForIndex(bubbleNumberFlag);
				holder.unlockCanvasAndPost(canvas);
				handler.sendEmptyMessage(DRAW_MSG);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private float initX;
		private float initY;
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			// visible decides whether draw reposts itself.
			this.visible = visible;
			// The paints are recreated only here, so a color change picked up by
			// onSharedPreferenceChanged reaches objects built at the next visibility change.
			outlinePaint = new Paint();
			outlinePaint.setXfermode(null);
			outlinePaint.setStyle(Paint.Style.STROKE);
			outlinePaint.setColor(selectedcolor);
			outlinePaint.setStrokeWidth(8.0f);
			
			outlinePaint1 = new Paint();
			outlinePaint1.setXfermode(null);
			outlinePaint1.setStyle(Paint.Style.STROKE);
			outlinePaint1.setColor(selectedcolor1);
			outlinePaint1.setStrokeWidth(8.0f);
			
			if (visible) {
				preferences = PreferenceManager.getDefaultSharedPreferences(LoveSymbolsService.this);
				imagePath = preferences.getString("img_path", null);
				imagePath1 = preferences.getString("img_path1", null);
				singleimageEnable = preferences.getBoolean("i1", false);
				doubleimageEnable = preferences.getBoolean("i2", false);
				loveEnabled = preferences.getBoolean("love", true);
				// Rebuilding on every show applies image, mode and count changes made while
				// hidden, and scatters the objects to new random positions.
				initUniverse();
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}
		
		/* 给初始加的泡泡的大小 */
		private void initUniverse() {
			UniverseManager.initialize();
			// Generate bubbles
			int baseSize = height < width ? height / 200 : width / 200;
			if (baseSize < 2)
				baseSize = 2;
			Bitmap bitmap = new StringToBitmap().StringToBitMap(imagePath);
			
			// Love mode takes priority: its objects use bubbleBitmap and ignore the image, shape
			// and color settings. Otherwise the single-image and double-image sets are each queued
			// if enabled, so with both on, twice objectNumber objects are queued. With neither
			// on, only the gravity object is queued.
			if (loveEnabled) {
				int i;
				for (i = 0; i < objectNumber; i++) {
					SpaceObject object = new SpaceObject(getApplicationContext(), bubbleBitmap);
					object.x = (int) (Math.random() * width);
					object.y = (int) (Math.random() * height);
					object.velx = 0;
					object.vely = 0;
					object.radius = baseSize + (float) (Math.random() * 2 * baseSize);
					UniverseManager.queueSpaceObject(object);
				}
			} else {
				if (singleimageEnable) {
					int i;
					for (i = 0; i < objectNumber; i++) {  //全部设置同一种形状
						SpaceObject object = new SpaceObject(getApplicationContext(), shapeFlag, bitmap, outlinePaint);
						object.x = (int) (Math.random() * width);
						object.y = (int) (Math.random() * height);
						object.velx = 0;
						object.vely = 0;
						object.radius = baseSize + (float) (Math.random() * 2 * baseSize);
						UniverseManager.queueSpaceObject(object);
					}
				}
				Bitmap bitmap1 = new StringToBitmap().StringToBitMap(imagePath1);
				
				if (doubleimageEnable) {
					int i;
					// Integer split: with objectNumber 70, 70*3/5 = 42, so objects 0 to 41 use
					// the first image with outlinePaint and objects 42 to 69 use the second image
					// with outlinePaint1.
					for (i = 0; i < objectNumber * 3 / 5; i++) {  //全部设置同一种形状
						SpaceObject object = new SpaceObject(getApplicationContext(), shapeFlag, bitmap, outlinePaint);
						object.x = (int) (Math.random() * width);
						object.y = (int) (Math.random() * height);
						object.velx = 0;
						object.vely = 0;
						object.radius = baseSize + (float) (Math.random() * 2 * baseSize);
						UniverseManager.queueSpaceObject(object);
					}
					for (i = objectNumber * 3 / 5; i < objectNumber; i++) {  //全部设置同一种形状
						SpaceObject object = new SpaceObject(getApplicationContext(), shapeFlag, bitmap1, outlinePaint1);
						object.x = (int) (Math.random() * width);
						object.y = (int) (Math.random() * height);
						object.velx = 0;
						object.vely = 0;
						object.radius = baseSize + (float) (Math.random() * 2 * baseSize);
						UniverseManager.queueSpaceObject(object);
					}
				}
			}
			
			// One gravity object with power 10 is always placed at the surface center, whatever
			// the mode.
			GravityObject object = new GravityObject();
			object.power = 10;
			object.x = width / 2;
			object.y = height / 2;
			object.radius = 5;
			object.velx = 0;
			object.vely = 0;
			UniverseManager.queueGravityObject(object);
		}
		
		@Override
		public boolean onDown(MotionEvent motionEvent) {
			// Returning true from onDown lets the GestureDetector keep following the gesture.
			return true;
		}
		
		@Override
		public void onShowPress(MotionEvent motionEvent) {
		
		}
		
		@Override
		public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1,
		                       float v, float v1) {
			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
		}
		
		private float offsetX;
		
		@Override
		public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1,
		                        float v, float v1) {
			return false;
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent motionEvent) {
			return false;
		}
		
		/* 触摸 */
		@Override
		public void onTouchEvent(MotionEvent event) {
			// DOWN sets the repulsor position and a power of 50, MOVE only moves it, and UP turns
			// it off. The power set on DOWN carries over to later moves.
			super.onTouchEvent(event);
			int action = event.getAction();
			if (action == MotionEvent.ACTION_MOVE) {
				UniverseManager.repulsorX = event.getX();
				UniverseManager.repulsorY = event.getY();
				UniverseManager.repulsorActive = true;
			} else if (action == MotionEvent.ACTION_DOWN) {
				initX = event.getX();
				initY = event.getY();
				UniverseManager.repulsorX = initX;
				UniverseManager.repulsorY = initY;
				UniverseManager.repulsorPower = 50;
				UniverseManager.repulsorActive = true;
			} else if (action == MotionEvent.ACTION_UP) {
				UniverseManager.repulsorActive = false;
			}
			// The GestureDetector is fed after the repulsor update; its callbacks here do nothing
			// beyond accepting onDown.
			detector.onTouchEvent(event);
		}
		
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			handler.removeMessages(DRAW_MSG);
			super.onSurfaceDestroyed(holder);
			// Clearing visible stops a draw that is already running from reposting once the
			// surface is gone.
			visible = false;
			handler.removeCallbacks(drawRunner);
		}
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
		                             float xOffsetStep, float yOffsetStep, int xPixelOffset,
		                             int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			offsetX = xOffset;
		}
		
		/**
		 * Steps the simulation once per frame before painting, so the physics advance at the frame
		 * rate. Layers are the background, then gravity objects, then space objects, with
		 * destroyed ones skipped. Any Throwable is printed and the rest of that frame is lost, but
		 * the canvas is still posted and rescheduling still happens.
		 */
		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				canvas = holder.lockCanvas();
				UniverseManager.updateUniverse();
				drawBackground(canvas);
				
				for (GravityObject object : UniverseManager.gravityObjects) {
					if (object.destroyed)
						continue;
					object.draw(canvas);
				}
				
				for (SpaceObject object : UniverseManager.spaceObjects) {
					if (object.destroyed)
						continue;
					object.draw(canvas);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				// A frame that fails part way is still posted, so the surface is never left locked.
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			// Removing pending runs first keeps at most one drawRunner queued, even when both
			// DRAW_MSG and posts have started draws.
			handler.removeCallbacks(drawRunner);
			// The 1 ms delay makes the loop redraw about as fast as the handler thread allows.
			if (visible)
				handler.postDelayed(drawRunner, 1);
		}
		
		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == DRAW_MSG)
					try {
						draw();
					} catch (NullPointerException ex) {
						draw();
					}
			}
		};
		
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				draw();
			}
		};
		
		private String symbolFlag;
		private String shapeFlag;
		private String bubbleNumberFlag;
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences preferences,
		                                      String key) {
			// Only these keys are handled live. Image paths, the mode switches and love are read
			// again at the next visibility change instead.
			switch (key) {
				case "symbols": {
					symbolFlag = preferences.getString(key, "0");
					updateSymbolForIndex(symbolFlag);
				}
				break;
				case "shapes": {
					shapeFlag = preferences.getString(key, "3");
					updateShapeForIndex(shapeFlag);
				}
				break;
				case "quantity": {
					bubbleNumberFlag = preferences.getString(key, "1");
					updateBubbleNumberForIndex(bubbleNumberFlag);
				}
				break;
				// A changed "bgimage" is read as the surface callbacks read it: a file path when
				// "bgvalue" is 2, else Base64 text through StringToBitmap (the editor commits
				// "bgvalue" with "bgimage", so it is the new one here). Clearing setwallfirst makes
				// the next frame rescale it.
				case "bgimage":
					bgBitmaps = preferences.getString(key, "0");
					if (preferences.getInt("bgvalue", 0) == 2) {
						bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
					} else {
						bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
					}
					if (bgBitmap == null) {
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
					}
					setwallfirst = false;
					break;
				// The new color shows only after onVisibilityChanged rebuilds the paints and
				// objects.
				case "color":
					selectedcolor = preferences.getInt("color", Color.BLACK);
					break;
				case "color1":
					selectedcolor1 = preferences.getInt("color1", Color.BLACK);
					break;
			}
		}
		
		/* 更新泡泡形状 */
		private void updateSymbolForIndex(String key) {
			// Cleared first, so any key outside "0" to "4" leaves bubbleBitmap null.
			bubbleBitmap = null;
			switch (key) {
				case "0": {
					bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_1);
				}
				break;
				case "1": {
					bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_2);
				}
				break;
				case "2": {
					bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_3);
				}
				break;
				case "3": {
					bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_4);
				}
				break;
				case "4": {
					bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_5);
				}
				break;
			}
		}
		
		/* 更新泡泡数量 */
		private void updateBubbleNumberForIndex(String key) {
			// Any key other than "0" or "1" gets the largest count of 100.
			switch (key) {
				case "0":   // 少
					objectNumber = 40;
					break;
				case "1":   // 中
					objectNumber = 70;
					break;
				default:    // 多
					objectNumber = 100;
					break;
			}
		}
		
		/* 更新形状 */
		private void updateShapeForIndex(String key) {
			// Keys "0" to "4" are kept as they are; any other value becomes "5".
			switch (key) {
				case "0":
					shapeFlag = "0";
					break;
				case "1":
					shapeFlag = "1";
					break;
				case "2":
					shapeFlag = "2";
					break;
				case "3":
					shapeFlag = "3";
					break;
				case "4":
					shapeFlag = "4";
					break;
				default:
					shapeFlag = "5";
					break;
			}
		}
	}
	
	/* 绘制背景 */
	private void drawBackground(Canvas canvas) {
		// 首次绘制时把背景图缩放到画布大小
		if (!setwallfirst) {
			// The target size comes from the canvas, not from the stored width and height. The
			// scaled copy is kept so later frames draw it without rescaling.
			bgBitmap = Bitmap.createScaledBitmap(
					bgBitmap,
					canvas.getWidth(), canvas.getHeight(), true);
			setwallfirst = true;
		}
		// The gray fill shows through any transparent pixels of the background bitmap.
		canvas.drawColor(getResources().getColor(R.color.gray1));
		canvas.drawBitmap(bgBitmap, 0, 0, paint);
		
	}
	
	// method to convert your string to image
	public Bitmap StringToBitMap(String encodedString) {
		try {
			// Base64 text becomes bytes and then a Bitmap. Malformed Base64 is caught and returns
			// null, and bytes BitmapFactory cannot decode also give null.
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			return null;
		}
	}
	
}
