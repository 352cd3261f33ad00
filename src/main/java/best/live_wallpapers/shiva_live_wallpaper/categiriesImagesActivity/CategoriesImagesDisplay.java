/*
 * Shows the wallpapers of one category in a two-column grid. onCreate reads the category index and
 * title from the launching Intent, picks that category's array of drawable ids, boxes them into
 * mRecyclerViewItems and hands that list to RecyclerViewAdapter, whose click callback builds an
 * Intent for DisplaySelectedImage. Both a grid tap and the back key go through
 * displayInterstitial, which checks the static ad state in MainActivity and then either shows the
 * interstitial or calls passActivity directly. The click field selects what passActivity does, so
 * it must be set before displayInterstitial is called.
 */
package best.live_wallpapers.shiva_live_wallpaper.categiriesImagesActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.adapetr.OnCardClickListner;
import best.live_wallpapers.shiva_live_wallpaper.adapetr.RecyclerViewAdapter;
import best.live_wallpapers.shiva_live_wallpaper.categories_Selected_Display.DisplaySelectedImage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesImagesDisplay extends Activity {

    public int deviceWidth;
    /**
     * getActiveNetworkInfo gives null when no network exists, which counts as offline; connecting
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Built on a grid tap and started by passActivity, possibly later from the ad close callback.
     */
    private Intent intent;
    TextView titleText;
    /**
     * Holds boxed Integer drawable ids; the adapter keeps this same list, so what is added here is
     * what the grid shows.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerViewAdapter adapter;
    /**
     * Drawable ids of the chosen category; null until the switch in onCreate assigns it.
     */
    private int[] selectedlistitems;
    /**
     * Pending action for passActivity: 1 opens the selected image, 901 finishes the activity, any
     * other value does nothing.
     */
    private int click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_images_display);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        deviceWidth = getResources().getDisplayMetrics().widthPixels;

        /********************************** Banner Integration *****************************/
        AdView adView;
        adView = (AdView) findViewById(R.id.adView);

        // The banner request registers two test devices, while the interstitial requests register
        // only device_id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.device_id)).build();
        adView.loadAd(adRequest);
        // When offline the banner request is still made; the view is only hidden.
        if(!isOnline()){ adView.setVisibility(View.GONE);}

        titleText = (TextView) findViewById(R.id.textname);
        // A missing position extra defaults to 0, the first category.
        int pos = getIntent().getIntExtra("position", 0);
        titleText.setText(getIntent().getStringExtra("nameval"));
        // Cases 0 to 11 each assign the array, so callers must send one of those indexes for
        // addImages to have ids to copy. Case 0 holds 10 images; each other case holds 20, two
        // frame drawables followed by 18 more.
        switch (pos) {
            case 0:
                selectedlistitems = new int[]{R.drawable.shiva1,R.drawable.shiva2,R.drawable.shiva3,R.drawable.shiva4,R.drawable.shiva5,R.drawable.shiva6,R.drawable.shiva7,R.drawable.shiva8,R.drawable.shiva9,R.drawable.shiva10};
                break;

            case 1:
                selectedlistitems = new int[]{R.drawable.nature_frame1,R.drawable.nature_frame2,R.drawable.wnature1,R.drawable.wnature2,R.drawable.wnature3,R.drawable.wnature4,R.drawable.wnature5,R.drawable.wnature6,
                        R.drawable.wnature7,R.drawable.wnature8,R.drawable.wnature9,R.drawable.wnature10,R.drawable.wnature11,R.drawable.wnature12,R.drawable.wnature13,R.drawable.wnature14,
                        R.drawable.wnature15,R.drawable.wnature16,R.drawable.wnature17,R.drawable.wnature18};
                break;
            case 2:
                selectedlistitems = new int[]{R.drawable.rain_frame1,R.drawable.rain_frame2,R.drawable.wrain1,R.drawable.wrain2,R.drawable.wrain3,R.drawable.wrain4,R.drawable.wrain5,R.drawable.wrain6,
                        R.drawable.wrain7,R.drawable.wrain8,R.drawable.wrain9,R.drawable.wrain10,R.drawable.wrain11,R.drawable.wrain12,R.drawable.wrain13,R.drawable.wrain14,
                        R.drawable.wrain15,R.drawable.wrain16,R.drawable.wrain17,R.drawable.wrain18};
                break;
            case 3:
                selectedlistitems = new int[]{R.drawable.nightcity_frame1,R.drawable.nightcity_frame2,R.drawable.wnightcity1,R.drawable.wnightcity2,R.drawable.wnightcity3,R.drawable.wnightcity4,R.drawable.wnightcity5,R.drawable.wnightcity6,
                        R.drawable.wnightcity7,R.drawable.wnightcity8,R.drawable.wnightcity9,R.drawable.wnightcity10,R.drawable.wnightcity11,R.drawable.wnightcity12,R.drawable.wnightcity13,R.drawable.wnightcity14,
                        R.drawable.wnightcity15,R.drawable.wnightcity16,R.drawable.wnightcity17,R.drawable.wnightcity18};
                break;
            case 4:
                selectedlistitems = new int[]{R.drawable.waterfall_frame1,R.drawable.waterfall_frame2,R.drawable.zwaterfall1,R.drawable.zwaterfall2,R.drawable.zwaterfall3,R.drawable.zwaterfall4,R.drawable.zwaterfall5,R.drawable.zwaterfall6,
                        R.drawable.zwaterfall7,R.drawable.zwaterfall8,R.drawable.zwaterfall9,R.drawable.zwaterfall10,R.drawable.zwaterfall11,R.drawable.zwaterfall12,R.drawable.zwaterfall13,R.drawable.zwaterfall14,
                        R.drawable.zwaterfall15,R.drawable.zwaterfall16,R.drawable.zwaterfall17,R.drawable.zwaterfall18};
                break;

            case 5:
                selectedlistitems = new int[]{R.drawable.romantic_frame1,R.drawable.romantic_frame2,R.drawable.wromantic1,R.drawable.wromantic2,R.drawable.wromantic3,R.drawable.wromantic4,R.drawable.wromantic5,R.drawable.wromantic6,
                        R.drawable.wromantic7,R.drawable.wromantic8,R.drawable.wromantic9,R.drawable.wromantic10,R.drawable.wromantic11,R.drawable.wromantic12,R.drawable.wromantic13,R.drawable.wromantic14,
                        R.drawable.wromantic15,R.drawable.wromantic16,R.drawable.wromantic17,R.drawable.wromantic18};
                break;

            case 6:
                selectedlistitems = new int[]{R.drawable.forest_frame1,R.drawable.forest_frame2,R.drawable.gforest1,R.drawable.gforest2,R.drawable.gforest3,R.drawable.gforest4,R.drawable.gforest5,R.drawable.gforest6,
                        R.drawable.gforest7,R.drawable.gforest8,R.drawable.gforest9,R.drawable.gforest10,R.drawable.gforest11,R.drawable.gforest12,R.drawable.gforest13,R.drawable.gforest14,
                        R.drawable.gforest15,R.drawable.gforest16,R.drawable.gforest17,R.drawable.gforest18};
                break;
            case 7:
                selectedlistitems = new int[]{R.drawable.beach_frame1,R.drawable.beach_frame2,R.drawable.cbeach1,R.drawable.cbeach2,R.drawable.cbeach3,R.drawable.cbeach4,R.drawable.cbeach5,R.drawable.cbeach6,
                        R.drawable.cbeach7,R.drawable.cbeach8,R.drawable.cbeach9,R.drawable.cbeach10,R.drawable.cbeach11,R.drawable.cbeach12,R.drawable.cbeach13,R.drawable.cbeach14,
                        R.drawable.cbeach15,R.drawable.cbeach16,R.drawable.cbeach17,R.drawable.cbeach18};
                break;


            case 8:
                selectedlistitems = new int[]{R.drawable.birthday_frame1,R.drawable.birthday_frame2,R.drawable.cbirthday1,R.drawable.cbirthday2,R.drawable.cbirthday3,R.drawable.cbirthday4,R.drawable.cbirthday5,R.drawable.cbirthday6,
                        R.drawable.cbirthday7,R.drawable.cbirthday8,R.drawable.cbirthday9,R.drawable.cbirthday10,R.drawable.cbirthday11,R.drawable.cbirthday12,R.drawable.cbirthday13,R.drawable.cbirthday14,
                        R.drawable.cbirthday15,R.drawable.cbirthday16,R.drawable.cbirthday17,R.drawable.cbirthday18};
                break;

            case 9:
                selectedlistitems = new int[]{R.drawable.rose_frame1,R.drawable.rose_frame2,R.drawable.wrose1,R.drawable.wrose2,R.drawable.wrose3,R.drawable.wrose4,R.drawable.wrose5,R.drawable.wrose6,
                        R.drawable.wrose7,R.drawable.wrose8,R.drawable.wrose9,R.drawable.wrose10,R.drawable.wrose11,R.drawable.wrose12,R.drawable.wrose13,R.drawable.wrose14,
                        R.drawable.wrose15,R.drawable.wrose16,R.drawable.wrose17,R.drawable.wrose18};
                break;
            case 10:
                selectedlistitems = new int[]{R.drawable.love_frame1,R.drawable.love_frame2,R.drawable.wlove1,R.drawable.wlove2,R.drawable.wlove3,R.drawable.wlove4,R.drawable.wlove5,R.drawable.wlove6,
                        R.drawable.wlove7,R.drawable.wlove8,R.drawable.wlove9,R.drawable.wlove10,R.drawable.wlove11,R.drawable.wlove12,R.drawable.wlove13,R.drawable.wlove14,
                        R.drawable.wlove15,R.drawable.wlove16,R.drawable.wlove17,R.drawable.wlove18};
                break;
            case 11:
                selectedlistitems = new int[]{R.drawable.animal_frame1,R.drawable.animal_frame2,R.drawable.banimal1,R.drawable.banimal2,R.drawable.banimal3,R.drawable.banimal4,R.drawable.banimal5,R.drawable.banimal6,
                        R.drawable.banimal7,R.drawable.banimal8,R.drawable.banimal9,R.drawable.banimal10,R.drawable.banimal11,R.drawable.banimal12,R.drawable.banimal13,R.drawable.banimal14,
                        R.drawable.banimal15,R.drawable.banimal16,R.drawable.banimal17,R.drawable.banimal18};
                break;
        }
        // Must run after the switch so the list is filled before the adapter is built.
        addImages();

        // Two columns, so item 2, the third image, starts the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Fixed size lets RecyclerView skip re-measuring itself on item changes; the list here is
        // filled once, before the adapter is set.
        recyclerView.setHasFixedSize(true);

        adapter = new RecyclerViewAdapter(this, mRecyclerViewItems,isOnline(),deviceWidth, new OnCardClickListner() {
            @Override
            public void OnCardClicked(View v, final int position) {

                   intent = new Intent(CategoriesImagesDisplay.this, DisplaySelectedImage.class);
                // Items are boxed Integers, so the cast unboxes the drawable id sent as an int
                // extra.
                intent.putExtra("selecetedimagepath", (int) mRecyclerViewItems.get(position));
                intent.putExtra("favtab", false);

                // Marks a pending open so passActivity starts intent, whether right away or after
                // the ad closes.
                click=1;
              displayInterstitial();


            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Copies ids in array order, so grid position N shows selectedlistitems[N].
     */
    private void addImages() {
        for (int selectedlistitem : selectedlistitems) {
            mRecyclerViewItems.add(selectedlistitem);
        }
    }



    /**
     * super is not called, so back closes the screen only through passActivity, after any due ad
     * is dismissed.
     */
    @Override
    public void onBackPressed() {
       click=901;
        displayInterstitial();
    }

    /**
     * The listener is set again on each call because MainActivity.interstitial is shared, and only
     * the last listener set receives onAdClosed.
     */
    private void displayInterstitial() {

        if (MainActivity.interstitial != null) {
            MainActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Once adCount is above 0, the gate below shows another ad only when
                    // timeCompleted is true.
                    MainActivity.adCount++;
                    //To Start Time Counter
                    MainActivity.mCountDownTimer.start();
                    // Loads the next ad right away so one may be ready for the next due action.
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    MainActivity.interstitial.loadAd(adRequest);
                    // The pending action runs only after the ad is dismissed.
                    passActivity();
                }
            });
        }
        // Example: adCount 1 with timeCompleted false, or adCount 0 with timeCompleted true, falls
        // to the else branch and the action runs with no ad.
        if ((!MainActivity.timeCompleted)&&(MainActivity.adCount==0)|| (MainActivity.timeCompleted)&&(MainActivity.adCount>0)) {
            // With no interstitial object while an ad is due, the action runs at once.
            if (MainActivity.interstitial!= null) {
                // An unloaded ad never holds the user back; the action runs now.
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                }else{
                    passActivity();
                }
            }else{
                passActivity();
            }
        }
        else{
            passActivity();
        }
    }

    /**
     * 1 starts DisplaySelectedImage with intent and 901 finishes; click is not reset here, so the
     * next caller must set it.
     */
    private void passActivity(){
        if(click==1){
            startActivity(intent);
        }
        else if(click==901){
            finish();
        }
    }
}
