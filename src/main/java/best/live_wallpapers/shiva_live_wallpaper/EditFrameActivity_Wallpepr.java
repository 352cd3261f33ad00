/*
 * Previews a full-screen picture, given as a drawable resource id, under one of thirteen
 * selectable effects and hands the chosen effect to the system live-wallpaper screen. onCreate
 * loads the picture, wires the selector rows and starts CreateImagesList, which decodes every
 * effect bitmap in the background and only then builds the effect views that the click handlers
 * attach. Each selector tap first tears down the previous effect through removepresetlist, using
 * the code kept in wallpaper_selected, then stores its own code and attaches its view. The save
 * button maps that code to a wallpaper service class, writes the picture into default shared
 * preferences as Base64 PNG and launches the wallpaper intent. Back goes through an interstitial
 * ad gate driven by static counters on MainActivity.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import best.live_wallpapers.shiva_live_wallpaper.falling_Class.BokehClock_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Digital_view;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Fire_Fly_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Fishes_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Funnypanda_view;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Neon_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.PhotoBubbles_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Photo_Cube_View.CubeRendererA;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Rain_Falling_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.lovesymbols_view;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.pendulum_view;
import best.live_wallpapers.shiva_live_wallpaper.progress_bar.TransparentProgressDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.waynell.library.DropAnimationView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Click handlers, both AsyncTasks and removepresetlist all share the fields below; only
 * doInBackground runs off the UI thread, and it writes just the bitmap lists.
 */
public class EditFrameActivity_Wallpepr extends Activity {

    /**
     * Request code matched in onActivityResult; the wallpaper launches in this class use request
     * code 0, so their results reach no case there.
     */
    private static final int SELECT_IMAGE = 1;

    /**
     * Drawable resource id of the picture, read from the "imagepathval" extra with 0 as the
     * default. Glide loads it for the preview, and BitmapFactory.decodeResource decodes it again
     * for the cube texture, the ripple tap and every save.
     */
    private int pictureId;

    /**
     * Selector rows, one per effect. The selected row gets the editcolor background, and
     * backroundcolorsetting clears all thirteen before each new selection.
     */
    LinearLayout flowerLayout ,rainLayout,firesLayout,cubeLayout,rippleLayout,
            fishesLayout,neonLayout,photoBubblesLayout,bokehClockLayout,
            funnyPandaLayout,digitalLayout,loveSymbolsLayout,loversPhotoPendulumLayout;


    RelativeLayout loadingLayout;

    /**
     * frameImage shows the picture; the other thirteen hold the selector icons set in onCreate
     * from unselectedIcons, in the same order as imgArray.
     */
    ImageView frameImage,
    flowerButton, rainButton,firesButton,cubeButton,
            rippleImage,fishesImage,neonImage,photoBubblesImage,
            bokehClockImage,funnyPandaImage,digitalImage,loveSymbolsImage,
            loversPhotoPendulumImage;

    private Intent intent;

    /**
     * Drawable ids that doInBackground decodes, in array order, into the list of the matching
     * name, so reordering an array reorders the list handed to its view.
     */
    private int[] rainimages = {

            R.drawable.raindrops_wallpaper_rainimage,
            R.drawable.staticraindrop_small,
            R.drawable.staticraindrop_big
    };

    private int[] starimages = {
            R.drawable.s1,
            R.drawable.s2,
            R.drawable.s3,
            R.drawable.s4,
            R.drawable.s5,
            R.drawable.s6,
            R.drawable.s7,
            R.drawable.s8,
            R.drawable.s9,
            R.drawable.s10,
            R.drawable.s11,

    };
    /**
     * Left and right fish arrays have five entries each and are decoded into separate lists that
     * are passed together to Fishes_View with the bubble list.
     */
    private int[] fishimages_left = {
            R.drawable.fish_left_1,
            R.drawable.fish_left_2,
            R.drawable.fish_left_3,
            R.drawable.fish_left_4,
            R.drawable.fish_left_5
    };

    private int[] fishimages_right = {
            R.drawable.fish_left_11,
            R.drawable.fish_left_22,
            R.drawable.fish_left_33,
            R.drawable.fish_left_44,
            R.drawable.fish_left_55
    };

    private int[] fishimages_bubbles = {
            R.drawable.waterbubble_1,
            R.drawable.waterbubble_2,
            R.drawable.waterbubble_3
    };

    private int[] neonimages = {
            R.drawable.fw_1,
            R.drawable.fw_2,
            R.drawable.fw_3,
            R.drawable.fw_4,
            R.drawable.fw_5,
            R.drawable.fw_6,
            R.drawable.fw_7,
            R.drawable.fw_8,
            R.drawable.fw_9,
            R.drawable.fw_10,
            R.drawable.fw_11,
            R.drawable.fw_12,
            R.drawable.fw_13
    };
    /**
     * Frame i is drawn over the default picture cut by mask i from the next array, so the two
     * arrays must keep the same length and order.
     */
    private int[] photobubleimages = {
            R.drawable.heart_bubble1,
            R.drawable.round_bubble1,
            R.drawable.heart_frame1,
            R.drawable.heartframe_d1,
            R.drawable.heartframe_dd1
    };
    /**
     * Paired by index with photobubleimages; getMaskedBitmap stretches the default picture to each
     * mask's own size.
     */
    private int[] photobubleimages_masks = {
            R.drawable.heart_bubble_mask,
            R.drawable.round_bubble_mask,
            R.drawable.heart_frame_mask,
            R.drawable.heartframe_d_mask,
            R.drawable.heartframe_dd_mask
    };
    /**
     * Decoded as they are and appended after the five masked bubbles, so photoBubbleBitmaps ends
     * up with eight entries: masked frames at indices 0 to 4, these at 5 to 7.
     */
    private int[] photobuble_default = {
            R.drawable.default_bubble1,
            R.drawable.default_bubble2,
            R.drawable.default_bubble3
    };

    private int[] bokehimages = {
            R.drawable.white,
            R.drawable.red,
            R.drawable.pink,
            R.drawable.yellow,
            R.drawable.green,
            R.drawable.violet,
            R.drawable.orange,
            R.drawable.blue
    };
    /**
     * Four digital sources; doInBackground also builds three rotated copies of each, all cut to
     * the size of the entry at index 1.
     */
    private int[] digitalimages = {
            R.drawable.g1,
            R.drawable.r1,
            R.drawable.p1,
            R.drawable.b1
    };
    private int[] loveimages = {
            R.drawable.love_green,
            R.drawable.love_violet,
            R.drawable.love_red,
            R.drawable.love_blue
    };

    /**
     * Filled once by CreateImagesList on a worker thread and read in onPostExecute, which
     * AsyncTask runs only after doInBackground returns, so every list is complete before any
     * effect view is built.
     */
    ArrayList<Bitmap> rainBitmaps = new ArrayList<>();
    ArrayList<Bitmap> starBitmaps = new ArrayList<>();
    ArrayList<Bitmap> fishLeftBitmaps = new ArrayList<>();
    ArrayList<Bitmap> fishRightBitmaps = new ArrayList<>();
    ArrayList<Bitmap> fishBubbleBitmaps = new ArrayList<>();
    ArrayList<Bitmap> neonBitmaps = new ArrayList<>();
    ArrayList<Bitmap> photoBubbleBitmaps = new ArrayList<>();
    ArrayList<Bitmap> bokehBitmaps = new ArrayList<>();
    ArrayList<Bitmap> digitalBitmaps = new ArrayList<>();
    /**
     * Rotated by 90, -90 and 180 degrees in turn; each of the three lists holds four entries in
     * digitalimages order.
     */
    ArrayList<Bitmap> digitalRotate90Bitmaps = new ArrayList<>();
    ArrayList<Bitmap> digitalRotateMinus90Bitmaps = new ArrayList<>();
    ArrayList<Bitmap> digitalRotate180Bitmaps = new ArrayList<>();
    ArrayList<Bitmap> loveBitmaps = new ArrayList<>();

    private RelativeLayout optionslayout;
    private Animation animationright, animationleft;
    /**
     * Screen size in pixels, set in onCreate; being public static, they hold whatever the most
     * recent instance wrote. They size frameImage and are passed to Neon_View, lovesymbols_view
     * and pendulum_view.
     */
    public static int deviceWidth;
    public static int deviceheight;

    /**
     * Shared by the startup load, where it cannot be cancelled until loading ends, and by the save
     * paths in wallpaper1 and wallpaper4, where onResume closes it once the user returns.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Code of the active effect, 1 to 13 in selector order: 1 flower, 2 rain, 3 fireflies, 4 cube,
     * 5 ripple, 6 fishes, 7 neon, 8 photo bubbles, 9 bokeh clock, 10 funny panda, 11 digital, 12
     * love symbols, 13 pendulum. removepresetlist and the save switch both branch on it, so a new
     * effect needs a case in both.
     */
    private int wallpaper_selected;

    /**
     * Effect views, null until onPostExecute builds them; fallingview4 is instead created anew by
     * every cube tap. Each view sits in its layout only while its code is selected.
     */
    private Fire_Fly_View fallingview3;
    private Rain_Falling_View fallingview;
    private GLSurfaceView fallingview4;
    private Fishes_View fallingview6;
    private Neon_View fallingview7;
    private PhotoBubbles_View fallingview8;
    private BokehClock_View fallingview9;
    private Funnypanda_view fallingview10;
    private Digital_view fallingview11;
    private lovesymbols_view fallingview12;
    private pendulum_view fallingview13;

    /**
     * animationviewlayout holds the 2D effect views; cubemainlyaout holds only the cube
     * GLSurfaceView and is hidden by every removepresetlist call.
     */
    private RelativeLayout animationviewlayout,cubemainlyaout;
    /**
     * Points at whichever drop view was configured last: drop_animation_view after onCreate or a
     * flower tap, drop_animation_view2 after a funny panda tap. removepresetlist stops that one,
     * so cases 1, 2 and 10 act on the last assignment rather than on a fixed view.
     */
    private DropAnimationView dview;
    private TransparentProgressDialog progressbar;

    /**
     * Lays out the preview, asks for storage permission when needed, makes the flower effect the
     * default and installs every listener; the 2D effect views do not exist yet when it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_frame_wallpaper_layout);

        loadingLayout = (RelativeLayout) findViewById(R.id.loadingfff);
        loadingLayout.setVisibility(View.GONE);

        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        // Read once here; a later rotation or size change does not update these fields.
        deviceWidth = mDisplayMetrics.widthPixels;
        deviceheight = mDisplayMetrics.heightPixels;

        progressbar = new TransparentProgressDialog(this, R.mipmap.dailog_spinner);

        flowerLayout = (LinearLayout) findViewById(R.id.flowerlay);
        rainLayout = (LinearLayout) findViewById(R.id.rainlay);
        firesLayout = (LinearLayout) findViewById(R.id.fireslay);
        cubeLayout = (LinearLayout) findViewById(R.id.cubelay);
        rippleLayout = (LinearLayout) findViewById(R.id.ripple);
        fishesLayout = (LinearLayout) findViewById(R.id.fishes);
        neonLayout = (LinearLayout) findViewById(R.id.neaon);
        photoBubblesLayout = (LinearLayout) findViewById(R.id.photobubbles);
        bokehClockLayout = (LinearLayout) findViewById(R.id.bokehclock);
        funnyPandaLayout = (LinearLayout) findViewById(R.id.funnypanda);
        digitalLayout = (LinearLayout) findViewById(R.id.digitalx);
        loveSymbolsLayout = (LinearLayout) findViewById(R.id.lovesymbols);
        loversPhotoPendulumLayout = (LinearLayout) findViewById(R.id.loversphotopendulam);

        final ImageView saveImage = (ImageView) findViewById(R.id.saveimage);
        final ImageView viewImageButton = (ImageView) findViewById(R.id.viewimage);

        flowerButton = (ImageView) findViewById(R.id.flowerbut);
        rainButton = (ImageView) findViewById(R.id.rainbut);
        firesButton = (ImageView) findViewById(R.id.firesbut);
        cubeButton = (ImageView) findViewById(R.id.cubebut);
        rippleImage = (ImageView) findViewById(R.id.ripple_image);
        fishesImage = (ImageView) findViewById(R.id.fishes_image);
        neonImage = (ImageView) findViewById(R.id.neaon_image);
        photoBubblesImage = (ImageView) findViewById(R.id.photobubbles_image);
        bokehClockImage = (ImageView) findViewById(R.id.bokehclock_image);
        funnyPandaImage = (ImageView) findViewById(R.id.funnypanda_image);
        digitalImage = (ImageView) findViewById(R.id.digitalx_image);
        loveSymbolsImage = (ImageView) findViewById(R.id.lovesymbols_image);
        loversPhotoPendulumImage = (ImageView) findViewById(R.id.loversphotopendulam_image);

        optionslayout = (RelativeLayout) findViewById(R.id.optionslayout);
        animationviewlayout = (RelativeLayout) findViewById(R.id.animationviewlayout);
        cubemainlyaout = (RelativeLayout) findViewById(R.id.cubemainlyaout);

        frameImage = (ImageView) findViewById(R.id.frameimage);

        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);

        intent = getIntent();
        pictureId = intent.getIntExtra("imagepathval", 0);

        // Gives the preview the exact screen size, and FIT_XY stretches the picture to it without
        // keeping its shape: a 1000 by 1000 picture on a 1080 by 1920 screen is scaled 1.08 wide
        // and 1.92 tall.
        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(deviceWidth, deviceheight);
        vp.setMargins(0, 0, 0, 0);
        frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
        frameImage.setLayoutParams(vp);
        frameImage.invalidate();

        // thumbnail(0.5f) shows a half-resolution load first, the placeholder covers the wait, and
        // DiskCacheStrategy.ALL caches both the source and the resized result.
        Glide.with(this)
                .load(pictureId)
                .thumbnail(0.5f)
                .crossFade()
                .placeholder(R.drawable.sample_display_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(frameImage);

        // Asks for both storage permissions when either one is missing; permissionval 0 picks the
        // first message if requestPermission shows its rationale dialog.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            permissionval = 0;
            requestPermission();
        }

        // imgArray and unselectedIcons are paired by index, thirteen each; a new selector must be
        // added to both at the same position.
        ImageView[] imgArray = {flowerButton,rainButton,firesButton,cubeButton,rippleImage,
                fishesImage,neonImage,photoBubblesImage,bokehClockImage,funnyPandaImage,digitalImage,
                loveSymbolsImage,loversPhotoPendulumImage};

        int[] unselectedIcons = {
                R.drawable.ic_partiles,
                R.drawable.ic_rain,
                R.drawable.ic_firefly,
                R.drawable.ic_cube,
                R.drawable.ic_ripple,
                R.drawable.ic_fishes,
                R.drawable.ic_neanon,
                R.drawable.ic_bubblephoto,
                R.drawable.ic_clock,
                R.drawable.ic_funnypanda,
                R.drawable.ic_digital,
                R.drawable.ic_lovesym,
                R.drawable.ic_lovependulum
        };

        for (int i = 0; i < imgArray.length; i++) imgArray[i].setImageResource(unselectedIcons[i]);

        // Flower is the default effect; its drop view is configured below but only started in
        // onPostExecute.
        wallpaper_selected = 1;
        flowerLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

        dview = (DropAnimationView) findViewById(R.id.drop_animation_view);
        dview.setDrawables(
                R.drawable.sai_flower1,
                R.drawable.sai_flower2,
                R.drawable.sai_flower5,
                R.drawable.sai_flower1,
                R.drawable.sai_flower2,
                R.drawable.sai_flower5,
                R.drawable.sai_flower1,
                R.drawable.sai_flower2,
                R.drawable.sai_flower5,
                R.drawable.sai_flower1,
                R.drawable.sai_flower2);

        // Decodes all effect bitmaps off the UI thread and shows the progress dialog until done.
        // The dialog can't be cancelled until then, so no effect is tapped before its view exists.
        new CreateImagesList().execute();

        // Each selector keeps the same order: removepresetlist with the old code first, since it
        // branches on wallpaper_selected, then the new code, then the highlight. Tapping the
        // active effect again removes its view before re-adding it, which matters because adding a
        // view that still has a parent throws IllegalStateException.
        flowerLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                removepresetlist(wallpaper_selected);
                wallpaper_selected = 1;
                backroundcolorsetting();
                flowerLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                // Re-binds dview to the first drop view, because a funny panda tap may have
                // pointed it at drop_animation_view2.
                dview = (DropAnimationView) findViewById(R.id.drop_animation_view);
                dview.setDrawables(
                        R.drawable.sai_flower1,
                        R.drawable.sai_flower2,
                        R.drawable.sai_flower5,
                        R.drawable.sai_flower1,
                        R.drawable.sai_flower2,
                        R.drawable.sai_flower5,
                        R.drawable.sai_flower1,
                        R.drawable.sai_flower2,
                        R.drawable.sai_flower5,
                        R.drawable.sai_flower1,
                        R.drawable.sai_flower2);
                dview.startAnimation();

            }

        });

        rainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                removepresetlist(wallpaper_selected);
                wallpaper_selected = 2;
                backroundcolorsetting();

                rainLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

                // Added again on each selection, since removepresetlist case 2 detached it when
                // another effect was chosen.
                animationviewlayout.addView(fallingview);
            }

        });
        firesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                removepresetlist(wallpaper_selected);
                wallpaper_selected = 3;
                backroundcolorsetting();
                firesLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                animationviewlayout.addView(fallingview3);

            }

        });

        // Builds a fresh GLSurfaceView with its own renderer on every tap; removepresetlist case 4
        // detaches the previous one, and cubemainlyaout, hidden by that call, is shown again here.
        cubeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                removepresetlist(wallpaper_selected);
                wallpaper_selected = 4;
                backroundcolorsetting();
                cubeLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                        pictureId);
                // Both sides are powers of two, and the picture is stretched to 512 by 1024
                // whatever its shape: a 1000 by 1000 source is scaled 0.512 wide and 1.024 tall.
                int width = 512;
                int height = 1024;
                mBitmap = Bitmap.createScaledBitmap(mBitmap, width, height, true);

                fallingview4 = new GLSurfaceView(EditFrameActivity_Wallpepr.this);
                fallingview4.setRenderer(new CubeRendererA(EditFrameActivity_Wallpepr.this, mBitmap));
                cubemainlyaout.setVisibility(View.VISIBLE);

                cubemainlyaout.addView(fallingview4);

            }

        });

        // Has no preview view: the tap itself stores the picture and opens the system
        // live-wallpaper screen for MainWallpaper, so removepresetlist has no case 5 and the save
        // switch has none either.
        rippleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                removepresetlist(wallpaper_selected);
                wallpaper_selected = 5;
                backroundcolorsetting();
                rippleLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                // Replaces the field that held getIntent(); pictureId was already read from it in
                // onCreate.
                intent = new Intent();

                Bitmap foto = BitmapFactory.decodeResource(getResources(),
                        pictureId);
                String img = BitMapToString(foto);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EditFrameActivity_Wallpepr.this);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("bgimage", img);
                editor.putInt("bgvalue", 1);
                editor.commit();

                // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT exists from API
                // 16 and opens the preview for one named service; older systems get the generic
                // chooser, where the user picks the service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    String pkg = MainWallpaper.class.getPackage().getName();
                    String cls = MainWallpaper.class.getCanonicalName();
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
                } else {
                    intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
                startActivityForResult(intent, 0);
            }

        });

        fishesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                removepresetlist(wallpaper_selected);
                wallpaper_selected = 6;
                backroundcolorsetting();
                fishesLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                // Same attach step as rain; removepresetlist case 6 empties and detaches the view
                // when another effect is chosen.
                animationviewlayout.addView(fallingview6);


            }

        });
        neonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                removepresetlist(wallpaper_selected);
                wallpaper_selected = 7;
                backroundcolorsetting();
                neonLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

                // removeviews() empties the view whenever it is left: fill it each time it is shown.
                fallingview7.addlist();
                animationviewlayout.addView(fallingview7);


            }

        });

        photoBubblesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                removepresetlist(wallpaper_selected);
                wallpaper_selected = 8;
                backroundcolorsetting();
                photoBubblesLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                animationviewlayout.addView(fallingview8);


            }

        });

        bokehClockLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                removepresetlist(wallpaper_selected);
                wallpaper_selected = 9;
                backroundcolorsetting();
                bokehClockLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

                animationviewlayout.addView(fallingview9);


            }

        });
        // Uses the second drop view, drop_animation_view2, with drop and leaf drawables, together
        // with Funnypanda_view; removepresetlist case 10 stops both.
        funnyPandaLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                removepresetlist(wallpaper_selected);
                wallpaper_selected = 10;
                backroundcolorsetting();
                funnyPandaLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                dview = (DropAnimationView) findViewById(R.id.drop_animation_view2);
                dview.setDrawables(
                        R.drawable.firstfallin_drop1,
                        R.drawable.firstfallin_drop2,
                        R.drawable.firstfallin_drop3,
                        R.drawable.firstfallin_drop4,
                        R.drawable.firstfallin_drop5,
                        R.drawable.firstfallin_drop6,
                        R.drawable.firstfallin_drop7,
                        R.drawable.leaf_1,
                        R.drawable.leaf_2,
                        R.drawable.leaf_3,
                        R.drawable.leaf_4,
                        R.drawable.leaf_1,
                        R.drawable.leaf_2,
                        R.drawable.leaf_3,
                        R.drawable.leaf_4,
                        R.drawable.leaf_1,
                        R.drawable.leaf_2,
                        R.drawable.leaf_3,
                        R.drawable.leaf_4,
                        R.drawable.leaf_1,
                        R.drawable.leaf_2,
                        R.drawable.leaf_3,
                        R.drawable.leaf_4
                );
                dview.startAnimation();
                // The drop view is started first and the panda view added on top, so the two run
                // together as one effect.
                animationviewlayout.addView(fallingview10);

            }

        });
        digitalLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                removepresetlist(wallpaper_selected);
                wallpaper_selected = 11;
                backroundcolorsetting();
                digitalLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

                animationviewlayout.addView(fallingview11);


            }

        });
        loveSymbolsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                removepresetlist(wallpaper_selected);
                wallpaper_selected = 12;
                backroundcolorsetting();
                loveSymbolsLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));

                animationviewlayout.addView(fallingview12);


            }

        });
        loversPhotoPendulumLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                removepresetlist(wallpaper_selected);
                wallpaper_selected = 13;
                backroundcolorsetting();
                loversPhotoPendulumLayout.setBackgroundColor(getResources().getColor(R.color.editcolor));
                animationviewlayout.addView(fallingview13);
            }
        });
        // Swaps the button background on press and release; returning false leaves the event
        // unconsumed so the click listener below still fires.
        saveImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    saveImage.setBackgroundResource(R.drawable.settingbutton2);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    saveImage.setBackgroundResource(R.drawable.savecircle);

                }

                return false;
            }
        });

        saveImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Maps the selected code to its wallpaper service. Code 4 goes through wallpaper4,
                // which fixes its own service class; code 5 has no case because the ripple tap
                // already launched its screen.
                switch (wallpaper_selected) {
                    case 1:
                        wallpaper1(FallingFlowerService1.class);
                        break;
                    case 2:
                        wallpaper1(FallingRainService1.class);
                        break;
                    case 3:
                        wallpaper1(FallingFlysservice.class);
                        break;
                    case 4:
                        wallpaper4();
                        break;
                    case 6:
                        wallpaper1(FishesFallingService1.class);
                        break;
                    case 7:
                        wallpaper1(NeonFlowerMovingService1.class);
                        break;
                    case 8:
                        wallpaper1(PhotoBubbleWallpaperService.class);
                        break;
                    case 9:
                        wallpaper1(BokehClockService.class);
                        break;
                    case 10:
                        wallpaper1(FunnyPandaWallpaperService.class);
                        break;
                    case 11:
                        wallpaper1(DigitalWallpaperService.class);
                        break;
                    case 12:
                        wallpaper1(LoveSymbolsService.class);
                        break;
                    case 13:
                        wallpaper1(Loversphoto_service.class);
                        break;
                }

            }
        });

        // Same pressed-state swap as the save button, again returning false so its click listener
        // runs.
        viewImageButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    viewImageButton.setBackgroundResource(R.drawable.settingbutton2);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    viewImageButton.setBackgroundResource(R.drawable.savecircle);

                }

                return false;
            }
        });
        // Toggles the options panel: it slides in with the ltr animation when INVISIBLE and out
        // with rtl in every other state.
        viewImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (optionslayout.getVisibility() == View.INVISIBLE) {
                    optionslayout.startAnimation(animationright);
                    optionslayout.setVisibility(View.VISIBLE);

                } else {

                    optionslayout.startAnimation(animationleft);
                    optionslayout.setVisibility(View.INVISIBLE);
                }

            }
        });

    }
    /**
     * Clears the highlight from all thirteen selector rows; every caller then sets editcolor on
     * the row it selects.
     */
    private void backroundcolorsetting() {
        flowerLayout.setBackgroundColor(Color.TRANSPARENT);
        rainLayout.setBackgroundColor(Color.TRANSPARENT);
        firesLayout.setBackgroundColor(Color.TRANSPARENT);
        cubeLayout.setBackgroundColor(Color.TRANSPARENT);
        rippleLayout.setBackgroundColor(Color.TRANSPARENT);
        fishesLayout.setBackgroundColor(Color.TRANSPARENT);
        neonLayout.setBackgroundColor(Color.TRANSPARENT);
        photoBubblesLayout.setBackgroundColor(Color.TRANSPARENT);
        bokehClockLayout.setBackgroundColor(Color.TRANSPARENT);
        funnyPandaLayout.setBackgroundColor(Color.TRANSPARENT);
        digitalLayout.setBackgroundColor(Color.TRANSPARENT);
        loveSymbolsLayout.setBackgroundColor(Color.TRANSPARENT);
        loversPhotoPendulumLayout.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Undoes what the click handler for code preset attached. Each 2D case calls the view's
     * removeviews before detaching it, and the null checks let it run for a view that was never
     * built, such as the cube before its first tap.
     */
    private void removepresetlist(int preset) {
        // Hidden on every call whatever preset is, so only the cube tap, which runs after this
        // call, can show it again.
        cubemainlyaout.setVisibility(View.INVISIBLE);
        switch (preset) {
            case 1:
                if (dview != null) {
                    dview.removeAllViews();
                    dview.stopAnimation();
                }
                break;
            case 2:
                if (dview != null) {
                    dview.removeAllViews();
                    dview.stopAnimation();
                }
                if (fallingview != null) {
                    fallingview.removeviews();
                    animationviewlayout.removeView(fallingview);
                }
                break;
            case 3:
                if (fallingview3 != null) {
                    fallingview3.removeviews();
                    animationviewlayout.removeView(fallingview3);
                }
                break;
            case 4:
                if (fallingview4 != null) {
                    cubemainlyaout.removeView(fallingview4);
                }
                break;

            case 6:
                if (fallingview6 != null) {
                    fallingview6.removeviews();
                    animationviewlayout.removeView(fallingview6);
                }
                break;
            case 7:
                if (fallingview7 != null) {
                    fallingview7.removeviews();
                    animationviewlayout.removeView(fallingview7);
                }
                break;
            case 8:
                if (fallingview8 != null) {
                    fallingview8.removeviews();
                    animationviewlayout.removeView(fallingview8);
                }
                break;
            case 9:
                if (fallingview9 != null) {
                    fallingview9.removeviews();
                    animationviewlayout.removeView(fallingview9);
                }
                break;
            case 10:
                if (dview != null) {
                    dview.removeAllViews();
                    dview.stopAnimation();
                }
                if (fallingview10 != null) {
                    fallingview10.removeviews();
                    animationviewlayout.removeView(fallingview10);
                }
                break;
            case 11:
                if (fallingview11 != null) {
                    fallingview11.removeviews();
                    animationviewlayout.removeView(fallingview11);
                }
                break;
            case 12:
                if (fallingview12 != null) {
                    fallingview12.removeviews();
                    animationviewlayout.removeView(fallingview12);
                }
                break;
            case 13:
                if (fallingview13 != null) {
                    fallingview13.removeviews();
                    animationviewlayout.removeView(fallingview13);
                }
                break;

        }
    }


    /**
     * Same steps as wallpaper1 but always for the GLExample service, and outside a try block, so a
     * failing decode or launch is not turned into the toast.
     */
    private void wallpaper4() {
        mProgressDialog.show();
        Bitmap foto = BitmapFactory.decodeResource(getResources(),
                pictureId);
        // create an intent to set the wallpaper and launch it
        Intent intent = new Intent();
        String img = BitMapToString(foto);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EditFrameActivity_Wallpepr.this);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bgimage", img);
        editor.putInt("bgvalue", 1);
        editor.commit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            String pkg = GLExample.class.getPackage().getName();
            String cls = GLExample.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        startActivityForResult(intent, 0);


    }

    /**
     * Shows the progress dialog, stores the full-size picture as Base64 PNG under "bgimage" with
     * "bgvalue" 1 in default shared preferences, then opens the live-wallpaper screen for cls. An
     * exception on the way, such as no activity handling the intent, ends in the error toast.
     */
    private void wallpaper1(Class cls) {
        try {
            new WallpaperAscy().execute();
            mProgressDialog.show();
            Bitmap foto = BitmapFactory.decodeResource(getResources(),
                    pictureId);
            // create an intent to set the wallpaper and launch it
            Intent intent = new Intent();
            String img = BitMapToString(foto);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EditFrameActivity_Wallpepr.this);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("bgimage", img);
            editor.putInt("bgvalue", 1);
            // commit writes synchronously, so the picture is on disk before the wallpaper screen
            // starts; apply would only queue the write.
            editor.commit();


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The component takes the class's Java package as its package name and the
                // canonical class name as its class name.
                String pkg = cls.getPackage().getName();
                String cl = cls.getCanonicalName();
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cl));
            } else {
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }
            startActivityForResult(intent, 0);
        } catch (Exception ex) {

            Toast.makeText(this, "Error setting Wallpaper", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Picks the rationale text and whether "Not now" shows the settings toast: 0 gives the
     * save-and-read text, any other value the read-only text, and only 1 or 2 the toast.
     */
    private int permissionval;

    private Dialog dialog;

    /**
     * The system asks for a rationale when the user has already declined once, so a custom dialog
     * explains before Continue requests again; otherwise both permissions are requested at once
     * with request code 0.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permissions_dialog);

            TextView notNow = (TextView) dialog.findViewById(R.id.notnow);
            TextView dialogTv = (TextView) dialog.findViewById(R.id.dialogtext);

            if (permissionval == 0) {
                dialogTv.setText("To Save images and get Photos on your device, allow Chirstmas PIP Effects to Access photos");
            } else {
                dialogTv.setText("To Get Photos from your device, allow Chirstmas PIP Effects to Access photos");
            }

            TextView continue1 = (TextView) dialog.findViewById(R.id.continue1);
            notNow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (permissionval == 1 || permissionval == 2) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images",
                                Toast.LENGTH_LONG);
                        toast.show();
                    }
                    dialog.dismiss();

                }
            });
            continue1.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(EditFrameActivity_Wallpepr.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else {
            ActivityCompat.requestPermissions(EditFrameActivity_Wallpepr.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        }

    }

    /**
     * Handles only request code SELECT_IMAGE; the wallpaper screens launched with code 0 return
     * here and match no case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SELECT_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Resolves the picked content Uri to a file path through the MediaStore
                        // DATA column of the first row.
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        assert cursor != null;
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String path = cursor.getString(columnIndex);
                        cursor.close();
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile fills only outWidth and
                        // outHeight and allocates no pixels.
                        o.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, o);

                        int width = o.outWidth;
                        int height = o.outHeight;
                        o.inJustDecodeBounds = false;
                        int max = 3320;

                        if (Math.max(width, height) > max) {
                            o.inSampleSize = Math.max(width, height) / 1000;
                            if (Math.max(width, height) / o.inSampleSize > 1000) {
                                o.inSampleSize++;
                            }
                        } else {
                            o.inSampleSize = 1;
                        }
                    }
                    break;
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the dialog shown before launching the picker. While CreateImagesList is still
        // loading (its views are null) the dialog stays, and onPostExecute closes it. Calling
        // dismiss when the dialog is not showing has no effect.
        if (fallingview != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Compresses to PNG, where the quality 100 has no effect because PNG is lossless, then
     * Base64-encodes the bytes; DEFAULT adds a line break every 76 characters. Output is about
     * four thirds of the PNG size: 3,000,000 bytes become 4,000,000 characters before line breaks.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }


    /**
     * Cuts source to the mask's shape and lays foreGround over it. source is first stretched to
     * the mask size; DST_IN keeps the drawn source only where the mask has alpha, multiplying the
     * two: a source pixel of alpha 255 under mask alpha 128 ends at 128. The result takes
     * foreGround's size with both layers at the top-left, so a mask larger than foreGround is
     * cropped on the right and bottom.
     */
    public static Bitmap getMaskedBitmap(Bitmap source, Bitmap mask, Bitmap foreGround) {
        Bitmap scaledSrcBmp = Bitmap.createScaledBitmap(source, mask.getWidth(), mask.getHeight(), true);
        Bitmap outBitmap = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledSrcBmp, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        // Cleared so the second canvas draws both layers with plain source-over blending.
        paint.setXfermode(null);
        Bitmap result =  Bitmap.createBitmap(foreGround.getWidth(), foreGround.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(result);
        tempCanvas.drawBitmap(outBitmap, 0, 0, paint);
        tempCanvas.drawBitmap(foreGround,0,0,paint);
        return result;
    }

    /**
     * Does not call super; the activity closes only through passActivity, either at once or after
     * the ad is closed.
     */
    @Override
    public void onBackPressed() {
        displayInterstitial();
    }
    /**
     * Installs a fresh listener on the shared interstitial on every call, so closing the ad counts
     * it in adCount, restarts MainActivity's timer, loads the next ad and finishes this screen.
     */
    private void displayInterstitial() {
        if (MainActivity.interstitial != null) {
            MainActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MainActivity.adCount++;
                    MainActivity.mCountDownTimer.start();

                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(getString(R.string.device_id))
                            .build();
                    MainActivity.interstitial.loadAd(adRequest);
                    passActivity();
                }
            });
        }
        // Shows an ad when timeCompleted is false and adCount is 0, or when timeCompleted is true
        // and adCount is above 0. For example, false with 0 shows, false with 2 skips, true with 0
        // skips and true with 3 shows.
        if ((!MainActivity.timeCompleted && (MainActivity.adCount == 0))
                || (MainActivity.timeCompleted && (MainActivity.adCount > 0))) {

            if (MainActivity.interstitial != null) {
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                } else {
                    passActivity();
                }

            } else {
                // No interstitial exists: the screen goes on, as with no ad ready.
                passActivity();
            }
        } else {
            passActivity();
        }
    }
    private void passActivity() {
        finish();

    }
    /**
     * Decodes every effect bitmap on a worker thread, then builds the effect views in
     * onPostExecute, which runs on the UI thread.
     */
    private class CreateImagesList extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Back or a touch outside would close the dialog and let an effect be tapped while
            // its view is still null.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }


        @Override
        protected Void doInBackground(Void... params) {

            for (int bmp : rainimages) {
                rainBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            for (int bmp : starimages) {
                starBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }

            for (int bmp : fishimages_left) {
                fishLeftBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            for (int bmp : fishimages_right) {
                fishRightBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            for (int bmp : fishimages_bubbles) {
                fishBubbleBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            for (int bmp : neonimages) {
                neonBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            // Decodes defaltpic afresh for each of the five frames; getMaskedBitmap stretches it
            // to each mask's size before cutting.
            for (int count = 0; count < photobubleimages.length; count++) {

                Bitmap bubble = getMaskedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic),
                        BitmapFactory.decodeResource(getResources(), photobubleimages_masks[count]),
                        BitmapFactory.decodeResource(getResources(), photobubleimages[count]));

                photoBubbleBitmaps.add(bubble);
            }
            for (int bmp : photobuble_default) {
                photoBubbleBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            for (int bmp : bokehimages) {
                bokehBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            for (int bmp : digitalimages) {
                digitalBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }
            // Width and height come from entry 1 and cut the same rectangle from all four sources,
            // so each digital drawable must be at least that large, or createBitmap throws
            // IllegalArgumentException.
            int w = digitalBitmaps.get(1).getWidth();
            int h = digitalBitmaps.get(1).getHeight();
            Matrix mtx = new Matrix();
            // A 90 or -90 degree rotation swaps the sides, so a 100 by 40 source yields 40 by 100,
            // while the 180 degree pass keeps 100 by 40.
            mtx.setRotate(90);
            for (int count = 0; count < digitalimages.length; count++) {

                Bitmap rotatedBitmap = Bitmap.createBitmap(digitalBitmaps.get(count), 0, 0, w, h, mtx, true);

                digitalRotate90Bitmaps.add(rotatedBitmap);
            }
            mtx.reset();
            mtx.setRotate(-90);
            for (int count = 0; count < digitalimages.length; count++) {

                Bitmap rotatedBitmap = Bitmap.createBitmap(digitalBitmaps.get(count), 0, 0, w, h, mtx, true);

                digitalRotateMinus90Bitmaps.add(rotatedBitmap);
            }
            mtx.reset();
            mtx.setRotate(180);
            for (int count = 0; count < digitalimages.length; count++) {

                Bitmap rotatedBitmap = Bitmap.createBitmap(digitalBitmaps.get(count), 0, 0, w, h, mtx, true);

                digitalRotate180Bitmaps.add(rotatedBitmap);
            }
            for (int bmp : loveimages) {
                loveBitmaps.add(BitmapFactory.decodeResource(getResources(), bmp));
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Cancelable again, so the later save dialogs shown on the same object can be closed
            // with back.
            mProgressDialog.setCancelable(true);
            mProgressDialog.dismiss();


            // Funnypanda_view below is built from the same rainBitmaps list as this rain view.
            fallingview = new Rain_Falling_View(getApplicationContext(), rainBitmaps);
            fallingview3 = new Fire_Fly_View(getApplicationContext(), starBitmaps);
            fallingview6 = new Fishes_View(getApplicationContext(), fishLeftBitmaps,
                    fishRightBitmaps, fishBubbleBitmaps);
            // Neon, love symbols and pendulum views take the screen size read in onCreate.
            fallingview7 = new Neon_View(getApplicationContext(), neonBitmaps, deviceWidth, deviceheight);
            fallingview8 = new PhotoBubbles_View(getApplicationContext(), photoBubbleBitmaps);
            fallingview9 = new BokehClock_View(getApplicationContext(), bokehBitmaps);
            fallingview10 = new Funnypanda_view(getApplicationContext(), rainBitmaps);

            fallingview11 = new Digital_view(getApplicationContext(),
                    digitalBitmaps, digitalRotate90Bitmaps,
                    digitalRotateMinus90Bitmaps,
                    digitalRotate180Bitmaps);

            fallingview12 = new lovesymbols_view(getApplicationContext(), deviceWidth, deviceheight);

            fallingview13 = new pendulum_view(getApplicationContext(), loveBitmaps, deviceWidth, deviceheight);

            // Stops the default flower drop view that onCreate configured, then restarts it on the
            // next line. Code 1 is still selected: the loading dialog let no other effect be
            // picked.
            removepresetlist(wallpaper_selected);

            dview.startAnimation();

        }

    }

    private class WallpaperAscy extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }


        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

}
