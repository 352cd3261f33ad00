/*
 * Runs an animated live wallpaper: each engine draws a background image, two pools of swimming
 * fish and a pool of rising bubbles onto the wallpaper surface, redrawing through a Handler loop
 * while visible. Settings are read from the default SharedPreferences at creation and updated live
 * by the change listener, which can swap fish bitmaps, sizes, counts, alpha, speed and background.
 * Surface creation measures the canvas into the static canvasWidth and canvasHeight, and surface
 * change then uses them to build the fish and bubble objects, whose bitmaps are assigned on the
 * next frame. Touches go through a GestureDetector whose onDown marks nearby fish and bubbles as
 * touched, and the draw loop then moves those with handleTouched instead of handleFalling.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_fishes.ToLeft_ToRight;
import best.live_wallpapers.shiva_live_wallpaper.settings_fishes.ToUp;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hosts the engine and holds the background bitmap and canvas size that the engine reads and
 * writes.
 */
public class FishesFallingService1 extends WallpaperService {

	/**
	 * Drawn first on every frame; loaded according to bgvalue and scaled to the canvas in
	 * onSurfaceCreated.
	 */
	private Bitmap bgBitmap;
	private Paint paint=new Paint();
	private SharedPreferences shared;
	/**
	 * Written in onSurfaceCreated and read when onSurfaceChanged builds fish and bubbles and when
	 * a new background is scaled; being static, the last engine to create a surface sets them for
	 * every engine.
	 */
	static int canvasHeight,canvasWidth;
	/**
	 * Value of preference "bgimage": treated as Base64 image data when bgvalue is 1 and as a file
	 * path when bgvalue is 2.
	 */
	private String bgBitmaps;
	private boolean setwallfirst;
	/**
	 * Chooses the background source: 0 the built-in drawable, 1 a Base64 string, 2 a file path;
	 * any other value leaves bgBitmap unchanged. Where that gives no bitmap at all, onSurfaceCreated
	 * and the "bgimage" listener take the built-in drawable.
	 */
	private int bgvalue;
	private WallpaperEngine myEngine;

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@SuppressWarnings("deprecation")
	@Override
	public Engine onCreateEngine() {
		// Each call replaces the stored engine, so only the latest one is referenced.
		myEngine = new WallpaperEngine();
		return myEngine;
	}
	@Override
	public void onDestroy() {
		myEngine = null;
		super.onDestroy();
	}

	/**
	 * Fills with gray1 first so any area the bitmap does not cover still shows a solid color, then
	 * draws the background at the top-left corner. If bgBitmap is null the draw throws and
	 * drawPaper's catch ends that frame.
	 */
	private void drawBackground(Canvas c){
		c.drawColor(getResources().getColor(R.color.gray1));
		c.drawBitmap(bgBitmap, 0, 0, paint);
	}
	

/**
 * Owns the fish and bubble lists, their bitmaps and paints, and acts as both the preference
 * listener and the gesture listener, so every callback works on the same state.
 */
private class WallpaperEngine extends Engine implements	SharedPreferences.OnSharedPreferenceChangeListener,android.view.GestureDetector.OnGestureListener {
			

	private int count;
	private Random rand;
	/**
	 * Drives the animation: each DRAW_MSG draws one frame and drawPaper posts the next, so
	 * removing DRAW_MSG stops the loop. The Handler has no Looper argument, so it uses the looper
	 * of the thread that builds the engine.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == DRAW_MSG) {
				try {
					// A NullPointerException from the first attempt leads to one more call; a
					// second one propagates out of handleMessage.
					drawPaper();
				} catch (NullPointerException e) {
					drawPaper();
				}
			}
		}
	};
	private static final int DRAW_MSG = 0;

	WallpaperEngine() {
		super();
	}

	private int mDisplayWidth;
	private int mDisplayHeight;
	SharedPreferences prefs;

	private GestureDetector detector;

	private ArrayList<ToLeft_ToRight> tlr_list;
	private ArrayList<ToLeft_ToRight> tlr_list2;
	Bitmap leftFishBitmap,leftFishBitmap2,rightFishBitmap,rightFishBitmap2;
	/**
	 * 0 means the fish objects have no bitmaps yet; drawPaper assigns them on the next frame and
	 * sets it to 1, and onSurfaceChanged resets it to 0.
	 */
	int fishChecked=0;

	/**
	 * Position of the last onDown, -1 before any touch; passed to handleTouched on every frame for
	 * every touched item.
	 */
	private float touchX;
	private float touchY;

	private ArrayList<ToUp> bubbleList;
	private String bubbleselection;
	private Paint paint;
	private Paint bpaint;

	private Bitmap bubble1;
	private Bitmap bubble2;
	private Bitmap bubble3;

	/**
	 * Loaded from preferences: fishNumber and bubbleNumber cap how many list entries are drawn and
	 * hit-tested, frameDelay is the milliseconds between frames, and fishRate and bubbleRate
	 * become paint alpha.
	 */
	int fishNumber, bubbleNumber, frameDelay, bubbleRate,bubbleSize,
			fishRate, fishSize;
	/**
	 * Parsed from "fish_direction": 1 animates only tlr_list, 2 only tlr_list2, 0 both; any other
	 * value draws no fish.
	 */
	private int fishdir;
	private String fishdirection,bubbledirection;
	String leftFish,rightFish;
	/**
	 * Parsed from "bubble_direction" and passed to ToUp.handleFalling on every frame.
	 */
	private int movevalue;
	/**
	 * Number of entries added to each list per onSurfaceChanged; checkleftFish and checkRightFish
	 * index that many, so the lists must be full before those run.
	 */
	private static final int MAX_SIZE = 50;
	
	boolean touchFish,touchBubble,bubbleOn;
	
	/**
	 * Five left and five right bitmap pairs; both members of a pair, such as fish_left_2 with
	 * fish_left_22, always go to setBitmap1 together.
	 */
	private Bitmap fish_left_1,fish_left_2,fish_left_3,fish_left_4,fish_left_5,
	fish_right_1,fish_right_2,fish_right_3,fish_right_4,fish_right_5,
	fish_left_11,fish_left_22,fish_left_33,fish_left_44,fish_left_55,
	fish_right_11,fish_right_22,fish_right_33,fish_right_44,fish_right_55;


	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);

		// The lists start empty and are filled in onSurfaceChanged, once the canvas size is known.
		bubbleList = new ArrayList<ToUp>();

		tlr_list = new ArrayList<ToLeft_ToRight>();
		tlr_list2 = new ArrayList<ToLeft_ToRight>();

		fish_left_1 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_1);
		fish_left_2 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_2);
		fish_left_3 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_3);
		fish_left_4 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_4);
		fish_left_5 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_5);
		
		fish_left_11 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_11);
		fish_left_22 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_22);
		fish_left_33 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_33);
		fish_left_44 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_44);
		fish_left_55 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_left_55);

		fish_right_1 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_1);
		fish_right_2 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_2);
		fish_right_3 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_3);
		fish_right_4 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_4);
		fish_right_5 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_5);
		
		fish_right_11 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_11);
		fish_right_22 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_22);
		fish_right_33 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_33);
		fish_right_44 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_44);
		fish_right_55 = BitmapFactory.decodeResource(getResources(), R.drawable.fish_right_55);
		
		
		bubble1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.waterbubble_1);
		bubble2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.waterbubble_2);
		bubble3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.waterbubble_3);
		
		

		paint = new Paint();
		paint.setAntiAlias(true);
		bpaint = new Paint();
		bpaint.setAntiAlias(true);
		count = -1;
		rand = new Random();

		// The engine is the OnGestureListener, so its own onDown receives the touches that
		// onTouchEvent forwards to this detector.
		detector = new GestureDetector(this);
		touchX = -1;
		touchY = -1;
		setwallfirst = false;
		prefs = PreferenceManager.getDefaultSharedPreferences(FishesFallingService1.this);
		// Registered here and unregistered in onDestroy, so preference changes stop reaching the
		// engine after it is destroyed.
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		bgBitmaps = prefs.getString("bgimage", "0");

		bgvalue = prefs.getInt("bgvalue", 0);

		// Same source selection as onSurfaceCreated, which reloads the background and scales it;
		// the bitmap loaded here stays unscaled.
		if (bgvalue == 0) {
			bgBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.beach_frame1,null);
		} else if (bgvalue == 1) {
			bgBitmap = StringToBitMap(bgBitmaps);
		} else if (bgvalue == 2) {
			bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
		}
		
    fishRate = prefs.getInt("fishrate",255);		
	bubbleRate = prefs.getInt("bubblerate",255);
	fishNumber=prefs.getInt("fishnumber", 30);	
	// Higher speed means a shorter delay: the default 20 gives 50 - 20 = 30 ms between frames, and
	// a speed of 50 gives 0.
	frameDelay = 50-prefs.getInt("fishspeed",20);
	bubbleNumber=prefs.getInt("bubblenumber", 50);
	fishSize=prefs.getInt("fishsize", 1);
	bubbleSize=prefs.getInt("bubblesize", 0);
	
	touchFish=prefs.getBoolean("touchfish", true);
	// These flags gate onDown's hit tests; turning one off stops new touches but leaves items
	// already touched moving with handleTouched.
	touchBubble=prefs.getBoolean("touchbubble", true);
	bubbleOn=prefs.getBoolean("bubble_onoff", true);
		
	fishdirection=prefs.getString("fish_direction", "0");
	// Integer.parseInt throws NumberFormatException on a non-numeric string, which would end
	// onCreate at this point.
	fishdir=Integer.parseInt(fishdirection);
	bubbledirection=prefs.getString("bubble_direction", "0");
	movevalue=Integer.parseInt(bubbledirection);
	bubbleselection=prefs.getString("bubble_selection", "1");

	leftFish=prefs.getString("left_fish", "0");
	rightFish=prefs.getString("right_fish", "0");
	// Without this the engine receives no onTouchEvent calls, so nothing can be touched.
	setTouchEventsEnabled(true);
	}
		
		
		@Override
		public void onDestroy() {
			// Stopping the draw loop before recycling the bitmaps below keeps a queued frame from
			// drawing with them.
			mHandler.removeMessages(DRAW_MSG);
			PreferenceManager.getDefaultSharedPreferences(FishesFallingService1.this).unregisterOnSharedPreferenceChangeListener(this);
			 super.onDestroy();
				// Each bitmap is recycled once and then nulled, so the null check skips any bitmap
				// that was never decoded or was already released.
				if (fish_left_1!=null) {
					fish_left_1.recycle();
					fish_left_1=null;
				}  if (fish_left_2!=null) {
					fish_left_2.recycle();
					fish_left_2=null;
				}  if (fish_left_3!=null) {
					fish_left_3.recycle();
					fish_left_3=null;
				}  if (fish_left_4!=null) {
					fish_left_4.recycle();
					fish_left_4=null;
				}  if (fish_left_5!=null) {
					fish_left_5.recycle();
					fish_left_5=null;
				}  if (fish_left_11!=null) {
					fish_left_11.recycle();
					fish_left_11=null;
				}  if (fish_left_22!=null) {
					fish_left_22.recycle();
					fish_left_22=null;
				}  if (fish_left_33!=null) {
					fish_left_33.recycle();
					fish_left_33=null;
				}  if (fish_left_44!=null) {
					fish_left_44.recycle();
					fish_left_44=null;
				}  if (fish_left_55!=null) {
					fish_left_55.recycle();
					fish_left_55=null;
				}  if (fish_right_1!=null) {
					fish_right_1.recycle();
					fish_right_1=null;
				}  if (fish_right_2!=null) {
					fish_right_2.recycle();
					fish_right_2=null;
				}  if (fish_right_3!=null) {
					fish_right_3.recycle();
					fish_right_3=null;
				}  if (fish_right_4!=null) {
					fish_right_4.recycle();
					fish_right_4=null;
				}  if (fish_right_5!=null) {
					fish_right_5.recycle();
					fish_right_5=null;
				}  if (fish_right_11!=null) {
					fish_right_11.recycle();
					fish_right_11=null;
				}  if (fish_right_22!=null) {
					fish_right_22.recycle();
					fish_right_22=null;
				}  if (fish_right_33!=null) {
					fish_right_33.recycle();
					fish_right_33=null;
				}  if (fish_right_44!=null) {
					fish_right_44.recycle();
					fish_right_44=null;
				}  if (fish_right_55!=null) {
					fish_right_55.recycle();
					fish_right_55=null;
				}  if (bubble1!=null) {
					bubble1.recycle();
					bubble1=null;
				}  if (bubble2!=null) {
					bubble2.recycle();
					bubble2=null;
				}  if (bubble3!=null) {
					bubble3.recycle();
					bubble3=null;
				}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		
			// Refills each list with MAX_SIZE new entries on every call, sized from the static
			// canvas values measured in onSurfaceCreated, which the platform calls first; entries
			// from earlier calls are dropped. Bubbles are added only while they are on.
			setwallfirst=false;
			bgBitmaps = prefs.getString("bgimage", "0");
			tlr_list.clear();
			tlr_list2.clear();
			bubbleList.clear();
            for (int i = 0; i < MAX_SIZE; i++) {
						// The last constructor argument is 1 for tlr_list and 2 for tlr_list2;
						// checkleftFish fills the first list with left bitmaps and checkRightFish
						// the second with right ones.
						ToLeft_ToRight tlr = new ToLeft_ToRight(
								FishesFallingService1.canvasHeight,
								FishesFallingService1.canvasWidth,fishSize, 3,1);
						tlr_list.add(tlr);
						
						ToLeft_ToRight tlr2 = new ToLeft_ToRight(
								FishesFallingService1.canvasHeight,
								FishesFallingService1.canvasWidth,fishSize, 3,2);
						tlr_list2.add(tlr2);
						// Each bubble gets one of the three bubble bitmaps, picked at random.
						ToUp tu = new ToUp(randomBubble(),
								FishesFallingService1.canvasHeight,
								FishesFallingService1.canvasWidth,bubbleSize);
						if (bubbleOn)
							bubbleList.add(tu);
				}
			// The new entries have no bitmaps yet, so this makes drawPaper assign them on the next
			// frame.
			fishChecked = 0;
		}

		private Bitmap randomBubble() {
			Bitmap bubble = bubble1;
			// nextInt(3)+1 yields 1 to 3, so every case is reachable and the default only keeps
			// bubble1.
			switch (rand.nextInt(3)+1) {
			case 1:
				bubble = bubble1;
				break;
			case 2:
				bubble = bubble2;
				break;
			case 3:
				bubble = bubble3;
				break;
			default:
				break;
			}
			return bubble;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// Showing the wallpaper requests a frame at once; hiding it drops the pending frame,
			// which stops the loop because only drawPaper posts the next one.
			if (visible) {
				try {
					// A frame still queued from the surface's creation is dropped first, so only one
					// loop runs.
					mHandler.removeMessages(DRAW_MSG);
					mHandler.sendEmptyMessage(DRAW_MSG);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			} else {
				try {
					mHandler.removeMessages(DRAW_MSG);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}

@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		setwallfirst=false;
		bgBitmaps = prefs.getString("bgimage", "0");
		
		bgvalue = prefs.getInt("bgvalue", 0);

		if (bgvalue == 0) {
			bgBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.beach_frame1,null);
		} else if (bgvalue == 1) {
			bgBitmap = StringToBitMap(bgBitmaps);
		} else if (bgvalue == 2) {
			bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
		}
		// A deleted file, unreadable text or unknown bgvalue leaves no picture: the built-in
		// drawable stands in, so the scaling below has a bitmap.
		if (bgBitmap == null) {
			bgBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.beach_frame1,null);
		}
    
  	 try {
         // Locks the canvas only to measure it. The stored "height_of_canvas" keeps the largest
         // height seen: with 1920 stored and a 1080 canvas, canvasHeight becomes 1920; with a 2400
         // canvas, 2400 is stored and used.
         Canvas c = holder.lockCanvas();
         canvasHeight = c.getHeight();
         canvasWidth = c.getWidth();
         SharedPreferences.Editor edit = prefs.edit();
        if (!prefs.contains("height_of_canvas")) {
            edit.putInt("height_of_canvas", canvasHeight);
        }else{
           int x = prefs.getInt("height_of_canvas", 1024);
           if (canvasHeight > x) {
               edit.putInt("height_of_canvas", canvasHeight);
           }else{
        	   canvasHeight = x;
           }
        }
        edit.commit();
        // Posting the measured canvas releases the lock before the first real frame is requested.
        holder.unlockCanvasAndPost(c);
        mHandler.removeMessages(DRAW_MSG);
        mHandler.sendEmptyMessage(DRAW_MSG);
        // Scaling needs a measured size, so it is skipped when measuring failed.
        bgBitmap=Bitmap.createScaledBitmap(bgBitmap,canvasWidth,canvasHeight, true);
    } catch (Exception e) {
    	e.printStackTrace();
    }			
	}

   
        @Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// Removing pending frames before the surface goes away keeps drawPaper from locking a
			// destroyed surface.
			mHandler.removeMessages(DRAW_MSG);
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);

		}

		private void drawPaper() {
			// Bitmaps are assigned lazily on the first frame after onSurfaceChanged, when the
			// lists are full.
			if (fishChecked==0) {
				checkleftFish();
				checkRightFish();
				fishChecked = 1;
			}
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas drawCanvas = null;
			try {
				drawCanvas = holder.lockCanvas();
				drawBackground(drawCanvas);

				// Alpha values range from 0 (invisible) to 255 (opaque); fish and bubbles use
				// separate paints, so their transparency is set separately.
				paint.setAlpha(fishRate);
				bpaint.setAlpha(bubbleRate);
				
				// Start of fishes ---------------------------------
				int fishCount = Math.min(fishNumber, tlr_list.size());
				// fishCount is the smaller of fishNumber and the list size, so a fishNumber above
				// the list size draws only the entries that exist. Each fish moves before it is
				// drawn: touched ones through handleTouched with the last touch point, the rest
				// through handleFalling.
				if (fishdir==1) {
					for (int i = 0; i < fishCount; i++) {
					ToLeft_ToRight tlr = tlr_list.get(i);
					if (tlr.isTouched()) {
						tlr.handleTouched(touchX, touchY);
					} else {
						tlr.handleFalling();
					}
					tlr.drawLeaf(drawCanvas, paint);
				}	
				}else if (fishdir==2) {
					for (int i = 0; i < fishCount; i++) {
					ToLeft_ToRight tlr = tlr_list2.get(i);
					if (tlr.isTouched()) {
						System.out.println("touch222");
						tlr.handleTouched(touchX, touchY);
					} else {
						tlr.handleFalling();
					}
					tlr.drawLeaf(drawCanvas, paint);
				}	
				}else if (fishdir==0) {
					// In mode 0 the i-th entries of both lists are moved and drawn together, both
					// bounded by the fishCount taken from tlr_list.
					for (int i = 0; i < fishCount; i++) {
					ToLeft_ToRight tlr1 = tlr_list.get(i);
					ToLeft_ToRight tlr2 = tlr_list2.get(i);
					if (tlr1.isTouched()) {
						System.out.println("touched1");
						tlr1.handleTouched(touchX, touchY);
					} else {
						tlr1.handleFalling();
					}
					if (tlr2.isTouched()) {
						System.out.println("touched2");
						tlr2.handleTouched(touchX, touchY);
					} else {
						tlr2.handleFalling();
					}
					tlr1.drawLeaf(drawCanvas, paint);
					tlr2.drawLeaf(drawCanvas, paint);
				}	
				}
					// Start Of Bubble----------------------------------
					
				int bubbleCount = Math.min(bubbleNumber, bubbleList.size());
				// bubbleCount is the smaller of bubbleNumber and the list size; while
				// "bubble_onoff" has bubbles off the list is empty and it is 0.
				for (int i = 0; i < bubbleCount; i++) {
					ToUp tu = bubbleList.get(i);
					if (tu.isTouched()) {
						tu.handleTouched(touchX, touchY);
					} else {
						tu.handleFalling(movevalue);
					}
					tu.drawLeaf(drawCanvas, bpaint);
				}
				// End Of Bubble------------------------------------------
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// A frame that fails part way is still posted, so the surface is never left
					// locked, and the next frame is still queued after it.
					if (drawCanvas != null)
						holder.unlockCanvasAndPost(drawCanvas);
					mHandler.sendEmptyMessageDelayed(DRAW_MSG, frameDelay);
					
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}

		

        private void checkleftFish() {
        	
        	// Assigns bitmap pairs to the first MAX_SIZE entries of tlr_list: "0" picks a random pair
        	// for each fish, "1" to "5" give every fish the same pair, and any other value changes
        	// nothing.
        	if (leftFish.equals("0")) {
        		System.out.println("left=0");
                for (int i = 0; i < MAX_SIZE; i++) {
                    // nextInt(5)+1 yields 1 to 5, so the default case is not reached.
                    switch (rand.nextInt(5)+1) {
			        case 1:
			        	leftFishBitmap=fish_left_1;
			        	leftFishBitmap2=fish_left_11;
			            break;
			        case 2:
			        	leftFishBitmap=fish_left_2;
			        	leftFishBitmap2=fish_left_22;
			            break;
			        case 3:
			        	leftFishBitmap=fish_left_3;
			        	leftFishBitmap2=fish_left_33;
			            break;
			        case 4:
			        	leftFishBitmap=fish_left_4;
			        	leftFishBitmap2=fish_left_44;	
			            break;			            
			        case 5:
			        	leftFishBitmap=fish_left_5;
			        	leftFishBitmap2=fish_left_55;	
			            break;			            
			            
			        default:
			        	leftFishBitmap=fish_left_1;
			        	leftFishBitmap2=fish_left_11;
			            break;
			        }
                    ToLeft_ToRight toleftright = tlr_list.get(i);
                    toleftright.setBitmap1(leftFishBitmap,leftFishBitmap2);
            }	
			  
        	} else if(leftFish.equals("1")){
        	leftFishBitmap=fish_left_1;
        	leftFishBitmap2=fish_left_11;
        	 for (int i = 0; i < MAX_SIZE; i++) {
                 
                 ToLeft_ToRight toleftright = tlr_list.get(i);
                 toleftright.setBitmap1(leftFishBitmap,leftFishBitmap2);
         }	
        	}else if(leftFish.equals("2")){
            	leftFishBitmap=fish_left_2;
            	leftFishBitmap2=fish_left_22;
            	 for (int i = 0; i < MAX_SIZE; i++) {
                     
                     ToLeft_ToRight toleftright = tlr_list.get(i);
                     toleftright.setBitmap1(leftFishBitmap,leftFishBitmap2);
             }	
            	} else if(leftFish.equals("3")){
            		leftFishBitmap=fish_left_3;
            		leftFishBitmap2=fish_left_33;
            	 for (int i = 0; i < MAX_SIZE; i++) {
                     
                     ToLeft_ToRight toleftright = tlr_list.get(i);
                     toleftright.setBitmap1(leftFishBitmap,leftFishBitmap2);
                }	
            	} else if(leftFish.equals("4")){
            		leftFishBitmap=fish_left_4;
            		leftFishBitmap2=fish_left_44;
            	 for (int i = 0; i < MAX_SIZE; i++) {
                     
                     ToLeft_ToRight toleftright = tlr_list.get(i);
                     toleftright.setBitmap1(leftFishBitmap,leftFishBitmap2);
             }	
            	} else if(leftFish.equals("5")){
            		leftFishBitmap=fish_left_5;
            		leftFishBitmap2=fish_left_55;
            	 for (int i = 0; i < MAX_SIZE; i++) {
                     
                     ToLeft_ToRight toleftright = tlr_list.get(i);
                     toleftright.setBitmap1(leftFishBitmap,leftFishBitmap2);
             }	
            	}
        }

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			// Forwards every touch to the detector; of its callbacks only onDown does anything.
			detector.onTouchEvent(event);
		}

		@Override
		public boolean onDown(MotionEvent event) {
			// The hit test uses each bitmap's center: an item counts when its center is within 80
			// px of the touch on both axes, so a center at (300,500) is hit by a touch at
			// (350,560). Items already touched are skipped, as is an exact match on x.
			touchX = event.getX();
			touchY = event.getY();

			// fishCount comes from tlr_list but also bounds tlr_list2; onSurfaceChanged adds the same
			// number of entries to both.
			int fishCount=Math.min(fishNumber,tlr_list.size());
			for (int i = 0; i <fishCount; i++) {
				ToLeft_ToRight tlr1 = tlr_list.get(i);
				float centerX = tlr1.getX() + tlr1.getBitmap().getWidth() / 2.0F;
				float centerY = tlr1.getY() + tlr1.getBitmap().getHeight() / 2.0F;
				if (!tlr1.isTouched()
						&& Math.abs(centerX - touchX) <= 80
						&& Math.abs(centerY - touchY) <= 80 && centerX != touchX && touchFish) {
					tlr1.setTouched(true);
				}
			}
			for (int i = 0; i <fishCount; i++) {
				ToLeft_ToRight tlr1 = tlr_list2.get(i);
				float centerX = tlr1.getX() + tlr1.getBitmap().getWidth() / 2.0F;
				float centerY = tlr1.getY() + tlr1.getBitmap().getHeight() / 2.0F;
				if (!tlr1.isTouched()
						&& Math.abs(centerX - touchX) <= 80
						&& Math.abs(centerY - touchY) <= 80 && centerX != touchX && touchFish) {
					tlr1.setTouched(true);
				}
			}

			// Bubbles use the same 80 px center test, bounded by bubbleNumber and gated by
			// touchBubble.
			int bubbleCount=Math.min(bubbleNumber,bubbleList.size());
			for (int i = 0; i < bubbleCount; i++) {
				ToUp tu = bubbleList.get(i);
				float centerX = tu.getX() + tu.getBitmap().getWidth() / 2.0F;
				float centerY = tu.getY() + tu.getBitmap().getHeight() / 2.0F;
				if (!tu.isTouched() && Math.abs(centerX - touchX) <= 80
						&& Math.abs(centerY - touchY) <= 80 && centerX != touchX && touchBubble) {
					tu.setTouched(true);
				}
			}

			// Returning true claims the gesture, so the detector keeps reporting the events that
			// follow this press.
			return true;
		}

		@SuppressLint("NewApi")
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			// Each case updates only the setting named by key; drawPaper reads these fields on
			// every frame, so the next frame shows the change.
			switch (key) {
			case "bgimage":
				bgBitmaps = prefs.getString(key, "0");
				// Read as onSurfaceCreated reads it: a file path when "bgvalue" is 2, else Base64
				// text (the editor commits "bgvalue" with "bgimage", so it is the new one here).
				// Scaled to the current static canvas size, as onSurfaceCreated does.
				if (prefs.getInt("bgvalue", 0) == 2) {
					bgBitmap = BitmapFactory.decodeFile(bgBitmaps);
				} else {
					bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
				}
				if (bgBitmap == null) {
					bgBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.beach_frame1,null);
				}
				bgBitmap = Bitmap.createScaledBitmap(bgBitmap, canvasWidth,
						canvasHeight, true);
				break;

		    case "fishspeed":
		    	// Same formula as in onCreate: the delay is 50 minus the stored speed.
		    	frameDelay = 50-prefs.getInt(key,20);
		    	break;
		    	
		    case "fishnumber":
		    	fishNumber=prefs.getInt(key,30);	
		    	break;
		    	
		    case "bubble_selection":
			    bubbleselection=prefs.getString(key,"0");
			    break;
			    
		    case "fishrate":
			    fishRate=prefs.getInt(key,255);		
			    break;	
			    
		    case "bubblerate":
			    bubbleRate=prefs.getInt(key,255);		
			    break;
			    
		    case "bubble_direction":
			    bubbledirection=prefs.getString(key,"0");
			    movevalue=Integer.parseInt(bubbledirection);
			    break;    
			    
		    case "touchfish":
			    touchFish=prefs.getBoolean(key, true);
			    break;
			    
		    case "touchbubble":
			    touchBubble=prefs.getBoolean(key, true);
			    break;
			    
		    case "bubble_onoff":
		    	bubbleOn=prefs.getBoolean(key, true);
		    	// The list is emptied, and filled again as onSurfaceChanged fills it when bubbles
		    	// are on.
		    	bubbleList.clear();
		    	for (int i = 0; bubbleOn && i < MAX_SIZE; i++) {
		    		bubbleList.add(new ToUp(randomBubble(), FishesFallingService1.canvasHeight,
		    				FishesFallingService1.canvasWidth, bubbleSize));
		    	}
			    break;
			    
		    case "fish_direction":
			    fishdirection=prefs.getString(key,"0");
			    fishdir=Integer.parseInt(fishdirection);
			    break;
			    
		    case "bubblenumber":
			    bubbleNumber=prefs.getInt(key,5);		
			    break;			    
			    
		    case "fishsize":
			    fishSize=prefs.getInt(key,0);
			    // Existing fish in both lists are resized in place rather than rebuilt.
			    for (int i = 0; i < tlr_list.size(); i++) {
			    tlr_list.get(i).setFishSize(fishSize);
			}
			    for (int i = 0; i < tlr_list2.size(); i++) {
			    tlr_list2.get(i).setFishSize(fishSize);
			}
			    break;
		    
		    case "bubblesize":
			    bubbleSize=prefs.getInt(key,3);
			    for (int i = 0; i < bubbleList.size(); i++) {
			    bubbleList.get(i).setBubbleSize(bubbleSize);
			}
			    break;
			    
		    case "left_fish":
			    leftFish=prefs.getString(key,"0");
			    // Bitmaps are reassigned right away instead of waiting for fishChecked.
			    checkleftFish();
			    break;
			    
		    case "right_fish":
			    rightFish=prefs.getString(key,"0");
			    checkRightFish();
			    break;
			    
			}
		}

		private void checkRightFish() {
			
			// Same scheme as checkleftFish, but with the right bitmaps and the first MAX_SIZE
			// entries of tlr_list2.
			if (rightFish.equals("0")) {
		    	System.out.println("left-right=0");
				 for (int i = 0; i < MAX_SIZE; i++) {
		                switch (rand.nextInt(5)+1) {
				        case 1:
				        	rightFishBitmap=fish_right_1;
				        	rightFishBitmap2=fish_right_11;
				            break;
				        case 2:
				        	rightFishBitmap=fish_right_2;
				        	rightFishBitmap2=fish_right_22;
				            break;
				        case 3:
				        	rightFishBitmap=fish_right_3;
				        	rightFishBitmap2=fish_right_33;
				            break;
				        case 4:
				        	rightFishBitmap=fish_right_4;
				        	rightFishBitmap2=fish_right_44;	
				            break;			            
				        case 5:
				        	rightFishBitmap=fish_right_5;
				        	rightFishBitmap2=fish_right_55;	
				            break;			            
				            
				        default:
				        	rightFishBitmap=fish_right_1;
				        	rightFishBitmap2=fish_right_11;
				            break;
				        }
			   ToLeft_ToRight toleftright = tlr_list2.get(i);
			   toleftright.setBitmap1(rightFishBitmap,rightFishBitmap2);
			}			
		} else if(rightFish.equals("1")){
			rightFishBitmap=fish_right_1;
			rightFishBitmap2=fish_right_11;
	        	 for (int i = 0; i < MAX_SIZE; i++) {
	                 
	                 ToLeft_ToRight toleftright = tlr_list2.get(i);
	                 toleftright.setBitmap1(rightFishBitmap,rightFishBitmap2);
	         }	
        	}else if(rightFish.equals("2")){
        		rightFishBitmap=fish_right_2;
				rightFishBitmap2=fish_right_22;
	            	 for (int i = 0; i < MAX_SIZE; i++) {
	                     
	                     ToLeft_ToRight toleftright = tlr_list2.get(i);
	                     toleftright.setBitmap1(rightFishBitmap,rightFishBitmap2);
	             }	
            	} else if(rightFish.equals("3")){
            		rightFishBitmap=fish_right_3;
					rightFishBitmap2=fish_right_33;
	            	 for (int i = 0; i < MAX_SIZE; i++) {
	                     
	                     ToLeft_ToRight toleftright = tlr_list2.get(i);
	                     toleftright.setBitmap1(rightFishBitmap,rightFishBitmap2);
	                }	
            	} else if(rightFish.equals("4")){
            		rightFishBitmap=fish_right_4;
					rightFishBitmap2=fish_right_44;
	            	 for (int i = 0; i < MAX_SIZE; i++) {
	                     
	                     ToLeft_ToRight toleftright = tlr_list2.get(i);
	                     toleftright.setBitmap1(rightFishBitmap,rightFishBitmap2);
	             }	
            	} else if(rightFish.equals("5")){
            		rightFishBitmap=fish_right_5;
					rightFishBitmap2=fish_right_55;
	            	 for (int i = 0; i < MAX_SIZE; i++) {
	                     
	                     ToLeft_ToRight toleftright = tlr_list2.get(i);
	                     toleftright.setBitmap1(rightFishBitmap,rightFishBitmap2);
	             }	
            	}
		}

		/**
		 * OnGestureListener requires the remaining callbacks; they do nothing, and returning false
		 * marks those gestures as not handled.
		 */
		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}
	};

	/**
	 * Decodes Base64 text into bytes and the bytes into a Bitmap. A malformed string makes
	 * Base64.decode throw IllegalArgumentException, which is caught here to return null, and bytes
	 * that are not an image make decodeByteArray return null.
	 */
	public Bitmap StringToBitMap(String encodedString) {
		try {
			byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			return null;
		}
	}
}
