/*
 * Screen for picking photos. It lays out a horizontal list and a bottom strip, then hands them to
 * a GalleryView that gets the selection limit from the "max" extra (default 6) and the
 * "isfilmstrip" flag. Static fields such as finish, mFileTemp and bgimage are shared with other
 * classes. onResume clears the bottom strip and closes the screen when finish is -1.
 */
package best.live_wallpapers.shiva_live_wallpaper.custom_galry;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;

public class GalleryActivity extends Activity
{	
	private int deviceWidth;
	public static Bitmap bgimage;
	private GalleryView mGalleryPhoto;
	public static File mFileTemp;
	public static int photosPicked;
	private TextView textviewCounter;
	/**
	 * Reset to 0 in onCreate. onResume closes the activity when it equals -1.
	 */
	public static int finish;
	public static String filename = "MySharedString";
	SharedPreferences preferences; 
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	

	 public boolean isOnline() {
		    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
		    	return true;
		    } else {
		        return false;
		    }     
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_collage_gallery);		
		deviceWidth = this.getResources().getDisplayMetrics().widthPixels;
		HListView hlv = (HListView)findViewById(R.id.hListView1);
		LinearLayout layoutGalleryPhoto = (LinearLayout)findViewById(R.id.layoutGalleryPhoto);
		LinearLayout bottomscroller = (LinearLayout)findViewById(R.id.scollBottom);
		textviewCounter = (TextView) findViewById(R.id.textview_photo_counter);
		boolean isFilmstrip = getIntent().getBooleanExtra("isfilmstrip", false);
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
		{
			// The temp photo goes to the root of external storage when it is mounted; otherwise it
			// goes to the app's private files directory.
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else 
		{
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		preferences = getSharedPreferences(filename, MODE_PRIVATE);
		bottomscroller.setVisibility(View.VISIBLE);
		int max = getIntent().getIntExtra("max", 6);
		mGalleryPhoto  = new GalleryView(this, layoutGalleryPhoto, hlv, bottomscroller, max,isFilmstrip );
		// Cleared on each creation so a -1 left from an earlier run does not close this new
		// instance in onResume.
		GalleryActivity.finish = 0;
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Every key, not just Back, closes the gallery. Returning true consumes the event.
		finish();
		return true;
	}
	
	public void onPhotoSelection(int count) {
		String strCount = "";
		// A count of 0 or 1 uses the singular form, for example "0 Photo is selected."; 2 gives "2
		// Photos are selected."
		if(count <= 1) {
			strCount = String.valueOf(count) +" Photo is selected." ;
		} else {
			strCount = String.valueOf(count) +" Photos are selected." ;
		}
		textviewCounter.setText(strCount);
	}
	
	@Override
	protected void onResume() 
	{
		// The bottom strip is cleared before the finish check, so it is emptied on every resume,
		// even when the screen then closes.
		this.mGalleryPhoto.clearBottomView();
		if(GalleryActivity.finish == -1){
			finish();
		}		
		super.onResume();
	}
	@Override
	public void onPause() {
        super.onPause();
    }
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		System.gc();
        Runtime.getRuntime().gc();
    }
}
