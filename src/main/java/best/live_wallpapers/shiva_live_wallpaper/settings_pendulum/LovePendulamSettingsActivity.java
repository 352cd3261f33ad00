/*
 * Builds a settings screen for a pendulum-and-hearts wallpaper, where each row shows the current
 * choice and, when tapped, slides in a panel of round buttons. A click on one of those buttons
 * writes a string into the default SharedPreferences and slides the panel back out. onCreate reads
 * every stored value to fill the rows, decodes all icons at sizes derived from the screen width,
 * and wires the listeners. The two photo slots follow a fixed chain: gallery() starts a picker,
 * onActivityResult resolves a file path and runs ProgressBar1, which writes a downsampled PNG to
 * mFileTemp and starts the crop screen, and the crop result is decoded back into the static
 * finalBitmap fields. The static isphoto2 flag carries which slot was tapped across those
 * asynchronous steps.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_pendulum;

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

public class LovePendulamSettingsActivity extends Activity {
    /**
     * Set by the two photo slot listeners before the picker starts and read only when the crop
     * result returns. Being static, it keeps its value across instances of this screen within one
     * process.
     */
    public static boolean isphoto2;
    /**
     * Request code for the picker. onActivityResult matches on it to resolve the picked file path
     * and start the background task.
     */
    private static final int IMAGE_FROM_GALLERY1 = 1;
    /**
     * One fixed name is reused for every pick, so each new picture overwrites the previous
     * temporary file before it is cropped.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Request code for the crop screen. Its result is read back from mFileTemp, not from the
     * returned intent.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 101;
    private ImageView photo1_image_selected;
    private ImageView photo2_image_selected;
    private ImageView pendulumselection_image_selected;
    private LinearLayout pendulumselection_text_layout;
    private LinearLayout pendulumselectionlyout;
    private TextView pendulumselection_text_edit;
    private ImageView heartselection_image_selected;
    private LinearLayout heartselection_text_layout;
    private LinearLayout heartselectionlayout;
    private TextView heartselection_text_edit;
    private ImageView fallingheartselection_image_selected;
    private LinearLayout fallingheartselection_text_layout;
    private LinearLayout fallingheartselectionlayout;
    private TextView fallingheartselection_text_edit;
    private ImageView fallilngheartnumber_image_selected;
    private LinearLayout fallilngheartnumber_text_layout;
    private LinearLayout fallilngheartnumberlayout;
    private TextView fallilngheartnumber_text_edit;
    private ImageView heasrtsize_image_selected;
    private LinearLayout heasrtsize_text_layout;
    private LinearLayout heasrtsizelayout;
    private TextView heasrtsize_text_edit;
    private ImageView pendulumspeed_image_selected;
    private LinearLayout pendulumspeed_text_layout;
    private LinearLayout pendulumspeedlayout;
    FloatingActionButton fastSpeedButton;
    FloatingActionButton mediumSpeedButton;
    FloatingActionButton slowSpeedButton;
    FloatingActionButton smallHeartSizeButton;
    FloatingActionButton normalHeartSizeButton;
    FloatingActionButton bigHeartSizeButton;
    FloatingActionButton fewHeartCountButton;
    FloatingActionButton normalHeartCountButton;
    FloatingActionButton manyHeartCountButton;
    private TextView pendulumspeed_text_edit;
    private Animation animationleft;
    private Animation animationright;
    /**
     * Latest decoded picture. It starts as the default picture, is replaced by the background
     * task, and is replaced again by the cropped result.
     */
    private Bitmap selectedimage;
    /**
     * Scratch file shared by the background task, which writes it, and the crop result handler,
     * which reads it. Its location is chosen once in onCreate.
     */
    private File mFileTemp;
    private ProgressDialog mProgressDialog;
    private TransparentProgressDialog progressbar;
    /**
     * Filled by the MediaStore lookup just before ProgressBar1 runs. It is null when the lookup
     * finds no path, and the task then fails into its error toast.
     */
    private String picturePath = "";
    private Animation animationfade;
    /**
     * Indexed like the first three entries of allbitmaps: 0 is Fast for stored speed "1", 1 is
     * Medium for "10", and 2 is Slow for "20".
     */
    private String[] speedvaluenames = {"Fast", "Medium", "Slow"};
    /**
     * Each index equals the stored heart_size value. The array length, 3, is also added to the
     * speed count to find the first size icon in allbitmaps.
     */
    private String[] heasrtsize_names = {"Small", "Normal", "Big"};
    /**
     * Ordered Many, Normal, Few to match icons 6, 7 and 8 of allbitmaps, so stored count "50" maps
     * to index 0 and "10" maps to index 2.
     */
    private String[] fallilngheartnumber_names = {"Many", "Normal", "Few"};
    /**
     * The index equals the stored pendulum_selection1 value and the position of the matching
     * button and preview.
     */
    private String[] pendulumselection_names = {"Pendulum 0", "Pendulum 1", "Pendulum 2", "Pendulum 3", "Pendulum 4"};
    /**
     * The index equals the stored heart_selection1 value and the order of the drawables in the
     * hearts array.
     */
    private String[] heartselection_names = {"Red", "Pink", "Blue", "Yellow", "Violet"};
    /**
     * The index equals the stored heart_selection value and the order of the drawables in the
     * fallingHearts array.
     */
    private String[] fallingheartselection_names = {"Random", "Red", "Blue", "Green", "Violet"};
    // Icons in order: speed (3), heart size (3), heart count (3)
    private int[] bitmaps = {R.drawable.ic_speed, R.drawable.ic_medium, R.drawable.ic_slow,
            R.drawable.ic_pendulum_small, R.drawable.ic_pendulum_medium, R.drawable.ic_pendulum_large,
            R.drawable.ic_many, R.drawable.ic_normal, R.drawable.ic_few,};
    /**
     * Scaled icons in the same order as the bitmaps array: speed at 0..2, size at 3..5 and count
     * at 6..8. The offsets used later add the label array lengths, for example 3 + 3 + 2 = 8 for
     * the Few icon.
     */
    private ArrayList<Bitmap> allbitmaps;
    /**
     * Scaled previews, one per runtime-built pendulum button. The stored or clicked index is
     * looked up here to show the current choice.
     */
    private ArrayList<Bitmap> allbitmapspendulumselection;
    private ArrayList<Bitmap> allbitmapsfallingheartselection;
    private ArrayList<Bitmap> allbitmapsheartselection;
    /**
     * Full-size cropped pictures for the two photo slots. Because they are static, onCreate of a
     * later instance in the same process reads them to show thumbnails again.
     */
    public static Bitmap finalBitmap,finalBitmap1;
    /**
     * Thumbnail most recently built. It starts as the scaled default picture and serves as the
     * placeholder for a slot that has no static bitmap.
     */
    private Bitmap photo1Bitmap;
    Uri outputUri;
    /**
     * One editor shared by every option click. Each put is followed by commit(), which writes
     * synchronously before the row is updated.
     */
    private SharedPreferences.Editor editor;
    /**
     * Screen size in pixels, captured in onCreate. width drives every icon and button size, and
     * the pair selects the decode target in resize_Image.
     */
    private int width,height;
    /**
     * Returns true only when an active network exists and is connected or connecting. A null
     * network info, meaning no active network, counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Order matters in this method: every lookup table (allbitmaps and the three runtime lists) is
     * filled before the stored preference that indexes it is read, so each get(index) finds its
     * entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_pendulam_settings);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPref.edit();
        // The ad request is sent in every case. When the device is offline the view is set to GONE
        // below, so it stops taking layout space instead of leaving a blank area.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);
        if (!isOnline()) {
            mAdView.setVisibility(View.GONE);
        }
        Context mContext = getApplicationContext();
        final Resources res = mContext.getResources();
        // Pixel metrics of the current display. For example, a 1080-pixel-wide screen gives
        // previews of 108 px (width/10), icons of 98 px (width/11) and buttons sized 180
        // (width/6).
        DisplayMetrics metrics = res.getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        String state = Environment.getExternalStorageState();
        // The temporary photo goes on external storage when it is mounted and otherwise into the
        // app's private files directory, so a path exists in both cases.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        progressbar = new TransparentProgressDialog(this, R.mipmap.dailog_spinner);
        // This dialog is shown by the ProgressBar1 constructor and dismissed in its onPostExecute.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        // animationright plays on whichever view is being shown and animationleft on whichever
        // view is being hidden. Every toggle below pairs the two this way.
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        // A third animation plays on a preview image each time a new choice is saved.
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animationfade.setInterpolator(interpolator);
        ImageView photo1_image = (ImageView) findViewById(R.id.photo1_image);
        photo1_image_selected = (ImageView) findViewById(R.id.photo1_image_selected);
        ImageView photo2_image = (ImageView) findViewById(R.id.photo2_image);
        photo2_image_selected = (ImageView) findViewById(R.id.photo2_image_selected);
        final ImageView pendulumselection_image = (ImageView) findViewById(R.id.pendulumselection_image);
        pendulumselection_image_selected = (ImageView) findViewById(R.id.pendulumselection_image_selected);
        pendulumselection_text_layout = (LinearLayout) findViewById(R.id.pendulumselection_text_layout);
        pendulumselection_text_edit = (TextView) findViewById(R.id.pendulumselection_text_edit);
        pendulumselectionlyout = (LinearLayout) findViewById(R.id.pendulumselectionslayout);
        final ImageView heartselection_image = (ImageView) findViewById(R.id.heartselection_image);
        heartselection_image_selected = (ImageView) findViewById(R.id.heartselection_image_selected);
        heartselection_text_layout = (LinearLayout) findViewById(R.id.heartselection_text_layout);
        heartselection_text_edit = (TextView) findViewById(R.id.heartselection_text_edit);
        heartselectionlayout = (LinearLayout) findViewById(R.id.heartselectionlayout);
        final ImageView fallingheartselection_image = (ImageView) findViewById(R.id.fallingheartselection_image);
        fallingheartselection_image_selected = (ImageView) findViewById(R.id.fallingheartselection_image_selected);
        fallingheartselection_text_layout = (LinearLayout) findViewById(R.id.fallingheartselection_text_layout);
        fallingheartselection_text_edit = (TextView) findViewById(R.id.fallingheartselection_text_edit);
        fallingheartselectionlayout = (LinearLayout) findViewById(R.id.fallingheartselectionlayout);
        final ImageView fallilngheartnumber_image = (ImageView) findViewById(R.id.fallilngheartnumber_image);
        fallilngheartnumber_image_selected = (ImageView) findViewById(R.id.fallilngheartnumber_image_selected);
        fallilngheartnumber_text_layout = (LinearLayout) findViewById(R.id.fallilngheartnumber_text_layout);
        fallilngheartnumber_text_edit = (TextView) findViewById(R.id.fallilngheartnumber_text_edit);
        fallilngheartnumberlayout = (LinearLayout) findViewById(R.id.fallilngheartnumberlayout);
        final ImageView heasrtsize_image = (ImageView) findViewById(R.id.fallilngheartsize_image);
        heasrtsize_image_selected = (ImageView) findViewById(R.id.fallilngheartsize_image_selected);
        heasrtsize_text_layout = (LinearLayout) findViewById(R.id.fallilngheartsize_text_layout);
        heasrtsize_text_edit = (TextView) findViewById(R.id.fallilngheartsize_text_edit);
        heasrtsizelayout = (LinearLayout) findViewById(R.id.fallilngheartsizelayout);
        final ImageView pendulumspeed_image = (ImageView) findViewById(R.id.pendulumspeed_image);
        pendulumspeed_image_selected = (ImageView) findViewById(R.id.pendulumspeed_image_selected);
        pendulumspeed_text_layout = (LinearLayout) findViewById(R.id.pendulumspeed_text_layout);
        pendulumspeed_text_edit = (TextView) findViewById(R.id.pendulumspeed_text_edit);
        pendulumspeedlayout = (LinearLayout) findViewById(R.id.pendulumspeedlyout);
        // The default picture is decoded once and scaled to a width/10 square. That square is the
        // placeholder for both photo slots until a cropped picture exists.
        selectedimage = BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic);
        photo1Bitmap = Bitmap.createScaledBitmap(selectedimage, width / 10, width / 10, true);
        fastSpeedButton = (FloatingActionButton) findViewById(R.id.ic_fast);
        mediumSpeedButton = (FloatingActionButton) findViewById(R.id.ic_medium);
        slowSpeedButton = (FloatingActionButton) findViewById(R.id.ic_slow);
        smallHeartSizeButton=(FloatingActionButton)findViewById(R.id.fallingheartsize_small);
        normalHeartSizeButton=(FloatingActionButton)findViewById(R.id.fallingheartsize_normal);
        bigHeartSizeButton=(FloatingActionButton)findViewById(R.id.fallingheartsize_big);
        fewHeartCountButton=(FloatingActionButton)findViewById(R.id.fallilngheartnumber_few);
        normalHeartCountButton=(FloatingActionButton)findViewById(R.id.fallilngheartnumber_normal);
        manyHeartCountButton=(FloatingActionButton)findViewById(R.id.fallilngheartnumber_many);
        // All nine fixed option buttons get the same size, width/6, matching the runtime-built
        // buttons further down.
        fastSpeedButton.setButtonSize(width / 6);
        mediumSpeedButton.setButtonSize(width / 6);
        slowSpeedButton.setButtonSize(width / 6);
        smallHeartSizeButton.setButtonSize(width / 6);
        normalHeartSizeButton.setButtonSize(width / 6);
        bigHeartSizeButton.setButtonSize(width / 6);
        fewHeartCountButton.setButtonSize(width / 6);
        normalHeartCountButton.setButtonSize(width / 6);
        manyHeartCountButton.setButtonSize(width / 6);
        // The order must match the bitmaps array, because the loop below gives button j icon j.
        // The count buttons are listed many, normal, few to line up with ic_many, ic_normal and
        // ic_few.
        final FloatingActionButton[] fbuttons = new FloatingActionButton[]{fastSpeedButton, mediumSpeedButton, slowSpeedButton,smallHeartSizeButton,normalHeartSizeButton,bigHeartSizeButton,manyHeartCountButton,normalHeartCountButton,fewHeartCountButton};
        allbitmaps = new ArrayList<>();
        for (int j = 0; j < bitmaps.length; j++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmaps[j]);
            // Each icon is scaled to a width/11 square, for example 98 by 98 on a 1080-pixel
            // screen, and kept in allbitmaps for the preview images.
            Bitmap icon = Bitmap.createScaledBitmap(bitmap, width / 11, width / 11, true);
            allbitmaps.add(icon);
            fbuttons[j].setImageBitmap(icon);
        }
        // When a cropped picture from an earlier visit is still held statically, it is scaled to a
        // width/10 square for slot one. Otherwise the default thumbnail is used.
        if (finalBitmap != null) {
            photo1Bitmap = Bitmap.createScaledBitmap(finalBitmap, width / 10, width / 10, true);
            photo1_image_selected.setImageBitmap(photo1Bitmap);
        } else {
            photo1_image_selected.setImageBitmap(photo1Bitmap);
        }
        // This scales the second slot's picture the same way. When finalBitmap1 is null, slot two
        // shows whatever photo1Bitmap holds at this point: slot one's thumbnail or the default
        // one.
        if (finalBitmap1 != null) {
            photo1Bitmap = Bitmap.createScaledBitmap(finalBitmap1, width / 10, width / 10, true);
            photo2_image_selected.setImageBitmap(photo1Bitmap);
        } else {
            photo2_image_selected.setImageBitmap(photo1Bitmap);
        }
        photo1_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first image clears isphoto2 and the second sets it; onActivityResult reads
                // it to pick the slot.
                isphoto2 = false;
                gallery();
            }
        });
        // The second slot shares the same picker flow. Only the flag differs, so the crop result
        // updates the second slot alone.
        photo2_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isphoto2 = true;
                gallery();
            }
        });
        allbitmapspendulumselection=new ArrayList<>();
        // Five pendulum drawables. Their positions are the values stored under pendulum_selection1
        // and the indexes into pendulumselection_names.
        int[] pendulums = new int[]{R.drawable.ic_pd11, R.drawable.ic_pd22, R.drawable.ic_pd33, R.drawable.ic_pd44, R.drawable.ic_pd55};
        for (int j = 0; j < pendulums.length; j++) {
            // The loop counter is copied into a final local so each anonymous listener captures
            // its own button's index. Otherwise the loop variable could not be used inside the
            // listener.
            final int index = j;
            // The buttons are created in code, and the loop adds them to the panel in the same
            // order as the drawables.
            FloatingActionButton fab=new FloatingActionButton(getApplicationContext());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pendulums[j]);
            Bitmap icon = Bitmap.createScaledBitmap(bitmap, width / 10, width / 10, true);
            allbitmapspendulumselection.add(icon);
            fab.setImageBitmap(icon);
            fab.setButtonSize(width / 6);
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored as a string, and onCreate later reads it back with
                    // Integer.parseInt.
                    editor.putString("pendulum_selection1", String.valueOf(index));
                    editor.commit();
                    pendulumselectionlyout.startAnimation(animationleft);
                    pendulumselectionlyout.setVisibility(View.INVISIBLE);
                    pendulumselection_text_layout.startAnimation(animationright);
                    pendulumselection_text_layout.setVisibility(View.VISIBLE);
                    // The label and preview are updated right after the panel closes, so the row
                    // reflects the saved value without reading preferences again.
                    pendulumselection_text_edit.setText("Current: " + pendulumselection_names[index]);
                    pendulumselection_image_selected.startAnimation(animationfade);
                    pendulumselection_image_selected.setImageBitmap(allbitmapspendulumselection.get(index));
                }
            });
            pendulumselectionlyout.addView(fab);
        }
        // Defaults to "0" when nothing is stored. A stored "3" shows "Current: Pendulum 3" with
        // the fourth preview. Only values 0 to 4 index these arrays, and the buttons above write
        // only those.
        final int pendulumIndex = Integer.parseInt(sharedPref.getString("pendulum_selection1", "0"));
        pendulumselection_text_edit.setText("Current: " + pendulumselection_names[pendulumIndex]);
        pendulumselection_image_selected.setImageBitmap(allbitmapspendulumselection.get(pendulumIndex));
        // Toggles the pendulum panel. Opening it first closes the speed panel if it is showing, so
        // at most one of these two panels is open at a time.
        pendulumselection_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An INVISIBLE panel counts as closed. The buttons and this toggle switch panels
                // only between VISIBLE and INVISIBLE, so the panel keeps its layout space.
                if (pendulumselectionlyout.getVisibility() == View.INVISIBLE) {
                    if(pendulumspeedlayout.getVisibility()==View.VISIBLE) {
                        pendulumspeedlayout.startAnimation(animationleft);
                        pendulumspeedlayout.setVisibility(View.INVISIBLE);
                        pendulumspeed_text_layout.startAnimation(animationright);
                        pendulumspeed_text_layout.setVisibility(View.VISIBLE);
                    }
                    pendulumselection_text_layout.startAnimation(animationleft);
                    pendulumselection_text_layout.setVisibility(View.INVISIBLE);
                    pendulumselectionlyout.startAnimation(animationright);
                    pendulumselectionlyout.setVisibility(View.VISIBLE);
                } else {
                    pendulumselectionlyout.startAnimation(animationleft);
                    pendulumselectionlyout.setVisibility(View.INVISIBLE);
                    pendulumselection_text_layout.startAnimation(animationright);
                    pendulumselection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        allbitmapsheartselection=new ArrayList<>();
        // Five heart colour drawables in the same order as heartselection_names, so a stored "1"
        // shows the pink symbol labelled Pink.
        int[] hearts = new int[]{R.drawable.lovesymbol,R.drawable.pinksymbol,R.drawable.bluesymbol,R.drawable.yllowsymbol,R.drawable.love_violet};
        for (int j = 0; j < hearts.length; j++) {
            final int index = j;
            FloatingActionButton fab=new FloatingActionButton(getApplicationContext());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), hearts[j]);
            Bitmap icon = Bitmap.createScaledBitmap(bitmap, width / 10, width / 10, true);
            allbitmapsheartselection.add(icon);
            fab.setImageBitmap(icon);
            fab.setButtonSize(width / 6);
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour choice uses the key heart_selection1, while the falling heart
                    // choice below uses heart_selection. The two must stay distinct or one would
                    // overwrite the other.
                    editor.putString("heart_selection1", String.valueOf(index));
                    editor.commit();
                    heartselectionlayout.startAnimation(animationleft);
                    heartselectionlayout.setVisibility(View.INVISIBLE);
                    heartselection_text_layout.startAnimation(animationright);
                    heartselection_text_layout.setVisibility(View.VISIBLE);
                    heartselection_text_edit.setText("Current: " + heartselection_names[index]);
                    heartselection_image_selected.startAnimation(animationfade);
                    heartselection_image_selected.setImageBitmap(allbitmapsheartselection.get(index));
                }
            });
            heartselectionlayout.addView(fab);
        }
        // Reads the colour index with default "0", which shows Red, and selects the matching
        // preview from allbitmapsheartselection.
        final int heartIndex = Integer.parseInt(sharedPref.getString("heart_selection1", "0"));
        heartselection_text_edit.setText("Current: " + heartselection_names[heartIndex]);
        heartselection_image_selected.setImageBitmap(allbitmapsheartselection.get(heartIndex));
        // Opening the colour panel closes any open falling heart, heart count or heart size panel
        // first. The four heart panels are kept mutually exclusive this way.
        heartselection_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (heartselectionlayout.getVisibility() == View.INVISIBLE) {
                    if(fallingheartselectionlayout.getVisibility()==View.VISIBLE) {
                        fallingheartselectionlayout.startAnimation(animationleft);
                        fallingheartselectionlayout.setVisibility(View.INVISIBLE);
                        fallingheartselection_text_layout.startAnimation(animationright);
                        fallingheartselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(fallilngheartnumberlayout.getVisibility()==View.VISIBLE) {
                        fallilngheartnumberlayout.startAnimation(animationleft);
                        fallilngheartnumberlayout.setVisibility(View.INVISIBLE);
                        fallilngheartnumber_text_layout.startAnimation(animationright);
                        fallilngheartnumber_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(heasrtsizelayout.getVisibility()==View.VISIBLE) {
                        heasrtsizelayout.startAnimation(animationleft);
                        heasrtsizelayout.setVisibility(View.INVISIBLE);
                        heasrtsize_text_layout.startAnimation(animationright);
                        heasrtsize_text_layout.setVisibility(View.VISIBLE);
                    }
                    heartselection_text_layout.startAnimation(animationleft);
                    heartselection_text_layout.setVisibility(View.INVISIBLE);
                    heartselectionlayout.startAnimation(animationright);
                    heartselectionlayout.setVisibility(View.VISIBLE);
                } else {
                    heartselectionlayout.startAnimation(animationleft);
                    heartselectionlayout.setVisibility(View.INVISIBLE);
                    heartselection_text_layout.startAnimation(animationright);
                    heartselection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        allbitmapsfallingheartselection=new ArrayList<>();
        // Five falling heart drawables. Index 0 corresponds to the Random label, and the rest are
        // single colours.
        int[] fallingHearts = new int[]{R.drawable.final_randam,R.drawable.love_red,R.drawable.love_blue,R.drawable.love_green,R.drawable.viollateeeee};
        for (int j = 0; j < fallingHearts.length; j++) {
            final int index = j;
            FloatingActionButton fab=new FloatingActionButton(getApplicationContext());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), fallingHearts[j]);
            Bitmap icon = Bitmap.createScaledBitmap(bitmap, width / 10, width / 10, true);
            allbitmapsfallingheartselection.add(icon);
            fab.setImageBitmap(icon);
            fab.setButtonSize(width / 6);
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the falling heart index under heart_selection as a string from "0" to
                    // "4".
                    editor.putString("heart_selection", String.valueOf(index));
                    editor.commit();
                    fallingheartselectionlayout.startAnimation(animationleft);
                    fallingheartselectionlayout.setVisibility(View.INVISIBLE);
                    fallingheartselection_text_layout.startAnimation(animationright);
                    fallingheartselection_text_layout.setVisibility(View.VISIBLE);
                    fallingheartselection_text_edit.setText("Current: " + fallingheartselection_names[index]);
                    fallingheartselection_image_selected.startAnimation(animationfade);
                    fallingheartselection_image_selected.setImageBitmap(allbitmapsfallingheartselection.get(index));
                }
            });
            fallingheartselectionlayout.addView(fab);
        }
        // Default "0" shows Random. The parsed value indexes both the label array and the preview
        // list.
        final int fallingheart_index = Integer.parseInt(sharedPref.getString("heart_selection", "0"));
        fallingheartselection_text_edit.setText("Current: " + fallingheartselection_names[fallingheart_index]);
        fallingheartselection_image_selected.setImageBitmap(allbitmapsfallingheartselection.get(fallingheart_index));
        // Opening the falling heart panel closes the other three heart panels that are open before
        // sliding this one in.
        fallingheartselection_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fallingheartselectionlayout.getVisibility() == View.INVISIBLE) {
                    if(heartselectionlayout.getVisibility()==View.VISIBLE) {
                        heartselectionlayout.startAnimation(animationleft);
                        heartselectionlayout.setVisibility(View.INVISIBLE);
                        heartselection_text_layout.startAnimation(animationright);
                        heartselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(fallilngheartnumberlayout.getVisibility()==View.VISIBLE) {
                        fallilngheartnumberlayout.startAnimation(animationleft);
                        fallilngheartnumberlayout.setVisibility(View.INVISIBLE);
                        fallilngheartnumber_text_layout.startAnimation(animationright);
                        fallilngheartnumber_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(heasrtsizelayout.getVisibility()==View.VISIBLE) {
                        heasrtsizelayout.startAnimation(animationleft);
                        heasrtsizelayout.setVisibility(View.INVISIBLE);
                        heasrtsize_text_layout.startAnimation(animationright);
                        heasrtsize_text_layout.setVisibility(View.VISIBLE);
                    }
                    fallingheartselection_text_layout.startAnimation(animationleft);
                    fallingheartselection_text_layout.setVisibility(View.INVISIBLE);
                    fallingheartselectionlayout.startAnimation(animationright);
                    fallingheartselectionlayout.setVisibility(View.VISIBLE);
                } else {
                    fallingheartselectionlayout.startAnimation(animationleft);
                    fallingheartselectionlayout.setVisibility(View.INVISIBLE);
                    fallingheartselection_text_layout.startAnimation(animationright);
                    fallingheartselection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Speed is stored as one of "1", "10" or "20", not as an index, and defaults to "10". The
        // switch maps it back to label and icon positions 0 to 2.
        final String heart_speed = sharedPref.getString("heart_speed", "10");
        switch (heart_speed) {
            case "1":
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[0]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(0));
                break;
            case "10":
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[1]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(1));
                break;
            case "20":
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[2]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(2));
                break;
            // Any other stored string is shown as Medium, the same as the default "10".
            default:
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[1]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(1));
                break;
        }
        // Opening the speed panel closes the pendulum panel if it is open, mirroring the pendulum
        // toggle.
        pendulumspeed_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pendulumspeedlayout.getVisibility() == View.INVISIBLE) {
                    if(pendulumselectionlyout.getVisibility()==View.VISIBLE) {
                        pendulumselectionlyout.startAnimation(animationleft);
                        pendulumselectionlyout.setVisibility(View.INVISIBLE);
                        pendulumselection_text_layout.startAnimation(animationright);
                        pendulumselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    pendulumspeed_text_layout.startAnimation(animationleft);
                    pendulumspeed_text_layout.setVisibility(View.INVISIBLE);
                    pendulumspeedlayout.startAnimation(animationright);
                    pendulumspeedlayout.setVisibility(View.VISIBLE);
                } else {
                    pendulumspeedlayout.startAnimation(animationleft);
                    pendulumspeedlayout.setVisibility(View.INVISIBLE);
                    pendulumspeed_text_layout.startAnimation(animationright);
                    pendulumspeed_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The three speed buttons pass their stored values to speedselectmethod: fast "1", medium
        // "10" and slow "20".
        fastSpeedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("1");
            }
        });
        mediumSpeedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("10");
            }
        });
        slowSpeedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("20");
            }
        });
        // Heart size is stored as an index, "0" to "2", defaulting to Small. Its icon is at 3 +
        // index in allbitmaps; for example, "2" selects position 5, ic_pendulum_large.
        final int sizeIndex = Integer.parseInt(sharedPref.getString("heart_size", "0"));
        heasrtsize_text_edit.setText("Current: " + heasrtsize_names[sizeIndex]);
        heasrtsize_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+sizeIndex));
        // Opening the size panel closes the colour, falling heart and count panels that are open.
        heasrtsize_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (heasrtsizelayout.getVisibility() == View.INVISIBLE) {
                    if(heartselectionlayout.getVisibility()==View.VISIBLE) {
                        heartselectionlayout.startAnimation(animationleft);
                        heartselectionlayout.setVisibility(View.INVISIBLE);
                        heartselection_text_layout.startAnimation(animationright);
                        heartselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(fallingheartselectionlayout.getVisibility()==View.VISIBLE) {
                        fallingheartselectionlayout.startAnimation(animationleft);
                        fallingheartselectionlayout.setVisibility(View.INVISIBLE);
                        fallingheartselection_text_layout.startAnimation(animationright);
                        fallingheartselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(fallilngheartnumberlayout.getVisibility()==View.VISIBLE) {
                        fallilngheartnumberlayout.startAnimation(animationleft);
                        fallilngheartnumberlayout.setVisibility(View.INVISIBLE);
                        fallilngheartnumber_text_layout.startAnimation(animationright);
                        fallilngheartnumber_text_layout.setVisibility(View.VISIBLE);
                    }
                    heasrtsize_text_layout.startAnimation(animationleft);
                    heasrtsize_text_layout.setVisibility(View.INVISIBLE);
                    heasrtsizelayout.startAnimation(animationright);
                    heasrtsizelayout.setVisibility(View.VISIBLE);
                } else {
                    heasrtsizelayout.startAnimation(animationleft);
                    heasrtsizelayout.setVisibility(View.INVISIBLE);
                    heasrtsize_text_layout.startAnimation(animationright);
                    heasrtsize_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each size button passes its stored index and its display name together, so the label and
        // icon stay in step.
        smallHeartSizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heasrtsizeselection("0",heasrtsize_names[0]);
            }
        });
        normalHeartSizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heasrtsizeselection("1",heasrtsize_names[1]);
            }
        });
        bigHeartSizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                heasrtsizeselection("2",heasrtsize_names[2]);
            }
        });
        // Count is stored as "10", "30" or "50", defaulting to "30". "10" maps to label index 2
        // and icon 3 + 3 + 2 = 8, while "50" maps to label 0 and icon 6.
        final String heart_count = sharedPref.getString("heart_count", "30");
        switch (heart_count) {
            case "10":
                fallilngheartnumber_text_edit.setText("Current: " + fallilngheartnumber_names[2]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length +2));
                break;
            case "30":
                fallilngheartnumber_text_edit.setText("Current: " + fallilngheartnumber_names[1]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length +1));
                break;
            case "50":
                fallilngheartnumber_text_edit.setText("Current: " + fallilngheartnumber_names[0]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length));
                break;
            // Any unrecognised stored count shows the icon at position 7, the same icon the
            // default "30" uses.
            default:
                fallilngheartnumber_text_edit.setText("Current: " + speedvaluenames[1]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length +1));
                break;
        }
        // Opening the count panel closes the colour, falling heart and size panels that are open.
        fallilngheartnumber_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fallilngheartnumberlayout.getVisibility() == View.INVISIBLE) {
                    if(heartselectionlayout.getVisibility()==View.VISIBLE) {
                        heartselectionlayout.startAnimation(animationleft);
                        heartselectionlayout.setVisibility(View.INVISIBLE);
                        heartselection_text_layout.startAnimation(animationright);
                        heartselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(fallingheartselectionlayout.getVisibility()==View.VISIBLE) {
                        fallingheartselectionlayout.startAnimation(animationleft);
                        fallingheartselectionlayout.setVisibility(View.INVISIBLE);
                        fallingheartselection_text_layout.startAnimation(animationright);
                        fallingheartselection_text_layout.setVisibility(View.VISIBLE);
                    }
                    if(heasrtsizelayout.getVisibility()==View.VISIBLE) {
                        heasrtsizelayout.startAnimation(animationleft);
                        heasrtsizelayout.setVisibility(View.INVISIBLE);
                        heasrtsize_text_layout.startAnimation(animationright);
                        heasrtsize_text_layout.setVisibility(View.VISIBLE);
                    }
                    fallilngheartnumber_text_layout.startAnimation(animationleft);
                    fallilngheartnumber_text_layout.setVisibility(View.INVISIBLE);
                    fallilngheartnumberlayout.startAnimation(animationright);
                    fallilngheartnumberlayout.setVisibility(View.VISIBLE);
                } else {
                    fallilngheartnumberlayout.startAnimation(animationleft);
                    fallilngheartnumberlayout.setVisibility(View.INVISIBLE);
                    fallilngheartnumber_text_layout.startAnimation(animationright);
                    fallilngheartnumber_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The three count buttons store their values directly: few "10", normal "30" and many
        // "50".
        fewHeartCountButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fallilngheartnumberselection("10");
            }
        });
        normalHeartCountButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fallilngheartnumberselection("30");
            }
        });
        manyHeartCountButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fallilngheartnumberselection("50");
            }
        });

    }
    /**
     * Starts a picker whose result returns under IMAGE_FROM_GALLERY1. Before KitKat it picks from
     * the external image store. From KitKat on, it sends a type-any ACTION_PICK through a chooser
     * titled "Complete action using".
     */
    private void gallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE_FROM_GALLERY1);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("*/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            startActivityForResult(Intent.createChooser(intent, "Complete action using"), IMAGE_FROM_GALLERY1);
        }
    }
    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds set, reads only the
     * dimensions and allocates no pixels. The second pass decodes with the sample size chosen from
     * those dimensions, which limits memory for large photos.
     */
    private Bitmap resize_Image(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A 320 by 480 screen targets about 400 pixels on the longer side, and every other screen
        // targets about 1000.
        if(width==320 && height==480)
        {
            options.inSampleSize = calculateImageSize(options, 400);
        }
        else {
            options.inSampleSize = calculateImageSize(options, 1000);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
    /**
     * The scale is the longer side divided by the target and rounded. For example, a 4000 by 3000
     * image with target 1000 gives 4, while 1400 by 900 gives round(1.4) = 1. An image under half
     * the target gives 0, which BitmapFactory treats like 1, meaning no downsampling.
     */
    private int calculateImageSize(BitmapFactory.Options options, int size) {
        int w = options.outWidth;
        int h = options.outHeight;
        int scale = 1;
        if (w >= h) {
            scale = Math.round((float) w / size);
        } else {
            scale = Math.round((float) h / size);
        }
        return scale;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. It closes neither stream, so the caller
     * closes both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Sends the temporary file's path to the crop screen with a 3:4 aspect and a 300 by 400 output
     * size. The output size has the same 3:4 ratio as the aspect. The result comes back under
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns here, so the previews and the static bitmaps keep their
        // previous values.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A request code of 222 closes the screen. The switch below has no case for 222, so
        // nothing else runs for it.
        if (requestCode == 222) {
            finish();
        }
        switch (requestCode) {
            case IMAGE_FROM_GALLERY1:
                // Turns the picked content URI into a file path through the MediaStore DATA
                // column. A provider with no such column or row, or no cursor, leaves the path
                // null, and ProgressBar1 then tells the user the picture can't be loaded.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                picturePath = null;
                if (c != null) {
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    if (columnIndex >= 0 && c.moveToFirst()) {
                        picturePath = c.getString(columnIndex);
                    }
                    c.close();
                }
                // The task is created here on the UI thread, because its constructor shows the
                // progress dialog.
                new ProgressBar1().execute();
                break;
            case REQUEST_CODE_CROP_IMAGE:
                // Decodes the cropped file from the same temporary path, downsampled by
                // resize_Image, so the static bitmaps hold a reduced picture, not the full photo.
                selectedimage = resize_Image(mFileTemp.getPath());
                // isphoto2 false means the first photo slot was tapped: that photo is applied to
                // both slots and both static bitmaps. True updates only the second slot.
                if (!isphoto2) {
                    // The thumbnail is a width/10 square for the slot preview, while the static
                    // fields keep the larger decoded picture.
                    photo1Bitmap = Bitmap.createScaledBitmap(selectedimage, width/10, width/10, true);
                    photo1_image_selected.setImageBitmap(photo1Bitmap);
                    photo2_image_selected.setImageBitmap(photo1Bitmap);
                    finalBitmap1=finalBitmap=selectedimage;
                } else {
                    photo1Bitmap = Bitmap.createScaledBitmap(selectedimage,width/10, width/10, true);
                    photo2_image_selected.setImageBitmap(photo1Bitmap);
                    finalBitmap1=selectedimage;
                }
                break;
        }
    }

    /**
     * A one-shot background task that prepares the picked picture for cropping. It is constructed
     * and executed from onActivityResult, and each execution needs a new instance.
     */
    private class ProgressBar1 extends AsyncTask<Void, Void, Void> {

        /**
         * Showing the dialog in the constructor means it appears before the background work
         * starts. It also means the task must be created on the UI thread.
         */
        public ProgressBar1() {
            mProgressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs off the UI thread. It decodes the picked file downsampled, writes it as PNG
                // into mFileTemp, then launches the crop screen. A failed decode or write closes
                // the dialog with no crop and a message.
                selectedimage = resize_Image(picturePath);
                // The decoded bitmap is compressed into memory and then copied to mFileTemp. The
                // crop screen therefore always receives a PNG file at that fixed path, whatever
                // the original format was.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 0 has no effect on the output.
                selectedimage.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                byte[] bitmapdata = bytes.toByteArray();
                InputStream in = new ByteArrayInputStream(bitmapdata);
                OutputStream out = new FileOutputStream(mFileTemp);
                copyStream(in, out);
                // The output stream is closed before the crop screen starts, so the file is
                // completely written when the crop screen reads it.
                out.close();
                in.close();
                // The crop screen is started from inside the background work, and only after a
                // successful write. Any exception earlier skips it.
                startCropImage1();
            } catch (Exception e) {
                // Toasts must be shown from the UI thread, so the error message is posted there
                // from the background catch block.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "This picture can't be loaded", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            dismissProgressDialog(result);
        }
        protected void dismissProgressDialog(Void result) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Saves the speed value, closes the speed panel, shows its row again and flashes the preview.
     * The switch repeats the mapping used in onCreate, so a saved value looks the same after a
     * restart.
     */
    private void speedselectmethod(String speed) {
        editor.putString("heart_speed", speed);
        editor.commit();
        pendulumspeedlayout.startAnimation(animationleft);
        pendulumspeedlayout.setVisibility(View.INVISIBLE);
        pendulumspeed_text_layout.startAnimation(animationright);
        pendulumspeed_text_layout.setVisibility(View.VISIBLE);
        pendulumspeed_image_selected.startAnimation(animationfade);
        switch (speed) {
            case "1":
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[0]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(0));
                break;
            case "10":
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[1]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(1));
                break;
            case "20":
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[2]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(2));
                break;
            default:
                pendulumspeed_text_edit.setText("Pendulum speed " + speedvaluenames[1]);
                pendulumspeed_image_selected.setImageBitmap(allbitmaps.get(1));
                break;
        }
    }
    /**
     * Saves the count value and updates the row the same way speedselectmethod does for speed. The
     * icon offsets skip the three speed icons and three size icons: "10" maps to 8 (Few), "30" to
     * 7 and "50" to 6 (Many).
     */
    private void fallilngheartnumberselection(String count){
        editor.putString("heart_count", count);
        editor.commit();
        fallilngheartnumberlayout.startAnimation(animationleft);
        fallilngheartnumberlayout.setVisibility(View.INVISIBLE);
        fallilngheartnumber_text_layout.startAnimation(animationright);
        fallilngheartnumber_text_layout.setVisibility(View.VISIBLE);
        fallilngheartnumber_image_selected.startAnimation(animationfade);
        switch (count) {
            case "10":
                fallilngheartnumber_text_edit.setText("Current: " + fallilngheartnumber_names[2]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length +2));
                break;
            case "30":
                fallilngheartnumber_text_edit.setText("Current: " + fallilngheartnumber_names[1]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length +1));
                break;
            case "50":
                fallilngheartnumber_text_edit.setText("Current: " + fallilngheartnumber_names[0]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length));
                break;
            default:
                fallilngheartnumber_text_edit.setText("Current: " + speedvaluenames[1]);
                fallilngheartnumber_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+ heasrtsize_names.length +1));
                break;
        }

    }
    /**
     * size must be a numeric string from "0" to "2", because it is parsed to find the icon at 3 +
     * size; for example, "1" selects icon 4, ic_pendulum_medium. The label comes from the caller,
     * which passes the name at that same index.
     */
    private void heasrtsizeselection(String size,String selectedname){
        editor.putString("heart_size", size);
        editor.commit();
        heasrtsizelayout.startAnimation(animationleft);
        heasrtsizelayout.setVisibility(View.INVISIBLE);
        heasrtsize_text_layout.startAnimation(animationright);
        heasrtsize_text_layout.setVisibility(View.VISIBLE);
        heasrtsize_image_selected.startAnimation(animationfade);
        heasrtsize_image_selected.setImageBitmap(allbitmaps.get(speedvaluenames.length+Integer.parseInt(size)));
        heasrtsize_text_edit.setText("Current "+selectedname);
    }

}
