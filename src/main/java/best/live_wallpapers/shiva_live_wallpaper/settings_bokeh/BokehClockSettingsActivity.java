/*
 * Settings screen for a circles-and-clock wallpaper. It reads four choices from the default
 * SharedPreferences ("circles_number", "circles_falling_speed", "circles_selection" and
 * "circles_moving"), shows each one as a text row with its icon, and lets the user open one panel
 * of round buttons at a time to change it. onCreate finds the views, scales every icon to the
 * screen width into allbitmaps and allbitmapstypes, and wires the listeners. The select helpers
 * write a preference, close the panel and refresh its row, looking up icons by fixed index offsets
 * that onCreate shares. Tapping the clock number opens ClockSelectionActivity, possibly after an
 * interstitial held in MainActivity statics.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.animation.MyBounceInterpolator;
import best.live_wallpapers.shiva_live_wallpaper.floatingactionbutton.FloatingActionButton;
import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.Constants1;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class BokehClockSettingsActivity extends Activity {
    /**
     * Each setting has a pair of views: a *Layout panel of choice buttons and a *TextLayout row
     * with the current value. Every toggle and select handler hides one of the pair and shows the
     * other.
     */
    TextView fireflyTypeText, fireflyNumberText, fireflySpeedText, fireflyDirectionText, clockSelectionText;

    /**
     * One editor, made once in onCreate and shared by every listener. The number, speed and
     * direction helpers commit synchronously, while the type buttons use apply, which writes in
     * the background.
     */
    private SharedPreferences.Editor editor;

    LinearLayout fireflyTypeLayout, fireflyTypeTextLayout, fireflyNumberLayout, fireflyNumberTextLayout, fireflySpeedLayout, fireflySpeedTextLayout, fireflyDirectionLayout, fireflyDirectionTextLayout;
    ImageView fireflyTypeImage, fireflyNumberImage, fireflySpeedImage, fireflyDirectionImage, fireflyTypeSelectedImage, fireflyNumberSelectedImage, fireflySpeedSelectedImage, fireflyDirectionSelectedImage;


    /**
     * Number and speed buttons are sized to screenWidth / 6 and direction buttons to screenWidth /
     * 8, all set in onCreate.
     */
    FloatingActionButton manyNumberButton, normalNumberButton, fewNumberButton, fastSpeedButton, mediumSpeedButton, slowSpeedButton, topDirectionButton, downDirectionButton, rightDirectionButton, leftDirectionButton;

    //Animation
    private Animation animationleft, animationright, animationfade;

    /**
     * Labels by index: 0 "Many" goes with the stored "50", 1 "Normal" with "20", and 2 "Few" with
     * "10". The same index picks the icon from allbitmaps.
     */
    private String[] numbervaluenames = {"Many", "Normal", "Few"};

    /**
     * The stored value and the label run in opposite directions: "10" is shown as Fast, "20" as
     * Medium and "50" as Slow.
     */
    private String[] speedvaluenames = {"Fast", "Medium", "Slow"};

    /**
     * The index here is the stored "circles_moving" value and also the offset of the icon after
     * the six number and speed icons in allbitmaps.
     */
    private String[] fireflydirection_names = {"Top", "Down", "Left", "Right"};

    /**
     * Filled in onCreate in the same order as bitmaps: indexes 0–2 hold the number icons, 3–5 the
     * speed icons and 6–9 the direction icons. Direction lookups add numbervaluenames.length +
     * speedvaluenames.length, so direction 2 reads index 3 + 3 + 2 = 8.
     */
    private ArrayList<Bitmap> allbitmaps;

    int screenWidth;

    /**
     * Parallel to the allfloatingbuttons array in onCreate: the loop gives the icon at index i to
     * the button at index i. Both must hold ten entries in matching order, so adding an icon means
     * adding a button at the same position.
     */
    private int[] bitmaps = new int[]{R.drawable.ic_many, R.drawable.ic_normal, R.drawable.ic_few, R.drawable.ic_speed, R.drawable.ic_medium, R.drawable.ic_slow, R.drawable.ic_clock_down, R.drawable.ic_clock_up, R.drawable.ic_clock_right, R.drawable.ic_clock_left};


    /**
     * One scaled icon per circle type, in the order of the circles array in onCreate, so the
     * stored "circles_selection" index reads it directly.
     */
    private ArrayList<Bitmap> allbitmapstypes = new ArrayList<>();

    /**
     * Set by the clock-number listener just before displayInterstitial. passActivity reads it
     * either at once or later from the ad-closed callback.
     */
    private Intent intent;

    /**
     * Nine names that match the circles drawable array in onCreate index for index; index 0 is the
     * random choice.
     */
    private String[] fireflytype_names = {"Random", "White", "Red", "Pink", "Yellow", "Green", "Violet", "Orange", "Blue"};


    /**
     * Returns true when there is an active network that is connected or still connecting. A null
     * NetworkInfo means no active network and gives false. onCreate uses it to hide the ad view.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Stricter than isOnline: a network that is only connecting counts as unavailable here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bokeh_clock_settings);


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        // Pixel width that drives every size on this screen. On a 1080 px screen, number and speed
        // buttons are 180, direction buttons 135, the fixed icons 98 (1080 / 11 in integer
        // division) and the type icons 108.
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;


        /* Ad View */
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.device_id)).build();
        // The ad request is always loaded. When offline the view is only hidden below, not
        // skipped.
        mAdView.loadAd(adRequest);

        if (!isOnline()) {

            mAdView.setVisibility(View.GONE);

        }

        fireflyTypeLayout = (LinearLayout) findViewById(R.id.firflytype);
        fireflyTypeImage = (ImageView) findViewById(R.id.fireflytype_image);

        fireflyTypeSelectedImage = (ImageView) findViewById(R.id.fireflytype_image_selected);
        fireflyTypeTextLayout = (LinearLayout) findViewById(R.id.firefly_type_text_layout);
        fireflyTypeText = (TextView) findViewById(R.id.firefly_type_text_edit);


        fireflyNumberLayout = (LinearLayout) findViewById(R.id.firflynumber);
        fireflyNumberImage = (ImageView) findViewById(R.id.fireflynumber_image);

        fireflyNumberSelectedImage = (ImageView) findViewById(R.id.fireflynumber_image_selected);
        fireflyNumberTextLayout = (LinearLayout) findViewById(R.id.firefly_number_text_layout);
        fireflyNumberText = (TextView) findViewById(R.id.firefly_number_text_edit);


        fireflySpeedLayout = (LinearLayout) findViewById(R.id.firflyspeed);
        fireflySpeedImage = (ImageView) findViewById(R.id.fireflyspeed_image);

        fireflySpeedSelectedImage = (ImageView) findViewById(R.id.fireflyspeed_image_selected);
        fireflySpeedTextLayout = (LinearLayout) findViewById(R.id.firefly_speed_text_layout);
        fireflySpeedText = (TextView) findViewById(R.id.firefly_speed_text_edit);


        fireflyDirectionLayout = (LinearLayout) findViewById(R.id.firflydirecction);
        fireflyDirectionImage = (ImageView) findViewById(R.id.fireflydirection_image);

        fireflyDirectionSelectedImage = (ImageView) findViewById(R.id.fireflydirection_image_selected);
        fireflyDirectionTextLayout = (LinearLayout) findViewById(R.id.firefly_direcction_text_layout);
        fireflyDirectionText = (TextView) findViewById(R.id.firefly_direcction_text_edit);

        //buttons
        manyNumberButton = (FloatingActionButton) findViewById(R.id.ic_many);
        normalNumberButton = (FloatingActionButton) findViewById(R.id.ic_normal);
        fewNumberButton = (FloatingActionButton) findViewById(R.id.ic_few);

        // Integer division, so every button in a group gets exactly the same size.
        manyNumberButton.setButtonSize(screenWidth / 6);

        normalNumberButton.setButtonSize(screenWidth / 6);
        fewNumberButton.setButtonSize(screenWidth / 6);

        fastSpeedButton = (FloatingActionButton) findViewById(R.id.ic_fast);
        mediumSpeedButton = (FloatingActionButton) findViewById(R.id.ic_medium);
        slowSpeedButton = (FloatingActionButton) findViewById(R.id.ic_slow);

        fastSpeedButton.setButtonSize(screenWidth / 6);
        mediumSpeedButton.setButtonSize(screenWidth / 6);
        slowSpeedButton.setButtonSize(screenWidth / 6);

        topDirectionButton = (FloatingActionButton) findViewById(R.id.ic_top);
        downDirectionButton = (FloatingActionButton) findViewById(R.id.ic_down);
        leftDirectionButton = (FloatingActionButton) findViewById(R.id.ic_left);
        rightDirectionButton = (FloatingActionButton) findViewById(R.id.ic_right);

        topDirectionButton.setButtonSize(screenWidth / 8);
        downDirectionButton.setButtonSize(screenWidth / 8);
        leftDirectionButton.setButtonSize(screenWidth / 8);
        rightDirectionButton.setButtonSize(screenWidth / 8);

        //All fab buttons for  fireflies Numbers,Speed and Direction
        FloatingActionButton[] allfloatingbuttons = new FloatingActionButton[]{manyNumberButton, normalNumberButton, fewNumberButton, fastSpeedButton, mediumSpeedButton, slowSpeedButton, topDirectionButton, downDirectionButton, rightDirectionButton, leftDirectionButton};
        // Rebuilt on each onCreate. The loop decodes every drawable, scales it to a square of
        // screenWidth / 11, and stores that scaled copy and puts it on the button at the same
        // index.
        allbitmaps = new ArrayList<>();
        //Resize corresponding bitmap to suit the width of the different screen size
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap backgroundBM = BitmapFactory.decodeResource(getResources(), bitmaps[i]);
            // The third argument turns on filtering, which smooths the downscaled icon.
            backgroundBM = Bitmap.createScaledBitmap(backgroundBM, screenWidth / 11, screenWidth / 11, true);
            allbitmaps.add(backgroundBM);
            allfloatingbuttons[i].setImageBitmap(backgroundBM);
        }

        //Loading animations
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        // The bounce resource is loaded here, then given the custom interpolator so the selected
        // icon springs when it changes.
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use the bounce interpolator
        final MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);

        animationfade.setInterpolator(interpolator);


        //default values
        String number = preferences.getString("circles_number", "20");

        // Turns the stored count into a label and icon. For example, "50" shows "Many" with
        // allbitmaps[0]. Any value not listed falls back to the same display as "20".
        switch (number) {

            case "20":
                fireflyNumberText.setText("Circles Number " + numbervaluenames[1]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(1));
                break;

            case "50":
                fireflyNumberText.setText("Circles Number " + numbervaluenames[0]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(0));
                break;

            case "10":
                fireflyNumberText.setText("Circles Number " + numbervaluenames[2]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(2));
                break;

            default:
                fireflyNumberText.setText("Circles Number " + numbervaluenames[1]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(1));
                break;
        }

        // The default "20" (Medium) is the one the wallpaper runs with when nothing is stored.
        // Speed icons start at numbervaluenames.length (3): "10" maps to index 3, "20" to 4, and
        // "50" to 5.
        String speed = preferences.getString("circles_falling_speed", "20");

        // Any stored speed not listed shows Medium, just like "20".
        switch (speed) {

            case "20":
                fireflySpeedText.setText("Circles speed " + speedvaluenames[1]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;

            case "50":
                fireflySpeedText.setText("Circles speed " + speedvaluenames[2]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + 2));
                break;

            case "10":
                fireflySpeedText.setText("Circles speed " + speedvaluenames[0]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length));
                break;

            default:
                fireflySpeedText.setText("Circles speed " + speedvaluenames[1]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;
        }


        // Toggles the type panel. If it is closed, any other open panel is closed first and then
        // this one opens, so at most one panel is open after the click. If it is open, it closes
        // back to its text row.
        fireflyTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only INVISIBLE counts as closed. A panel set to GONE would take the close branch
                // instead.
                if (fireflyTypeLayout.getVisibility() == View.INVISIBLE) {
                    if (fireflyNumberLayout.getVisibility() == View.VISIBLE) {

                        fireflyNumberLayout.startAnimation(animationleft);
                        fireflyNumberLayout.setVisibility(View.INVISIBLE);
                        fireflyNumberTextLayout.startAnimation(animationright);
                        fireflyNumberTextLayout.setVisibility(View.VISIBLE);

                    }

                    if (fireflySpeedLayout.getVisibility() == View.VISIBLE) {
                        fireflySpeedLayout.startAnimation(animationleft);
                        fireflySpeedLayout.setVisibility(View.INVISIBLE);
                        fireflySpeedTextLayout.startAnimation(animationright);
                        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (fireflyDirectionLayout.getVisibility() == View.VISIBLE) {
                        fireflyDirectionLayout.startAnimation(animationleft);
                        fireflyDirectionLayout.setVisibility(View.INVISIBLE);
                        fireflyDirectionTextLayout.startAnimation(animationright);
                        fireflyDirectionTextLayout.setVisibility(View.VISIBLE);
                    }

                    fireflyTypeTextLayout.startAnimation(animationleft);
                    fireflyTypeTextLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeLayout.startAnimation(animationright);
                    fireflyTypeLayout.setVisibility(View.VISIBLE);


                } else {

                    fireflyTypeLayout.startAnimation(animationleft);
                    fireflyTypeLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeTextLayout.startAnimation(animationright);
                    fireflyTypeTextLayout.setVisibility(View.VISIBLE);


                }


            }
        });


        // Same toggle as the type row, for the number panel: close the others, then open this one,
        // or close it if it is already open.
        fireflyNumberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fireflyNumberLayout.getVisibility() == View.INVISIBLE) {

                    if (fireflyTypeLayout.getVisibility() == View.VISIBLE) {

                        fireflyTypeLayout.startAnimation(animationleft);
                        fireflyTypeLayout.setVisibility(View.INVISIBLE);
                        fireflyTypeTextLayout.startAnimation(animationright);
                        fireflyTypeTextLayout.setVisibility(View.VISIBLE);


                    }

                    if (fireflySpeedLayout.getVisibility() == View.VISIBLE) {
                        fireflySpeedLayout.startAnimation(animationleft);
                        fireflySpeedLayout.setVisibility(View.INVISIBLE);
                        fireflySpeedTextLayout.startAnimation(animationright);
                        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (fireflyDirectionLayout.getVisibility() == View.VISIBLE) {
                        fireflyDirectionLayout.startAnimation(animationleft);
                        fireflyDirectionLayout.setVisibility(View.INVISIBLE);
                        fireflyDirectionTextLayout.startAnimation(animationright);
                        fireflyDirectionTextLayout.setVisibility(View.VISIBLE);
                    }



                    fireflyNumberTextLayout.startAnimation(animationleft);
                    fireflyNumberTextLayout.setVisibility(View.INVISIBLE);
                    fireflyNumberLayout.startAnimation(animationright);
                    fireflyNumberLayout.setVisibility(View.VISIBLE);


                } else {

                    fireflyNumberLayout.startAnimation(animationleft);
                    fireflyNumberLayout.setVisibility(View.INVISIBLE);
                    fireflyNumberTextLayout.startAnimation(animationright);
                    fireflyNumberTextLayout.setVisibility(View.VISIBLE);

                }


            }
        });

        // Same toggle for the speed panel.
        fireflySpeedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fireflySpeedLayout.getVisibility() == View.INVISIBLE) {

                    if (fireflyTypeLayout.getVisibility() == View.VISIBLE) {

                        fireflyTypeLayout.startAnimation(animationleft);
                        fireflyTypeLayout.setVisibility(View.INVISIBLE);
                        fireflyTypeTextLayout.startAnimation(animationright);
                        fireflyTypeTextLayout.setVisibility(View.VISIBLE);


                    }

                    if (fireflyNumberLayout.getVisibility() == View.VISIBLE) {

                        fireflyNumberLayout.startAnimation(animationleft);
                        fireflyNumberLayout.setVisibility(View.INVISIBLE);
                        fireflyNumberTextLayout.startAnimation(animationright);
                        fireflyNumberTextLayout.setVisibility(View.VISIBLE);


                    }
                    if (fireflyDirectionLayout.getVisibility() == View.VISIBLE) {
                        fireflyDirectionLayout.startAnimation(animationleft);
                        fireflyDirectionLayout.setVisibility(View.INVISIBLE);
                        fireflyDirectionTextLayout.startAnimation(animationright);
                        fireflyDirectionTextLayout.setVisibility(View.VISIBLE);
                    }

                    fireflySpeedTextLayout.startAnimation(animationleft);
                    fireflySpeedTextLayout.setVisibility(View.INVISIBLE);
                    fireflySpeedLayout.startAnimation(animationright);
                    fireflySpeedLayout.setVisibility(View.VISIBLE);
                } else {

                    fireflySpeedLayout.startAnimation(animationleft);
                    fireflySpeedLayout.setVisibility(View.INVISIBLE);
                    fireflySpeedTextLayout.startAnimation(animationright);
                    fireflySpeedTextLayout.setVisibility(View.VISIBLE);


                }


            }
        });


        // The order must match fireflytype_names, because the button index is both the stored
        // "circles_selection" value and the label index.
        final int[] circles = new int[]{R.drawable.ic_clock_random, R.drawable.white, R.drawable.red, R.drawable.pink, R.drawable.yellow, R.drawable.green, R.drawable.violet, R.drawable.orange, R.drawable.blue};
        for (int i = 0; i < circles.length; i++) {


            // Anonymous listeners can only capture final locals, so each button keeps its own copy
            // of the loop index.
            final int val = i;
            // Type buttons are created in code and appended to fireflyTypeLayout in loop order, so
            // the panel shows them in array order.
            FloatingActionButton actionButton = new FloatingActionButton(getApplicationContext());

            Bitmap backgroundBM = BitmapFactory.decodeResource(getResources(), circles[i]);
            // Type icons are screenWidth / 10, a little larger than the screenWidth / 11 icons
            // used for the fixed buttons.
            backgroundBM = Bitmap.createScaledBitmap(backgroundBM, screenWidth / 10, screenWidth / 10, true);
            allbitmapstypes.add(backgroundBM);
            actionButton.setImageBitmap(backgroundBM);
            actionButton.setButtonSize(screenWidth / 6);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The index is stored as a string, for example "2" for Red, to match how
                    // onCreate reads it back with parseInt.
                    editor.putString("circles_selection", String.valueOf(val));
                    editor.apply();
                    fireflyTypeLayout.startAnimation(animationleft);
                    fireflyTypeLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeTextLayout.startAnimation(animationright);
                    fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                    // After a pick the row reads "Current: <name>"; for example, val 2 gives
                    // "Current: Red".
                    fireflyTypeText.setText("Current: " + fireflytype_names[val]);
                    fireflyTypeSelectedImage.startAnimation(animationfade);
                    fireflyTypeSelectedImage.setImageBitmap(allbitmapstypes.get(val));

                }
            });


            fireflyTypeLayout.addView(actionButton);


        }


        // A missing value gives "0", the random type. A stored value that is not an integer makes
        // parseInt throw a NumberFormatException.
        int circlesSelection = Integer.parseInt(preferences.getString("circles_selection", "0"));


        // If the index is out of range for the names, the text keeps whatever the layout set.
        try {
            fireflyTypeText.setText("Circles Type " + fireflytype_names[circlesSelection]);
        } catch (Exception e) {
            //do nothing
        }

        // Uses the same index as the label, reading the list built by the loop above.
        fireflyTypeSelectedImage.setImageBitmap(allbitmapstypes.get(circlesSelection));


        // Number buttons store "50" for many, "20" for normal and "10" for few, the values the
        // startup switch recognises.
        manyNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                numberselectmethod("50");

            }
        });


        normalNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                numberselectmethod("20");

            }
        });

        fewNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                numberselectmethod("10");

            }
        });


        // Fast stores "10" and slow stores "50", matching the speed label mapping used at startup
        // and in speedselectmethod.
        fastSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speedselectmethod("10");

            }
        });


        mediumSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speedselectmethod("20");

            }
        });

        slowSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                speedselectmethod("50");

            }
        });


        // A missing value gives "0", which shows Top. Non-integer text makes parseInt throw, as
        // with the type selection.
        int direction = Integer.parseInt(preferences.getString("circles_moving", "0"));


        try {
            fireflyDirectionText.setText("Circles Direction " + fireflydirection_names[direction]);
        } catch (Exception e) {
            //do nothing
        }
        // Skips the three number and three speed icons; for example, direction 1 reads index 3 + 3
        // + 1 = 7.
        fireflyDirectionSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + speedvaluenames.length + direction));


        // Same toggle for the direction panel, closing the type, number and speed panels first
        // when opening.
        fireflyDirectionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fireflyDirectionLayout.getVisibility() == View.INVISIBLE) {

                    if (fireflyTypeLayout.getVisibility() == View.VISIBLE) {

                        fireflyTypeLayout.startAnimation(animationleft);
                        fireflyTypeLayout.setVisibility(View.INVISIBLE);
                        fireflyTypeTextLayout.startAnimation(animationright);
                        fireflyTypeTextLayout.setVisibility(View.VISIBLE);


                    }

                    if (fireflyNumberLayout.getVisibility() == View.VISIBLE) {

                        fireflyNumberLayout.startAnimation(animationleft);
                        fireflyNumberLayout.setVisibility(View.INVISIBLE);
                        fireflyNumberTextLayout.startAnimation(animationright);
                        fireflyNumberTextLayout.setVisibility(View.VISIBLE);


                    }

                    if (fireflySpeedLayout.getVisibility() == View.VISIBLE) {
                        fireflySpeedLayout.startAnimation(animationleft);
                        fireflySpeedLayout.setVisibility(View.INVISIBLE);
                        fireflySpeedTextLayout.startAnimation(animationright);
                        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
                    }

                    fireflyDirectionTextLayout.startAnimation(animationleft);
                    fireflyDirectionTextLayout.setVisibility(View.INVISIBLE);
                    fireflyDirectionLayout.startAnimation(animationright);
                    fireflyDirectionLayout.setVisibility(View.VISIBLE);
                } else {


                    fireflyDirectionLayout.startAnimation(animationleft);
                    fireflyDirectionLayout.setVisibility(View.INVISIBLE);
                    fireflyDirectionTextLayout.startAnimation(animationright);
                    fireflyDirectionTextLayout.setVisibility(View.VISIBLE);


                }
            }
        });

        // Each direction button passes a stored value and the name at that same index.
        // directionselectmethod uses the value for the icon and the name for the text.
        topDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directionselectmethod("0", fireflydirection_names[0]);


            }
        });


        // Stores "1" with the name at index 1.
        downDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                directionselectmethod("1", fireflydirection_names[1]);


            }
        });

        // Stores "3" with the name at index 3.
        leftDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                directionselectmethod("3", fireflydirection_names[3]);


            }
        });


        // Stores "2" with the name at index 2.
        rightDirectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                directionselectmethod("2", fireflydirection_names[2]);


            }
        });


        // Shows a 1-based position: a posval of 4 displays "5", and a posval of 0 displays "1"
        // through the else branch.
        clockSelectionText = (TextView) findViewById(R.id.clockselection_image_selected);

        if (Constants1.posval != 0) {

            clockSelectionText.setText("" + (Constants1.posval + 1));

        } else {

            clockSelectionText.setText("1");


        }

        // The target intent is set before the ad flow, because passActivity may only run later
        // when the ad closes.
        clockSelectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(BokehClockSettingsActivity.this, ClockSelectionActivity.class);
                displayInterstitial();
            }
        });


    }

    /**
     * Saves s as "circles_moving", closes the direction panel and bounces the icon. The text comes
     * from the passed name and the icon from s. s must parse to an integer from 0 to 3, or the
     * parse or the list lookup throws.
     */
    private void directionselectmethod(String s, String fireflydirection_name) {


        editor.putString("circles_moving", s);
        // commit writes synchronously on the main thread, so the value is on disk before the panel
        // animates.
        editor.commit();
        fireflyDirectionLayout.startAnimation(animationleft);
        fireflyDirectionLayout.setVisibility(View.INVISIBLE);
        fireflyDirectionTextLayout.startAnimation(animationright);
        fireflyDirectionTextLayout.setVisibility(View.VISIBLE);
        fireflyDirectionSelectedImage.startAnimation(animationfade);
        fireflyDirectionText.setText("Circles Direction " + fireflydirection_name);
        // Uses the same offset as onCreate; for example, s = "3" reads index 3 + 3 + 3 = 9.
        fireflyDirectionSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + speedvaluenames.length + Integer.parseInt(s)));


    }

    /**
     * Saves the speed and then repeats the startup switch, so the row matches what onCreate will
     * show the next time the screen opens.
     */
    private void speedselectmethod(String s) {

        editor.putString("circles_falling_speed", s);
        editor.commit();
        fireflySpeedLayout.startAnimation(animationleft);
        fireflySpeedLayout.setVisibility(View.INVISIBLE);
        fireflySpeedTextLayout.startAnimation(animationright);
        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
        // The bounce starts before the icon is swapped, so the new icon plays the animation.
        fireflySpeedSelectedImage.startAnimation(animationfade);
        switch (s) {

            case "20":
                fireflySpeedText.setText("Circles speed " + speedvaluenames[1]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;

            case "50":
                fireflySpeedText.setText("Circles speed " + speedvaluenames[2]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + 2));
                break;

            case "10":
                fireflySpeedText.setText("Circles speed " + speedvaluenames[0]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length));
                break;

            default:
                fireflySpeedText.setText("Circles speed " + speedvaluenames[1]);
                fireflySpeedSelectedImage.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;
        }


    }

    /**
     * Saves the count and refreshes the number row with the same mapping as the startup switch;
     * for example, "10" shows "Few" with allbitmaps[2].
     */
    private void numberselectmethod(String s) {

        editor.putString("circles_number", s);
        editor.commit();
        fireflyNumberLayout.startAnimation(animationleft);
        fireflyNumberLayout.setVisibility(View.INVISIBLE);
        fireflyNumberTextLayout.startAnimation(animationright);
        fireflyNumberTextLayout.setVisibility(View.VISIBLE);
        fireflyNumberSelectedImage.startAnimation(animationfade);
        switch (s) {

            case "20":
                fireflyNumberText.setText("Circles Number " + numbervaluenames[1]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(1));
                break;

            case "50":
                fireflyNumberText.setText("Circles Number " + numbervaluenames[0]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(0));
                break;

            case "10":
                fireflyNumberText.setText("Circles Number " + numbervaluenames[2]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(2));
                break;

            default:
                fireflyNumberText.setText("Circles Number " + numbervaluenames[1]);
                fireflyNumberSelectedImage.setImageBitmap(allbitmaps.get(1));
                break;
        }


    }


    /**
     * Attaches a fresh close listener, replacing any earlier one, and then decides between showing
     * the interstitial and opening the next screen at once. It shows the ad when the timer has not
     * completed and no ad has been counted yet, or when the timer has completed and at least one
     * has. For example, timeCompleted false with adCount 1 goes straight on.
     */
    private void displayInterstitial() {

        if (MainActivity.interstitial != null) {

            // After the ad closes, the count goes up, the countdown restarts, the next ad starts
            // loading, and only then does navigation happen, so the shown-ad path reaches
            // passActivity only through this callback.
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

        if ((!MainActivity.timeCompleted && MainActivity.adCount == 0) || (MainActivity.timeCompleted && MainActivity.adCount > 0)) {


            if (MainActivity.interstitial != null) {

                // An ad that is not ready yet does not block navigation. The listener stays
                // attached for when an ad is shown later.
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                } else {

                    passActivity();
                }


            } else {

                // Opened from the wallpaper picker the launcher never ran, so no interstitial
                // exists: navigation goes straight on, as with no ad ready.
                passActivity();
            }


        } else {

            // Outside the ad window, navigation happens without any ad.
            passActivity();

        }


    }


    /**
     * Starts whatever intent was last set. This activity is not finished, so going back returns to
     * the settings.
     */
    private void passActivity() {


        startActivity(intent);


    }
}
