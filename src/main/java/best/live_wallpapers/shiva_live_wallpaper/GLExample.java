/*
 * Runs a GL live wallpaper whose engine copies user settings from the default shared preferences
 * into public static fields and loads a background bitmap, so other classes can read both without
 * holding an engine reference. The engine reloads the settings in its constructor and in onCreate,
 * and reloads the bitmap again on every surface create and change. Drag gestures write rotation
 * and zoom values straight into CubeRenderer's static fields. Later preference edits arrive
 * through onSharedPreferenceChanged, which updates the matching static field and raises a change
 * flag for some keys.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import best.live_wallpapers.shiva_live_wallpaper.settings_photocube.CubeRenderer;
import best.live_wallpapers.shiva_live_wallpaper.settings_photocube.GLWallpaperService;

public class GLExample extends GLWallpaperService{

	/**
	 * Set in onCreate, so it is null until the service has been created.
	 */
	public static Context context;
	/**
	 * Raised on any visibility change once CubeRenderer.surfaceGl exists; nothing in this class ever
	 * clears it.
	 */
	public static  Boolean visibilityChanged =false;
	public static  Boolean frameChanged =false;
	public static int frameselect;
	/**
	 * True from ACTION_DOWN until ACTION_UP, and only tracked while ontouch is enabled.
	 */
	static public	Boolean touch = false;
	static public	Boolean ontouch = true;
	public static String cubesizeval="0",cubespeedval="0",starval="0";
	public static Boolean singlephoto = true;
	/**
	 * Set from the "singlephoto" key when it changes; CubeRenderer reloads the cube's photos on it.
	 */
	public static Boolean singlepic = false;
	public static Boolean starselect = false;
	public static Boolean cubesize = false;
	public static Boolean cubespeed = false;
	/**
	 * Always rescaled to 512x1024 after loading, whatever its source size.
	 */
	public static Bitmap bgBitmap ;
	private String bgBitmaps;
	/**
	 * Selects the background source: 0 is the bundled drawable, 1 is bgBitmaps decoded by
	 * StringToBitmap, and 2 is bgBitmaps treated as a file path. Any other value leaves bgBitmap
	 * as it was before the rescale; a bitmap that is still null falls back to the bundled drawable.
	 */
	private int bgvalue;
	private SharedPreferences pref;



	@Override
	public void onCreate() {
		super.onCreate();
		context=getApplicationContext();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new CubeEngine();
	}
	class CubeEngine extends GLEngine  implements SharedPreferences.OnSharedPreferenceChangeListener {


		/**
		 * Registers for preference changes, then calls the listener with a null key, which only
		 * prints and skips the switch. The explicit reads below are what actually load the current
		 * values.
		 */
		CubeEngine(){
			super();
			pref = PreferenceManager.getDefaultSharedPreferences(GLExample.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(pref,null);
			frameselect=pref.getInt("frame", 0);
			cubesizeval=pref.getString("cube_size", "0");
			cubespeedval=pref.getString("cube_speed", "0");
			starval=pref.getString("star", "0");
			ontouch=pref.getBoolean("touchonoff", true);
			singlephoto = pref.getBoolean("singlephoto", true);
			bgBitmaps=pref.getString("bgimage","0");
			bgvalue=pref.getInt("bgvalue",0);
			if (bgvalue==0){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}else if (bgvalue==1){
				bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
			}else if (bgvalue==2){
				bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap==null){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}
			// Scaling ignores aspect ratio, so a 1080x1920 image becomes 512x1024 and a square
			// 800x800 image is stretched to twice its width in height.
			bgBitmap=Bitmap.createScaledBitmap(bgBitmap,512,1024,true);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			pref = PreferenceManager.getDefaultSharedPreferences(GLExample.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(pref,null);
			frameselect=pref.getInt("frame", 0);
			cubesizeval=pref.getString("cube_size", "0");
			cubespeedval=pref.getString("cube_speed", "0");
			starval=pref.getString("star", "0");
			ontouch=pref.getBoolean("touchonoff", true);
			singlephoto = pref.getBoolean("singlephoto", true);
			bgBitmaps=pref.getString("bgimage","0");
			bgvalue=pref.getInt("bgvalue",0);
			if (bgvalue==0){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}else if (bgvalue==1){
				bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
			}else if (bgvalue==2){
				bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap==null){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}
			bgBitmap=Bitmap.createScaledBitmap(bgBitmap,512,1024,true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if(CubeRenderer.surfaceGl!=null){
				visibilityChanged=true;
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
									 float xOffsetStep, float yOffsetStep, int xPixelOffset,
									 int yPixelOffset) {
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
									 int height) {
			super.onSurfaceChanged(holder, format, width, height);
			pref = PreferenceManager.getDefaultSharedPreferences(GLExample.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			bgBitmaps=pref.getString("bgimage","0");
			bgvalue=pref.getInt("bgvalue",0);
			if (bgvalue==0){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}else if (bgvalue==1){
				bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
			}else if (bgvalue==2){
				bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap==null){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}
			bgBitmap=Bitmap.createScaledBitmap(bgBitmap,512,1024,true);
		}
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			pref = PreferenceManager.getDefaultSharedPreferences(GLExample.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			bgBitmaps=pref.getString("bgimage","0");
			bgvalue=pref.getInt("bgvalue",0);
			if (bgvalue==0){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}else if (bgvalue==1){
				bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
			}else if (bgvalue==2){
				bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
			}
			if (bgBitmap==null){
				bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
			}
			bgBitmap=Bitmap.createScaledBitmap(bgBitmap,512,1024,true);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent ev) {
			super.onTouchEvent(ev);
			float x =ev.getX();
			float y =ev.getY();
			if (ontouch){
				if (ev.getAction() == MotionEvent.ACTION_MOVE) {
					float dx = x - CubeRenderer.oldX;
					float dy = y - CubeRenderer.oldY;
					// dragging in the top tenth of the screen zooms, elsewhere it rotates
					if(y<surfaceHeight/10){
						CubeRenderer.z -= dx * CubeRenderer.TOUCH_SCALE/2 ;
					}else{
						CubeRenderer.xrot +=	dy * CubeRenderer.TOUCH_SCALE;
						CubeRenderer.yrot +=	dx * CubeRenderer.TOUCH_SCALE;
					}
				}
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					touch = true;
				}
				if (ev.getAction() == MotionEvent.ACTION_UP)  {
					touch = false;
				}
				// Stored after every event, including ACTION_DOWN, so the first move of a gesture
				// is measured from the touch-down point rather than from the end of the previous
				// gesture.
				CubeRenderer.oldX = x;
				CubeRenderer.oldY = y;
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			System.out.println("YAARII..."+key);
			if(key!=null){
				switch (key) {
					case "frame":
						if(CubeRenderer.surfaceGl!=null){
							frameChanged=true;
						}
						frameselect=sharedPreferences.getInt(key, 0);
						break;
					case "star":
						if(CubeRenderer.surfaceGl!=null){
							starselect=true;
						}
						starval=sharedPreferences.getString(key, "0");
						break;
					case "cube_size":
						cubesize = true;
						cubesizeval=sharedPreferences.getString(key, "0");
						break;
					case "cube_speed":
						cubespeed = true;
						cubespeedval=sharedPreferences.getString(key, "0");
						break;
					case "touchonoff":
						ontouch = sharedPreferences.getBoolean(key, true);
						break;
					case "singlephoto":
						singlepic = sharedPreferences.getBoolean(key, true);
						singlephoto = singlepic;
						break;
					case "bgimage":
						// Decoded as the surface callbacks do, by the stored bgvalue, which is
						// written in the same commit as the picture.
						bgBitmaps = sharedPreferences.getString(key, "0");
						bgvalue = sharedPreferences.getInt("bgvalue", 0);
						if (bgvalue==0){
							bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
						}else if (bgvalue==1){
							bgBitmap = new StringToBitmap().StringToBitMap(bgBitmaps);
						}else if (bgvalue==2){
							bgBitmap=BitmapFactory.decodeFile(bgBitmaps);
						}
						if (bgBitmap==null){
							bgBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.love_frame2, null);
						}
						bgBitmap = Bitmap.createScaledBitmap(bgBitmap, 512, 1024, true);
						break;

				}
			}
		}
	}
}
