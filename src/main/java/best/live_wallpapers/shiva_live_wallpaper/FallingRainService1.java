/*
 * Runs a live wallpaper that paints a background picture and up to three layers of drop sprites
 * (Rain, Fallindrops, StaticdropDrop) on the wallpaper surface. The engine reads its settings from
 * the default shared preferences in onCreate. On surface creation or change it picks the
 * background and canvas size, then fills the three lists with sprites sized to that canvas.
 * Drawing is a loop that reposts itself: a DRAW_MSG sent to mHandler calls drawPaper, which moves
 * and paints every sprite and queues the next DRAW_MSG. onSharedPreferenceChanged applies setting
 * changes by adding, removing or re-imaging sprites without rebuilding the surface.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Fallindrops;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Rain;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.StaticdropDrop;

import java.util.ArrayList;
import java.util.Random;

public class FallingRainService1 extends WallpaperService {

	/**
	 * Holds the engine most recently returned by onCreateEngine; each call replaces it.
	 */
	private WallpaperEngine myEngine;
	/**
	 * Background drawn every frame; it is decoded according to bgvalue and then scaled to the
	 * canvas size, so drawBackground can draw it at 0,0.
	 */
	private Bitmap bgBitmap;
	/**
	 * Selects the background source: 0 is the bundled love_frame2 drawable, 1 decodes bgBitmaps as
	 * Base64 image bytes, and 2 reads bgBitmaps as a file path; any other value leaves bgBitmap as
	 * it was.
	 */
	private int bgvalue;
	private String bgBitmaps;

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
		System.out.println("Service: onCreateEngine");
		myEngine = new WallpaperEngine();
		return myEngine;
	}

	@Override
	public void onDestroy() {
		myEngine = null;
		super.onDestroy();

	}

	private class WallpaperEngine extends android.service.wallpaper.WallpaperService.Engine
			implements SharedPreferences.OnSharedPreferenceChangeListener, GestureDetector.OnGestureListener,
			Preference.OnPreferenceClickListener {

		/**
		 * The only message code the handler acts on; each one draws a single frame.
		 */
		private static final int DRAW_MSG = 0;
		private GestureDetector detector;
		private Paint paint;
		private Bitmap currentBackgroundBitmap;
		/**
		 * The three sprite layers: myleafList holds exactly 50 Rain drops while rain is shown,
		 * myleafList2 is sized by fallingamount and myleafList3 by staticamount; an empty list
		 * means the layer is hidden.
		 */
		private ArrayList<StaticdropDrop> myleafList3;
		private ArrayList<Fallindrops> myleafList2;
		private ArrayList<Rain> myleafList;

		/**
		 * Drawable ids handed to each new Fallindrops; "0" in drop_selection picks firstDropImages
		 * and "1" picks secondDropImages, while any other value leaves the array unchanged.
		 */
		int[] currentDropImages;

		int[] firstDropImages = { R.drawable.firstfallin_drop1, R.drawable.firstfallin_drop2,
				R.drawable.firstfallin_drop3, R.drawable.firstfallin_drop4, R.drawable.firstfallin_drop5,
				R.drawable.firstfallin_drop6, R.drawable.firstfallin_drop7 };
		int[] secondDropImages = { R.drawable.secondfallin_drop1, R.drawable.secondfallin_drop2,
				R.drawable.secondfallin_drop3, R.drawable.secondfallin_drop4, R.drawable.secondfallin_drop5,
				R.drawable.secondfallin_drop6, R.drawable.secondfallin_drop6 };

		Random random = new Random();

		/**
		 * Counts come from string preferences through Integer.parseInt, so a non-numeric value
		 * throws NumberFormatException; the defaults are 40 falling and 50 static drops.
		 */
		private int fallingamount;
		private int staticamount;
		/**
		 * May be taller than the real canvas, because the surface callbacks replace it with the
		 * largest height stored in preferences.
		 */
		private int heightOfCanvas;
		private int widthOfCanvas;
		private Bitmap rainBitmap;
		private Bitmap smallDropBitmap;
		private Bitmap bigDropBitmap;
		private Bitmap layerBitmap;
		private Bitmap layerBitmap1;

		private String staticDropFlag;
		private String fallingdropFlag;

		boolean showRainDrops;
		boolean showFallingDrops;
		boolean showStaticDrops;

		SharedPreferences preferences;

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			System.out.println("Engine: onCreate");

			// The lists are created here, before any surface callback fills or reads them.
			myleafList2 = new ArrayList<Fallindrops>();
			myleafList3 = new ArrayList<StaticdropDrop>();
			myleafList = new ArrayList<Rain>();

			// Decoded once per engine and shared by every sprite of a layer; onDestroy recycles
			// them.
			rainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.raindrops_wallpaper_rainimage);

			smallDropBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.staticraindrop_small);
			bigDropBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.staticraindrop_big);

			myleafList.removeAll(myleafList);
			myleafList.clear();
			myleafList2.removeAll(myleafList2);
			myleafList2.clear();
			myleafList3.removeAll(myleafList3);
			myleafList3.clear();

			paint = new Paint();
			paint.setAntiAlias(true);

			detector = new GestureDetector(this);

			// Registering here routes later settings edits to onSharedPreferenceChanged while the
			// engine lives.
			preferences = PreferenceManager.getDefaultSharedPreferences(FallingRainService1.this);
			preferences.registerOnSharedPreferenceChangeListener(this);

			fallingamount = Integer.parseInt(preferences.getString("fallingdrop_number", "40"));
			fallingdropFlag = preferences.getString("drop_selection", "0");

			if (fallingdropFlag.equals("0")) {
				currentDropImages = firstDropImages;
			}
			if (fallingdropFlag.equals("1")) {
				currentDropImages = secondDropImages;
			}

			bgBitmaps = preferences.getString("bgimage", "0");
			showFallingDrops = preferences.getBoolean("showfallingdrops", true);
			staticamount = Integer.parseInt(preferences.getString("staticdrop_number", "50"));
			showStaticDrops = preferences.getBoolean("showstaticdrops", true);
			staticDropFlag = preferences.getString("static_drop_selection", "0");
			showRainDrops = preferences.getBoolean("showraindrops", true);

			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			int density = metrics.densityDpi;
		}

		@Override
		public void onDestroy() {
			System.out.println("Engine: onDestroy");
			// Ends the self-posting draw loop before the shared bitmaps below are recycled.
			mHandler.removeMessages(DRAW_MSG);

			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(FallingRainService1.this);
			sharedPref.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
			fallingdropFlag = preferences.getString("drop_selection", "0");
			myleafList.removeAll(myleafList);
			myleafList.clear();
			myleafList2.removeAll(myleafList2);
			myleafList2.clear();
			myleafList3.removeAll(myleafList3);
			myleafList3.clear();
			// Recycling frees pixel memory at once; the emptied lists and the removed DRAW_MSG
			// keep drawPaper from touching these bitmaps afterwards.
			if (rainBitmap != null) {
				rainBitmap.recycle();
				rainBitmap = null;
			}

			if (smallDropBitmap != null) {
				smallDropBitmap.recycle();
				smallDropBitmap = null;
			}
			if (bigDropBitmap != null) {
				bigDropBitmap.recycle();
				bigDropBitmap = null;
			}

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			bgBitmaps = preferences.getString("bgimage", "0");
			bgvalue = preferences.getInt("bgvalue", 0);

			// Same background choice as in onSurfaceCreated; repeating it here picks up a bgvalue
			// changed while the surface existed. A source that decodes to nothing (a deleted file,
			// bad text) gets the bundled love_frame2 as well.
			if (bgvalue == 0) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}

			else if (bgvalue == 1) {
				bgBitmap = StringToBitMap(bgBitmaps);
			}

			else if (bgvalue == 2) {
				bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap == null) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}

			// Locks the canvas only to read its size, posts it back unchanged and then starts the
			// draw loop and scales the background. If locking fails, the exception is swallowed
			// and the previous width and height stay in use.
			try {
				Canvas canvas = holder.lockCanvas();
				heightOfCanvas = canvas.getHeight();
				widthOfCanvas = canvas.getWidth();
				// keep the largest canvas height seen so far
				SharedPreferences.Editor editor = preferences.edit();
				if (!preferences.contains("height_of_canvas")) {
					editor.putInt("height_of_canvas", heightOfCanvas);
				} else {
					// Example: with 1920 stored and a new height of 1080, heightOfCanvas becomes
					// 1920; with a new height of 2000, the stored value is raised to 2000.
					int preestoredHeightOfCanvas = preferences.getInt("height_of_canvas", 1024);
					if (heightOfCanvas > preestoredHeightOfCanvas)
						editor.putInt("height_of_canvas", heightOfCanvas);
					else
						heightOfCanvas = preestoredHeightOfCanvas;
				}
				// commit writes synchronously and fires onSharedPreferenceChanged with
				// "height_of_canvas", which matches no case there.
				editor.commit();
				holder.unlockCanvasAndPost(canvas);
				// A frame still pending from onSurfaceCreated is dropped, so one loop runs.
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
				// Scales to the canvas width and the possibly larger stored height, so the
				// background can extend below the visible area.
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
			} catch (Exception e) {

			}

			// All sprites are rebuilt on every size change so each one gets the new bounds.
			myleafList.removeAll(myleafList);
			myleafList.clear();
			myleafList2.removeAll(myleafList2);
			myleafList2.clear();

			myleafList3.removeAll(myleafList3);
			myleafList3.clear();

			if (showRainDrops == true) {

				for (int i = 0; i < 50; i++) {
					myleafList.add(new Rain(rainBitmap, heightOfCanvas, widthOfCanvas));
				}
			}

			// Reset so the array reflects the current drop_selection; a value other than "0" or
			// "1" leaves it null for the new drops.
			currentDropImages = null;
			if (fallingdropFlag.equals("0")) {
				currentDropImages = firstDropImages;
			}
			if (fallingdropFlag.equals("1")) {
				currentDropImages = secondDropImages;
			}
			if (showFallingDrops == true) {

				for (int i = 0; i < fallingamount; i++) {
					myleafList2.add(new Fallindrops(FallingRainService1.this.getResources(), heightOfCanvas,
							widthOfCanvas, currentDropImages));
				}
			}

			if (showStaticDrops == true) {
				for (int i = 0; i < staticamount; i++) {
					// chooseStaticDropBitmap is called once per drop, so with "0" each drop
					// independently gets the small or the big image.
					myleafList3.add(
							new StaticdropDrop(chooseStaticDropBitmap(staticDropFlag), heightOfCanvas, widthOfCanvas));
				}
			}
		}

		/**
		 * Decodes the string with Base64 DEFAULT flags, then decodes the bytes as an image. Any
		 * exception yields null, and decodeByteArray itself returns null for bytes it cannot read.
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

		/**
		 * Clears the sprites and repeats the background and size steps but adds no sprites. Those
		 * come from onSurfaceChanged, which the framework calls at least once after a surface is
		 * created.
		 */
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			myleafList.removeAll(myleafList);
			myleafList.clear();
			myleafList2.removeAll(myleafList2);
			myleafList2.clear();
			myleafList3.removeAll(myleafList3);
			myleafList3.clear();

			bgBitmaps = preferences.getString("bgimage", "0");
			bgvalue = preferences.getInt("bgvalue", 0);

			if (bgvalue == 0) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}

			else if (bgvalue == 1) {
				bgBitmap = StringToBitMap(bgBitmaps);
			}

			else if (bgvalue == 2) {
				bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap == null) {
				bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}

			try {
				Canvas canvas = holder.lockCanvas();
				heightOfCanvas = canvas.getHeight();
				widthOfCanvas = canvas.getWidth();
				SharedPreferences.Editor editor = preferences.edit();
				if (!preferences.contains("height_of_canvas")) {
					editor.putInt("height_of_canvas", heightOfCanvas);
				} else {
					int preestoredHeightOfCanvas = preferences.getInt("height_of_canvas", 1024);
					if (heightOfCanvas > preestoredHeightOfCanvas)
						editor.putInt("height_of_canvas", heightOfCanvas);
					else
						heightOfCanvas = preestoredHeightOfCanvas;
				}
				editor.commit();
				holder.unlockCanvasAndPost(canvas);
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
			} catch (Exception e) {

			}

		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			System.out.println("Engine: onSurfaceDestroyed");
			// Stops the loop before the surface goes away, so drawPaper does not lock a destroyed
			// surface.
			mHandler.removeMessages(DRAW_MSG);
			if (currentBackgroundBitmap != null) {
				currentBackgroundBitmap.recycle();
				currentBackgroundBitmap = null;
			}

			if (layerBitmap != null) {
				layerBitmap.recycle();
				layerBitmap = null;
			}
			if (layerBitmap1 != null) {
				layerBitmap1.recycle();
				layerBitmap1 = null;
			}
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			// Offsets are only logged, so the background does not scroll with home-screen pages.
			System.out.println("xPixelOffset: " + xPixelOffset + ", yPixelOffset: " + yPixelOffset);
		}

		/**
		 * Paints one frame in a fixed order: black, background, rain, falling drops, then static
		 * drops on top. Each count is capped by Math.min with the list size so get stays in range.
		 * For example, with fallingamount at 40 and an empty hidden list, 0 drops are drawn. The
		 * next DRAW_MSG is queued only when the frame completes.
		 */
		private void drawPaper() {
			try {
				SurfaceHolder holder = getSurfaceHolder();
				Canvas canvas = holder.lockCanvas();
				canvas.drawRGB(0, 0, 0);
				drawBackground(canvas);
				if (showRainDrops == true) {

					int rainDropsToDraw = Math.min(50, myleafList.size());
					for (int i = 0; i < rainDropsToDraw; i++) {
						Rain leaf = myleafList.get(i);
						leaf.handleFalling(true);
						leaf.drawLeaf(canvas);
					}
				}
				if (showFallingDrops == true) {

					int rainDropsToDraw = Math.min(fallingamount, myleafList2.size());

					for (int j = 0; j < rainDropsToDraw; j++) {
						Fallindrops leaf1 = myleafList2.get(j);
						leaf1.handleFalling(true);
						leaf1.drawLeaf(canvas);
					}
				}
				if (showStaticDrops == true) {

					int rainDropsToDraw = Math.min(staticamount, myleafList3.size());
					for (int k = 0; k < rainDropsToDraw; k++) {
						StaticdropDrop leaf2 = myleafList3.get(k);
						leaf2.handleFalling(true);
						leaf2.drawLeaf(canvas);
					}
				}

				holder.unlockCanvasAndPost(canvas);
				// A 1 ms delay means the frame rate is bounded mainly by how fast lockCanvas
				// returns.
				mHandler.sendEmptyMessageDelayed(DRAW_MSG, 1);
			} catch (Exception e) {
			}
		}

		private void drawBackground(Canvas c) {
			// The gray fill shows wherever bgBitmap is transparent.
			c.drawColor(getResources().getColor(R.color.gray1));
			c.drawBitmap(bgBitmap, 0, 0, paint);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			// Touches are passed to the GestureDetector, whose callbacks below take no action.
			detector.onTouchEvent(event);
		}

		/**
		 * Created with no arguments, the handler binds to the looper of the thread that constructs
		 * the engine, so every frame is drawn on that thread.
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
		 * Applies one changed key at a time to the live engine; keys that match no case are
		 * ignored.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

			switch (key) {
			case "bgimage":
				// The new string is read as a file path when the stored bgvalue is 2 and decoded
				// as Base64 through StringToBitmap otherwise (love_frame2 when that gives nothing),
				// and rescaled to the current canvas size at once, without waiting for a surface
				// change.
				bgBitmaps = sharedPreferences.getString(key, "0");
				bgBitmap = sharedPreferences.getInt("bgvalue", 0) == 2
						? BitmapFactory.decodeFile(bgBitmaps) : new StringToBitmap().StringToBitMap(bgBitmaps);
				if (bgBitmap == null) {
					bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
				}
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas, heightOfCanvas, true);
				break;

			case "bgvalue":
				// Only stored here; the new source is used the next time the surface is created or
				// changed.
				bgvalue = sharedPreferences.getInt(key, 0);
				break;

			case "showraindrops":
				showRainDrops = sharedPreferences.getBoolean(key, true);
				if (showRainDrops == false){
					myleafList.clear();
				}
				else {
					// Re-showing rain adds the same fixed 50 drops that onSurfaceChanged creates.
					for (int i = 0; i < 50; i++) {
					myleafList.add(new Rain(rainBitmap, heightOfCanvas, widthOfCanvas));
				}
				}
				break;

			case "fallingdrop_number":
				int newfallingamount = Integer.parseInt(sharedPreferences.getString(key, "40"));
				try {
					// Growing adds only the difference; for example, going from 40 to 60 adds 20
					// drops using the current image set.
					if (newfallingamount > fallingamount) {
						for (int i = 0; i < newfallingamount - fallingamount; i++) {
							myleafList2.add(new Fallindrops(FallingRainService1.this.getResources(), heightOfCanvas,
									widthOfCanvas, currentDropImages));
						}
					} else if (newfallingamount < fallingamount) {
						for (int i = 0; i < fallingamount - newfallingamount; i++) {
							myleafList2.remove(i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					// The finally block makes fallingamount take the new value even if changing
					// the list throws.
					fallingamount = newfallingamount;
				}

				break;

			case "showfallingdrops":
				showFallingDrops = sharedPreferences.getBoolean(key, true);
				if (showFallingDrops == false){
					myleafList2.clear();
				}
				else {
					for (int i = 0; i < fallingamount; i++) {
					myleafList2.add(new Fallindrops(FallingRainService1.this.getResources(), heightOfCanvas,
							widthOfCanvas, currentDropImages));
				}
				}
				
				break;

			case "drop_selection":

				fallingdropFlag = sharedPreferences.getString(key, "0");
				if (fallingdropFlag.equals("0")) {
					currentDropImages = firstDropImages;
				}
				if (fallingdropFlag.equals("1")) {
					currentDropImages = secondDropImages;
				}
				int dropsToUpdate = Math.min(fallingamount, myleafList2.size());
				for (int i = 0; i < dropsToUpdate; i++) {
					// Swaps the image array on existing drops in place, so they keep their
					// positions instead of being recreated.
					myleafList2.get(i).myimage = currentDropImages;
				}
				break;

			case "static_drop_selection":
				staticDropFlag = sharedPreferences.getString(key, "0");
				// Re-picks an image for every static drop, so "0" spreads a new random mix of
				// sizes.
				for (int j = 0; j < myleafList3.size(); j++)
					myleafList3.get(j).changeimage(chooseStaticDropBitmap(staticDropFlag));
				break;

			case "staticdrop_number":
				int newstaticamount = Integer.parseInt(sharedPreferences.getString(key, "50"));
				try {
					// Growing adds newstaticamount minus staticamount drops, each getting its
					// image from the current static selection.
					if (newstaticamount > staticamount) {
						for (int i = 0; i < newstaticamount - staticamount; i++) {
							myleafList3.add(new StaticdropDrop(chooseStaticDropBitmap(staticDropFlag), heightOfCanvas, widthOfCanvas));
						}
					} else if (newstaticamount < staticamount) {
						for (int i = 0; i < staticamount - newstaticamount; i++) {
							myleafList3.remove(i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				} finally {
					// As with the falling count, staticamount takes the new value even when
					// changing the list fails.
					staticamount = newstaticamount;
				}
				break;

			case "showstaticdrops":
				showStaticDrops = sharedPreferences.getBoolean(key, true);
				if (showStaticDrops == false){
					myleafList3.clear();
				}
				else {
					// Re-showing static drops creates a fresh set of staticamount drops.
					for (int i = 0; i < staticamount; i++) {
						myleafList3.add(new StaticdropDrop(chooseStaticDropBitmap(staticDropFlag), heightOfCanvas, widthOfCanvas));
					}
				}
				break;

			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {

			super.onVisibilityChanged(visible);

		}

		/**
		 * "0" calls nextInt(2) for 0 or 1, and adding 1 maps it to case 1 (smallDropBitmap) or case 2
		 * (bigDropBitmap), so the default branch is never reached. "1" always gives the big image
		 * and "2" the small one; any other string returns null.
		 */
		Bitmap chooseStaticDropBitmap(String s) {
			Bitmap b = null;
			switch (s) {
			case "0":
				int no = random.nextInt(2);
				switch (no + 1) {
				case 1:
					b = smallDropBitmap;
					break;
				case 2:
					b = bigDropBitmap;
					break;
				default:
					b = smallDropBitmap;
					break;
				}
				break;

			case "1":
				b = bigDropBitmap;
				break;
			case "2":
				b = smallDropBitmap;
				break;

			}
			return b;
		}

		/**
		 * GestureDetector continues a gesture only when onDown returns true; the other callbacks
		 * return false or do nothing, so no gesture has an effect.
		 */
		@Override
		public boolean onDown(MotionEvent e) {

			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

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
		 * Returns false, leaving the click to the default handling.
		 */
		@SuppressLint("ResourceAsColor")
		@Override
		public boolean onPreferenceClick(Preference preference) {

			return false;
		}

	}

}
