/*
 * Settings screen for two wallpaper options, count and speed, stored as the strings "3", "5" or
 * "8" under "leaf_number" and "leaf_falling_speed" in the default shared preferences. Each option
 * has a tappable icon that swaps a hidden row of three buttons with a summary row showing the
 * current label and icon, using slide animations. Pressing a button commits the value, slides the
 * button row away and refreshes the summary. onCreate builds the same summary from the stored
 * values, so both places must keep one value-to-label mapping. A banner ad is also requested at
 * start.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_digital;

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

public class DigitalSettingsActivity extends Activity {
    /**
     * Shared by every panel: animationleft slides a row out, animationright slides one in, and
     * animationfade pulses the selected icon after a choice.
     */
    private Animation animationright, animationleft, animationfade;
    private LinearLayout firflynumber, firflyspeed, firefly_number_text_layout, firefly_speed_text_layout;
    /**
     * Scaled copies of the six drawables in the order of bitmaps: indices 0-2 are the count icons
     * (many, normal, few) and 3-5 the speed icons (fast, medium, slow).
     */
    private ArrayList<Bitmap> allbitmaps;
    private int[] bitmaps = {R.drawable.ic_many,
            R.drawable.ic_normal,
            R.drawable.ic_few,
            R.drawable.ic_speed,
            R.drawable.ic_medium,
            R.drawable.ic_slow};
    private TextView Firefly_number_text_edit, Firefly_speed_text_edit;
    /**
     * Created once in onCreate and reused by both select methods to write the choices.
     */
    private SharedPreferences.Editor editor;

    FloatingActionButton manyButton, normalButton, fewButton, fastButton, mediumButton, slowButton;

    /**
     * Speed icons are found at numbervaluenames.length plus the speed index, so both arrays must
     * keep three entries to line up with allbitmaps.
     */
    private String[] numbervaluenames = {"Many", "Normal", "Few"};
    private String[] speedvaluenames = {"Fast", "Medium", "Slow"};
    int screenWidth;


    private ImageView fireflynumber_image_selected, fireflyspeed_image_selected;

    /**
     * True only when an active network is connected or connecting; a null active network yields
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title bar has to happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_digital_settings);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DigitalSettingsActivity.this);
        editor = prefs.edit();

        // Physical width in pixels, the base for the button and icon sizes below.
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;


        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Loads the banner with a request that lists two test devices.
        mAdView.loadAd(new AdRequest.Builder().

                addTestDevice("YOUR_TEST_DEVICE_ID").

                addTestDevice(getString(R.string.device_id)).build());



        firflynumber = (LinearLayout) this.findViewById(R.id.firflynumber);
        ImageView fireflynumber_image = (ImageView) this.findViewById(R.id.fireflynumber_image);
        fireflynumber_image_selected = (ImageView) this.findViewById(R.id.fireflynumber_image_selected);

        firefly_number_text_layout = (LinearLayout) this.findViewById(R.id.firefly_number_text_layout);
        Firefly_number_text_edit = (TextView) this.findViewById(R.id.firefly_number_text_edit);




        firflyspeed = (LinearLayout) this.findViewById(R.id.firflyspeed);
        ImageView fireflyspeed_image = (ImageView) this.findViewById(R.id.fireflyspeed_image);
        fireflyspeed_image_selected = (ImageView) this.findViewById(R.id.fireflyspeed_image_selected);

        firefly_speed_text_layout = (LinearLayout) this.findViewById(R.id.firefly_speed_text_layout);
        Firefly_speed_text_edit = (TextView) this.findViewById(R.id.firefly_speed_text_edit);





        manyButton = (FloatingActionButton) this.findViewById(R.id.ic_many);

        normalButton = (FloatingActionButton) this.findViewById(R.id.ic_normal);
        fewButton = (FloatingActionButton) this.findViewById(R.id.ic_few);

        // Each button is an eighth of the screen width, e.g. 135 px on a 1080 px screen.
        manyButton.setButtonSize(screenWidth / 8);
        normalButton.setButtonSize(screenWidth / 8);
        fewButton.setButtonSize(screenWidth / 8);

        fastButton = (FloatingActionButton) this.findViewById(R.id.ic_fast);
        mediumButton = (FloatingActionButton) this.findViewById(R.id.ic_medium);
        slowButton = (FloatingActionButton) this.findViewById(R.id.ic_slow);


        fastButton.setButtonSize(screenWidth / 8);
        mediumButton.setButtonSize(screenWidth / 8);
        slowButton.setButtonSize(screenWidth / 8);


        // Ordered to match bitmaps, so index i in the loop gives each button its own icon.
        FloatingActionButton[] buttons = {manyButton, normalButton, fewButton, fastButton, mediumButton, slowButton};

        allbitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < bitmaps.length; i++) {
            // The decoded full-size bitmap is only used to make the scaled copy.
            Bitmap b = BitmapFactory.decodeResource(getResources(), bitmaps[i]);
            // Icons are squares of width/11, about 98 px on a 1080 px screen, so they sit inside
            // the larger buttons; the same scaled bitmaps are reused for the summary icons.
            Bitmap scaledbitmap = Bitmap.createScaledBitmap(b, screenWidth / 11, screenWidth / 11, true);
            allbitmaps.add(scaledbitmap);
            buttons[i].setImageBitmap(scaledbitmap);
        }


        // load the animation
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);



        // This interpolator replaces the one from the bounce resource and drives the pulse on the
        // selected icon.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);

        animationfade.setInterpolator(interpolator);


        // Stored count: "8" is Many, "5" Normal, "3" Few. A missing key reads "3" (Few), and any
        // other value shows Normal.
        String numbervalue = prefs.getString("leaf_number", "3");
        switch (numbervalue) {
            case "5":
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[1]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(1));
                break;
            case "8":
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[0]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(0));
                break;
            case "3":
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[2]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(2));
                break;
            default:
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[1]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(1));
        }


        // Speed runs the other way: "3" is Fast, "5" Medium, "8" Slow. A missing key reads "3"
        // (Fast), and any other value shows Medium. Icons are offset by numbervaluenames.length,
        // so "8" uses allbitmaps index 5.
        String speedvalue = prefs.getString("leaf_falling_speed", "3");
        switch (speedvalue) {
            case "5":
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[1]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;
            case "8":
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[2]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 2));
                break;
            case "3":
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[0]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length));
                break;
            default:
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[1]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
        }


        // Toggles the count buttons. If they are hidden, an open speed row is first folded back
        // into its summary so only one button row is open, then the count row slides in over its
        // summary. Otherwise the count row slides out and its summary returns.
        fireflynumber_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the visibility of firflynumber decides which way the toggle goes; its
                // summary row is always set to the opposite state.
                if ((firflynumber.getVisibility()) == View.INVISIBLE) {

                    if ((firflyspeed.getVisibility()) == View.VISIBLE) {
                        // start the animation
                        firflyspeed.startAnimation(animationleft);
                        firflyspeed.setVisibility(View.INVISIBLE);
                        firefly_speed_text_layout.startAnimation(animationright);
                        firefly_speed_text_layout.setVisibility(View.VISIBLE);
                    }

                    firefly_number_text_layout.startAnimation(animationleft);
                    firefly_number_text_layout.setVisibility(View.INVISIBLE);
                    firflynumber.startAnimation(animationright);
                    firflynumber.setVisibility(View.VISIBLE);
                } else {
                    // start the animation
                    firflynumber.startAnimation(animationleft);
                    firflynumber.setVisibility(View.INVISIBLE);
                    firefly_number_text_layout.startAnimation(animationright);
                    firefly_number_text_layout.setVisibility(View.VISIBLE);

                }


            }
        });

        // Mirror of the count toggle for the speed row, closing the count row first when it is
        // open.
        fireflyspeed_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if ((firflyspeed.getVisibility()) == View.INVISIBLE) {

                    if ((firflynumber.getVisibility()) == View.VISIBLE) {
                        // start the animation
                        firflynumber.startAnimation(animationleft);
                        firflynumber.setVisibility(View.INVISIBLE);
                        firefly_number_text_layout.startAnimation(animationright);
                        firefly_number_text_layout.setVisibility(View.VISIBLE);
                    }
                    if ((firflyspeed.getVisibility()) == View.VISIBLE) {
                        // start the animation
                        firflyspeed.startAnimation(animationleft);
                        firflyspeed.setVisibility(View.INVISIBLE);
                        firefly_speed_text_layout.startAnimation(animationright);
                        firefly_speed_text_layout.setVisibility(View.VISIBLE);
                    }

                    firefly_speed_text_layout.startAnimation(animationleft);
                    firefly_speed_text_layout.setVisibility(View.INVISIBLE);
                    firflyspeed.startAnimation(animationright);
                    firflyspeed.setVisibility(View.VISIBLE);
                } else {


                    // start the animation
                    firflyspeed.startAnimation(animationleft);
                    firflyspeed.setVisibility(View.INVISIBLE);
                    firefly_speed_text_layout.startAnimation(animationright);
                    firefly_speed_text_layout.setVisibility(View.VISIBLE);
                }


            }
        });


// ----------------number commands-------------


        manyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count buttons store the largest value for Many: "8", then "5" for Normal and "3"
                // for Few.
                numberselectmethod("8");
            }
        });

        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberselectmethod("5");
            }
        });


        fewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberselectmethod("3");

            }
        });



// ----------------speed commands-------------


        fastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast stores "3", the smallest value, matching the speed mapping in onCreate.
                speedselectmethod("3");
            }
        });

        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("5");
            }
        });


        slowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedselectmethod("8");
            }
        });


    }

    /**
     * Persists the speed, closes the speed row back to its summary, pulses the summary icon and
     * sets its label and icon from the new value; only the three speed buttons call it.
     */
    private void speedselectmethod(String speed) {
        // commit writes synchronously, so the stored value is in place before the summary is
        // updated.
        editor.putString("leaf_falling_speed", speed).commit();
        // start the animation
        firflyspeed.startAnimation(animationleft);
        firflyspeed.setVisibility(View.INVISIBLE);
        firefly_speed_text_layout.startAnimation(animationright);
        firefly_speed_text_layout.setVisibility(View.VISIBLE);
        fireflyspeed_image_selected.startAnimation(animationfade);

        // Same value-to-label mapping as onCreate.
        switch (speed) {
            case "5":
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[1]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;
            case "8":
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[2]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 2));
                break;
            case "3":
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[0]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length));
                break;
            default:
                Firefly_speed_text_edit.setText("Strips's speed " + speedvaluenames[1]);
                fireflyspeed_image_selected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
        }

    }

    /**
     * Count counterpart of speedselectmethod, driven by the three count buttons with the same
     * save, close, pulse and relabel steps.
     */
    private void numberselectmethod(String number) {

        editor.putString("leaf_number", number).commit();
        // start the animation
        firflynumber.startAnimation(animationleft);
        firflynumber.setVisibility(View.INVISIBLE);
        firefly_number_text_layout.startAnimation(animationright);
        firefly_number_text_layout.setVisibility(View.VISIBLE);
        fireflynumber_image_selected.startAnimation(animationfade);

        // Must stay in step with the count switch in onCreate, or the summary would differ between
        // a fresh start and a just-made choice.
        switch (number) {
            case "5":
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[1]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(1));
                break;
            case "8":
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[0]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(0));
                break;
            case "3":
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[2]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(2));
                break;
            default:
                Firefly_number_text_edit.setText("Strips's Number " + numbervaluenames[1]);
                fireflynumber_image_selected.setImageBitmap(allbitmaps.get(1));
        }


    }




}
