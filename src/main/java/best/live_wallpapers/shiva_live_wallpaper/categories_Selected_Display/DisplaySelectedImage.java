/*
 * Shows one wallpaper image, given as a drawable resource id in the launching intent, and offers
 * three actions: marking it as a favorite through SharedPreference, setting it directly as the
 * system wallpaper, or opening it in EditFrameActivity_Wallpepr. Opening the editor and going back
 * both pass through displayInterstitial, which may first show the interstitial held in
 * MainActivity's static fields. The click and intent fields hold the pending action across that
 * step, and passActivity reads them either right away or when the ad is closed.
 */
package best.live_wallpapers.shiva_live_wallpaper.categories_Selected_Display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import best.live_wallpapers.shiva_live_wallpaper.EditFrameActivity_Wallpepr;
import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.favorites.SharedPreference;
import best.live_wallpapers.shiva_live_wallpaper.favoritesButton.ShineButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class DisplaySelectedImage extends Activity {
    private Intent intent;
    private SharedPreference sharedPreference;
    private String imageIdText;
    private int imageId;
    ImageView displayImage;
    TextView hdWallpaperText, liveWallpaperText;
    private ShineButton favoritebutton;
    /**
     * Pending action code read by passActivity: 1 opens the editor with intent, 901 finishes the
     * activity, and the default 0 does nothing.
     */
    private int click;

    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_selected_image);
        displayImage = (ImageView) findViewById(R.id.displayimage);
        hdWallpaperText = (TextView)findViewById(R.id.hdwallpaper);
        liveWallpaperText = (TextView)findViewById(R.id.livewallpaper);

        sharedPreference = new SharedPreference();

        favoritebutton = (ShineButton) findViewById(R.id.po_image3);
        if(favoritebutton!= null)
            favoritebutton.init(DisplaySelectedImage.this);

        // Two launch forms give the same id. The normal path reads an int extra, which defaults to
        // 0 when absent. The favorites path reads the id as a string and parses it, so a
        // non-numeric string throws NumberFormatException here.
        if(!getIntent().getBooleanExtra("favtab",false)){
            imageId = getIntent().getIntExtra("selecetedimagepath",0);
            imageIdText = Integer.toString(imageId);
        }else{
            imageIdText = getIntent().getStringExtra("imagepath");
            imageId = Integer.parseInt(imageIdText);
        }

        Glide.with(this).load(imageId)
                .thumbnail(0.5f)
                .crossFade()
                .placeholder(R.drawable.sample_display_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(displayImage);

        // The tag string mirrors the favorite state, and the click listener uses it, not the
        // button's checked state, to decide between adding and removing.
        if(checkFavoriteItem(imageIdText)){
            favoritebutton.setTag("active");
            favoritebutton.setChecked(true, true);
        }else{
            favoritebutton.setTag("deactive");
            favoritebutton.setChecked(false, false);
        }

        favoritebutton.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // The comparison ignores case, so only "deactive" in any casing adds; any other
                // tag removes. Each tap flips the tag, keeping the next tap the opposite action.
                if(favoritebutton.getTag().toString().equalsIgnoreCase("deactive")){
                    sharedPreference.addFavorite(getApplicationContext(), imageIdText);
                    favoritebutton.setTag("active");
                }else{
                    sharedPreference.removeFavorite(getApplicationContext(), imageIdText);
                    favoritebutton.setTag("deactive");
                }
            }
        });

        liveWallpaperText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    liveWallpaperText.setTextColor(FILTERED_GREY);
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    liveWallpaperText.setTextColor(getResources().getColor(R.color.white));
                // Returning false leaves the event unconsumed, so the click listener below still
                // receives the tap after the colour change.
                return false;
            }
        });

        liveWallpaperText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(DisplaySelectedImage.this, EditFrameActivity_Wallpepr.class);
                // The editor receives the resource id as an int extra named "imagepathval".
                intent.putExtra("imagepathval", imageId);
                // Set before displayInterstitial so passActivity can still open the editor if it
                // only runs later from onAdClosed.
                click=1;
                displayInterstitial();
            }
        });

        hdWallpaperText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    hdWallpaperText.setTextColor(FILTERED_GREY);
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    hdWallpaperText.setTextColor(getResources().getColor(R.color.white));
                return false;
            }
        });

        hdWallpaperText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set Wallpaper Code
                Bitmap wallpaper = BitmapFactory.decodeResource(getResources(), imageId);
                // The whole resource is decoded to a bitmap on the UI thread. If setBitmap throws
                // IOException, the stack trace is printed and no toast is shown.
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    myWallpaperManager.setBitmap(wallpaper);
                    Toast.makeText(getApplicationContext(),"Wallpaper Set Successfully",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A translucent grey (alpha 155 of 255, each colour channel 185) shown while a button is
     * pressed; releasing restores white.
     */
    private static final int FILTERED_GREY = Color.argb(155, 185, 185, 185);

    /**
     * Scans the saved favorites in order for an exact, case-sensitive match. A null list or no
     * match gives false, and the loop stops at the first match.
     */
    public boolean checkFavoriteItem(String id) {
        boolean check = false;
        List<String> favorites = sharedPreference.loadFavorites(getApplicationContext());
        if (favorites != null) {
            for (String favorite : favorites) {
                if (favorite.equals(id)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The activity only closes when passActivity sees 901,
        // either at once or after the ad is closed.
        click=901;
        displayInterstitial();
    }

    /**
     * The ad is shown only on the first use before the timer ends, or on any later use after it
     * ends. If no ad is shown, or the shared interstitial is null, the pending action runs at once.
     */
    private void displayInterstitial() {
        if (MainActivity.interstitial != null) {

            // The listener is set on the shared interstitial on every call and replaces the
            // previous one, so closing the ad runs this activity's pending action. On close it
            // increments adCount, restarts the countdown, requests the next ad, then runs
            // passActivity.
            MainActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MainActivity.adCount++;
                    MainActivity.mCountDownTimer.start();

                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    MainActivity.interstitial.loadAd(adRequest);

                    passActivity();
                }
            });
        }
        // && binds tighter than ||, so the test is (not timeCompleted and adCount == 0) or
        // (timeCompleted and adCount > 0). With timeCompleted false and adCount 0 the ad may show;
        // with timeCompleted false and adCount 1 the action runs at once.
        if (!MainActivity.timeCompleted && MainActivity.adCount == 0
                || (MainActivity.timeCompleted && MainActivity.adCount > 0)) {
            if (MainActivity.interstitial != null) {
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                } else {
                    passActivity();
                }
            } else {
                passActivity();
            }

        } else {
            passActivity();
        }
    }
    /**
     * Called either directly or from onAdClosed. Any click value other than 1 or 901 leaves it
     * doing nothing.
     */
    private void passActivity() {
        if(click==1)
            startActivity(intent);
        else if(click==901)
            finish();
    }
}
