/*
 * Builds a settings screen for a falling-particle wallpaper, where the user picks a particle
 * category, a variant within it, a particle count and a speed. Each choice is written to default
 * SharedPreferences under the keys "whitchtype", "typepfrefname", "flower_number" and
 * "flower_speed". onCreate reads the stored values to set each row's caption and selected icon,
 * builds rows of round buttons from scaled drawable bitmaps, and wires the header images to
 * showPanel, which swaps a row's caption for its button panel with slide animations. Choosing a
 * category rebuilds the variant buttons through setParticleTypes and resets the stored variant to
 * 0, while count and speed buttons go through onClick to the select methods, which save, close the
 * row and refresh the caption.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_flower;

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
 * Acts as the shared click listener for the six count and speed buttons; every other button gets
 * its own anonymous listener.
 */
public class FlowerFalling_SettingsActivity1 extends Activity implements View.OnClickListener {
    ImageView typeImage;
    ImageView typeImageSelected;
    ImageView numberImage;
    ImageView numberImageSelected;
    ImageView speedImage;
    ImageView speedImageSelected;
    LinearLayout typeTextLayout;
    LinearLayout leafTypePanel;
    LinearLayout numberPanel;
    LinearLayout numberTextLayout;
    LinearLayout speedPanel;
    LinearLayout speedTextLayout;
    LinearLayout whichTypePanel;
    LinearLayout whichTypeTextLayout;
    TextView typeText;
    TextView numberText;
    TextView speedText;
    TextView whichTypeText;
    ImageView whichTypeImage;
    ImageView whichTypeImageSelected;
    FloatingActionButton buttonMany;
    FloatingActionButton buttonNormal;
    FloatingActionButton buttonFew;
    FloatingActionButton buttonFast;
    FloatingActionButton buttonMedium;
    FloatingActionButton buttonSlow;
    /**
     * Captions for the count choices, in the same order as the first three entries of bitmaps, so
     * setNumber uses index k for both caption and icon.
     */
    private String[] numbervaluenames = {"Many", "Normal", "Few"};
    /**
     * Speed captions; setSpeed pairs caption k with allbitmaps entry k plus the length of
     * numbervaluenames, so "Slow" at index 2 uses bitmap 5.
     */
    private String[] speedvaluenames = {"Fast", "Medium", "Slow"};
    /**
     * Icons for the count and speed buttons, decoded in onCreate into allbitmaps in this order;
     * the order must match the buttons array built there, because entry i is set on button i.
     */
    private int[] bitmaps =
            {
                    R.drawable.ic_many, R.drawable.ic_normal, R.drawable.ic_few,
                    R.drawable.ic_speed, R.drawable.ic_medium, R.drawable.ic_slow
            };
    /**
     * Scaled copies of bitmaps, with indices 0-2 for count and 3-5 for speed; setNumber and
     * setSpeed reuse them for the selected icon instead of decoding again.
     */
    private ArrayList<Bitmap> allbitmaps;
    /**
     * Selected category index, 0 to 8, loaded from "whitchtype" and updated when a category button
     * is tapped.
     */
    private int valwhitchtype;
    /**
     * Category icons in the order of the images array in onCreate, so index i matches
     * whitchtype_names[i] and case i of setParticleTypes.
     */
    private ArrayList<Bitmap> allbitmapswhitchtypes = new ArrayList<>();
    private String[] whitchtype_names = {"Flower", "Leaves", "Bubbles", "Balloons", "Dandelions", "Feather", "Love Balloons", "Snowflakes", "stars"};
    /**
     * Scaled icons of the current category's variants; cleared and refilled whenever a category is
     * chosen, and indexed by the stored variant position.
     */
    private ArrayList<Bitmap> allbitmapsleaftype = new ArrayList<>();
    /**
     * Point at one of the per-category arrays chosen by setParticleTypes; both stay null until its
     * first call in onCreate, so any code reading them must run after that call.
     */
    private int[] typesimages;
    private String[] typesnames;
    /**
     * Each four-entry name array lines up with the image array of the same category, because one
     * variant position indexes both typesnames and allbitmapsleaftype.
     */
    private String[] typevaluenames = {"Multicolor", "Blue", "White", "Pink"};
    private String[] leaftype_names = {"Random", "Leaf 1", "Leaf 2", "Leaf 3"};
    private String[] bubbletype_names = {"Random", "Bubble 1", "Bubble 2", "Bubble 3"};
    private String[] Balloonstype_names = {"Random", "Balloons 1", "Balloons 2", "Balloons 3"};
    private String[] Dandelionstype_names = {"Random", "Dandelions 1", "Dandelions 2", "Dandelions 3"};
    private String[] Feathertype_names = {"Random", "Feather 1", "Feather 2", "Feather 3"};
    private String[] LoveBalloonstype_names = {"Random", "Love Balloons 1", "Love Balloons 2", "Love Balloons 3"};
    private String[] Snowflakes_names = {"Random", "Snowflakes 1", "Snowflakes 2", "Snowflakes 3"};
    private String[] Stars_names = {"Random", "Stars 1", "Stars 2", "Stars 3"};
    // flower
    int[] flowerImages = {
            R.drawable.ic_flowerrandom,
            R.drawable.sai_flower5,
            R.drawable.sai_flower1,
            R.drawable.sai_flower2
    };
    // Leaf
    int[] leafImages = {
            R.drawable.ic_pa_lefrand,
            R.drawable.ic_pa_lef1,
            R.drawable.ic_pa_lef2,
            R.drawable.ic_pa_lef3,
    };
    // bubble
    int[] bubbleImages = {
            R.drawable.ic_pa_bubrand,
            R.drawable.ic_pa_bub1,
            R.drawable.ic_pa_bub2,
            R.drawable.ic_pa_bub3,
    };
    // balloon
    int[] balloonImages = {
            R.drawable.ic_pa_brand,
            R.drawable.ic_pa_b1,
            R.drawable.ic_pa_b2,
            R.drawable.ic_pa_b3
    };
    // dandelion
    int[] dandelionImages = {
            R.drawable.ic_pa_dandrand,
            R.drawable.ic_pa_dand1,
            R.drawable.ic_pa_dand2,
            R.drawable.ic_pa_dand3,
    };
    // feather
    int[] featherImages = {
            R.drawable.ic_pa_fetrand,
            R.drawable.ic_pa_fet1,
            R.drawable.ic_pa_fet2,
            R.drawable.ic_pa_fet3,
    };
    //love Balloon
    int[] loveBalloonImages = {
            R.drawable.ic_pa_lovrand,
            R.drawable.ic_pa_lov1,
            R.drawable.ic_pa_lov2,
            R.drawable.ic_pa_lov3,
    };
    // Snowflakes
    int[] snowflakeImages = {
            R.drawable.ic_pa_snwrand,
            R.drawable.ic_pa_snw1,
            R.drawable.ic_pa_snw2,
            R.drawable.ic_pa_snw3,
    };
    // Stars
    int[] starImages = {
            R.drawable.ic_pa_satrsrand,
            R.drawable.ic_pa_str1,
            R.drawable.ic_pa_str2,
            R.drawable.ic_pa_str3,
    };
    /**
     * Slide animations loaded once in onCreate and shared by every row transition; left plays on
     * the view being hidden, right on the view being shown.
     */
    private Animation animationright;
    private Animation animationleft;
    /**
     * One editor kept for the activity's lifetime; every save goes through it with apply or
     * commit.
     */
    private SharedPreferences.Editor editor;
    /**
     * Loaded from the bounce resource and played on a row's selected icon whenever its choice
     * changes.
     */
    private Animation animationfade;
    /**
     * Reused as a temporary holder for each dynamically created button; listeners capture the
     * loop's position, not this field, so reassigning it does not change which index a button
     * saves.
     */
    private FloatingActionButton fac;
    /**
     * Display width in pixels, the base for every button and icon size; on a 1080-pixel screen
     * buttons are 180 and icons 98 or 108.
     */
    int screenWidth;

    @Override
    public void onClick(View v) {
        // Maps each count or speed button id to the string stored in preferences. Count uses
        // 50/30/15 for Many/Normal/Few, while speed uses 15/30/50 for Fast/Medium/Slow, so a
        // smaller speed string means Fast; ids not listed have no effect.
        switch (v.getId()) {
            case R.id.ic_many:
                numberselectmethod("50");
                break;
            case R.id.ic_normal:
                numberselectmethod("30");
                break;
            case R.id.ic_few:
                numberselectmethod("15");
                break;
            case R.id.ic_fast:
                speedselectmethod("15");
                break;
            case R.id.ic_medium:
                speedselectmethod("30");
                break;
            case R.id.ic_slow:
                speedselectmethod("50");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android requires window features to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flower_falling__settings);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPref.edit();
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        AdView adView = (AdView) findViewById(R.id.adView);
        // The request is built and sent before the connectivity check, so it is issued even
        // offline; the check below only changes the view's visibility.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.device_id)).build();
        adView.loadAd(adRequest);
        boolean alreadyOnline = isOnline();
        // GONE removes the banner from layout so it takes no space when offline.
        if (!alreadyOnline) {
            adView.setVisibility(View.GONE);
        }

        leafTypePanel = (LinearLayout) findViewById(R.id.leaftype);
        typeImage = (ImageView) findViewById(R.id.fireflytype_image);
        typeImageSelected = (ImageView) findViewById(R.id.fireflytype_image_selected);
        typeTextLayout = (LinearLayout) findViewById(R.id.firefly_type_text_layout);
        typeText = (TextView) findViewById(R.id.firefly_type_text_edit);
        numberPanel = (LinearLayout) findViewById(R.id.firflynumber);
        numberImage = (ImageView) findViewById(R.id.fireflynumber_image);
        numberImageSelected = (ImageView) findViewById(R.id.fireflynumber_image_selected);
        numberTextLayout = (LinearLayout) findViewById(R.id.firefly_number_text_layout);
        numberText = (TextView) findViewById(R.id.firefly_number_text_edit);
        speedPanel = (LinearLayout) findViewById(R.id.firflyspeed);
        speedImage = (ImageView) findViewById(R.id.fireflyspeed_image);
        speedImageSelected = (ImageView) findViewById(R.id.fireflyspeed_image_selected);
        speedTextLayout = (LinearLayout) findViewById(R.id.firefly_speed_text_layout);
        speedText = (TextView) findViewById(R.id.firefly_speed_text_edit);
        whichTypePanel = (LinearLayout) findViewById(R.id.whitchtype);
        whichTypeImage = (ImageView) findViewById(R.id.whitchtype_image);
        whichTypeImageSelected = (ImageView) findViewById(R.id.whitchtype_image_selected);
        whichTypeTextLayout = (LinearLayout) findViewById(R.id.whitch_type_text_layout);
        whichTypeText = (TextView) findViewById(R.id.whitch_type_text_edit);
        buttonMany = (FloatingActionButton) findViewById(R.id.ic_many);
        buttonNormal = (FloatingActionButton) findViewById(R.id.ic_normal);
        buttonFew = (FloatingActionButton) findViewById(R.id.ic_few);
        // Each count button is a sixth of the screen width, 180 pixels on a 1080-pixel screen.
        buttonMany.setButtonSize(screenWidth / 6);
        buttonNormal.setButtonSize(screenWidth / 6);
        buttonFew.setButtonSize(screenWidth / 6);
        buttonFast = (FloatingActionButton) findViewById(R.id.ic_fast);
        buttonMedium = (FloatingActionButton) findViewById(R.id.ic_medium);
        buttonSlow = (FloatingActionButton) findViewById(R.id.ic_slow);
        buttonFast.setButtonSize(screenWidth / 6);
        buttonMedium.setButtonSize(screenWidth / 6);
        buttonSlow.setButtonSize(screenWidth / 6);
        // Order must match bitmaps, because loop index i sets icon i on buttons[i] and stores it
        // at allbitmaps index i.
        FloatingActionButton[] buttons = {buttonMany, buttonNormal, buttonFew, buttonFast, buttonMedium, buttonSlow};
        allbitmaps = new ArrayList<>();
        for (int i = 0; i < bitmaps.length; ++i) {
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), bitmaps[i]);
            // Icons are scaled to a square of width/11, which is 98 pixels on a 1080-pixel screen
            // because of integer division.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(originalBitmap, screenWidth / 11, screenWidth / 11, true);
            allbitmaps.add(bitmap2);
            buttons[i].setImageBitmap(bitmap2);
        }
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Replaces the interpolator from the bounce resource for animationfade only.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        animationfade.setInterpolator(interpolator);
        // Category icons, one per entry of whitchtype_names and per case of setParticleTypes;
        // adding a category means extending all three in the same order.
        int[] images = {R.drawable.sai_flower1,
                R.drawable.ic_pa_lef1,
                R.drawable.waterbubble_1,
                R.drawable.ic_pa_b1,
                R.drawable.ic_pa_dand1,
                R.drawable.ic_pa_fet1,
                R.drawable.ic_pa_lov1,
                R.drawable.ic_pa_snw1,
                R.drawable.ic_pa_str1
        };
        // Builds one button per category in whichTypePanel; category icons are scaled to width/10,
        // slightly larger than the other rows' width/11.
        for (int i = 0; i < images.length; i++) {
            fac = new FloatingActionButton(getApplicationContext());
            Bitmap originalbit2 = BitmapFactory.decodeResource(getResources(), images[i]);
            Bitmap bitmap2 = Bitmap.createScaledBitmap(originalbit2, screenWidth / 10, screenWidth / 10, true);
            allbitmapswhitchtypes.add(bitmap2);
            fac.setImageBitmap(bitmap2);
            fac.setButtonSize(screenWidth / 6);
            // A fresh final copy per iteration lets each listener keep its own category index.
            final int position = i;
            fac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a category saves it and rebuilds the variant row; setParticleTypes
                    // must run before the loop because the loop reads typesimages.
                    editor.putInt("whitchtype", position);
                    editor.apply();
                    valwhitchtype = position;
                    setParticleTypes(valwhitchtype);
                    // Both the old buttons and the old bitmaps are dropped so that variant
                    // positions restart at 0 and stay aligned with allbitmapsleaftype.
                    leafTypePanel.removeAllViews();
                    allbitmapsleaftype.clear();
                    for (int i = 0; i < typesimages.length; i++) {
                        fac = new FloatingActionButton(getApplicationContext());
                        Bitmap originalbit = BitmapFactory.decodeResource(getResources(), typesimages[i]);
                        Bitmap bitmap = Bitmap.createScaledBitmap(originalbit, screenWidth / 11, screenWidth / 11, true);
                        allbitmapsleaftype.add(bitmap);
                        fac.setImageBitmap(bitmap);
                        fac.setButtonSize(screenWidth / 6);
                        // This position shadows the category index only inside the loop body;
                        // after the loop, position again refers to the chosen category.
                        final int position = i;
                        fac.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The variant is stored as a string, and onCreate parses it back
                                // with Integer.parseInt.
                                editor.putString("typepfrefname", String.valueOf(position));
                                editor.apply();
                                // Closes the variant row, then shows the chosen variant's name and
                                // icon.
                                showPanel(4);
                                typeText.setText("Current: " + typesnames[position]);
                                typeImageSelected.startAnimation(animationfade);
                                typeImageSelected.setImageBitmap(allbitmapsleaftype.get(position));
                            }
                        });
                        leafTypePanel.addView(fac);

                    }
                    // Closes the category row, then shows the new category's caption and icon
                    // using the outer position.
                    showPanel(2);
                    whichTypeText.setText("Current: " + whitchtype_names[position]);
                    whichTypeImageSelected.startAnimation(animationfade);
                    whichTypeImageSelected.setImageBitmap(allbitmapswhitchtypes.get(position));
                    // A new category resets the stored variant to 0, since the previous position
                    // indexed another category's list.
                    editor.putString("typepfrefname", "0");
                    editor.apply();
                    typeText.setText("Particle Type " + typesnames[0]);
                    typeImageSelected.setImageBitmap(allbitmapsleaftype.get(0));

                }
            });
            whichTypePanel.addView(fac);
        }
        // The stored index must be 0 to 8, because it indexes the nine names and nine icons
        // directly.
        valwhitchtype = sharedPref.getInt("whitchtype", 0);
        whichTypeText.setText("Current: " + whitchtype_names[valwhitchtype]);
        whichTypeImageSelected.setImageBitmap(allbitmapswhitchtypes.get(valwhitchtype));
        whichTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the category row first closes any other open row so it returns to its
                // caption; tapping while the row is open closes it.
                if (whichTypePanel.getVisibility() == View.INVISIBLE) {
                    if (numberPanel.getVisibility() == View.VISIBLE) {
                        showPanel(6);
                    }
                    if (speedPanel.getVisibility() == View.VISIBLE) {
                        showPanel(8);
                    }
                    if (leafTypePanel.getVisibility() == View.VISIBLE) {
                        showPanel(4);
                    }
                    showPanel(1);
                } else {
                    showPanel(2);
                }
            }
        });
        // Initial build of the variant row for the stored category, with the same steps as the
        // category listener except that allbitmapsleaftype starts empty and the stored variant is
        // kept.
        setParticleTypes(valwhitchtype);
        leafTypePanel.removeAllViews();
        for (int i = 0; i < typesimages.length; i++) {
            fac = new FloatingActionButton(getApplicationContext());
            Bitmap originalbit = BitmapFactory.decodeResource(getResources(), typesimages[i]);
            Bitmap bitmap2 = Bitmap.createScaledBitmap(originalbit, screenWidth / 11, screenWidth / 11, true);
            allbitmapsleaftype.add(bitmap2);
            fac.setImageBitmap(bitmap2);
            fac.setButtonSize(screenWidth / 6);
            final int position = i;
            fac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("typepfrefname", String.valueOf(position));
                    editor.apply();
                    showPanel(4);
                    typeText.setText("Current: " + typesnames[position]);
                    typeImageSelected.startAnimation(animationfade);
                    typeImageSelected.setImageBitmap(allbitmapsleaftype.get(position));
                }
            });
            leafTypePanel.addView(fac);
        }
        // The stored variant string is parsed back to an index; it must be numeric and within 0-3
        // for the current category, or parseInt or get throws.
        int preftext = Integer.parseInt(sharedPref.getString("typepfrefname", "0"));
        typeText.setText("Particle Type " + typesnames[preftext]);
        typeImageSelected.setImageBitmap(allbitmapsleaftype.get(preftext));
        // Both default to "30" when missing, which shows Normal and Medium.
        setNumber(sharedPref.getString("flower_number", "30"));
        setSpeed(sharedPref.getString("flower_speed", "30"));
        // Same toggle pattern for the variant row, using cases 3 and 4 of showPanel.
        typeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leafTypePanel.getVisibility() == View.INVISIBLE) {
                    if (numberPanel.getVisibility() == View.VISIBLE) {
                        showPanel(6);
                    }
                    if (speedPanel.getVisibility() == View.VISIBLE) {
                        showPanel(8);
                    }
                    if (whichTypePanel.getVisibility() == View.VISIBLE) {
                        showPanel(2);
                    }
                    showPanel(3);
                } else {
                    showPanel(4);
                }
            }
        });

        // Same toggle pattern for the count row, using cases 5 and 6.
        numberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberPanel.getVisibility() == View.INVISIBLE) {
                    if (leafTypePanel.getVisibility() == View.VISIBLE) {
                        showPanel(4);
                    }
                    if (speedPanel.getVisibility() == View.VISIBLE) {
                        showPanel(8);
                    }
                    if (whichTypePanel.getVisibility() == View.VISIBLE) {
                        showPanel(2);
                    }
                    showPanel(5);
                } else {
                    showPanel(6);
                }
            }
        });
        // Same toggle pattern for the speed row, using cases 7 and 8.
        speedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedPanel.getVisibility() == View.INVISIBLE) {
                    if (numberPanel.getVisibility() == View.VISIBLE) {
                        showPanel(6);
                    }
                    if (leafTypePanel.getVisibility() == View.VISIBLE) {
                        showPanel(4);
                    }
                    if (whichTypePanel.getVisibility() == View.VISIBLE) {
                        showPanel(2);
                    }
                    showPanel(7);
                } else {
                    showPanel(8);
                }
            }
        });
        // The six count and speed buttons share the activity's onClick, which switches on the view
        // id.
        buttonMany.setOnClickListener(this);
        buttonNormal.setOnClickListener(this);
        buttonFew.setOnClickListener(this);
        buttonFast.setOnClickListener(this);
        buttonMedium.setOnClickListener(this);
        buttonSlow.setOnClickListener(this);
    }

    /**
     * Odd numbers open a row: its caption slides out left and its button panel slides in right,
     * and the next even number reverses this. The pairs are 1-2 category, 3-4 variant, 5-6 count
     * and 7-8 speed, and any other value does nothing. INVISIBLE keeps the row's space, and the
     * image listeners test against INVISIBLE to decide whether to open or close.
     */
    void showPanel(int number) {
        switch (number) {
            case 1:
                whichTypeTextLayout.startAnimation(animationleft);
                whichTypeTextLayout.setVisibility(View.INVISIBLE);
                whichTypePanel.startAnimation(animationright);
                whichTypePanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                whichTypePanel.startAnimation(animationleft);
                whichTypePanel.setVisibility(View.INVISIBLE);
                whichTypeTextLayout.startAnimation(animationright);
                whichTypeTextLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                typeTextLayout.startAnimation(animationleft);
                typeTextLayout.setVisibility(View.INVISIBLE);
                leafTypePanel.startAnimation(animationright);
                leafTypePanel.setVisibility(View.VISIBLE);
                break;
            case 4:
                leafTypePanel.startAnimation(animationleft);
                leafTypePanel.setVisibility(View.INVISIBLE);
                typeTextLayout.startAnimation(animationright);
                typeTextLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                numberTextLayout.startAnimation(animationleft);
                numberTextLayout.setVisibility(View.INVISIBLE);
                numberPanel.startAnimation(animationright);
                numberPanel.setVisibility(View.VISIBLE);
                break;
            case 6:
                numberPanel.startAnimation(animationleft);
                numberPanel.setVisibility(View.INVISIBLE);
                numberTextLayout.startAnimation(animationright);
                numberTextLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
                speedTextLayout.startAnimation(animationleft);
                speedTextLayout.setVisibility(View.INVISIBLE);
                speedPanel.startAnimation(animationright);
                speedPanel.setVisibility(View.VISIBLE);
                break;
            case 8:
                speedPanel.startAnimation(animationleft);
                speedPanel.setVisibility(View.INVISIBLE);
                speedTextLayout.startAnimation(animationright);
                speedTextLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Saves the speed with commit, which writes synchronously, then closes the speed row as case 8
     * of showPanel does and refreshes the caption and icon; for "15" the caption becomes Fast and
     * the icon is allbitmaps index 3.
     */
    private void speedselectmethod(String s) {
        editor.putString("flower_speed", s);
        editor.commit();
        speedPanel.startAnimation(animationleft);
        speedPanel.setVisibility(View.INVISIBLE);
        speedTextLayout.startAnimation(animationright);
        speedTextLayout.setVisibility(View.VISIBLE);
        speedImageSelected.startAnimation(animationfade);
        setSpeed(s);
    }

    /**
     * Count counterpart of the speed selector: for "50" the caption becomes Many and the icon is
     * allbitmaps index 0.
     */
    private void numberselectmethod(String s) {
        editor.putString("flower_number", s);
        editor.commit();
        numberPanel.startAnimation(animationleft);
        numberPanel.setVisibility(View.INVISIBLE);
        numberTextLayout.startAnimation(animationright);
        numberTextLayout.setVisibility(View.VISIBLE);
        numberImageSelected.startAnimation(animationfade);
        setNumber(s);
    }

    /**
     * Maps a stored count string to a caption and icon; any unrecognized value shows Normal
     * without rewriting the preference.
     */
    void setNumber(String prefname) {

        switch (prefname) {
            case "50":
                numberText.setText("Current: " + numbervaluenames[0]);
                numberImageSelected.setImageBitmap(allbitmaps.get(0));
                break;
            case "30":
                numberText.setText("Current: " + numbervaluenames[1]);
                numberImageSelected.setImageBitmap(allbitmaps.get(1));
                break;
            case "15":
                numberText.setText("Current: " + numbervaluenames[2]);
                numberImageSelected.setImageBitmap(allbitmaps.get(2));
                break;
            default:
                numberText.setText("Current: " + numbervaluenames[1]);
                numberImageSelected.setImageBitmap(allbitmaps.get(1));
                break;
        }
    }

    void setSpeed(String prefname) {
        switch (prefname) {
            case "15":
                speedText.setText("Current: " + speedvaluenames[0]);
                // Speed icons follow the three count icons in allbitmaps, so the offset is
                // numbervaluenames.length, which is 3; Fast uses 0 + 3 = 3.
                speedImageSelected.setImageBitmap(allbitmaps.get(0 + numbervaluenames.length));
                break;
            case "30":
                speedText.setText("Current: " + speedvaluenames[1]);
                speedImageSelected.setImageBitmap(allbitmaps.get(1 + numbervaluenames.length));
                break;
            case "50":
                speedText.setText("Current: " + speedvaluenames[2]);
                speedImageSelected.setImageBitmap(allbitmaps.get(2 + numbervaluenames.length));
                break;
            // Unrecognized speed strings show Medium, index 1 + 3 = 4, and the stored value is
            // left unchanged.
            default:
                speedText.setText("Current: " + speedvaluenames[1]);
                speedImageSelected.setImageBitmap(allbitmaps.get(1 + numbervaluenames.length));
                break;
        }
    }

    /**
     * Points typesnames and typesimages at the arrays for category id; ids outside 0-8 keep the
     * previous arrays, which are null before the first call.
     */
    void setParticleTypes(int id) {
        switch (id) {
            case 0:
                typesnames = typevaluenames;
                typesimages = flowerImages;
                break;
            case 1:
                typesnames = leaftype_names;
                typesimages = leafImages;
                break;
            case 2:
                typesnames = bubbletype_names;
                typesimages = bubbleImages;
                break;
            case 3:
                typesnames = Balloonstype_names;
                typesimages = balloonImages;
                break;
            case 4:
                typesnames = Dandelionstype_names;
                typesimages = dandelionImages;
                break;
            case 5:
                typesnames = Feathertype_names;
                typesimages = featherImages;
                break;
            case 6:
                typesnames = LoveBalloonstype_names;
                typesimages = loveBalloonImages;
                break;
            case 7:
                typesnames = Snowflakes_names;
                typesimages = snowflakeImages;
                break;
            case 8:
                typesnames = Stars_names;
                typesimages = starImages;
                break;
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, so null counts as
     * offline, and a network that is still connecting counts as online.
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
    protected void onDestroy() {
        // Adds nothing beyond the platform's own teardown.
        super.onDestroy();
    }
}
