/*
 * Lets the user pick three firefly settings (a color type, a count and a speed) from rows of
 * floating action buttons, and saves each pick at once to the default shared preferences under
 * firefly_color, firefly_number and firefly_speed. onCreate builds the screen: it sizes the
 * buttons from the screen width, decodes and scales ten icons into allbitmaps in the same order as
 * the buttons, and reads the stored values to fill each summary text and selected icon. Tapping
 * one of the three header images opens that setting's button row and closes any other open row,
 * and each row swaps places with its summary text layout. Tapping a button calls typeselectmethod,
 * numberselectmethod or speedselectmethod, which write the preference, close the row and refresh
 * the summary.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_firefly;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.animation.MyBounceInterpolator;
import best.live_wallpapers.shiva_live_wallpaper.floatingactionbutton.FloatingActionButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Keeps the views, the shared preference editor, the loaded animations and the scaled icons as
 * fields so that the click handlers and the three select methods, which run after onCreate, can
 * reach them.
 */
public class Firefly_Settings_Activity extends Activity {

    //floating buttons
    FloatingActionButton blueButton, pinkButton, whiteButton, multicolorButton, manyButton, normalButton, fewButton,fastButton, mediumButton, slowButton;
    //image views
    ImageView typeImage, numberImage, speedImage, typeImageSelected, numberImageSelected, speedImageSelected;
    //Linear layouts
    LinearLayout typeLayout,typeTextLayout,numberLayout,numberTextLayout,speedLayout,speedTextLayout;
    //screen width
    int screenWidth;
    //shared preference
    private SharedPreferences.Editor editor;
    //text view
    TextView typeText, numberText, speedText;
    //string values
    private String[] typevaluenames = {"Multicolor","Blue" ,"White","Pink"  };
    /**
     * Names shown for the stored count values: index 0 for 300, 1 for 100 and 2 for 30, matching
     * the switches in onCreate and numberselectmethod.
     */
    private String[] numbervaluenames = {"Many","Normal" ,"Few"  };
    /**
     * Names shown for the stored speed values: index 0 for 5, 1 for 20 and 2 for 50, so the
     * smallest stored value is labelled Fast.
     */
    private String[] speedvaluenames = {"Fast","Medium" ,"Slow"  };
    //bitmaps
    private int[] bitmaps = { R.drawable.ic_firefly_random,R.drawable.s2,R.drawable.s3,R.drawable.s5,
            R.drawable.ic_many,R.drawable.ic_normal,R.drawable.ic_few,
            R.drawable.ic_speed,R.drawable.ic_medium,R.drawable.ic_slow};
    /**
     * Loaded from R.anim.ltr in onCreate and started on whichever layout is being shown, whether a
     * button row or a summary text layout.
     */
    private Animation animationright;
    /**
     * Loaded from R.anim.rtl and started on the layout being hidden, just before its visibility is
     * set to INVISIBLE.
     */
    private Animation animationleft;
    /**
     * Scaled icons in the order of the bitmaps array: type icons at 0 to 3, count icons from
     * typevaluenames.length (4 to 6), and speed icons from typevaluenames.length +
     * numbervaluenames.length (7 to 9). Every lookup below relies on this layout, so adding a name
     * to one array shifts the later offsets and needs a matching icon and button in the same
     * position.
     */
    private ArrayList<Bitmap> allbitmaps;
    /**
     * Loaded from R.anim.bounce and given a MyBounceInterpolator in onCreate. It is played on the
     * selected icon each time a setting changes, and one instance is shared by all three selected
     * icons.
     */
    private Animation animationfade;


    //internet connection
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is fully connected; a null result from
        // getActiveNetworkInfo, as with no network, gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Looser than isNetworkAvailable: isConnectedOrConnecting also counts a network that is still
     * connecting, and a null active network gives false.
     */
    public boolean isOnline() {

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Order matters here. requestWindowFeature has to come before setContentView, as Android
     * requires for window features, and setContentView before any findViewById. The buttons must
     * be looked up before the icon loop writes into floatingarray, and allbitmaps must be filled
     * before the stored settings pick icons from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_firefly__settings);

        //shared preference
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the life of the activity and reused by all three select methods,
        // each of which commits after its single put.
        editor = sharedPref.edit();
        // Width in pixels drives every size below. On a 1080 pixel wide screen the type buttons
        // get 1080/8 = 135, the count and speed buttons 1080/6 = 180, and each icon is scaled to
        // 1080/11 = 98 by integer division.
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        //adview
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .addTestDevice(getString(R.string.device_id))
                .build();
        mAdView.loadAd(adRequest);
        // The ad request is loaded whatever the connection state; when offline the ad view is only
        // set to GONE, so it takes no space in the layout.
        if(!isOnline()){
            mAdView.setVisibility(View.GONE);
        }
        //adview
        //linear layouts
        typeLayout=(LinearLayout)findViewById(R.id.firflytype);
        typeImage=(ImageView)findViewById(R.id.fireflytype_image);
        typeImageSelected=(ImageView)findViewById(R.id.fireflytype_image_selected);

        numberLayout=(LinearLayout)findViewById(R.id.firflynumber);
        numberImage=(ImageView)findViewById(R.id.fireflynumber_image);
        numberImageSelected=(ImageView)findViewById(R.id.fireflynumber_image_selected);

        speedLayout=(LinearLayout)findViewById(R.id.firflyspeed);
        speedImage=(ImageView)findViewById(R.id.fireflyspeed_image);
        speedImageSelected=(ImageView)findViewById(R.id.fireflyspeed_image_selected);

        //text layout linear layout
        typeTextLayout=(LinearLayout)findViewById(R.id.firefly_type_text_layout);
        typeText=(TextView) findViewById(R.id.firefly_type_text_edit);

        numberTextLayout=(LinearLayout)findViewById(R.id.firefly_number_text_layout);
        numberText=(TextView) findViewById(R.id.firefly_number_text_edit);

        speedTextLayout=(LinearLayout)findViewById(R.id.firefly_speed_text_layout);
        speedText=(TextView) findViewById(R.id.firefly_speed_text_edit);


        //floating action buttons
        blueButton =(FloatingActionButton)findViewById(R.id.ic_blue);
        pinkButton =(FloatingActionButton)findViewById(R.id.ic_pink);
        whiteButton =(FloatingActionButton)findViewById(R.id.ic_white);
        multicolorButton =(FloatingActionButton)findViewById(R.id.ic_multicolor);
        blueButton.setButtonSize(screenWidth/8);
        pinkButton.setButtonSize(screenWidth/8);
        whiteButton.setButtonSize(screenWidth/8);
        multicolorButton.setButtonSize(screenWidth/8);

        manyButton =(FloatingActionButton)findViewById(R.id.ic_many);
        normalButton =(FloatingActionButton)findViewById(R.id.ic_normal);
        fewButton =(FloatingActionButton)findViewById(R.id.ic_few);
        manyButton.setButtonSize(screenWidth/6);
        normalButton.setButtonSize(screenWidth/6);
        fewButton.setButtonSize(screenWidth/6);


        fastButton =(FloatingActionButton)findViewById(R.id.ic_fast);
        mediumButton =(FloatingActionButton)findViewById(R.id.ic_medium);
        slowButton =(FloatingActionButton)findViewById(R.id.ic_slow);
        fastButton.setButtonSize(screenWidth/6);
        mediumButton.setButtonSize(screenWidth/6);
        slowButton.setButtonSize(screenWidth/6);


        // Order must match the bitmaps array index by index, since the loop below gives
        // floatingarray[j] the icon decoded from bitmaps[j]. Both hold ten entries, and the loop
        // runs over bitmaps.length.
        FloatingActionButton[] floatingarray = {multicolorButton,blueButton, whiteButton, pinkButton,manyButton,normalButton,fewButton,fastButton,mediumButton,slowButton};
        //floating action buttons

        //bitmaps
        Bitmap image;
        allbitmaps = new ArrayList<>();
        for (int j = 0; j < bitmaps.length; j++) {
            image=BitmapFactory.decodeResource(getResources(),
                    bitmaps[j]);
            // The full-size decoded drawable is replaced by a filtered square copy with sides of
            // screenWidth/11, and that same scaled bitmap is both kept in allbitmaps and set on
            // the button.
            image = Bitmap.createScaledBitmap(image,
                    screenWidth / 11, screenWidth / 11, true);
            allbitmaps.add(image);
            floatingarray[j].setImageBitmap(image);
        }
        //bitmaps

        //Animations
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator interpolator1 = new MyBounceInterpolator(0.2, 20.0);
        animationfade.setInterpolator(interpolator1);
        //Animations


        //Initialise Firefly Type
        int ichoice=Integer.parseInt(sharedPref.getString("firefly_color", "0"));
        // firefly_color holds the type index as a string, default 0 for Multicolor. It must parse
        // to 0 through 3 because it indexes typevaluenames and allbitmaps directly, with no
        // default branch.
        typeText.setText("firefly Type "+typevaluenames[ichoice]);
        typeImageSelected.setImageBitmap(allbitmaps.get(ichoice));

        //Initialise Firefly Number
        String  numberchoice=sharedPref.getString("firefly_number", "100");
        // Unlike the type, the count is matched by value, and any unrecognised string falls back
        // to Normal, the same result as the default 100. Example: a stored 30 shows Few with
        // allbitmaps index 4 + 2 = 6.
        switch (numberchoice) {
            case "300":
                numberText.setText("firefly Number "+numbervaluenames[0]);
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length));
                break;
            case "100":
                numberText.setText("firefly Number "+numbervaluenames[1]);
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + 1));
                break;
            case "30":
                numberText.setText("firefly Number "+numbervaluenames[2]);
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + 2));
                break;
            default:
                numberText.setText("firefly Number "+numbervaluenames[1]);
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + 1));
                break;
        }
        //Initialise Firefly Speed
        String speedchoice=sharedPref.getString("firefly_speed", "20");
        // Speed is mapped the same way, with its icons after the type and count icons. A stored 50
        // shows Slow with index 4 + 3 + 2 = 9, and anything unmatched shows Medium.
        switch (speedchoice) {
            case "5":
                speedText.setText("firefly speed "+speedvaluenames[0]);
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length));
                break;
            case "20":
                speedText.setText("firefly speed "+speedvaluenames[1]);
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length + 1));
                break;
            case "50":
                speedText.setText("firefly speed "+speedvaluenames[2]);
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length + 2));
                break;
            default:
                speedText.setText("firefly speed "+speedvaluenames[1]);
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length + 1));
                break;
        }
        //onclick listeners
        typeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header toggles its own row. A row and its summary text share a slot, so
                // showing one hides the other. When opening, any other visible row is closed first
                // and its summary restored. Only exactly INVISIBLE counts as closed; any other
                // state, including GONE, takes the else branch and closes the row.
                if(typeLayout.getVisibility() == View.INVISIBLE) {
                    //set number layout visibility off
                    if(numberLayout.getVisibility() == View.VISIBLE){
                        //set animations on buttons
                        numberLayout.startAnimation(animationleft);
                        numberLayout.setVisibility(View.INVISIBLE);
                        numberTextLayout.startAnimation(animationright);
                        numberTextLayout.setVisibility(View.VISIBLE);
                    }
                    //set speed layout visibility off
                    if(speedLayout.getVisibility() == View.VISIBLE){
                        //set animations on buttons
                        speedLayout.startAnimation(animationleft);
                        speedLayout.setVisibility(View.INVISIBLE);
                        speedTextLayout.startAnimation(animationright);
                        speedTextLayout.setVisibility(View.VISIBLE);
                    }
                    //set type layout visibility on
                    //set animations on buttons
                    typeTextLayout.startAnimation(animationleft);
                    typeTextLayout.setVisibility(View.INVISIBLE);
                    typeLayout.startAnimation(animationright);
                    typeLayout.setVisibility(View.VISIBLE);
                }
                else{
                    //set visibility off
                    typeLayout.startAnimation(animationleft);
                    typeLayout.setVisibility(View.INVISIBLE);
                    typeTextLayout.startAnimation(animationright);
                    typeTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        numberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as for the type header, with the count row as the one opened and the
                // type and speed rows closed.
                if(numberLayout.getVisibility() == View.INVISIBLE) {
                    //set type layout visibility off
                    if(typeLayout.getVisibility() == View.VISIBLE){
                        //set animations on buttons
                        typeLayout.startAnimation(animationleft);
                        typeLayout.setVisibility(View.INVISIBLE);
                        typeTextLayout.startAnimation(animationright);
                        typeTextLayout.setVisibility(View.VISIBLE);
                    }
                    //set speed layout visibility off
                    if(speedLayout.getVisibility() == View.VISIBLE){
                        //set animations on buttons
                        speedLayout.startAnimation(animationleft);
                        speedLayout.setVisibility(View.INVISIBLE);
                        speedTextLayout.startAnimation(animationright);
                        speedTextLayout.setVisibility(View.VISIBLE);
                    }
                    //set number layout visibility on
                    //set animations on buttons
                    numberTextLayout.startAnimation(animationleft);
                    numberTextLayout.setVisibility(View.INVISIBLE);
                    numberLayout.startAnimation(animationright);
                    numberLayout.setVisibility(View.VISIBLE);

                }
                else{
                    //set visibility off
                    numberLayout.startAnimation(animationleft);
                    numberLayout.setVisibility(View.INVISIBLE);
                    numberTextLayout.startAnimation(animationright);
                    numberTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        speedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle again, opening the speed row after closing the count and type rows
                // if they are visible.
                if(speedLayout.getVisibility() == View.INVISIBLE) {
                    //set number layout visibility off
                    if(numberLayout.getVisibility() == View.VISIBLE){
                        //set animations on buttons
                        numberLayout.startAnimation(animationleft);
                        numberLayout.setVisibility(View.INVISIBLE);
                        numberTextLayout.startAnimation(animationright);
                        numberTextLayout.setVisibility(View.VISIBLE);
                    }
                    //set type layout visibility off
                    if(typeLayout.getVisibility() == View.VISIBLE){
                        //set animations on buttons
                        typeLayout.startAnimation(animationleft);
                        typeLayout.setVisibility(View.INVISIBLE);
                        typeTextLayout.startAnimation(animationright);
                        typeTextLayout.setVisibility(View.VISIBLE);
                    }
                    //set speed layout visibility on
                    //set animations on buttons
                    speedTextLayout.startAnimation(animationleft);
                    speedTextLayout.setVisibility(View.INVISIBLE);
                    speedLayout.startAnimation(animationright);
                    speedLayout.setVisibility(View.VISIBLE);

                }
                else{
                    //set visibility off
                    speedLayout.startAnimation(animationleft);
                    speedLayout.setVisibility(View.INVISIBLE);
                    speedTextLayout.startAnimation(animationright);
                    speedTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //floating action buttons on click listeners
        multicolorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type buttons pass their index as the stored string, together with the matching
                // display name. The index must line up with typevaluenames and with the icon order
                // in allbitmaps.
                typeselectmethod("0",typevaluenames[0]);

            }
        });
        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeselectmethod("1",typevaluenames[1]);
            }
        });
        whiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeselectmethod("2",typevaluenames[2]);
            }
        });
        pinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeselectmethod("3",typevaluenames[3]);
            }
        });
        manyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count buttons store the raw values 300, 100 and 30; numberselectmethod maps them
                // back to names and icons.
                numberselectmethod("300");

            }
        });
        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberselectmethod("100");

            }
        });
        fewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberselectmethod("30");

            }
        });
        fastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed buttons store 5, 20 and 50, which are labelled Fast, Medium and Slow in
                // that order.
                speedselectmethod("5");

            }
        });
        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("20");

            }
        });
        slowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("50");

            }
        });
        //on click listeners
        //---------------- end on create ----------------
    }
    //------ SPEED SELECTION ------
    private void speedselectmethod( String valuestring) {
        //set put value in shared preference
        editor.putString("firefly_speed", valuestring);
        // commit writes to storage synchronously on the calling thread, so the value is saved
        // before the row is closed and the summary refreshed. A string outside 5, 20 and 50 would
        // still be saved but shown as Medium.
        editor.commit();
        //set animations on buttons
        speedLayout.startAnimation(animationleft);
        speedLayout.setVisibility(View.INVISIBLE);
        speedTextLayout.startAnimation(animationright);
        speedTextLayout.setVisibility(View.VISIBLE);
        // The bounce starts before the bitmap is swapped, so the new icon is what shows during the
        // running animation.
        speedImageSelected.startAnimation(animationfade);
        //change image
        switch (valuestring) {
            case "5":
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length));
                speedText.setText("firefly speed "+speedvaluenames[0]);
                break;
            case "20":
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length + 1));
                speedText.setText("firefly speed "+speedvaluenames[1]);
                break;
            case "50":
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length + 2));
                speedText.setText("firefly speed "+speedvaluenames[2]);
                break;
            default:
                speedImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + numbervaluenames.length + 1));
                speedText.setText("firefly speed "+speedvaluenames[1]);
                break;
        }
    }
    //------ END SPEED SELECTION ------

    //------ NUMBER SELECTION ------
    private void numberselectmethod( String valuestring) {
        //set put value in shared preference
        editor.putString("firefly_number", valuestring);
        // Same sequence as speedselectmethod: save with commit, close the count row and show its
        // summary, bounce the selected icon, then show the icon and name for the value. For
        // example, 100 gives Normal with allbitmaps index 4 + 1 = 5.
        editor.commit();
        //set animations on buttons
        numberLayout.startAnimation(animationleft);
        numberLayout.setVisibility(View.INVISIBLE);
        numberTextLayout.startAnimation(animationright);
        numberTextLayout.setVisibility(View.VISIBLE);
        numberImageSelected.startAnimation(animationfade);
        //change image
        switch (valuestring) {
            case "300":
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length));
                numberText.setText("firefly Number "+numbervaluenames[0]);
                break;
            case "100":
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + 1));
                numberText.setText("firefly Number "+numbervaluenames[1]);
                break;
            case "30":
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + 2));
                numberText.setText("firefly Number "+numbervaluenames[2]);
                break;
            default:
                numberImageSelected.setImageBitmap(allbitmaps.get(typevaluenames.length + 1));
                numberText.setText("firefly Number "+numbervaluenames[1]);
                break;
        }
    }
    //------ END NUMBER SELECTION ------

    //------ TYPE SELECTION ------
    private void typeselectmethod( String valuestring,String value) {
        //set put value in shared preference
        editor.putString("firefly_color", valuestring);
        // Saves the index string. Unlike the other two methods, it takes the display name from the
        // caller instead of mapping it in a switch.
        editor.commit();
        //set animations on buttons
        typeLayout.startAnimation(animationleft);
        typeLayout.setVisibility(View.INVISIBLE);
        typeTextLayout.startAnimation(animationright);
        typeTextLayout.setVisibility(View.VISIBLE);
        typeImageSelected.startAnimation(animationfade);

        // The stored string is parsed back to an int to pick the icon, so it has to be a number
        // from 0 to 3. For the White button, 2 selects allbitmaps index 2.
        typeImageSelected.setImageBitmap(allbitmaps.get(Integer.parseInt(valuestring)));
        typeText.setText("firefly Type "+ value);
    }
    //------ END TYPE SELECTION ------

    @Override
    protected void onDestroy() {
        // Adds no cleanup of its own beyond the superclass call.
        super.onDestroy();
    }
}
