/*
 * Animates a live wallpaper. Each engine loads particle bitmaps and user settings from the default
 * shared preferences, and picks and scales a background when the surface is created or changed. It
 * then runs a Handler loop that reschedules itself: each pass spawns particles, draws the
 * background, a swinging figure and the particle layers, and posts the frame. Preference changes
 * reach the engine through its registered listener and update the flags, counts and lists that the
 * next pass reads. The background bitmap, swing angle, direction and preferences live on the
 * service, so every engine shares them.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Falling;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Fallindrops;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Rain;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.StaticdropDrop;

import java.util.ArrayList;
import java.util.Random;

public class FunnyPandaWallpaperService extends WallpaperService {
	private WallpaperEngine myEngine;
	private Bitmap bgBitmap;
	private Bitmap funnypandaimage;
	private Bitmap funnymonkeyimage;
	/**
	 * Rotation in degrees of the figure. It starts at 10 with direction 1, so it climbs 11, 12 and
	 * on to 16, and from then on it moves in steps of 0.2.
	 */
	private float mangle = 10;
	private float direction = 1;
	/**
	 * Reassigned in onCreate, onSurfaceCreated and onSurfaceChanged, and each of those calls
	 * registers the engine as a listener again.
	 */
	public SharedPreferences pref;
	/**
	 * Holds either Base64 text or a file path, depending on bgvalue.
	 */
	private String bgBitmaps;
	/**
	 * 0 loads the bundled drawable, 1 decodes bgBitmaps as Base64 and 2 reads it as a file path;
	 * any other value leaves bgBitmap as it was.
	 */
	private int bgvalue;

	@Override
	public void onCreate() {

		super.onCreate();
	}

	/** Returns the engine of our wallpaper */
	@Override
	public Engine onCreateEngine() {

		// Each call replaces myEngine, so the service keeps a reference to the newest engine only.
		myEngine = new WallpaperEngine();
		return myEngine;
	}

	/** called when wallpaper service is stopped */
	@Override
	public void onDestroy() {
		myEngine = null;
		super.onDestroy();
	}

	private class WallpaperEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener,
			Preference.OnPreferenceClickListener,
			GestureDetector.OnGestureListener {

		private Paint paint;

		/**
		 * The only message the handler acts on; removing it from the queue stops the draw loop.
		 */
		private final static int DRAW_MSG = 0;

		/**
		 * Cap on each particle list: spawning stops once a list holds 101 entries.
		 */
		private static final int MAX_SIZE = 100 + 1;

		private Bitmap currentBackgroundBitmap;

		private Random rand;

		/**
		 * Frame counter. It starts at -1 so the first drawPaper raises it to 0, which passes the
		 * every-fifth-frame spawn test, and it wraps to 0 at 10000.
		 */
		private int count;

		/**
		 * This and the next two counts limit how many list entries are advanced and drawn per
		 * frame, not how many are spawned.
		 */
		private int fallingamount;
		private int staticamount;
		private int amount;
		private String fallingdropFlag;
		private String staticDropFlag;
		private String leaftype;
		private String leafnumber;
		private Bitmap rainBitmap;
		private Bitmap smallDropBitmap;
		private Bitmap bigDropBitmap;
		private Bitmap layerBitmap;
		private Bitmap layerBitmap1;
		private ArrayList<Fallindrops> myleafList2;
		// The running drops' frames; drop_selection "1" picks the second set, as in FallingRainService1.
		private final int[] firstDropImages = { R.drawable.firstfallin_drop1, R.drawable.firstfallin_drop2,
				R.drawable.firstfallin_drop3, R.drawable.firstfallin_drop4, R.drawable.firstfallin_drop5,
				R.drawable.firstfallin_drop6, R.drawable.firstfallin_drop7 };
		private final int[] secondDropImages = { R.drawable.secondfallin_drop1, R.drawable.secondfallin_drop2,
				R.drawable.secondfallin_drop3, R.drawable.secondfallin_drop4, R.drawable.secondfallin_drop5,
				R.drawable.secondfallin_drop6, R.drawable.secondfallin_drop6 };
		private ArrayList<StaticdropDrop> myleafList3;
		private ArrayList<Rain> myleafList;
		boolean showFallingDrops;
		boolean showStaticDrops;
		boolean showRain;
		boolean showFlowers;
		private ArrayList<Falling> leafList;
		private Bitmap leaf1;
		private Bitmap leaf2;
		private Bitmap leaf3;
		private Bitmap leaf4;
		/**
		 * False means drawBackground must rescale bgBitmap to the canvas size on its next call.
		 */
		private boolean setwallfirst;
		private boolean funnytypepanda;
		/**
		 * These stay 0 until a surface callback locks a canvas successfully.
		 */
		private int widthOfCanvas;
		private int heightOfCanvas;

		WallpaperEngine() {
			super();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {

			super.onCreate(surfaceHolder);
			System.out.println("Engine: onCreate");
			myleafList2 = new ArrayList<Fallindrops>();
			myleafList3 = new ArrayList<StaticdropDrop>();
			myleafList = new ArrayList<Rain>();
			leafList = new ArrayList<Falling>();
			rainBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.raindrops_wallpaper_rainimage1);
			bigDropBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.staticraindrop_big);
			smallDropBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.staticraindrop_small);
			leaf1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.leaf_1);
			leaf2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.leaf_2);
			leaf3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.leaf_3);
			leaf4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.leaf_4);
			setwallfirst = false;
			paint = new Paint();
			paint.setAntiAlias(true);
			count = -1;
			rand = new Random();

			// The detector reports gestures to this engine's own onDown, onFling and related
			// callbacks.
			detector = new GestureDetector(this);

			pref = PreferenceManager
					.getDefaultSharedPreferences(FunnyPandaWallpaperService.this);
			pref.registerOnSharedPreferenceChangeListener(this);

			funnytypepanda = pref.getBoolean("funnytypepanda", true);
			// Integer.parseInt throws NumberFormatException if the stored text is not a whole
			// number.
			fallingamount = Integer.parseInt(pref.getString(
					"fallingdrop_number", "10"));

			fallingdropFlag = pref.getString("drop_selection", "0");
			showFallingDrops = pref.getBoolean("showfallingdrops", true);
			staticamount = Integer.parseInt(pref.getString(
					"staticdrop_number", "30"));

			showStaticDrops = pref.getBoolean("showstaticdrops", true);
			staticDropFlag = pref.getString("static_drop_selection", "0");
			showRain = pref.getBoolean("showraindrops", true);

			leaftype = pref.getString("leaf_type", "0");
			leafnumber = pref.getString("leaf_number", "20");
			showFlowers = pref.getBoolean("showflowers", true);

			// Integer division: the default "20" gives 10 leaves drawn, and "5" gives 2.
			amount = Integer.parseInt(leafnumber) / 2;

			funnypandaimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.funnypanda_image);
			funnymonkeyimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.funnymonkey_image);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(displaymetrics);
			int densitydpi = displaymetrics.densityDpi;

		}

		@Override
		public void onDestroy() {

			System.out.println("Engine: onDestroy");
			// Pending draw messages are removed before the listener is unregistered, so no queued
			// frame runs after destruction.
			mHandler.removeMessages(DRAW_MSG);
			SharedPreferences defaultShared = PreferenceManager
					.getDefaultSharedPreferences(FunnyPandaWallpaperService.this);
			defaultShared.unregisterOnSharedPreferenceChangeListener(this);

			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			pref = PreferenceManager
					.getDefaultSharedPreferences(FunnyPandaWallpaperService.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			// Makes the next drawBackground rescale the background to the new surface size.
			setwallfirst = false;

			// background picture
			bgBitmaps = pref.getString("bgimage", "0");
			bgvalue = pref.getInt("bgvalue", 0);
			if (bgvalue == 0) {
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.love_frame2, null);
			} else if (bgvalue == 1) {

				// StringToBitMap returns null if the text cannot be decoded.
				bgBitmap = StringToBitMap(bgBitmaps);
			} else if (bgvalue == 2) {
				bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
			}
			// Text or a file that decodes to nothing gets the bundled drawable too.
			if (bgBitmap == null) {
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.love_frame2, null);
			}

			try {
				// A failed lock, or any exception in this block, is swallowed, so the canvas sizes
				// keep their previous values and no draw message is sent nor scaling done from
				// here.
				Canvas c2 = holder.lockCanvas();
				heightOfCanvas = c2.getHeight();
				widthOfCanvas = c2.getWidth();

				SharedPreferences.Editor edit = pref.edit();
				// The stored height only ever grows. If 1920 is stored and the canvas is 1800,
				// heightOfCanvas becomes 1920; if the canvas is 2000, 2000 is stored and used.
				if (!pref.contains("height_of_canvas")) {
					edit.putInt("height_of_canvas", heightOfCanvas);
				} else {
					int heightOfCanvas2 = pref
							.getInt("height_of_canvas", 1024);
					if (heightOfCanvas > heightOfCanvas2) {
						edit.putInt("height_of_canvas", heightOfCanvas);
					} else {
						heightOfCanvas = heightOfCanvas2;
					}
				}
				// commit writes synchronously before the canvas is posted.
				edit.commit();

				// The canvas is released before the first draw message, so drawPaper can lock it
				// again. A frame still pending from onSurfaceCreated is dropped, so one loop runs.
				holder.unlockCanvasAndPost(c2);
				c2 = null;
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
				// Scales to the measured width and the possibly enlarged stored height.
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas,
						heightOfCanvas, true);
			} catch (Exception e) {
			}
			System.gc();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			setwallfirst = false;
			pref = PreferenceManager
					.getDefaultSharedPreferences(FunnyPandaWallpaperService.this);
			pref.registerOnSharedPreferenceChangeListener(this);

			// background picture
			bgBitmaps = pref.getString("bgimage", "0");
			bgvalue = pref.getInt("bgvalue", 0);
			// Same background choice as in onSurfaceChanged: 0 bundled drawable, 1 Base64 text, 2
			// file path.
			if (bgvalue == 0) {
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.love_frame2, null);
			} else if (bgvalue == 1) {

				bgBitmap = StringToBitMap(bgBitmaps);
			} else if (bgvalue == 2) {
				bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap == null) {
				bgBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.love_frame2, null);
			}

			try {
				Canvas c2 = holder.lockCanvas();
				heightOfCanvas = c2.getHeight();
				widthOfCanvas = c2.getWidth();

				SharedPreferences.Editor edit = pref.edit();
				// Same grow-only rule for the stored height as in onSurfaceChanged.
				if (!pref.contains("height_of_canvas")) {
					edit.putInt("height_of_canvas", heightOfCanvas);
				} else {
					int heightOfCanvas2 = pref
							.getInt("height_of_canvas", 1024);
					if (heightOfCanvas > heightOfCanvas2) {
						edit.putInt("height_of_canvas", heightOfCanvas);
					} else {
						heightOfCanvas = heightOfCanvas2;
					}
				}
				edit.commit();

				holder.unlockCanvasAndPost(c2);
				c2 = null;
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas,
						heightOfCanvas, true);
			} catch (Exception e) {
			}
		}

		/**
		 * Decodes the text with Base64 DEFAULT flags and turns the bytes into a bitmap. Any
		 * exception returns null, and decodeByteArray itself returns null for bytes that are not
		 * an image.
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

		/**
		 * A Handler built without a Looper binds to the looper of the thread that creates the
		 * engine, so every frame is drawn on that thread.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == DRAW_MSG) {
					try {
						// On a NullPointerException the frame is tried once more; a second one
						// propagates out of handleMessage.
						drawPaper();
					} catch (NullPointerException e) {
						drawPaper();
						return;
					}
				}

			}
		};

		/** called by the mHandler to draw the paper */
		private void drawPaper() {
			count++;
			if (count >= 10000) {
				count = 0;
			}
			if (showFallingDrops) {
				if (count % 5 == 0 && count % 1 == 0) {
					if (myleafList2.size() >= MAX_SIZE) {
					} else {
						myleafList2.add(new Fallindrops(getResources(), heightOfCanvas, widthOfCanvas,
								fallingdropFlag.equals("1") ? secondDropImages : firstDropImages));
					}
				}
			}
			// Rain spawns one drop every fifth frame, so the list reaches its cap of 101 after
			// about 500 frames.
			if (showRain) {
				if (count % 5 == 0 && count % 1 == 0) {
					if (myleafList.size() >= MAX_SIZE) {
					} else {
						Rain leaf = new Rain(rainBitmap, heightOfCanvas,
								widthOfCanvas);
						myleafList.add(leaf);
					}
				}
			}

			if (showStaticDrops) {
				if (count % 5 == 0 && count % 1 == 0) {
					if (myleafList3.size() >= MAX_SIZE) {
					} else {
						Random rand = new Random();
						Bitmap randamleaf = null;
						// "0" picks small or big at random (nextInt(2)+1 gives 1 or 2), "1" always
						// picks big and "2" always picks small. Any other value leaves randamleaf
						// null.
						switch (staticDropFlag) {
						case "0":
							switch (rand.nextInt(2) + 1) {
							case 1:
								randamleaf = smallDropBitmap;
								break;
							case 2:
								randamleaf = bigDropBitmap;
								break;
							default:
								randamleaf = smallDropBitmap;
								break;
							}
							break;
						case "1":
							randamleaf = bigDropBitmap;
							break;
						case "2":
							randamleaf = smallDropBitmap;
							break;
						}
						StaticdropDrop leaf1 = new StaticdropDrop(randamleaf,
								heightOfCanvas, widthOfCanvas);
						myleafList3.add(leaf1);
					}
				}
			}

			// Unlike the other layers, leaves spawn on every frame until the cap is reached.
			if (showFlowers) {

				if (leafList.size() >= MAX_SIZE) {
				} else {
					Bitmap randamleaf = leaf1;
					// "1" to "4" pick a fixed leaf. For "0", nextInt(5)+1 gives 1 to 5, and 5
					// falls to the default, so leaf4 is chosen 2 times in 5. Unknown values keep
					// leaf1.
					switch (leaftype) {
					case "1":
						randamleaf = leaf1;
						break;
					case "2":
						randamleaf = leaf2;
						break;
					case "3":
						randamleaf = leaf3;
						break;
					case "4":
						randamleaf = leaf4;
						break;
					case "0":
						switch (rand.nextInt(5) + 1) {
						case 1:
							randamleaf = leaf1;
							break;
						case 2:
							randamleaf = leaf2;
							break;
						case 3:
							randamleaf = leaf3;
							break;
						case 4:
							randamleaf = leaf4;
							break;
						default:
							randamleaf = leaf4;
							break;
						}
						break;
					}
					Falling leaf = new Falling(randamleaf, heightOfCanvas,
							widthOfCanvas, "2");
					leafList.add(leaf);
				}
			}

			try {
				SurfaceHolder holder = getSurfaceHolder();
				Canvas c = holder.lockCanvas();
				// Clears to black, then drawBackground paints gray and the scaled background over
				// the whole canvas.
				c.drawRGB(0, 0, 0);
				drawBackground(c);

				if (showFlowers) {
					int leavesToDraw = Math.min(amount, leafList.size());
					for (int i = 0; i < leavesToDraw; i++) {
						Falling leaf = leafList.get(i);
						// Leaves whose isTouched() returns true are still drawn but are not moved.
						if (!leaf.isTouched()) {
							leaf.handleFalling("1");
						}
						leaf.drawLeaf(c);
					}
				}
				// swing the figure back and forth between -10 and 16 degrees
				if (mangle >= 16) {
					direction = -0.2f;
				} else if (mangle <= -10) {
					direction = 0.2f;
				}

				mangle += direction;
				if (funnytypepanda == true) {
					Matrix mat = new Matrix();
					// Shifting left by half the image width puts its top center at the origin, so
					// the rotation pivots there; the last translate moves that pivot to the top
					// middle of the canvas. The width is halved with integer division before
					// becoming a float.
					float px = c.getWidth() / 2;
					mat.postTranslate(-funnypandaimage.getWidth() / 2, 0);
					mat.postRotate(mangle);
					mat.postTranslate(px, 0);
					c.drawBitmap(funnypandaimage, mat, null);
				} else {
					Matrix mat = new Matrix();
					float px = c.getWidth() / 2;
					mat.postTranslate(-funnymonkeyimage.getWidth() / 2, 0);
					mat.postRotate(mangle);
					mat.postTranslate(px, 0);
					c.drawBitmap(funnymonkeyimage, mat, null);
				}

				// The drop layers are drawn after the figure, so they appear in front of it.
				int fallingToDraw = Math.min(fallingamount, myleafList2.size());
				for (int i = 0; i < fallingToDraw; i++) {
					Fallindrops leaf = myleafList2.get(i);
					leaf.handleFalling(true);
					leaf.drawLeaf(c);
				}
				int staticToDraw = Math.min(staticamount, myleafList3.size());
				for (int i = 0; i < staticToDraw; i++) {
					StaticdropDrop leaf1 = myleafList3.get(i);
					leaf1.handleFalling(true);
					leaf1.drawLeaf(c);
				}
				// At most 100 raindrops are drawn, while the list can hold up to 101.
				int rainToDraw = Math.min(100, myleafList.size());
				for (int i = 0; i < rainToDraw; i++) {
					Rain leaf = myleafList.get(i);
					leaf.handleFalling(true);
					leaf.drawLeaf(c);

				}
				holder.unlockCanvasAndPost(c);
				c = null;

				// Schedules the next frame 1 ms later, so the frame rate is set mostly by draw
				// time. An exception anywhere above skips this, and the loop then stays stopped
				// until a surface callback sends DRAW_MSG again.
				mHandler.sendEmptyMessageDelayed(DRAW_MSG, 1);
			} catch (Exception e) {
			}
		}

		/** Draws the background of the wallpaper */
		private void drawBackground(Canvas c) {

			// Scaling happens once per surface; later frames reuse the scaled bitmap.
			if (setwallfirst == false) {
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, c.getWidth(),
						c.getHeight(), true);
				setwallfirst = true;
			}
			// The gray fill shows only where bgBitmap is transparent.
			c.drawColor(getResources().getColor(R.color.gray1));

			c.drawBitmap(bgBitmap, 0, 0, paint);
		}

		private GestureDetector detector;

		/*****************************************************************/
		/** ontouch event */
		@Override
		public void onTouchEvent(MotionEvent me) {
			super.onTouchEvent(me);
			// The detector keeps tracking a gesture only because onDown returns true; the other
			// gesture callbacks do nothing.
			detector.onTouchEvent(me);
		}

		/** shared preference changes */
		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

			switch (key) {
			case "bgimage":
				bgBitmaps = sharedPreferences.getString(key, "0");
				// The new value is read as a file path when the stored bgvalue is 2 and as encoded
				// text otherwise (the bundled drawable when that gives nothing), then scaled to the
				// current canvas size.
				bgBitmap = sharedPreferences.getInt("bgvalue", 0) == 2
						? BitmapFactory.decodeFile(bgBitmaps) : new StringToBitmap().StringToBitMap(bgBitmaps);
				if (bgBitmap == null) {
					bgBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.love_frame2, null);
				}
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, widthOfCanvas,
						heightOfCanvas, true);
				break;
			case "funnytypepanda":
				funnytypepanda = sharedPreferences.getBoolean(key, true);
				break;
			case "fallingdrop_number":
				fallingamount = Integer.parseInt(sharedPreferences.getString(
						key, "10"));
				break;
			case "staticdrop_number":
				staticamount = Integer.parseInt(sharedPreferences.getString(
						key, "30"));
				break;
			case "drop_selection":
				fallingdropFlag = sharedPreferences.getString(key, "0");
				// Emptying the list means drops created with the old selection are not drawn
				// again.
				myleafList2.clear();
				break;
			case "showraindrops":
				showRain = sharedPreferences.getBoolean(key, true);
				if (!showRain) {
					myleafList.clear();
				}
				break;
			case "static_drop_selection":
				staticDropFlag = sharedPreferences.getString(key, "0");
				// removeAll on the list itself empties it, so static drops respawn with the new
				// color choice.
				myleafList3.removeAll(myleafList3);
				break;
			case "showfallingdrops":
				showFallingDrops = sharedPreferences.getBoolean(key, true);
				if (!showFallingDrops) {
					myleafList2.clear();
				}
				break;
			case "showstaticdrops":
				showStaticDrops = sharedPreferences.getBoolean(key, true);
				if (!showStaticDrops) {
					myleafList3.clear();
				}
				break;
			case "leaf_type":
				leaftype = sharedPreferences.getString(key, "0");
				// Clearing the leaves makes the next spawns use the new leaf type.
				leafList.clear();
				break;
			case "leaf_number":
				leafnumber = sharedPreferences.getString(key, "20");
				// The same rule as at start: "20" gives 10 leaves drawn.
				amount = Integer.parseInt(leafnumber) / 2;
				break;
			case "showflowers":
				showFlowers = sharedPreferences.getBoolean(key, true);
				if (!showFlowers) {
					leafList.clear();
				}
				break;
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {

			super.onVisibilityChanged(visible);

		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// Removing the pending draw message stops the loop while no surface exists.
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
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {

			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public boolean onPreferenceClick(Preference preference) {
			// Returning false leaves the click unconsumed.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true lets the GestureDetector go on to deliver the rest of the gesture.
			return true;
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
	}
}
