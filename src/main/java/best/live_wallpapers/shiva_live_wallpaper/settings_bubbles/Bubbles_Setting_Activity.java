package best.live_wallpapers.shiva_live_wallpaper.settings_bubbles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Bubbles_Setting_Activity extends Activity {

    // Bitmap with width and height changed
    private Bitmap finalBitmap;

    // Temporary images
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * The temporary file is on external storage when it is mounted, otherwise in app-private
     * storage. Picked images are written here and it is the input and output of the crop screen.
     */
    private File mFileTemp;

    // Store allbitmaps
    private ArrayList<Bitmap> allbitmapsfalling;

    // Bitmap
    public static Bitmap finalBitmap1;
    // Bitmap Path
    private String picturePath = "";

    // Width and Height of Screen
    private int width, height;

    // Image from gallery
    private static final int IMAGE_FROM_GALLERY1 = 1;
    // Bitmap After Cropping
    public static final int REQUEST_CODE_CROP_IMAGE = 101;

    // Output uri passed to the gallery picker
    Uri outputUri;

    // Shared Preferences
    private SharedPreferences.Editor editor;

    // Button
    FloatingActionButton fallingDirectionUpButton,fallingDirectionDownButton,fallingHeartSizeSmallButton,fallingHeartSizeNormalButton,
    fallingHeartSizeBigButton,fallingSelectionRandomButton,fallingSelectionBubbleButton,fallingSelectionFramesButton;

    // LinearLayout
    private LinearLayout fallingselectionlayout,fallingselection_text_layout,bubbleselectionlayout,bubbleselection_text_layout,
            frameselectionlayout,frameselection_text_layout,fallingheartsizelayout,fallingheartsize_text_layout,fallingdirectionlayout,
            fallingdirection_text_layout;

    // Imageview
    private ImageView fallingselection_image_selected,bubbleselection_image_selected,frameselection_image_selected,
            fallingheartsize_image_selected,fallingdirection_image_selected,photoselection_image_selected;
    
    // TextView
    private TextView fallingselection_text_edit,bubbleselection_text_edit,frameselection_text_edit,fallingheartsize_text_edit,
            fallingdirection_text_edit;
    
    // Animation
    private Animation animationright,animationleft;
    
    // Array of All names
    private String bubble_names[]={"Random All","Random Design Bubbles","Random Heart Bubbles","Random Round Bubbles","Teddy Bubble","Love Bubble",
    "Love Heart Bubble","Blue Heart Bubble","Pink Heart Bubble","Green Heart Bubble","Orange Heart Bubble","Round Bubble1","Round Bubble2",
            "Round Bubble3","Round Bubble4"};

    /**
     * Each name sits at the same index as its drawable in allframes, and that index is what is
     * stored as "frame_selection". Both lists hold 14 entries.
     */
    private String frame_names[]={"Random All","Random Hearts","Random left Hearts","Random Right Hearts","Heart Frame1","Heart Frame2",
            "Heart Frame3","Heart Frame4","Left Heart Frame1","Left Heart Frame2","Left Heart Frame3","Right Heart Frame1","Right Heart Frame2"
    ,"Right Heart Frame3"};

    /**
     * The index into this array plus 3 gives the matching bitmap in allbitmapsfalling.
     */
    private String fallingheartsize_names[]={"Small","Medium","Big"};

    private String fallingselection_names[]={"Random","Bubbles","Frames"};

    /**
     * The index into this array plus 6 gives the matching bitmap in allbitmapsfalling.
     */
    private String fallingdirection_names[]={"Upward","Downward"};

    /**
     * Order matters. Indices 0-2 are falling selection, 3-5 heart size and 6-7 direction, which
     * match the offsets 3 and 6 used later and the order of the button array in onCreate.
     */
    private int bitmaps[]={R.drawable.ic_bubbles_random,R.drawable.ic_bubbles_bubbles,R.drawable.ic_bubbles_frames,R.drawable.ic_bubbles_small,
                R.drawable.ic_bubbles_normal,R.drawable.ic_bubbles_large,R.drawable.ic_bubbles_up,R.drawable.ic_bubbles_down};

    private Animation animationfade;

    private ArrayList<Bitmap> allbitmapsbubbleselection,allbitmapsframeselection;

    /*
   * Progress dialog
   */
    private ProgressDialog mProgressDialog;

    /**
     * Transparent progress dialog
     */
    private TransparentProgressDialog progressbar;



    // For checking network connectivity
public boolean isOnline() {
    ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // There is no active network when this is null, which counts as offline.
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubbles__setting);

        // For getting share preference
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is shared by every option handler. Some handlers write with apply and some
        // with commit.
        editor= sharedPreferences.edit();

        // For getting the size of the devices
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // Loading ads
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Ads still load when offline, but the view is hidden below.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);

        // for checking online or not
        if (!isOnline()) {
            mAdView.setVisibility(View.GONE);
        }

        // Location of the temporary photo file
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        // Initialize the transprenet progress bar
        progressbar = new TransparentProgressDialog(this, R.mipmap.dailog_spinner);

        // Initialize the progress bar
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");

        // Animation
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr); //getting view from xml
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);

        //Bounce Animation
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // use this to control bounce in the views (check MyBounceInterpolator.class)
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animationfade.setInterpolator(interpolator);


        // ImageView for photo upload
        ImageView photoselection_image=(ImageView) findViewById(R.id.photoselection_image);
        photoselection_image_selected=(ImageView) findViewById(R.id.photoselection_image_selected);

        // Layouts holding the option buttons
        fallingselectionlayout=(LinearLayout) findViewById(R.id.fallingselectionlayout);
        fallingdirectionlayout=(LinearLayout) findViewById(R.id.fallingdirectionlayout);
        bubbleselectionlayout=(LinearLayout) findViewById(R.id.bubblelayout);
        frameselectionlayout=(LinearLayout) findViewById(R.id.frameselectionlayout);
        fallingheartsizelayout=(LinearLayout) findViewById(R.id.fallingheartsizelyout);

        // ImageView for falling selection
        ImageView fallingselection_image=(ImageView) findViewById(R.id.fallingselection_image);
        fallingselection_image_selected=(ImageView) findViewById(R.id.fallingselection_image_selected);
        fallingselection_text_layout=(LinearLayout) findViewById(R.id.fallingselection_text_layout);
        fallingselection_text_edit=(TextView) findViewById(R.id.fallingselection_text_edit);

        // ImageView for bubble selection
        ImageView bubbleselection_image=(ImageView) findViewById(R.id.bubble_image);
        bubbleselection_image_selected=(ImageView) findViewById(R.id.bubble_image_selected);
        bubbleselection_text_layout=(LinearLayout) findViewById(R.id.bubble_text_layout);
        bubbleselection_text_edit=(TextView) findViewById(R.id.bubble_text_edit);

        // ImageView for frame selection
        ImageView frameselection_image=(ImageView) findViewById(R.id.frameselection_image);
        frameselection_image_selected=(ImageView) findViewById(R.id.frameselection_image_selected);
        frameselection_text_layout=(LinearLayout) findViewById(R.id.frameselection_text_layout);
        frameselection_text_edit=(TextView) findViewById(R.id.frameselection_text_edit);

        // ImageView for heart size selection
        ImageView fallingheartsize_image=(ImageView) findViewById(R.id.fallingheartsize_image);
        fallingheartsize_image_selected=(ImageView) findViewById(R.id.fallingheartsize_image_selected);
        fallingheartsize_text_layout=(LinearLayout) findViewById(R.id.fallingheartsize_text_layout);
        fallingheartsize_text_edit=(TextView) findViewById(R.id.fallingheartsize_text_edit);

        // ImageView for falling direction
        ImageView fallingdirection_image=(ImageView) findViewById(R.id.fallingdirection_image);
        fallingdirection_image_selected=(ImageView) findViewById(R.id.fallingdirection_image_selected);
        fallingdirection_text_layout=(LinearLayout) findViewById(R.id.fallingdirection_text_layout);
        fallingdirection_text_edit=(TextView) findViewById(R.id.fallingdirection_text_edit);


        // Floating Button for falling selection
        fallingSelectionRandomButton=(FloatingActionButton) findViewById(R.id.fallingselection_random);
        fallingSelectionBubbleButton=(FloatingActionButton) findViewById(R.id.fallingselection_bubble);
        fallingSelectionFramesButton=(FloatingActionButton) findViewById(R.id.fallingselection_frames);

        // Floating Button for heart size selection
        fallingHeartSizeSmallButton=(FloatingActionButton) findViewById(R.id.fallingheartsize_small);
        fallingHeartSizeNormalButton=(FloatingActionButton) findViewById(R.id.fallingheartsize_normal);
        fallingHeartSizeBigButton=(FloatingActionButton) findViewById(R.id.fallingheartsize_big);

        // Floating Button for falling direction
        fallingDirectionUpButton=(FloatingActionButton) findViewById(R.id.pdirection_up);
        fallingDirectionDownButton=(FloatingActionButton) findViewById(R.id.pdirection_down);

        // Set the size of button by width
        fallingSelectionBubbleButton.setButtonSize(width / 6);
        fallingSelectionFramesButton.setButtonSize(width / 6);
        fallingSelectionRandomButton.setButtonSize(width / 6);
        fallingHeartSizeSmallButton.setButtonSize(width / 6);
        fallingHeartSizeNormalButton.setButtonSize(width / 6);
        fallingHeartSizeBigButton.setButtonSize(width / 6);
        fallingDirectionUpButton.setButtonSize(width / 6);
        fallingDirectionDownButton.setButtonSize(width / 6);


        // Array of fab
        FloatingActionButton array[]={fallingSelectionRandomButton,fallingSelectionBubbleButton,fallingSelectionFramesButton
        ,fallingHeartSizeSmallButton,fallingHeartSizeNormalButton,fallingHeartSizeBigButton,fallingDirectionUpButton,fallingDirectionDownButton};


        // Set all bitmaps to arrayList bitmaps
        allbitmapsfalling=new ArrayList<>();

        // Initialize with all falling image
        for(int i=0;i<bitmaps.length;i++){

            // Decode bitmap
            Bitmap bitmap=BitmapFactory.decodeResource(getResources(), bitmaps[i]);
            // This loop fills allbitmapsfalling and the button icons in the same order, so bitmaps
            // and array must keep equal length and matching order.
            bitmap = Bitmap.createScaledBitmap(bitmap, width/8, width/8, true);
            allbitmapsfalling.add(bitmap);

            // Set the images
            array[i].setImageBitmap
                    (bitmap);

        }


        if(finalBitmap1!=null) {

            // The static field keeps the whole photo. Only a width/10 copy is shown here.
            photoselection_image_selected.setImageBitmap(Bitmap.createScaledBitmap(finalBitmap1, width / 10, width / 10, true));
        }
        else {

            // Create the bitmap from resources
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic);
            // set to imageview
            bitmap = Bitmap.createScaledBitmap(bitmap, width / 10, width / 10, true);
            photoselection_image_selected.setImageBitmap(bitmap);
        }

        // Load the saved falling selection (default 0)
        int fallingselection=Integer.parseInt(sharedPreferences.getString("falling_selection", "0"));
        fallingselection_text_edit.setText("Current: "+fallingselection_names[fallingselection]);
        fallingselection_image_selected.setImageBitmap(allbitmapsfalling.get(fallingselection));

        // For Show falling selectionImage
        fallingselection_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only INVISIBLE counts as hidden. Any other state takes the else branch and hides
                // the option row.
                if(fallingselectionlayout.getVisibility()==View.INVISIBLE){
                    // slide the content to left
                    fallingselection_text_layout.startAnimation(animationleft);
                    // invisible content
                    fallingselection_text_layout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    fallingselectionlayout.startAnimation(animationright);
                    // Make it visible
                    fallingselectionlayout.setVisibility(View.VISIBLE);
                }
                else{
                    // slide the content to left
                    fallingselectionlayout.startAnimation(animationleft);
                    // invisible content
                    fallingselectionlayout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    fallingselection_text_layout.startAnimation(animationright);
                    // Make it visible
                    fallingselection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        

        // For changing to Random Selection
        fallingSelectionRandomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fallingselectionselection("0",fallingselection_names[0]);
            }
        });


        // For changing to Bubble Selection
        fallingSelectionBubbleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fallingselectionselection("1", fallingselection_names[1]);
            }
        });

        // For changing to frame selection
        fallingSelectionFramesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fallingselectionselection("2", fallingselection_names[2]);
            }
        });

        //Array of all bitmaps
        allbitmapsbubbleselection=new ArrayList<>();

        // Array of bitmap to load bitmaps on UI
        final int allbubbles[]={R.drawable.ic_bubbles_bubblesrandom,R.drawable.ic_bubbles_bubbles1,R.drawable.ic_bubbles_bubbles2,
                R.drawable.ic_bubbles_bubbles3,R.drawable.default_bubble1,R.drawable.default_bubble2,R.drawable.default_bubble3,
                R.drawable.heart_bubble1,R.drawable.heart_bubble2,R.drawable.heart_bubble3,R.drawable.heart_bubble4,R.drawable.round_bubble1,
                R.drawable.round_bubble2,R.drawable.round_bubble3,R.drawable.round_bubble4};

        // This is the same view already looked up above, fetched again before the buttons are
        // added to it.
        bubbleselectionlayout=(LinearLayout) findViewById(R.id.bubblelayout);

        // Now for each imae load bubble images and names
        for(int i=0;i<allbubbles.length;i++) {

            // Create button
            final FloatingActionButton fab_bubbles = new FloatingActionButton(getApplicationContext());

            // Decode bitmap from resources
            Bitmap bitmap=BitmapFactory.decodeResource(getResources(), allbubbles[i]);
            // Resize bitmap
            bitmap = Bitmap.createScaledBitmap(bitmap, width/10, width/10, true);
            // Add to arrayList
            allbitmapsbubbleselection.add(bitmap);
            fab_bubbles.setImageBitmap(bitmap);

            // Button size relative to screen width
            fab_bubbles.setButtonSize(width / 6);

            // Now set button click event
            final int position = i;
            // Now button selection logic
            fab_bubbles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // set the bubbles value to current position image
                    editor.putString("bubble_selection", String.valueOf(position));
                    // apply writes to disk asynchronously, unlike the commit used by the
                    // fixed-option handlers.
                    editor.apply();

                    // Animation
                    bubbleselectionlayout.startAnimation(animationleft);
                    bubbleselectionlayout.setVisibility(View.INVISIBLE);
                    bubbleselection_text_layout.startAnimation(animationright);
                    bubbleselection_text_layout.setVisibility(View.VISIBLE);
                    bubbleselection_text_edit.setText("Current: "+bubble_names[position]);
                    bubbleselection_image_selected.startAnimation(animationfade);
                    bubbleselection_image_selected.setImageBitmap(allbitmapsbubbleselection.get(position));


                }
            });

            // Now add the button to linear_layout
            bubbleselectionlayout.addView(fab_bubbles);
        }

        // This is read only after the loop has filled allbitmapsbubbleselection, because the get
        // below depends on it.
        int bubble_selection1=Integer.parseInt(sharedPreferences.getString("bubble_selection","0"));
        bubbleselection_text_edit.setText("Current: " + bubble_names[bubble_selection1]);
        bubbleselection_image_selected.setImageBitmap(allbitmapsbubbleselection.get(bubble_selection1));

        // For Show bubbleselectionImage
        bubbleselection_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bubbleselectionlayout.getVisibility()==View.INVISIBLE){
                    // slide the content to left
                    bubbleselection_text_layout.startAnimation(animationleft);
                    // invisible content
                    bubbleselection_text_layout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    bubbleselectionlayout.startAnimation(animationright);
                    // Make it visible
                    bubbleselectionlayout.setVisibility(View.VISIBLE);
                }
                else{
                    // slide the content to left
                    bubbleselectionlayout.startAnimation(animationleft);
                    // invisible content
                    bubbleselectionlayout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    bubbleselection_text_layout.startAnimation(animationright);
                    // Make it visible
                    bubbleselection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });


        //Array of all bitmaps
        allbitmapsframeselection=new ArrayList<>();

        // Array of bitmap to load bitmaps on UI
        final int allframes[]={R.drawable.ic_bubbles_framesrandom,R.drawable.ic_bubbles_frames1,R.drawable.ic_bubbles_frames2,R.drawable.ic_bubbles_frames3
        ,R.drawable.heart_frame1,R.drawable.heart_frame2,R.drawable.heart_frame3,R.drawable.heart_frame4,R.drawable.heartframe_d1,
                R.drawable.heartframe_d2,R.drawable.heartframe_d3,R.drawable.heartframe_dd1,
                R.drawable.heartframe_dd2,R.drawable.heartframe_dd3};

        frameselectionlayout=(LinearLayout) findViewById(R.id.frameselectionlayout);

        // Now for each image load frame images and names
        for(int i=0;i<allframes.length;i++) {

            // Create button
            final FloatingActionButton fab_frames = new FloatingActionButton(getApplicationContext());

            // Decode bitmap from resources
            Bitmap bitmap=BitmapFactory.decodeResource(getResources(), allframes[i]);
            // Resize bitmap
            bitmap = Bitmap.createScaledBitmap(bitmap, width / 10, width / 10, true);
            // Add to arrayList
            allbitmapsframeselection.add(bitmap);
            fab_frames.setImageBitmap(bitmap);

            // Button size relative to screen width
            fab_frames.setButtonSize(width / 6);

            // Now set button click event
            final int position = i;
            // Now button selection logic
            fab_frames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // set the frame value to current position image
                    editor.putString("frame_selection", String.valueOf(position));
                    editor.apply();

                    // Animation
                    frameselectionlayout.startAnimation(animationleft);
                    frameselectionlayout.setVisibility(View.INVISIBLE);
                    frameselection_text_layout.startAnimation(animationright);
                    frameselection_text_layout.setVisibility(View.VISIBLE);
                    frameselection_text_edit.setText("Current: "+frame_names[position]);
                    frameselection_image_selected.startAnimation(animationfade);
                    frameselection_image_selected.setImageBitmap(allbitmapsframeselection.get(position));


                }
            });

            // Now add the button to linear_layout
            frameselectionlayout.addView(fab_frames);
        }

        // This is read only after the frame loop has filled allbitmapsframeselection, because the
        // get below depends on it.
        int frame_selection=Integer.parseInt(sharedPreferences.getString("frame_selection", "0"));
        frameselection_text_edit.setText("Current: " + frame_names[frame_selection]);
        frameselection_image_selected.setImageBitmap(allbitmapsframeselection.get(frame_selection));

        // For Show frameselectionImage
        frameselection_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(frameselectionlayout.getVisibility()==View.INVISIBLE){
                    // slide the content to left
                    frameselection_text_layout.startAnimation(animationleft);
                    // invisible content
                    frameselection_text_layout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    frameselectionlayout.startAnimation(animationright);
                    // Make it visible
                    frameselectionlayout.setVisibility(View.VISIBLE);
                }
                else{
                    // slide the content to left
                    frameselectionlayout.startAnimation(animationleft);
                    // invisible content
                    frameselectionlayout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    frameselection_text_layout.startAnimation(animationright);
                    // Make it visible
                    frameselection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });





        int fallingheartsize_selection=Integer.parseInt(sharedPreferences.getString("heart_size", "0"));
        fallingheartsize_text_edit.setText("Current: "+fallingheartsize_names[fallingheartsize_selection]);
        // Heart-size bitmaps start at index 3 in allbitmapsfalling.
        fallingheartsize_image_selected.setImageBitmap(allbitmapsfalling.get(3+fallingheartsize_selection));

        // For Show heartsizeImage
        fallingheartsize_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fallingheartsizelayout.getVisibility()==View.INVISIBLE){
                    // slide the content to left
                    fallingheartsize_text_layout.startAnimation(animationleft);
                    // invisible content
                    fallingheartsize_text_layout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    fallingheartsizelayout.startAnimation(animationright);
                    // Make it visible
                    fallingheartsizelayout.setVisibility(View.VISIBLE);
                }
                else{
                    // slide the content to left
                    fallingheartsizelayout.startAnimation(animationleft);
                    // invisible content
                    fallingheartsizelayout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    fallingheartsize_text_layout.startAnimation(animationright);
                    // Make it visible
                    fallingheartsize_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        

        // For changing to Small Size
        fallingHeartSizeSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fallingheartsizeselection("0", fallingheartsize_names[0]);
            }
        });


        // For changing to Normal Size
        fallingHeartSizeNormalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fallingheartsizeselection("1", fallingheartsize_names[1]);
            }
        });

        // For changing to Big Size
        fallingHeartSizeBigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fallingheartsizeselection("2", fallingheartsize_names[2]);
            }
        });


        int falling_direction=Integer.parseInt(sharedPreferences.getString("falling_direction", "0"));
        fallingdirection_text_edit.setText("Current: "+fallingdirection_names[falling_direction]);
        // Direction bitmaps start at index 6 in allbitmapsfalling.
        fallingdirection_image_selected.setImageBitmap(allbitmapsfalling.get(6+falling_direction));

        // For Show Direction
        fallingdirection_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fallingdirectionlayout.getVisibility()==View.INVISIBLE){
                    // slide the content to left
                    fallingdirection_text_layout.startAnimation(animationleft);
                    // invisible content
                    fallingdirection_text_layout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    fallingdirectionlayout.startAnimation(animationright);
                    // Make it visible
                    fallingdirectionlayout.setVisibility(View.VISIBLE);
                }
                else{
                    // slide the content to left
                    fallingdirectionlayout.startAnimation(animationleft);
                    // invisible content
                    fallingdirectionlayout.setVisibility(View.INVISIBLE);
                    // slide the content to length to right
                    fallingdirection_text_layout.startAnimation(animationright);
                    // Make it visible
                    fallingdirection_text_layout.setVisibility(View.VISIBLE);
                }
            }
        });



        // For changing to Up Direction
        fallingDirectionUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fallingdirection("0", fallingdirection_names[0]);
            }
        });


        // For changing to Down Direction
        fallingDirectionDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fallingdirection("1", fallingdirection_names[1]);
            }
        });





        // For selecting photo from gallery
        photoselection_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery();
            }
        });

    }


    // Falling direction
    private void fallingdirection(String direction,String  direction_name){

        // Set the direction to sharedpreference
        editor.putString("falling_direction", direction);
        // commit writes synchronously, so the value is on disk before the view updates.
        editor.commit();

        // Animation
        fallingdirectionlayout.startAnimation(animationleft);
        fallingdirectionlayout.setVisibility(View.INVISIBLE);
        fallingdirection_text_layout.startAnimation(animationright);
        fallingdirection_text_layout.setVisibility(View.VISIBLE);
        fallingdirection_image_selected.startAnimation(animationfade);
        // direction is "0" or "1", which maps to bitmap 6 or 7.
        fallingdirection_image_selected.setImageBitmap(allbitmapsfalling.get(6 + Integer.parseInt(direction)));
        fallingdirection_text_edit.setText("Current " + direction_name);


    }

    // Falling size selection
    private void fallingheartsizeselection(String size,String name){

        // Set size in sharedpreference
        editor.putString("heart_size", size);
        editor.commit();

        // Animation
        fallingheartsizelayout.startAnimation(animationleft);
        fallingheartsizelayout.setVisibility(View.INVISIBLE);
        fallingheartsize_text_layout.startAnimation(animationright);
        fallingheartsize_text_layout.setVisibility(View.VISIBLE);
        fallingheartsize_image_selected.startAnimation(animationfade);
        // size is "0" to "2", which maps to bitmaps 3 to 5.
        fallingheartsize_image_selected.setImageBitmap(allbitmapsfalling.get(3 + Integer.parseInt(size)));
        fallingheartsize_text_edit.setText("Current " + name);


    }

    // Falling image selection
    private void fallingselectionselection(String selection,String name){
        // Set the selection in sharedpreference
        editor.putString("falling_selection", selection);
        editor.commit();

        // Animation
        fallingselectionlayout.startAnimation(animationleft);
        fallingselectionlayout.setVisibility(View.INVISIBLE);
        fallingselection_text_layout.startAnimation(animationright);
        fallingselection_text_layout.setVisibility(View.VISIBLE);
        fallingselection_image_selected.startAnimation(animationfade);
        // selection is "0" to "2" and indexes bitmaps 0 to 2 directly.
        fallingselection_image_selected.setImageBitmap(allbitmapsfalling.get(Integer.parseInt(selection)));
        fallingselection_text_edit.setText("Current " + name);
    }



    /*
* Gallery from where user picks the images
*/
    private void gallery() {

        // Below API 19, the picker is pointed straight at external image media. From 19 on, a
        // chooser is shown over any MIME type.
        if (Build.VERSION.SDK_INT < 19) {

            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE_FROM_GALLERY1);
        } else {

            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("*/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            startActivityForResult(Intent.createChooser(intent,
                    "Complete action using"), IMAGE_FROM_GALLERY1);
        }
    }

    /*
* It will resize the image
*/

    private Bitmap resize_Image(final String Image_Path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode only reads the image size into options, so no pixels are loaded until
        // the sample size is known.
        BitmapFactory.decodeFile(Image_Path, options);

        int scaleFactor;
        // A 320x480 screen gets a 400 pixel target and every other screen gets 1000. For example,
        // a 4000x3000 photo samples at 4 on most screens and at 10 on 320x480.
        if (width == 320 && height == 480) {

            scaleFactor = calculateImageSize(options, 400);

        } else {
            scaleFactor = calculateImageSize(options, 1000);
        }
        // A result of 0 or 1 makes BitmapFactory decode at full size. That happens when the longer
        // side is under 1.5 times the target.
        options.inSampleSize = scaleFactor;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(Image_Path, options);
    }

    /**
     * Returns the longer image side divided by the target size, rounded to the nearest whole
     * number. For example, 3000x2000 with a target of 1000 gives 3.
     */
    private int calculateImageSize(BitmapFactory.Options options, int targetSize) {
        final int mHeight = options.outHeight;
        final int mWidth = options.outWidth;
        int scaleFactor;

        // A square image takes this branch, so either side gives the same factor.
        if (mWidth >= mHeight) {
            scaleFactor = Math.round((float) mWidth / targetSize);
        } else {
            scaleFactor = Math.round((float) mHeight / targetSize);
        }
        System.out.println("scaleFactor:" + scaleFactor);
        return scaleFactor;
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here, so callers close
     * them.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }

    }

    /*
* Opens the crop screen for the temporary image file
*/

    private void startCropImage1() {

        // Asks the crop screen for a 3:4 crop scaled to 300x400, read from and written to the
        // temporary file path.
        Intent intent = new Intent(getApplicationContext(), CropImage.class);
        intent.putExtra("image-path", mFileTemp.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 400);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }



    /*
* Handles the picked image and the crop result
*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped before any request code is checked, so data is
        // non-null below only for RESULT_OK.
        if (resultCode != RESULT_OK)
            return;

        // finish() does not return, so the switch below still runs for this request code.
        if (requestCode == 222) {

            finish();
        }

        switch (requestCode) {


            // Image picked from the gallery
            case IMAGE_FROM_GALLERY1:

                // The picked item's URI is resolved to a file path through the DATA column,
                // because resize_Image reads from a path. A provider with no such column or row,
                // or no cursor, leaves the path null, and ProgressBar1 then says so.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                picturePath = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }

                // Resizing and the crop launch happen in ProgressBar1, so a large decode stays off
                // the UI thread.
                new ProgressBar1().execute();

                break;

            // The crop screen has written its output back to mFileTemp, the same path it was
            // given.
            case REQUEST_CODE_CROP_IMAGE:

                // Resize Bitmap
                finalBitmap = resize_Image(mFileTemp.getPath());
                // keep the resized bitmap and show a scaled copy
                finalBitmap1=finalBitmap;
                // The static field keeps the resized bitmap. Only a width/10 copy is shown here.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(finalBitmap1, width / 10, width / 10, true);
                // set to imageview to show to user
                photoselection_image_selected.setImageBitmap(scaledBitmap);
        }

    }



    /**
     * Resizes the picked image off the UI thread, writes it to mFileTemp as PNG, and then opens
     * the crop screen on that file.
     */
    private class ProgressBar1 extends AsyncTask<Void, Integer, Void> {

        /**
         * The constructor runs on the thread that creates the task. Here that is the UI thread
         * from onActivityResult, so the dialog is shown before background work starts.
         */
        public ProgressBar1() {

            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {

                // An unreadable path makes the decode return null. The compress call then throws,
                // and the catch skips the crop screen and tells the user.
                finalBitmap = resize_Image(picturePath);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the file handed to the crop screen carries no extra
                // compression loss.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
                byte[] bitmapdata = bos.toByteArray();
                ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);
                FileOutputStream out = new FileOutputStream(mFileTemp);
                copyStream(bs, out);
                out.close();
                bs.close();
                // The crop screen is launched only after the file is fully written and closed. Its
                // result comes back with REQUEST_CODE_CROP_IMAGE.
                startCropImage1();

            } catch (Exception ignored) {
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

            // The dialog is dismissed whether or not the background work succeeded; a failure
            // has shown its message above.
            hideProgress();

        }

        // Hide the progress dialog
        protected void hideProgress() {

            mProgressDialog.dismiss();

        }

    }









}
