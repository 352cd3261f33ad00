/*
 * Runs the settings screen for a photo cube wallpaper. It reads the default SharedPreferences to
 * show the current frame, star, cube size, cube speed, touch on/off and single or multi photo
 * mode, and writes each change back at once through one shared editor. Rows of icon buttons slide
 * in and out in pairs: frames with stars, and size with speed. Opening one row of a pair closes
 * the other. A single photo goes from gallery() through onActivityResult and ProgressBar1 to
 * startCropImage1, and its crop result is stored. Multiple photos come back from GalleryActivity
 * and are cropped one after another under request codes 6 to 11.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_photocube;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.animation.MyBounceInterpolator;
import best.live_wallpapers.shiva_live_wallpaper.custom_galry.GalleryActivity;
import best.live_wallpapers.shiva_live_wallpaper.floatingactionbutton.FloatingActionButton;
import best.live_wallpapers.shiva_live_wallpaper.progress_bar.TransparentProgressDialog;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.crop.CropImage;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PotoCube_Settings_Activity extends Activity {
	private ProgressDialog mProgressDialog;
	/**
	 * Downsampled picture from resize_Image. ProgressBar1 sets it off the UI thread, and the
	 * single-photo crop result sets it again from the cropped file.
	 */
	private Bitmap finalBitmap;
	/**
	 * Crop target for single-photo mode. The six files below hold cube faces 1 to 6. onCreate
	 * points all seven into the same .livewallpaper directory.
	 */
	private File mFileTemp;
	private File mFileTemp1;
	private File mFileTemp2;
	private File mFileTemp3;
	private File mFileTemp4;
	private File mFileTemp5;
	private File mFileTemp6;
	/**
	 * File names inside the .livewallpaper directory, one per cube face. TEMP_PHOTO_FILE_NAME
	 * below names the single-photo file.
	 */
	public final String TEMP_PHOTO_FILE_NAME1 = "temp_photo1.jpg";
	public final String TEMP_PHOTO_FILE_NAME2 = "temp_photo2.jpg";
	public final String TEMP_PHOTO_FILE_NAME3 = "temp_photo3.jpg";
	public final String TEMP_PHOTO_FILE_NAME4 = "temp_photo4.jpg";
	public final String TEMP_PHOTO_FILE_NAME5 = "temp_photo5.jpg";
	public final String TEMP_PHOTO_FILE_NAME6 = "temp_photo6.jpg";
	private TransparentProgressDialog progressbar;
	/**
	 * Decoded crop results for faces 1 to 6, set as request codes 6 to 11 return.
	 */
	Bitmap firstCropBitmap;
	Bitmap secondCropBitmap;
	Bitmap thirdCropBitmap;
	Bitmap fourthCropBitmap;
	Bitmap fifthCropBitmap;
	Bitmap sixthCropBitmap;
	/**
	 * A 256 by 256 copy of the cropped single photo, made when the single-photo crop returns.
	 */
	Bitmap scaledBitmap256;

	ImageView frameImage;
	ImageView frameImageSelected;
	LinearLayout frameTextLayout;
	TextView frameTypeText;
	/**
	 * Labels indexed by the int "frame" preference. The 16 entries line up with the 16 drawables
	 * in iniiframeslayout, so index i names button i and the bitmap at i in allbitmapsframes.
	 */
	private String[] frame_names = { "No Frame", "Frame 1", "Frame 2", "Frame 3", "Frame 4", "Frame 5", "Frame 6",
			"Frame 7", "Frame 8", "Frame 9", "Frame 10", "Frame 11", "Frame 12", "Frame 13", "Frame 14", "Frame 15" };

	ImageView starImage;
	ImageView starImageSelected;
	LinearLayout starTextLayout;
	TextView starText;
	/**
	 * Labels indexed by the "star" preference. The 17 entries line up with the 17 drawables in
	 * iniistarlayout.
	 */
	private String[] star_names = { "Star 1", "Star 2", "Star 3", "Star 4", "Star 5", "Star 6",
			"Star 7", "Star 8", "Star 9", "Star 10", "Star 11", "Star 12", "Star 13", "Star 14", "Star 15", "Star 16", "Star 17" };

	ImageView cubeSizeImage;
	ImageView cubeSizeImageSelected;
	TextView cubeSizeText;
	FloatingActionButton cubeSizeSmallButton;
	FloatingActionButton cubeSizeNormalButton;
	FloatingActionButton cubeSizeBigButton;
	private LinearLayout cubesizelyout;
	LinearLayout cubeSizeTextLayout;
	/**
	 * Indices 0 to 2 match the strings "0" to "2" stored under "cube_size". The length, 3, is also
	 * the offset of the speed icons inside allbitmaps.
	 */
	private String[] cubesize_names = { "Small", "Normal", "Big" };

	ImageView cubeSpeedImage;
	ImageView cubeSpeedImageSelected;
	TextView cubeSpeedText;
	FloatingActionButton cubeSpeedSlowButton;
	FloatingActionButton cubeSpeedNormalButton;
	FloatingActionButton cubeSpeedSpeedButton;
	private LinearLayout cubespeedlyout;
	LinearLayout cubeSpeedTextLayout;
	/**
	 * Indices 0 to 2 match the strings "0" to "2" stored under "cube_speed".
	 */
	private String[] cubespeed_names = { "Slow", "Normal", "Speed" };

	ImageView cubeOnOffImage;
	ImageView cubeOnOffImageSelected;
	TextView cubeOnOffText;
	LinearLayout cubeOnOffTextLayout;

	private FloatingActionButton fac;
	public LinearLayout multiphotolay;
	private Animation animationright;
	private Animation animationfade;
	private Animation animationleft;
	private LinearLayout starlyout;
	private LinearLayout frameslyout;

	/**
	 * Scaled icons in the order of the bitmaps array. Size icons sit at 0 to 2 and speed icons at
	 * 3 to 5.
	 */
	private ArrayList<Bitmap> allbitmaps;
	private ArrayList<Bitmap> allbitmapsframes;
	private ArrayList<Bitmap> allbitmapsstar;

	/**
	 * The order matters: onCreate pairs entry i with the button at i in its floatingActionButtons
	 * array, and the speed lookups add 3 to reach the last three.
	 */
	private int[] bitmaps = { R.drawable.ic_cube_small, R.drawable.ic_cube_normal, R.drawable.ic_cube_large,
			R.drawable.ic_slow, R.drawable.ic_medium, R.drawable.ic_speed };

	/**
	 * Screen size in pixels, taken in onCreate. Width sets every icon size. With a width of 1080,
	 * size and speed icons are 135 px (width/8), other icons are 108 px (width/10) and buttons are
	 * 180 px (width/6).
	 */
	private int height;
	private int width;
	/**
	 * One editor shared by every handler. Each change is committed right away, so the wallpaper
	 * side sees it without any save step.
	 */
	private SharedPreferences.Editor editor;
	private Bitmap multiplephotoBitmapon;
	private Bitmap multiplephotoBitmapoff;
	private Bitmap singlephotoBitmapon;
	private Bitmap singlephotoBitmapoff;
	/**
	 * Its parity tracks the touch switch: odd (3) means on and even (2) means off. The click
	 * handler moves it only between 2 and 3.
	 */
	private int selectcount = 2;

	ImageView singlePhotoImage;
	ImageView singlePhotoSelectedImage;
	LinearLayout singlePhotoTextLayout;
	TextView singlePhotoText;

	ImageView multiPhotoImage;
	ImageView multiPhotoSelectedImage;
	LinearLayout multiPhotoTextLayout;
	TextView multiPhotoText;

	/**
	 * Request codes for startActivityForResult. The multi-photo crop chain uses the bare codes 6
	 * to 11, which must not collide with these.
	 */
	private final int IMAGE_FROM_GALLERY1 = 1;
	private final int MULTIPLE_IMAGES = 2;
	public final int REQUEST_CODE_CROP_IMAGE = 101;
	/**
	 * Filled from the MediaStore DATA column after a single pick, and null when no path could be
	 * read.
	 */
	private String picturePath = "";
	public final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Passed as MediaStore.EXTRA_OUTPUT in gallery().
	 */
	Uri outputUri;
	/**
	 * Paths returned by GalleryActivity. The crop chain reads indices 0 to 5, one per step, in
	 * order.
	 */
	private ArrayList<String> imgPaths = new ArrayList<String>();
	/**
	 * True while this screen is in single-photo mode. It follows the "singlephoto" preference.
	 */
	public boolean singleormulti = true;

	/**
	 * Returns true only when an active network exists and is connected or connecting. A null
	 * NetworkInfo, meaning no active network, gives false. onCreate uses this to hide the ad
	 * banner.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poto_cube__settings);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		//Admob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Builds the ad request with two test device entries and loads the banner. When offline,
		// the banner is removed from the layout with GONE.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").addTestDevice(this.getString(R.string.device_id)).build();
		adView.loadAd(adRequest);
		if (!isOnline())
			adView.setVisibility(View.GONE);
		//Admob

		//Width Height
		Context mContext = getApplicationContext();
		Resources mResources = mContext.getResources();
		DisplayMetrics displayMetrics = mResources.getDisplayMetrics();
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;

		// Picks the storage root: external storage when mounted, otherwise the app's files
		// directory. mkdirs runs first so the directory exists before any File below is written.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/").mkdirs();
			mFileTemp = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME);
			mFileTemp1 = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME1);
			mFileTemp2 = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME2);
			mFileTemp3 = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME3);
			mFileTemp4 = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME4);
			mFileTemp5 = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME5);
			mFileTemp6 = new File(Environment.getExternalStorageDirectory() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME6);
		}
		else {
			new File(this.getFilesDir() + "/.livewallpaper/").mkdirs();
			mFileTemp = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME);
			mFileTemp1 = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME1);
			mFileTemp2 = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME2);
			mFileTemp3 = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME3);
			mFileTemp4 = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME4);
			mFileTemp5 = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME5);
			mFileTemp6 = new File(this.getFilesDir() + "/.livewallpaper/", TEMP_PHOTO_FILE_NAME6);
		}
		// mProgressDialog is what ProgressBar1 shows and dismisses. progressbar is only built
		// here.
		progressbar = new TransparentProgressDialog(this, R.mipmap.dailog_spinner);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Loading...");

		//Animation
		animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
		animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
		animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
		// The bounce interpolator changes the "fade" animation, which plays whenever a selected
		// icon is replaced.
		MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
		animationfade.setInterpolator(interpolator);
		//Animation

		//Frames
		frameImage = (ImageView) findViewById(R.id.frame_image);
		frameImageSelected = (ImageView) findViewById(R.id.frame_image_selected);
		frameTextLayout = (LinearLayout) findViewById(R.id.frame_type_text_layout);
		frameTypeText = (TextView) findViewById(R.id.frame_type_text_edit);

		//Star
		starImage = (ImageView) findViewById(R.id.star_image);
		starImageSelected = (ImageView) findViewById(R.id.star_image_selected);
		starTextLayout = (LinearLayout) findViewById(R.id.star_text_layout);
		starText = (TextView) findViewById(R.id.star_text_edit);

		//CubeSize
		cubesizelyout = (LinearLayout) findViewById(R.id.cubesizelyout);
		cubeSizeImage = (ImageView) findViewById(R.id.cubesize_image);
		cubeSizeImageSelected = (ImageView) findViewById(R.id.cubesize_image_selected);
		cubeSizeTextLayout = (LinearLayout) findViewById(R.id.cubesize_text_layout);
		cubeSizeText = (TextView) findViewById(R.id.cubesize_text_edit);

		//CubeSpeed
		cubespeedlyout = (LinearLayout) findViewById(R.id.cubespeedlyout);
		cubeSpeedImage = (ImageView) findViewById(R.id.cubespeed_image);
		cubeSpeedImageSelected = (ImageView) findViewById(R.id.cubespeed_image_selected);
		cubeSpeedTextLayout = (LinearLayout) findViewById(R.id.cubespeed_text_layout);
		cubeSpeedText = (TextView) findViewById(R.id.cubespeed_text_edit);

		//CubeOnOff
		cubeOnOffImage = (ImageView) findViewById(R.id.cubeonoff_image);
		cubeOnOffImageSelected = (ImageView) findViewById(R.id.cubeonoff_image_selected);
		cubeOnOffTextLayout = (LinearLayout) findViewById(R.id.cubeonoff_text_layout);
		cubeOnOffText = (TextView) findViewById(R.id.cubeonoff_text_edit);

		//Single Photo
		singlePhotoImage = (ImageView) findViewById(R.id.singlephoto_image);
		singlePhotoSelectedImage = (ImageView) findViewById(R.id.singlephoto_image_selected);
		singlePhotoTextLayout = (LinearLayout) findViewById(R.id.singlephoto_text_layout);
		singlePhotoText = (TextView) findViewById(R.id.singlephoto_text_edit);

		//Multi Photo
		multiphotolay = (LinearLayout) findViewById(R.id.multiphotolay);
		multiPhotoImage = (ImageView) findViewById(R.id.multiphoto_image);
		multiPhotoSelectedImage = (ImageView) findViewById(R.id.multiphoto_image_selected);
		multiPhotoTextLayout = (LinearLayout) findViewById(R.id.multiphoto_text_layout);
		multiPhotoText = (TextView) findViewById(R.id.multiphoto_text_edit);

		//FABs
		cubeSizeSmallButton = (FloatingActionButton) findViewById(R.id.cubesize_small);
		cubeSizeNormalButton = (FloatingActionButton) findViewById(R.id.cubesize_normal);
		cubeSizeBigButton = (FloatingActionButton) findViewById(R.id.cubesize_big);

		cubeSpeedSlowButton = (FloatingActionButton) findViewById(R.id.cubespeed_slow);
		cubeSpeedNormalButton = (FloatingActionButton) findViewById(R.id.cubespeed_normal);
		cubeSpeedSpeedButton = (FloatingActionButton) findViewById(R.id.cubespeed_speed);

		// All six size and speed buttons get the same size of width/6.
		cubeSizeSmallButton.setButtonSize(width / 6);
		cubeSizeNormalButton.setButtonSize(width / 6);
		cubeSizeBigButton.setButtonSize(width / 6);

		cubeSpeedSlowButton.setButtonSize(width / 6);
		cubeSpeedNormalButton.setButtonSize(width / 6);
		cubeSpeedSpeedButton.setButtonSize(width / 6);

		// Must stay in the same order as the bitmaps array, because the loop below uses one index
		// for both.
		FloatingActionButton[] floatingActionButtons = { cubeSizeSmallButton, cubeSizeNormalButton, cubeSizeBigButton,
				cubeSpeedSlowButton, cubeSpeedNormalButton, cubeSpeedSpeedButton };

		allbitmaps = new ArrayList<>();
		for (int i = 0; i < bitmaps.length; i++) {
			Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), bitmaps[i]);
			// Each drawable is scaled to a width/8 square before it is stored and set on its
			// button.
			bmp = Bitmap.createScaledBitmap(bmp, width / 8, width / 8, true);
			allbitmaps.add(bmp);
			floatingActionButtons[i].setImageBitmap(bmp);
		}

		allbitmapsframes = new ArrayList<>();
		// The frame and star rows must be built before the saved selections are read, since the
		// get calls below index into the lists these methods fill.
		iniiframeslayout();

		allbitmapsstar = new ArrayList<>();
		iniistarlayout();

		// The saved frame index, default 0 ("No Frame"), selects both the label and the preview
		// bitmap. It has to stay within 0 to 15, as written by the frame buttons.
		int framenumber = prefs.getInt("frame", 0);
		frameTypeText.setText("Current: " + frame_names[framenumber]);

		frameImageSelected.setImageBitmap(allbitmapsframes.get(framenumber));
		// Toggles the frame row. Before opening it, an open star row is closed and its text
		// restored, so at most one of the two rows is open. Closing swaps back to the text layout.
		frameImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (frameslyout.getVisibility() == View.INVISIBLE) {
					if (starlyout.getVisibility() == View.VISIBLE) {
						starlyout.startAnimation(animationleft);
						starlyout.setVisibility(View.INVISIBLE);
						starTextLayout.startAnimation(animationright);
						starTextLayout.setVisibility(View.VISIBLE);
					}
					frameTextLayout.startAnimation(animationleft);
					frameTextLayout.setVisibility(View.INVISIBLE);
					frameslyout.startAnimation(animationright);
					frameslyout.setVisibility(View.VISIBLE);
				} else {
					frameslyout.startAnimation(animationleft);
					frameslyout.setVisibility(View.INVISIBLE);
					frameTextLayout.startAnimation(animationright);
					frameTextLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		// Each speed button passes its index as a string plus its label. cubespeedselection stores
		// the string and turns it back into an icon index.
		cubeSpeedSlowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cubespeedselection("0", cubespeed_names[0]);
			}
		});
		cubeSpeedNormalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cubespeedselection("1", cubespeed_names[1]);
			}
		});
		cubeSpeedSpeedButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cubespeedselection("2", cubespeed_names[2]);
			}
		});

		// The star choice is saved as a string, so it is parsed here. The default "0" selects the
		// first star.
		int starnumber = Integer.parseInt(prefs.getString("star","0"));
		starText.setText("Current: " + star_names[starnumber]);

		starImageSelected.setImageBitmap(allbitmapsstar.get(starnumber));
		starImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (starlyout.getVisibility() == View.INVISIBLE) {
					if (frameslyout.getVisibility() == View.VISIBLE) {
						frameslyout.startAnimation(animationleft);
						frameslyout.setVisibility(View.INVISIBLE);
						frameTextLayout.startAnimation(animationright);
						frameTextLayout.setVisibility(View.VISIBLE);
					}
					starTextLayout.startAnimation(animationleft);
					starTextLayout.setVisibility(View.INVISIBLE);
					starlyout.startAnimation(animationright);
					starlyout.setVisibility(View.VISIBLE);
				} else {
					starlyout.startAnimation(animationleft);
					starlyout.setVisibility(View.INVISIBLE);
					starTextLayout.startAnimation(animationright);
					starTextLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		// The size choice is saved as "0" to "2". The same number indexes the label and the first
		// three entries of allbitmaps.
		int cubenumber = Integer.parseInt(prefs.getString("cube_size", "0"));
		cubeSizeText.setText("Current: " + cubesize_names[cubenumber]);

		cubeSizeImageSelected.setImageBitmap(allbitmaps.get(cubenumber));
		// Same toggle pattern as the frame row, but paired with the speed row.
		cubeSizeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cubesizelyout.getVisibility() == View.INVISIBLE) {
					if (cubespeedlyout.getVisibility() == View.VISIBLE) {
						cubespeedlyout.startAnimation(animationleft);
						cubespeedlyout.setVisibility(View.INVISIBLE);
						cubeSpeedTextLayout.startAnimation(animationright);
						cubeSpeedTextLayout.setVisibility(View.VISIBLE);
					}
					cubeSizeTextLayout.startAnimation(animationleft);
					cubeSizeTextLayout.setVisibility(View.INVISIBLE);
					cubesizelyout.startAnimation(animationright);
					cubesizelyout.setVisibility(View.VISIBLE);
				} else {
					cubesizelyout.startAnimation(animationleft);
					cubesizelyout.setVisibility(View.INVISIBLE);
					cubeSizeTextLayout.startAnimation(animationright);
					cubeSizeTextLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		cubeSizeSmallButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cubesizeselection("0", cubesize_names[0]);
			}
		});
		cubeSizeNormalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cubesizeselection("1", cubesize_names[1]);
			}
		});
		cubeSizeBigButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cubesizeselection("2", cubesize_names[2]);
			}
		});

		// The saved speed string picks its label here. Its icon is read further into allbitmaps.
		int cubespeednumber = Integer.parseInt(prefs.getString("cube_speed", "0"));
		cubeSpeedText.setText("Current: " + cubespeed_names[cubespeednumber]);

		// Speed icons follow the three size icons. For example, a saved speed of "1" gives 1 + 3 =
		// 4, which is ic_medium.
		cubeSpeedImageSelected.setImageBitmap(allbitmaps.get(cubespeednumber + cubesize_names.length));
		cubeSpeedImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cubespeedlyout.getVisibility() == View.INVISIBLE) {
					if (cubesizelyout.getVisibility() == View.VISIBLE) {
						cubesizelyout.startAnimation(animationleft);
						cubesizelyout.setVisibility(View.INVISIBLE);
						cubeSizeTextLayout.startAnimation(animationright);
						cubeSizeTextLayout.setVisibility(View.VISIBLE);
					}
					cubeSpeedTextLayout.startAnimation(animationleft);
					cubeSpeedTextLayout.setVisibility(View.INVISIBLE);
					cubespeedlyout.startAnimation(animationright);
					cubespeedlyout.setVisibility(View.VISIBLE);
				} else {
					cubespeedlyout.startAnimation(animationleft);
					cubespeedlyout.setVisibility(View.INVISIBLE);
					cubeSpeedTextLayout.startAnimation(animationright);
					cubeSpeedTextLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		// Touch defaults to on. selectcount starts at 3 (odd) for on or 2 (even) for off, so the
		// click handler's parity test matches the saved value.
		if (prefs.getBoolean("touchonoff", true)) {
			selectcount = 3;
			cubeOnOffImageSelected.setImageResource(R.drawable.ic_cube_on);
			cubeOnOffText.setText("Current On");
		} else {
			selectcount = 2;
			cubeOnOffImageSelected.setImageResource(R.drawable.ic_cube_off);
			cubeOnOffText.setText("Current Off");
		}
		cubeOnOffImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Even means currently off: store true, show "on" and move to odd. Odd does the
				// reverse. The count only steps between 2 and 3.
				if (selectcount % 2 == 0) {
					editor.putBoolean("touchonoff", true);
					editor.commit();
					cubeOnOffImageSelected.setImageResource(R.drawable.ic_cube_on);
					cubeOnOffText.setText("Current On");
					selectcount = selectcount + 1;
				} else {
					editor.putBoolean("touchonoff", false);
					editor.commit();
					cubeOnOffImageSelected.setImageResource(R.drawable.ic_cube_off);
					cubeOnOffText.setText("Current Off");
					selectcount = selectcount - 1;
				}
			}
		});

		// The saved mode picks which mode tile is shown as active. The saved single-photo path is
		// read next.
		singleormulti = prefs.getBoolean("singlephoto", true);
		String singlephotoimage = prefs.getString("singlephotoimage", null);
		// No saved single photo yet: use the default picture as the thumbnail. The multi-photo
		// face buttons below also reuse this bitmap as their placeholder.
		if (singlephotoimage == null) {
			singlephotoBitmapon = BitmapFactory.decodeResource(this.getResources(), R.drawable.defaltpic);
			singlephotoBitmapon = Bitmap.createScaledBitmap(singlephotoBitmapon, width / 10, width / 10, true);
		}
		else {
			singlephotoBitmapon = BitmapFactory.decodeFile(singlephotoimage, null);
			// A saved picture that was deleted or can't be read shows the default picture.
			if (singlephotoBitmapon == null) {
				singlephotoBitmapon = BitmapFactory.decodeResource(this.getResources(), R.drawable.defaltpic);
			}
			singlephotoBitmapon = Bitmap.createScaledBitmap(singlephotoBitmapon, width / 10, width / 10, true);
		}
		// The on and off icons for both modes are decoded once here and scaled to width/10.
		singlephotoBitmapoff = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_cube_sigleimageoff, null);
		singlephotoBitmapoff = Bitmap.createScaledBitmap(singlephotoBitmapoff, width / 10, width / 10, true);

		multiplephotoBitmapoff = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_cube_multiimageoff, null);
		multiplephotoBitmapoff = Bitmap.createScaledBitmap(multiplephotoBitmapoff, width / 10, width / 10, true);

		multiplephotoBitmapon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_cube_multiimageon, null);
		multiplephotoBitmapon = Bitmap.createScaledBitmap(multiplephotoBitmapon, width / 10, width / 10, true);

		// In multi mode the face row is shown and emptied, so the six buttons added below are its
		// only children.
		if (singleormulti == true) {
			singlePhotoSelectedImage.setImageBitmap(singlephotoBitmapon);
			singlePhotoText.setText("Enabled");
			multiPhotoSelectedImage.setImageBitmap(multiplephotoBitmapoff);
		} else {
			singlePhotoText.setText("Disabled");
			singlePhotoSelectedImage.setImageBitmap(singlephotoBitmapoff);
			multiPhotoSelectedImage.setImageBitmap(multiplephotoBitmapon);
			multiPhotoTextLayout.setVisibility(View.INVISIBLE);
			multiphotolay.setVisibility(View.VISIBLE);
			multiphotolay.removeAllViews();
		}

		// Builds six face buttons from "imagepath1" to "imagepath6". A face with no saved path
		// shows the single-photo thumbnail instead. The field fac is reused, and each block
		// creates a new button before adding it.
		fac = new FloatingActionButton(getApplicationContext());
		String image1 = prefs.getString("imagepath1", null);
		if (image1 == null) {
			fac.setImageBitmap(singlephotoBitmapon);
		}
		else {
			Bitmap imagebitmap = BitmapFactory.decodeFile(image1, null);
			// A saved face picture that can't be read shows what an unset face shows.
			imagebitmap = imagebitmap == null ? singlephotoBitmapon : Bitmap.createScaledBitmap(imagebitmap, width / 10, width / 10, true);
			fac.setImageBitmap(imagebitmap);
		}
		fac.setButtonSize(width / 6);
		multiphotolay.addView(fac);

		fac = new FloatingActionButton(getApplicationContext());
		String image2 = prefs.getString("imagepath2", null);
		if (image2 == null) {
			fac.setImageBitmap(singlephotoBitmapon);
		}
		else {
			Bitmap imagebitmap = BitmapFactory.decodeFile(image2, null);
			imagebitmap = imagebitmap == null ? singlephotoBitmapon : Bitmap.createScaledBitmap(imagebitmap, width / 10, width / 10, true);
			fac.setImageBitmap(imagebitmap);
		}
		fac.setButtonSize(width / 6);
		multiphotolay.addView(fac);

		fac = new FloatingActionButton(getApplicationContext());
		String image3 = prefs.getString("imagepath3", null);
		if (image3 == null) {
			fac.setImageBitmap(singlephotoBitmapon);
		}
		else {
			Bitmap imagebitmap = BitmapFactory.decodeFile(image3, null);
			imagebitmap = imagebitmap == null ? singlephotoBitmapon : Bitmap.createScaledBitmap(imagebitmap, width / 10, width / 10, true);
			fac.setImageBitmap(imagebitmap);
		}
		fac.setButtonSize(width / 6);
		multiphotolay.addView(fac);

		fac = new FloatingActionButton(getApplicationContext());
		String image4 = prefs.getString("imagepath4", null);
		if (image4 == null) {
			fac.setImageBitmap(singlephotoBitmapon);
		}
		else {
			Bitmap imagebitmap = BitmapFactory.decodeFile(image4, null);
			imagebitmap = imagebitmap == null ? singlephotoBitmapon : Bitmap.createScaledBitmap(imagebitmap, width / 10, width / 10, true);
			fac.setImageBitmap(imagebitmap);
		}
		fac.setButtonSize(width / 6);
		multiphotolay.addView(fac);

		fac = new FloatingActionButton(getApplicationContext());
		String image5 = prefs.getString("imagepath5", null);
		if (image5 == null) {
			fac.setImageBitmap(singlephotoBitmapon);
		}
		else {
			Bitmap imagebitmap = BitmapFactory.decodeFile(image5, null);
			imagebitmap = imagebitmap == null ? singlephotoBitmapon : Bitmap.createScaledBitmap(imagebitmap, width / 10, width / 10, true);
			fac.setImageBitmap(imagebitmap);
		}
		fac.setButtonSize(width / 6);
		multiphotolay.addView(fac);

		fac = new FloatingActionButton(getApplicationContext());
		String image6 = prefs.getString("imagepath6", null);
		if (image6 == null) {
			fac.setImageBitmap(singlephotoBitmapon);
		}
		else {
			Bitmap imagebitmap = BitmapFactory.decodeFile(image6, null);
			imagebitmap = imagebitmap == null ? singlephotoBitmapon : Bitmap.createScaledBitmap(imagebitmap, width / 10, width / 10, true);
			fac.setImageBitmap(imagebitmap);
		}
		fac.setButtonSize(width / 6);
		multiphotolay.addView(fac);

		// Single tap in single mode only shows a hint. In multi mode it switches back to single
		// and stores "singlephotovalue" 1 and "singlephoto" true. Double tap opens the picker.
		singlePhotoImage.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Reads the saved preference rather than singleormulti, so the current mode comes
				// from what was last committed.
				if (prefs.getBoolean("singlephoto", true) == true) {
					Toast.makeText(PotoCube_Settings_Activity.this, "Double tap to select/change the image", Toast.LENGTH_SHORT).show();
				}
				else {
					singleormulti = true;
					editor.putInt("singlephotovalue", 1);
					editor.commit();
					editor.putBoolean("singlephoto", true);
					editor.commit();
					singlePhotoSelectedImage.setImageBitmap(singlephotoBitmapon);
					singlePhotoText.setText("Enabled");
					multiphotolay.startAnimation(animationleft);
					multiphotolay.setVisibility(View.INVISIBLE);
					multiPhotoTextLayout.startAnimation(animationright);
					multiPhotoTextLayout.setVisibility(View.VISIBLE);
					multiPhotoText.setText("Disabled");
					multiPhotoSelectedImage.startAnimation(animationfade);
					multiPhotoSelectedImage.setImageBitmap(multiplephotoBitmapoff);
				}
			}

			@Override
			public void onDoubleClick(View v) {
				// Starts the single-photo flow. The mode switches to single only when the crop
				// result comes back OK.
				gallery();
			}
		});

		multiPhotoImage.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Single tap in single mode switches to multi at once, without choosing images.
				// The face row keeps whatever faces it last showed.
				if (prefs.getBoolean("singlephoto", true) == true) {
					singleormulti = false;
					multiPhotoTextLayout.startAnimation(animationleft);
					multiPhotoTextLayout.setVisibility(View.INVISIBLE);
					multiphotolay.startAnimation(animationright);
					multiphotolay.setVisibility(View.VISIBLE);
					multiPhotoText.setText("Enabled");
					multiPhotoSelectedImage.startAnimation(animationfade);
					multiPhotoSelectedImage.setImageBitmap(multiplephotoBitmapon);
					singlePhotoText.setText("Disabled");
					singlePhotoSelectedImage.startAnimation(animationfade);
					singlePhotoSelectedImage.setImageBitmap(singlephotoBitmapoff);
					editor.putBoolean("singlephoto", false);
					editor.commit();
				} else {
					Toast.makeText(PotoCube_Settings_Activity.this, "Double tap to select/change the images", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onDoubleClick(View v) {
				// Double tap opens GalleryActivity. Its result arrives under MULTIPLE_IMAGES with
				// the paths in the "multipleimages" extra.
				Intent intent = new Intent(PotoCube_Settings_Activity.this, GalleryActivity.class);
				startActivityForResult(intent, MULTIPLE_IMAGES);
			}
		});
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Empty input writes nothing. Neither stream
	 * is closed here, so callers close both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// Any result other than RESULT_OK returns before anything is handled. If the user cancels
		// the third crop, for example, faces 1 and 2 are already saved and faces 3 to 6 keep their
		// earlier paths.
		switch (resultCode) {
			case RESULT_OK:
				break;
			default:
				return;
		}
		// finish() does not leave this method: the switch below still runs but has no case for
		// 222.
		if (requestCode == 222) {
			finish();
		}
		switch (requestCode) {
			case IMAGE_FROM_GALLERY1:
				// Turns the picked content Uri into a file path through the MediaStore DATA
				// column.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(imageReturnedIntent.getData(),
						filePathColumn, null, null, null);
				// A provider with no DATA column or row, or no cursor, leaves the path null, and
				// ProgressBar1 then tells the user the picture can't be loaded.
				picturePath = null;
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (columnIndex >= 0 && cursor.moveToFirst()) {
						picturePath = cursor.getString(columnIndex);
					}
					cursor.close();
				}

				// ProgressBar1 shows the dialog in its constructor, which runs here on the UI
				// thread. The decoding runs in the background.
				new ProgressBar1().execute();
				break;
			case MULTIPLE_IMAGES:
				// Clearing first drops paths from an earlier multi pick, so the chain reads only
				// this selection.
				imgPaths.clear();
				imgPaths.addAll(imageReturnedIntent.getStringArrayListExtra("multipleimages"));
				try {

					// The first picked image is copied into mFileTemp1, and the crop screen works
					// on that copy. createNewFile does nothing when the file already exists. Cubes
					// use a 2:2 aspect and a 320 x 320 output. If the list has no entry at this
					// index, get throws inside the try and the chain stops here.
					File fileCreate1 = new File(imgPaths.get(0));
					fileCreate1.createNewFile();
					InputStream input = getContentResolver().openInputStream(Uri.fromFile(fileCreate1));

					FileOutputStream output = new FileOutputStream(mFileTemp1);
					copyStream(input, output);
					output.close();
					input.close();

					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("image-path", mFileTemp1.getPath());
					intent.putExtra("scale", true);
					intent.putExtra("aspectX", 2);
					intent.putExtra("aspectY", 2);
					intent.putExtra("outputX", 320);
					intent.putExtra("outputY", 320);
					intent.putExtra("namee", "Crop 1st Image");
					startActivityForResult(intent, 6);
				}
				catch (Exception e) {
				}
				break;
			case REQUEST_CODE_CROP_IMAGE:
				// Decodes the cropped single photo through the same downsampling and builds a
				// width/10 thumbnail. The UI then switches to single mode, and the file path and
				// mode are committed.
				finalBitmap = resize_Image(mFileTemp.getAbsolutePath());
				singlephotoBitmapon = Bitmap.createScaledBitmap(finalBitmap, width / 10, width / 10, true);
				scaledBitmap256 = Bitmap.createScaledBitmap(finalBitmap, 256, 256, true);
				singlePhotoSelectedImage.setImageBitmap(singlephotoBitmapon);
				singlePhotoText.setText("Enabled");
				multiphotolay.startAnimation(animationleft);
				multiphotolay.setVisibility(View.INVISIBLE);
				multiPhotoTextLayout.startAnimation(animationright);
				multiPhotoTextLayout.setVisibility(View.VISIBLE);
				multiPhotoText.setText("Disabled");
				multiPhotoSelectedImage.startAnimation(animationfade);
				multiPhotoSelectedImage.setImageBitmap(multiplephotoBitmapoff);
				singleormulti = true;
				editor.putString("singlephotoimage", mFileTemp.getPath());
				editor.commit();
				editor.putInt("singlephotovalue", 1);
				editor.commit();
				editor.putBoolean("singlephoto", true);
				editor.commit();
				break;
			// First step of the multi-photo chain. The face row is cleared once here, then each
			// result from code 6 to 11 appends one button, so the row ends with faces 1 to 6 in
			// order. Result code k saves face k−5 and starts the crop for image k−4 under code
			// k+1.
			case 6:
				multiphotolay.removeAllViews();
				firstCropBitmap = BitmapFactory.decodeFile(mFileTemp1.getAbsolutePath());
				fac = new FloatingActionButton(getApplicationContext());
				Bitmap bmp1 = Bitmap.createScaledBitmap(firstCropBitmap, width / 10, width / 10, true);
				fac.setImageBitmap(bmp1);
				fac.setButtonSize(width / 6);
				multiphotolay.addView(fac);

				// Face 1 is saved before the next crop starts, so a later cancel still keeps it.
				editor.putString("imagepath1", mFileTemp1.getAbsolutePath());
				editor.commit();
				// Copies the second picked path into mFileTemp2 and crops it under code 7. With
				// only one path picked, get(1) throws, the catch ends the chain, and only face 1
				// has been updated.
				try {
					File fileCreate2 = new File(imgPaths.get(1));
					fileCreate2.createNewFile();
					InputStream input1 = getContentResolver().openInputStream(Uri.fromFile(fileCreate2));
					FileOutputStream output1 = new FileOutputStream(mFileTemp2);
					copyStream(input1, output1);
					output1.close();
					input1.close();
					Intent intent1 = new Intent(this, CropImage.class);
					intent1.putExtra("image-path", mFileTemp2.getPath());
					intent1.putExtra("scale", true);
					intent1.putExtra("aspectX", 2);
					intent1.putExtra("aspectY", 2);
					intent1.putExtra("outputX", 320);
					intent1.putExtra("outputY", 320);
					intent1.putExtra("namee", "Crop 2nd Image");
					startActivityForResult(intent1, 7);
				}
				catch (Exception e) {
				}
				break;
			// Face 2 came back: it is shown and saved, and the third image goes to crop under code
			// 8.
			case 7:
				secondCropBitmap = BitmapFactory.decodeFile(mFileTemp2.getAbsolutePath());
				fac = new FloatingActionButton(getApplicationContext());
				Bitmap bmp2 = Bitmap.createScaledBitmap(secondCropBitmap, width / 10, width / 10, true);
				fac.setImageBitmap(bmp2);
				fac.setButtonSize(width / 6);
				multiphotolay.addView(fac);

				editor.putString("imagepath2", mFileTemp2.getAbsolutePath());
				editor.commit();
				try {
					File fileCreate3 = new File(imgPaths.get(2));
					fileCreate3.createNewFile();
					InputStream input3 = getContentResolver().openInputStream(Uri.fromFile(fileCreate3));
					FileOutputStream output3 = new FileOutputStream(mFileTemp3);
					copyStream(input3, output3);
					output3.close();
					input3.close();
					Intent intent3 = new Intent(this, CropImage.class);
					intent3.putExtra("image-path", mFileTemp3.getPath());
					intent3.putExtra("scale", true);
					intent3.putExtra("aspectX", 2);
					intent3.putExtra("aspectY", 2);
					intent3.putExtra("outputX", 320);
					intent3.putExtra("outputY", 320);
					intent3.putExtra("namee", "Crop 3rd Image");
					startActivityForResult(intent3, 8);
				}
				catch (Exception e) {
				}
				break;
			// Face 3 came back: it is shown and saved, and the fourth image goes to crop under
			// code 9.
			case 8:
				thirdCropBitmap = BitmapFactory.decodeFile(mFileTemp3.getAbsolutePath());
				fac = new FloatingActionButton(getApplicationContext());

				Bitmap bmp3 = Bitmap.createScaledBitmap(thirdCropBitmap, width / 10, width / 10, true);
				fac.setImageBitmap(bmp3);
				fac.setButtonSize(width / 6);
				multiphotolay.addView(fac);

				editor.putString("imagepath3", mFileTemp3.getAbsolutePath());
				editor.commit();
				try {
					File fileCreate4 = new File(imgPaths.get(3));
					fileCreate4.createNewFile();
					InputStream input4 = getContentResolver().openInputStream(Uri.fromFile(fileCreate4));
					FileOutputStream output4 = new FileOutputStream(mFileTemp4);
					copyStream(input4, output4);
					output4.close();
					input4.close();
					Intent intent4 = new Intent(this, CropImage.class);
					intent4.putExtra("image-path", mFileTemp4.getPath());
					intent4.putExtra("scale", true);
					intent4.putExtra("aspectX", 2);
					intent4.putExtra("aspectY", 2);
					intent4.putExtra("outputX", 320);
					intent4.putExtra("outputY", 320);
					intent4.putExtra("namee", "Crop 4th Image");
					startActivityForResult(intent4, 9);
				}
				catch (Exception e) {
				}
				break;
			// Face 4 came back: it is shown and saved, and the fifth image goes to crop under code
			// 10.
			case 9:
				fourthCropBitmap = BitmapFactory.decodeFile(mFileTemp4.getAbsolutePath());
				fac = new FloatingActionButton(getApplicationContext());

				Bitmap bmp4 = Bitmap.createScaledBitmap(fourthCropBitmap, width / 10, width / 10, true);
				fac.setImageBitmap(bmp4);
				fac.setButtonSize(width / 6);
				multiphotolay.addView(fac);

				editor.putString("imagepath4", mFileTemp4.getAbsolutePath());
				editor.commit();
				try {
					File fileCreate5 = new File(imgPaths.get(4));
					fileCreate5.createNewFile();
					InputStream input5 = getContentResolver().openInputStream(Uri.fromFile(fileCreate5));
					FileOutputStream output5 = new FileOutputStream(mFileTemp5);
					copyStream(input5, output5);
					output5.close();
					input5.close();
					Intent intent5 = new Intent(this, CropImage.class);
					intent5.putExtra("image-path", mFileTemp5.getPath());
					intent5.putExtra("scale", true);
					intent5.putExtra("aspectX", 2);
					intent5.putExtra("aspectY", 2);
					intent5.putExtra("outputX", 320);
					intent5.putExtra("outputY", 320);
					intent5.putExtra("namee", "Crop 5th Image");
					startActivityForResult(intent5, 10);
				}
				catch (Exception e) {
				}
				break;
			// Face 5 came back: it is shown and saved, and the sixth image goes to crop under code
			// 11.
			case 10:
				fifthCropBitmap = BitmapFactory.decodeFile(mFileTemp5.getAbsolutePath());
				fac = new FloatingActionButton(getApplicationContext());

				Bitmap bmp5 = Bitmap.createScaledBitmap(fifthCropBitmap, width / 10, width / 10, true);
				fac.setImageBitmap(bmp5);
				fac.setButtonSize(width / 6);
				multiphotolay.addView(fac);

				editor.putString("imagepath5", mFileTemp5.getAbsolutePath());
				editor.commit();
				try {
					File fileCreate6 = new File(imgPaths.get(5));
					fileCreate6.createNewFile();
					InputStream input6 = getContentResolver().openInputStream(Uri.fromFile(fileCreate6));
					FileOutputStream output6 = new FileOutputStream(mFileTemp6);
					copyStream(input6, output6);
					output6.close();
					input6.close();
					Intent intent6 = new Intent(this, CropImage.class);
					intent6.putExtra("image-path", mFileTemp6.getPath());
					intent6.putExtra("scale", true);
					intent6.putExtra("aspectX", 2);
					intent6.putExtra("aspectY", 2);
					intent6.putExtra("outputX", 320);
					intent6.putExtra("outputY", 320);
					intent6.putExtra("namee", "Crop 6th Image");
					startActivityForResult(intent6, 11);
				}
				catch (Exception e) {
				}
				break;
			// Last step. After face 6 is shown, the screen switches to multi mode and
			// "singlephoto" false is committed. Only this step changes the mode, so a chain that
			// stops early leaves the mode unchanged.
			case 11:
				sixthCropBitmap = BitmapFactory.decodeFile(mFileTemp6.getAbsolutePath());
				fac = new FloatingActionButton(getApplicationContext());

				Bitmap bmp6 = Bitmap.createScaledBitmap(sixthCropBitmap, width / 10, width / 10, true);
				fac.setImageBitmap(bmp6);
				fac.setButtonSize(width / 6);
				multiphotolay.addView(fac);

				singleormulti = false;
				multiPhotoTextLayout.startAnimation(animationleft);
				multiPhotoTextLayout.setVisibility(View.INVISIBLE);
				multiphotolay.startAnimation(animationright);
				multiphotolay.setVisibility(View.VISIBLE);
				multiPhotoText.setText("Enabled");
				multiPhotoSelectedImage.startAnimation(animationfade);
				multiPhotoSelectedImage.setImageBitmap(multiplephotoBitmapon);
				singlePhotoText.setText("Disabled");
				singlePhotoSelectedImage.startAnimation(animationfade);
				singlePhotoSelectedImage.setImageBitmap(singlephotoBitmapoff);
				editor.putBoolean("singlephoto", false);
				editor.commit();

				editor.putString("imagepath6", mFileTemp6.getAbsolutePath());
				editor.commit();
				break;
		}
	}

	/**
	 * Opens the crop screen on mFileTemp with a 3:4 aspect and a 300 x 400 output. ProgressBar1
	 * calls it from its background work once the file is written. The result arrives as
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage1() {
		Intent intent = new Intent(getApplicationContext(), CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Background step of the single-photo flow. Building it shows the dialog. doInBackground
	 * downsamples the picked file, writes it to mFileTemp and opens the crop screen. onPostExecute
	 * then dismisses the dialog, whether or not the work succeeded.
	 */
	private class ProgressBar1 extends AsyncTask<Void, Void, Void> {
		public ProgressBar1() {
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			return prepareCropImage(arg0);
		}

		/**
		 * Re-encodes the picture as PNG, which is lossless, so the quality argument 0 has no
		 * effect. The bytes go to mFileTemp for the crop screen. If picturePath is null or cannot
		 * be decoded, finalBitmap is null, compress throws, and the catch shows the toast.
		 */
		protected Void prepareCropImage(Void... params) {
			try {
				finalBitmap = resize_Image(picturePath);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				finalBitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
				byte[] bitmapdata = bytes.toByteArray();
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bitmapdata);
				FileOutputStream output = new FileOutputStream(mFileTemp);
				copyStream(byteArrayInputStream, output);
				output.close();
				byteArrayInputStream.close();
				startCropImage1();
			} catch (Exception e) {
				// Toast needs the UI thread, so the message is posted there from the background
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(PotoCube_Settings_Activity.this, "This picture can't be loaded", Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissProgress(result);
		}

		protected void dismissProgress(Void result) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Decodes twice. The first pass only reads the image bounds, and the second decodes at the
	 * chosen sample size. A 320 x 480 screen targets a long side of 400 px, and any other screen
	 * targets 1000 px.
	 */
	private Bitmap resize_Image(String imagePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		if (width == 320 && height == 480) {
			// A sample size below 1 is treated as 1, and the decoder rounds other values down to a
			// power of 2. For a 3000 x 2000 photo the result is 3, so the photo is decoded at half
			// size, 1500 x 1000.
			options.inSampleSize = calculateImageSize(options, 400);
		}
		else {
			options.inSampleSize = calculateImageSize(options, 1000);
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	/**
	 * Divides the longer side of the image by newSize and rounds. For example, 4000 x 3000 with
	 * 1000 gives 4, and 600 x 400 gives 1. The local height and width are the image's bounds and
	 * hide the screen-size fields.
	 */
	private int calculateImageSize(BitmapFactory.Options options, int newSize) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		if (width >= height) {
			return Math.round((float) width / newSize);
		}
		else {
			return Math.round((float) height / newSize);
		}
	}

	/**
	 * Below API 19 it picks directly from the MediaStore images table. From API 19 it uses a
	 * chooser over ACTION_PICK for any type. Both paths return under IMAGE_FROM_GALLERY1, whose
	 * handler needs a DATA column path.
	 */
	private void gallery() {
		if (Build.VERSION.SDK_INT < 19) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					IMAGE_FROM_GALLERY1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("*/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
			startActivityForResult(Intent.createChooser(intent, "Complete action using"), IMAGE_FROM_GALLERY1);
		}
	}

	/**
	 * Stores the size as a string, closes the size row and bounces in the matching icon. size must
	 * be "0", "1" or "2", because it is parsed into an index into allbitmaps.
	 */
	private void cubesizeselection(String size, String name) {
		editor.putString("cube_size", size);
		editor.commit();
		cubesizelyout.startAnimation(animationleft);
		cubesizelyout.setVisibility(View.INVISIBLE);
		cubeSizeTextLayout.startAnimation(animationright);
		cubeSizeTextLayout.setVisibility(View.VISIBLE);
		cubeSizeImageSelected.startAnimation(animationfade);
		cubeSizeImageSelected.setImageBitmap(allbitmaps.get(Integer.parseInt(size)));
		cubeSizeText.setText("Current " + name);
	}

	/**
	 * Same as the size handler, except the speed icon index is shifted by 3. For example, "2"
	 * gives index 5, which is ic_speed.
	 */
	private void cubespeedselection(String speed, String name) {
		editor.putString("cube_speed", speed);
		editor.commit();
		cubespeedlyout.startAnimation(animationleft);
		cubespeedlyout.setVisibility(View.INVISIBLE);
		cubeSpeedTextLayout.startAnimation(animationright);
		cubeSpeedTextLayout.setVisibility(View.VISIBLE);
		cubeSpeedImageSelected.startAnimation(animationfade);
		cubeSpeedImageSelected.setImageBitmap(allbitmaps.get(Integer.parseInt(speed) + cubesize_names.length));
		cubeSpeedText.setText("Current " + name);
	}

	/**
	 * Builds one button per star drawable, 17 in all, in the same order as star_names. The scaled
	 * bitmaps go into allbitmapsstar so onCreate and the click handler can show the current star
	 * by index.
	 */
	private void iniistarlayout() {
		int[] stars = { R.drawable.gstar1, R.drawable.gstar2, R.drawable.gstar3, R.drawable.gstar4, R.drawable.gstar5,
				R.drawable.gstar6, R.drawable.gstar7, R.drawable.gstar8, R.drawable.gstar9, R.drawable.gstar10,
				R.drawable.gstar11, R.drawable.gstar12, R.drawable.gstar13, R.drawable.gstar14, R.drawable.gstar15,
				R.drawable.gstar16, R.drawable.gstar17 };
		starlyout = (LinearLayout) findViewById(R.id.starlyout);
		for (int starnumber = 0; starnumber < stars.length; starnumber++) {
			fac = new FloatingActionButton(getApplicationContext());
			Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), stars[starnumber]);
			bmp = Bitmap.createScaledBitmap(bmp, width / 10, width / 10, true);
			allbitmapsstar.add(bmp);
			fac.setBackgroundColor(getResources().getColor(R.color.bgcolor));
			fac.setImageBitmap(bmp);
			fac.setButtonSize(width / 6);
			// A final copy of the loop index, so each listener keeps its own star number.
			final int starindex = starnumber;
			fac.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The star is saved as a string because onCreate reads it back with getString
					// and parseInt.
					editor.putString("star", String.valueOf(starindex));
					editor.commit();
					starlyout.startAnimation(animationleft);
					starlyout.setVisibility(View.INVISIBLE);
					starTextLayout.startAnimation(animationright);
					starTextLayout.setVisibility(View.VISIBLE);
					starText.setText("Current: " + star_names[starindex]);
					starImageSelected.startAnimation(animationfade);
					starImageSelected.setImageBitmap(allbitmapsstar.get(starindex));
				}
			});
			starlyout.addView(fac);
		}
	}

	/**
	 * Builds the 16 frame buttons, with entry 0 meaning no frame. The order must match
	 * frame_names, since one index picks the label, the bitmap and the saved value.
	 */
	private void iniiframeslayout() {
		int[] framesadd = { R.drawable.ic_no_frame, R.drawable.pinkframe, R.drawable.heartframe, R.drawable.flowerframe,
				R.drawable.star_frame, R.drawable.pentagon_frame, R.drawable.f11 , R.drawable.f2 , R.drawable.f3
				, R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10 };
		frameslyout = (LinearLayout) findViewById(R.id.frameslyout);
		for (int framenumber = 0; framenumber < framesadd.length; framenumber++) {
			fac = new FloatingActionButton(getApplicationContext());
			Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), framesadd[framenumber]);
			bmp = Bitmap.createScaledBitmap(bmp, width / 10, width / 10, true);
			allbitmapsframes.add(bmp);
			fac.setImageBitmap(bmp);
			fac.setButtonSize(width / 6);
			final int framenumber1 = framenumber;
			fac.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Frames are saved as an int, unlike stars and cube settings, and onCreate
					// reads them with getInt.
					editor.putInt("frame", framenumber1);
					editor.commit();
					frameslyout.startAnimation(animationleft);
					frameslyout.setVisibility(View.INVISIBLE);
					frameTextLayout.startAnimation(animationright);
					frameTextLayout.setVisibility(View.VISIBLE);
					frameTypeText.setText("Current: " + frame_names[framenumber1]);
					frameImageSelected.startAnimation(animationfade);
					frameImageSelected.setImageBitmap(allbitmapsframes.get(framenumber1));
				}
			});
			frameslyout.addView(fac);
		}
	}
}
