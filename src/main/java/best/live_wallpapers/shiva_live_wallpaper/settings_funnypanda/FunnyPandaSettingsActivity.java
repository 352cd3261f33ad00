/*
 * Builds a settings screen for a scene with a panda or monkey, falling leaves and raindrops, and
 * saves each choice to the default SharedPreferences under string and boolean keys. onCreate binds
 * the views, scales button bitmaps to the screen width, reads the saved values to show the current
 * choice, then attaches click listeners. Each picker is a LinearLayout of buttons that trades
 * places with a text layout through slide animations, and opening one picker closes the other open
 * pickers in its group. The selection helpers at the end write a key through the shared editor and
 * refresh the label and preview image, while on/off items flip a parity counter.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_funnypanda;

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
 * All listeners are anonymous classes created in onCreate, so they read and write these fields
 * directly rather than receiving state as arguments.
 */
public class FunnyPandaSettingsActivity extends Activity {
    /**
     * One Editor, taken from the default preferences in onCreate, is shared by every listener and
     * helper; values reach storage only when apply or commit is called after the put.
     */
    private SharedPreferences.Editor editor;
    /**
     * Each picker layout pairs with a text layout of the same prefix; the swap code shows one of
     * the pair and hides the other in the same step, so the pair alternates.
     */
    LinearLayout fallingTypeLayout, fallingTypeTextLayout, fallingNumberLayout, fallingNumberTextLayout;
    LinearLayout staticTypeLayout, staticTypeTextLayout, staticNumberLayout, staticNumberTextLayout;
    /**
     * Leaf count buttons from the layout, given a size of screenWidth / 8 in onCreate and images
     * from allbitmapsleaf.
     */
    FloatingActionButton manyLeafButton, normalLeafButton, fewLeafButton;
    ImageView leafToggleImage;
    TextView leafToggleText;
    /**
     * Display width in pixels, read once in onCreate; every bitmap and button size is a fraction
     * of it.
     */
    int screenWidth;
    /**
     * animationleft plays on a view being hidden, animationright on a view being shown, and
     * animationfade on a preview image before it changes; onCreate assigns all three twice.
     */
    private Animation animationright, animationleft,animationfade;

    ImageView fallingDropImage, staticDropImage, rainImage, fallingTypeImage, fallingNumberImage, staticTypeImage, staticNumberImage;
    ImageView fallingDropImageSelected, staticDropImageSelected, rainImageSelected, fallingTypeImageSelected, fallingNumberImageSelected, staticTypeImageSelected, staticNumberImageSelected;
    TextView fallingTypeText, fallingNumberText, staticTypeText, staticNumberText;
    FloatingActionButton drop1Button, drop2Button;
    FloatingActionButton manyFallingButton, normalFallingButton, fewFallingButton;
    FloatingActionButton manyStaticButton, normalStaticButton, fewStaticButton;
    FloatingActionButton multiDropButton, bigDropButton, dropSmallButton;

    /**
     * Indexed 0 to 2 in the same order as bitmapsleaf, so one index picks both the label and the
     * image for a leaf count.
     */
    private final String[] numbervaluenames = {"Many", "Normal", "Few"};

    /**
     * Filled in onCreate in bitmapsleaf order and read by position, so index 0 is "Many", 1 is
     * "Normal" and 2 is "Few".
     */
    private ArrayList<Bitmap> allbitmapsleaf;
    private final int[] bitmapsleaf = {R.drawable.ic_many, R.drawable.ic_normal, R.drawable.ic_few};

    /**
     * Index i holds the image for the button that stores leaf_type i, so the stored value can be
     * used as the index.
     */
    private ArrayList<Bitmap> allbitmapstypes = new ArrayList<Bitmap>();  // scaled leaf type bitmaps
    /**
     * Read with the saved leaf_type as index; the buttons built in onCreate only write 0 to 3.
     */
    private final String[] leaftype_names = {"Random", "Leaf 1", "Leaf 2", "Leaf 3", "Leaf 4"};
    /**
     * Only its parity is read: odd means leaves are on. onCreate sets it to 3 or 2, and each click
     * moves it by one between those two values.
     */
    private int selectcountleaf = 2;
    LinearLayout fireflyTypeLayout, fireflyTypeTextLayout, fireflyNumberLayout, fireflyNumberTextLayout;
    ImageView fireflyTypeImage, fireflyNumberImage;
    ImageView fireflyTypeImageSelected, fireflyNumberImageSelected;
    TextView fireflyTypeText, fireflyNumberText;

    ImageView monkeySelectedImage,monkeyImage,pandaSelectedImage,pandaImage;

    private final String[] typevalue_fallingnames = {"Drop 1", "Drop 2"}; // 2
    private final String[] numbervalue_fallingnames = {"Many", "Normal", "Few"}; // 3
    private final String[] typevalue_staticnames = {"Multi", "Big", "Small"}; // 3

    // falling types, then counts, then static types
    private ArrayList<Bitmap> allbitmaps;


    /**
     * Layout of allbitmaps by index: 0 and 1 falling drop types, 2 to 4 counts, 5 to 7 static drop
     * types. Offsets are derived from name array lengths, so count images start at
     * typevalue_fallingnames.length = 2 and static types at 2 + 3 = 5.
     */
    private final int[] bitmaps = {
            R.drawable.fallingraindrop_selection_drop1, R.drawable.fallingraindrop_selection_drop2, R.drawable.ic_many, R.drawable.ic_normal, R.drawable.ic_few
            , R.drawable.staticraindrop_selection_multi, R.drawable.staticraindrop_selection_big, R.drawable.staticraindrop_selection_small

    };
    /**
     * Same parity scheme as selectcountleaf, one counter per rain toggle; the initial 2 is
     * replaced in onCreate by 3 (on) or 2 (off).
     */
    private int selectcountfalling = 2, selectcountstatic = 2, selectcountrain = 2;


    /**
     * True only when a default network exists and reports itself connected; getActiveNetworkInfo
     * returns null when there is none, which the null check turns into false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Looser than isNetworkAvailable: a network still connecting also counts as online. onCreate
     * uses it to decide whether the ad banner stays visible.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, which is why this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_funny_panda_settings);
        // intialize preferences
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Every click handler below writes through this single editor instead of calling edit()
        // again.
        editor = preferences.edit();

        // Example: on a 1080-pixel-wide screen the leaf count images become 98 px (1080 / 11) and
        // the drop images 135 px (1080 / 8).
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        // The banner is looked up and a request built and loaded before the connectivity check, so
        // loading starts even when the device is offline.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(getString(R.string.device_id))
                .build();
        // The request is built once and handed to the banner; nothing later in the activity
        // reloads it.
        adView.loadAd(adRequest);

        if (!isOnline()) {
            // GONE, not INVISIBLE, so the hidden banner takes no layout space.
            adView.setVisibility(View.GONE);
        }

        //leaf
        fireflyTypeLayout = (LinearLayout) findViewById(R.id.firflytype);
        // Leaf type picker group: the tap target, the preview of the current choice, the text
        // layout and its label. Despite the firefly ids, these views drive the leaf_type setting.
        fireflyTypeImage = (ImageView) findViewById(R.id.fireflytype_image);
        fireflyTypeImageSelected = (ImageView) findViewById(R.id.fireflytype_image_selected);
        fireflyTypeTextLayout = (LinearLayout) findViewById(R.id.firefly_type_text_layout);
        fireflyTypeText = (TextView) findViewById(R.id.firefly_type_text_edit);

        // Leaf count group, same structure as the type group; its buttons store leaf_number.
        fireflyNumberLayout = (LinearLayout) findViewById(R.id.firflynumber);
        fireflyNumberImage = (ImageView) findViewById(R.id.fireflynumber_image);
        fireflyNumberImageSelected = (ImageView) findViewById(R.id.fireflynumber_image_selected);
        fireflyNumberTextLayout = (LinearLayout) findViewById(R.id.firefly_number_text_layout);
        fireflyNumberText = (TextView) findViewById(R.id.firefly_number_text_edit);

        // Leaf on/off item: the image is both the tap target and the state indicator, with the
        // text label beside it.
        leafToggleImage=(ImageView)findViewById(R.id.onoffleaf_image_selected);
        leafToggleText=(TextView)findViewById(R.id.onoffleaf_text_edit);

        // The *_selected views take the taps, while pandaImage and monkeyImage show which animal
        // is chosen through their drawable.
        pandaSelectedImage=(ImageView)findViewById(R.id.funnypanda_image_selected);
        pandaImage=(ImageView)findViewById(R.id.funnypanda_image);
        monkeySelectedImage=(ImageView)findViewById(R.id.funnymonkey_image_selected);
        monkeyImage=(ImageView)findViewById(R.id.funnymonkey_image);

        //buttons firefly number
        manyLeafButton = (FloatingActionButton) findViewById(R.id.ic_many_leaf);
        normalLeafButton = (FloatingActionButton) findViewById(R.id.ic_normal_leaf);
        fewLeafButton = (FloatingActionButton) findViewById(R.id.ic_few_leaf);

        // All three leaf count buttons get the same size so the row stays uniform; their images
        // are scaled separately to screenWidth / 11.
        manyLeafButton.setButtonSize(screenWidth / 8);
        normalLeafButton.setButtonSize(screenWidth / 8);
        fewLeafButton.setButtonSize(screenWidth / 8);

        // Button order must match bitmapsleaf, because the loop below gives buttons[i] the i-th
        // scaled image.
        FloatingActionButton buttons[] = {manyLeafButton, normalLeafButton, fewLeafButton};

        allbitmapsleaf=new ArrayList<>();
        // Decodes each image at full size, then replaces it with a square copy of screenWidth / 11
        // pixels; each copy is kept in allbitmapsleaf for later preview swaps and also set on its
        // button.
        for (int i = 0; i < bitmapsleaf.length; i++) {
            Bitmap bg = BitmapFactory.decodeResource(getResources(), bitmapsleaf[i]);
            bg = Bitmap.createScaledBitmap(bg, screenWidth / 11, screenWidth / 11, true);
            allbitmapsleaf.add(bg);
            buttons[i].setImageBitmap(bg);
        }

        // First load of the three animations; the same fields are loaded again further down.
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Use bounce interpolator
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        // The bounce interpolator goes only on the fade animation; the two slide animations keep
        // the interpolator from their definitions.
        animationfade.setInterpolator(interpolator);

        // funnytypepanda defaults to true, so with nothing saved the panda is shown chosen.
        // settingbutton2 marks the chosen animal and settingbutton1 the other.
        if(preferences.getBoolean("funnytypepanda",true)){
            pandaImage.setImageResource(R.drawable.settingbutton2);
            monkeyImage.setImageResource(R.drawable.settingbutton1);
        }
        else {
            pandaImage.setImageResource(R.drawable.settingbutton1);
            monkeyImage.setImageResource(R.drawable.settingbutton2);
        }

        // Swaps both images before storing true, so the screen updates at once while apply writes
        // in the background.
        pandaSelectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pandaImage.setImageResource(R.drawable.settingbutton2);
                monkeyImage.setImageResource(R.drawable.settingbutton1);
                editor.putBoolean("funnytypepanda",true);
                editor.apply();
            }
        });
        // Mirror of the panda handler: monkey gets settingbutton2 and funnytypepanda is stored as
        // false.
        monkeySelectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monkeyImage.setImageResource(R.drawable.settingbutton2);
                pandaImage.setImageResource(R.drawable.settingbutton1);
                editor.putBoolean("funnytypepanda",false);
                editor.apply();
            }
        });

        // leaf_number is kept as the strings "50", "20" and "10", defaulting to "20"; any other
        // stored string falls to the default case and shows "Normal".
        String leaf_num = preferences.getString("leaf_number", "20");
        switch (leaf_num) {
            case "50":
                fireflyNumberText.setText("Leaf Number " + numbervaluenames[0]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(0));
                break;
            case "20":
                fireflyNumberText.setText("Leaf Number " + numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(1));
                break;
            case "10":
                fireflyNumberText.setText("Leaf Number " + numbervaluenames[2]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(2));
                break;
            default:
                fireflyNumberText.setText("Leaf Number "+numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(1));
                break;
        }

        //leaf type on screen
        int bitmapleaftype[] = {R.drawable.ic_pa_lefrand, R.drawable.ic_pa_lef1, R.drawable.ic_pa_lef2,R.drawable.ic_pa_lef3,};
        // Leaf type buttons are created in code rather than found in the layout; each one is
        // appended to fireflyTypeLayout in array order.
        for (int i = 0; i < bitmapleaftype.length; i++) {
            FloatingActionButton button = new FloatingActionButton(getApplicationContext());
            Bitmap bg = BitmapFactory.decodeResource(getResources(), bitmapleaftype[i]);
            // Example at 1080 px width: the image is 108 px square (1080 / 10) and the button size
            // passed is 180 (1080 / 6).
            bg = Bitmap.createScaledBitmap(bg, screenWidth / 10, screenWidth / 10, true);
            allbitmapstypes.add(bg);
            button.setImageBitmap(bg);
            button.setButtonSize(screenWidth / 6);
            // A final copy of the loop index is needed because the anonymous listener can only
            // capture final locals; each button keeps its own j.
            final int j = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is stored as a string, matching how onCreate reads it back with
                    // Integer.parseInt.
                    editor.putString("leaf_type", String.valueOf(j));
                    editor.apply();
                    // Closes the picker and shows the text layout before updating the label and
                    // preview, the same steps the other selection helpers take.
                    fireflyTypeLayout.startAnimation(animationleft);
                    fireflyTypeLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeTextLayout.startAnimation(animationright);
                    fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                    // The label changes to "Current: " after a pick, while onCreate shows "Leaf
                    // Type " before any pick.
                    fireflyTypeText.setText("Current: " + leaftype_names[j]);
                    fireflyTypeImageSelected.startAnimation(animationfade);
                    fireflyTypeImageSelected.setImageBitmap(allbitmapstypes.get(j));
                }
            });
            // Append order decides the on-screen order, so button 0 (the first image) comes first.
            fireflyTypeLayout.addView(button);
        }

        // leaf_type defaults to "0"; the parsed number indexes both leaftype_names and
        // allbitmapstypes, so it must be a decimal string in 0..3 as the buttons write it.
        int leafType = Integer.parseInt(preferences.getString("leaf_type", "0"));
        fireflyTypeText.setText("Leaf Type " + leaftype_names[leafType]);
        fireflyTypeImageSelected.setImageBitmap(allbitmapstypes.get(leafType));

        // Tapping the type item toggles its picker; this handler and the count handler below are
        // the only things that open a leaf picker.
        fireflyTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type picker is opening here, so an open count picker is closed first; at
                // most one leaf picker is then visible.
                if (fireflyTypeLayout.getVisibility() == View.INVISIBLE) {
                    if (fireflyNumberLayout.getVisibility() == View.VISIBLE) {
                        fireflyNumberLayout.startAnimation(animationleft);
                        fireflyNumberLayout.setVisibility(View.INVISIBLE);
                        fireflyNumberTextLayout.startAnimation(animationright);
                        fireflyNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    // Starting each animation before the visibility change lets the parent keep
                    // drawing the outgoing view while its animation runs, even though it is
                    // already INVISIBLE.
                    fireflyTypeTextLayout.startAnimation(animationleft);
                    fireflyTypeTextLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeLayout.startAnimation(animationright);
                    fireflyTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    // Picker already open: the same tap closes it and brings back the text layout.
                    fireflyTypeLayout.startAnimation(animationleft);
                    fireflyTypeLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeTextLayout.startAnimation(animationright);
                    fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        //leaf number
        fireflyNumberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the type item with the roles swapped: opening the count picker
                // first closes the type picker.
                if (fireflyNumberLayout.getVisibility() == View.INVISIBLE) {
                    if (fireflyTypeLayout.getVisibility() == View.VISIBLE) {
                        fireflyTypeLayout.startAnimation(animationleft);
                        fireflyTypeLayout.setVisibility(View.INVISIBLE);
                        fireflyTypeTextLayout.startAnimation(animationright);
                        fireflyTypeTextLayout.setVisibility(View.VISIBLE);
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

        // The three leaf count buttons store 50, 20 and 10 through numberselectmethodleaf, which
        // also closes the picker.
        manyLeafButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethodleaf("50");
            }
        });

        normalLeafButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethodleaf("20");
            }
        });

        fewLeafButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethodleaf("10");
            }
        });

        // showflowers defaults to true. The counter is set to odd (3) for on or even (2) for off
        // so the first tap flips to the opposite state.
        if(preferences.getBoolean("showflowers",true)) {
            selectcountleaf=3;
            leafToggleImage.setImageResource(R.drawable.ic_panda_leafon);
            leafToggleText.setText("Current On");
        } else {
            selectcountleaf=2;
            leafToggleImage.setImageResource(R.drawable.ic_panda_leafoff);
            leafToggleText.setText("Current Off");
        }

        leafToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Even means currently off. Example: saved off gives 2, a tap stores true and
                // makes it 3, the next tap stores false and makes it 2 again.
                if (selectcountleaf %2 == 0){
                    editor.putBoolean("showflowers", true);
                    editor.apply();
                    leafToggleImage.setImageResource(R.drawable.ic_panda_leafon);
                    leafToggleText.setText("Current On");

                    selectcountleaf++;
                }else{
                    editor.putBoolean("showflowers", false);
                    editor.apply();
                    leafToggleImage.setImageResource(R.drawable.ic_panda_leafoff);
                    leafToggleText.setText("Current Off");

                    selectcountleaf--;
                }
            }
        });
        //rain
        //raindrop
        fallingTypeLayout = (LinearLayout) findViewById(R.id.fallingtype);
        // Rain picker views: type and count for falling drops, then the same for static drops; all
        // four take part in the exclusivity checks in the handlers below.
        fallingTypeImage = (ImageView) findViewById(R.id.fallingtype_image);
        fallingTypeImageSelected = (ImageView) findViewById(R.id.fallingtype_image_selected);
        fallingNumberLayout = (LinearLayout) findViewById(R.id.fallingnumber);
        fallingNumberImage = (ImageView) findViewById(R.id.fallingnumber_image);
        fallingNumberImageSelected = (ImageView) findViewById(R.id.fallingnumber_image_selected);
        fallingTypeTextLayout = (LinearLayout) findViewById(R.id.falling_type_text_layout);
        fallingTypeText = (TextView) findViewById(R.id.falling_type_text_edit);
        fallingNumberTextLayout = (LinearLayout) findViewById(R.id.falling_number_text_layout);
        fallingNumberText = (TextView) findViewById(R.id.falling_number_text_edit);

        staticTypeLayout = (LinearLayout) findViewById(R.id.statictype);
        staticTypeImage = (ImageView) findViewById(R.id.statictype_image);
        staticTypeImageSelected = (ImageView) findViewById(R.id.statictype_image_selected);
        staticNumberLayout = (LinearLayout) findViewById(R.id.staticnumber);
        staticNumberImage = (ImageView) findViewById(R.id.staticnumber_image);
        staticNumberImageSelected = (ImageView) findViewById(R.id.staticnumber_image_selected);
        staticTypeTextLayout = (LinearLayout) findViewById(R.id.static_type_text_layout);
        staticTypeText = (TextView) findViewById(R.id.static_type_text_edit);
        staticNumberTextLayout = (LinearLayout) findViewById(R.id.static_number_text_layout);
        staticNumberText = (TextView) findViewById(R.id.static_number_text_edit);

        // Each on/off item pairs a tap target with a *_selected image whose drawable shows the
        // state.
        fallingDropImage = (ImageView) findViewById(R.id.fallingdrop_image);
        fallingDropImageSelected = (ImageView) findViewById(R.id.fallingdrop_image_selected);

        staticDropImage = (ImageView) findViewById(R.id.statidrop_image);
        staticDropImageSelected = (ImageView) findViewById(R.id.statidrop_image_selected);

        rainImage = (ImageView) findViewById(R.id.rain_image);
        rainImageSelected = (ImageView) findViewById(R.id.rain_image_selected);

        //buttons fall drop & static drop
        drop2Button = (FloatingActionButton) findViewById(R.id.ic_drop2);
        drop1Button = (FloatingActionButton) findViewById(R.id.ic_drop1);
        multiDropButton = (FloatingActionButton) findViewById(R.id.ic_drop_multi);
        bigDropButton = (FloatingActionButton) findViewById(R.id.ic_drop_big);
        dropSmallButton = (FloatingActionButton) findViewById(R.id.ic_drop_small);

        // Drop type buttons are sized at screenWidth / 6, larger than the leaf count buttons at
        // screenWidth / 8.
        drop2Button.setButtonSize(screenWidth / 6);
        drop1Button.setButtonSize(screenWidth / 6);
        multiDropButton.setButtonSize(screenWidth / 6);
        bigDropButton.setButtonSize(screenWidth / 6);
        dropSmallButton.setButtonSize(screenWidth / 6);

        //buttons fall number
        manyFallingButton = (FloatingActionButton) findViewById(R.id.ic_many);
        normalFallingButton = (FloatingActionButton) findViewById(R.id.ic_normal);
        fewFallingButton = (FloatingActionButton) findViewById(R.id.ic_few);

        // The falling count buttons share the drop button size.
        manyFallingButton.setButtonSize(screenWidth / 6);
        normalFallingButton.setButtonSize(screenWidth / 6);
        fewFallingButton.setButtonSize(screenWidth / 6);

        //buttons static number
        manyStaticButton = (FloatingActionButton) findViewById(R.id.ic_many_static);
        normalStaticButton = (FloatingActionButton) findViewById(R.id.ic_normal_static);
        fewStaticButton = (FloatingActionButton) findViewById(R.id.ic_few_static);

        // The static count buttons use the same size and, below, the same images as the falling
        // count buttons.
        manyStaticButton.setButtonSize(screenWidth / 6);
        normalStaticButton.setButtonSize(screenWidth / 6);
        fewStaticButton.setButtonSize(screenWidth / 6);

        // Order must match bitmaps index for index: two falling types, three counts, three static
        // types, eight buttons in all.
        FloatingActionButton buttons1[] = {drop1Button, drop2Button, manyFallingButton, normalFallingButton, fewFallingButton
                , multiDropButton, bigDropButton, dropSmallButton};

        allbitmaps=new ArrayList<>();
        // Each image is scaled to a square of screenWidth / 8 pixels and stored in allbitmaps,
        // which the preview updates later read by index.
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bg = BitmapFactory.decodeResource(getResources(), bitmaps[i]);
            bg = Bitmap.createScaledBitmap(bg, screenWidth / 8, screenWidth / 8, true);
            allbitmaps.add(bg);
            buttons1[i].setImageBitmap(bg);
        }


        // The static count buttons are not in buttons1, so their images are set here.
        FloatingActionButton buttons2[] = {manyStaticButton, normalStaticButton, fewStaticButton};

        for (int i = 0; i < buttons2.length; i++) {
            // Reuses the count images at index 2 + i, so manyStaticButton shows allbitmaps[2],
            // normalStaticButton [3] and fewStaticButton [4], the same images as the falling
            // counts.
            buttons2[i].setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + i));
        }

        // These assignments replace the animation objects loaded earlier. Every listener reads the
        // fields at click time, so all panels use these instances; the fade gets the bounce
        // interpolator again.
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Interpolator is the same instance built earlier, now set on the newly loaded fade
        // animation.
        animationfade.setInterpolator(interpolator);

        // drop_selection defaults to "0" and, as written by typeselectmethod, is "0" or "1"; the
        // parsed value indexes both the name array and allbitmaps directly.
        int drop_selection1 = Integer.parseInt(preferences.getString("drop_selection", "0"));

        fallingTypeText.setText("Current " + typevalue_fallingnames[drop_selection1]);
        fallingTypeImageSelected.setImageBitmap(allbitmaps.get(drop_selection1));

        // fallingdrop_number uses "50", "30" and "15", defaulting to "30"; unknown strings show
        // "Normal", like the default.
        String fal_num = preferences.getString("fallingdrop_number", "30");
        switch (fal_num) {
            case "50":
                fallingNumberText.setText("Current Count " + numbervalue_fallingnames[0]);
                // Count images start at index typevalue_fallingnames.length, which is 2, so "50"
                // shows allbitmaps[2].
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length));
                break;
            case "30":
                fallingNumberText.setText("Current Count " + numbervalue_fallingnames[1]);
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;
            case "15":
                fallingNumberText.setText("Current Count " + numbervalue_fallingnames[2]);
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 2));
                break;
            default:
                fallingNumberText.setText("Current Count "+numbervalue_fallingnames[1]);
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;

        }

        // static_drop_selection holds "0" to "2" as written by typeselectmethodstatic; it defaults
        // to "0".
        int drop_selection2 = Integer.parseInt(preferences.getString("static_drop_selection", "0"));

        staticTypeText.setText("Current " + typevalue_staticnames[drop_selection2]);
        // Static type images start after 2 falling types and 3 counts. Example: a saved "1" gives
        // index 2 + 3 + 1 = 6, the big drop image.
        staticTypeImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + numbervalue_fallingnames.length + drop_selection2));

        // The static count setting uses the same string values, labels and images as the falling
        // count, read from its own staticdrop_number key.
        String stat_num = preferences.getString("staticdrop_number", "30");
        switch (stat_num) {
            case "50":
                staticNumberText.setText("Current Count " + numbervalue_fallingnames[0]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length));
                break;
            case "30":
                staticNumberText.setText("Current Count " + numbervalue_fallingnames[1]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;
            case "15":
                staticNumberText.setText("Current Count " + numbervalue_fallingnames[2]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 2));
                break;
            default:
                staticNumberText.setText("Current Count "+numbervalue_fallingnames[1]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;

        }

        //onofffalling
        if (preferences.getBoolean("showfallingdrops", true)) {
            // Odd counter means falling drops on; same parity scheme as the leaf toggle.
            selectcountfalling = 3;
            fallingDropImageSelected.setImageResource(R.drawable.ic_rain_fallingon);
        } else {
            selectcountfalling = 2;
            fallingDropImageSelected.setImageResource(R.drawable.ic_rain_fallingoff);
        }

        fallingDropImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Even means off: store true, show the on image and step to odd; otherwise the
                // reverse.
                if (selectcountfalling % 2 == 0) {
                    onoffselectionfalling("showfallingdrops", true);
                    fallingDropImageSelected.setImageResource(R.drawable.ic_rain_fallingon);
                    selectcountfalling++;
                } else {
                    onoffselectionfalling("showfallingdrops", false);
                    fallingDropImageSelected.setImageResource(R.drawable.ic_rain_fallingoff);
                    selectcountfalling--;
                }
            }
        });

        //onoffstatic
        if (preferences.getBoolean("showstaticdrops", true)) {
            // Static drop toggle state; showstaticdrops defaults to true.
            selectcountstatic = 3;
            staticDropImageSelected.setImageResource(R.drawable.ic_rain_staticon);
        } else {
            selectcountstatic = 2;
            staticDropImageSelected.setImageResource(R.drawable.ic_rain_staticoff);
        }

        staticDropImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes through onoffselectionfalling with its own key, so this toggle is saved
                // independently of the falling one.
                if (selectcountstatic % 2 == 0) {
                    onoffselectionfalling("showstaticdrops", true);
                    staticDropImageSelected.setImageResource(R.drawable.ic_rain_staticon);
                    selectcountstatic++;
                } else {
                    onoffselectionfalling("showstaticdrops", false);
                    staticDropImageSelected.setImageResource(R.drawable.ic_rain_staticoff);
                    selectcountstatic--;
                }
            }
        });

        //onoffrain
        if (preferences.getBoolean("showraindrops", true)) {
            // Rain toggle state; showraindrops defaults to true.
            selectcountrain = 3;
            rainImageSelected.setImageResource(R.drawable.ic_rain_on);
        } else {
            selectcountrain = 2;
            rainImageSelected.setImageResource(R.drawable.ic_rain_off);
        }

        rainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same parity flip as the other toggles, saved under showraindrops.
                if (selectcountrain % 2 == 0) {
                    onoffselectionfalling("showraindrops", true);
                    rainImageSelected.setImageResource(R.drawable.ic_rain_on);
                    selectcountrain++;
                } else {
                    onoffselectionfalling("showraindrops", false);
                    rainImageSelected.setImageResource(R.drawable.ic_rain_off);
                    selectcountrain--;
                }
            }
        });

        //raintype
        fallingTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four rain pickers are kept exclusive: opening the falling type picker first
                // closes whichever of the other three is open.
                if (fallingTypeLayout.getVisibility() == View.INVISIBLE) {
                    if (fallingNumberLayout.getVisibility() == View.VISIBLE) {
                        fallingNumberLayout.startAnimation(animationleft);
                        fallingNumberLayout.setVisibility(View.INVISIBLE);
                        fallingNumberTextLayout.startAnimation(animationright);
                        fallingNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (staticNumberLayout.getVisibility() == View.VISIBLE) {
                        staticNumberLayout.startAnimation(animationleft);
                        staticNumberLayout.setVisibility(View.INVISIBLE);
                        staticNumberTextLayout.startAnimation(animationright);
                        staticNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (staticTypeLayout.getVisibility() == View.VISIBLE) {
                        staticTypeLayout.startAnimation(animationleft);
                        staticTypeLayout.setVisibility(View.INVISIBLE);
                        staticTypeTextLayout.startAnimation(animationright);
                        staticTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    fallingTypeTextLayout.startAnimation(animationleft);
                    fallingTypeTextLayout.setVisibility(View.INVISIBLE);
                    fallingTypeLayout.startAnimation(animationright);
                    fallingTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    // Second tap on an open picker closes it and restores its text layout.
                    fallingTypeLayout.startAnimation(animationleft);
                    fallingTypeLayout.setVisibility(View.INVISIBLE);
                    fallingTypeTextLayout.startAnimation(animationright);
                    fallingTypeTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //rainnumber
        fallingNumberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the falling count picker closes the falling type, static count and
                // static type pickers first.
                if (fallingNumberLayout.getVisibility() == View.INVISIBLE) {
                    if (fallingTypeLayout.getVisibility() == View.VISIBLE) {
                        fallingTypeLayout.startAnimation(animationleft);
                        fallingTypeLayout.setVisibility(View.INVISIBLE);
                        fallingTypeTextLayout.startAnimation(animationright);
                        fallingTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (staticNumberLayout.getVisibility() == View.VISIBLE) {
                        staticNumberLayout.startAnimation(animationleft);
                        staticNumberLayout.setVisibility(View.INVISIBLE);
                        staticNumberTextLayout.startAnimation(animationright);
                        staticNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (staticTypeLayout.getVisibility() == View.VISIBLE) {
                        staticTypeLayout.startAnimation(animationleft);
                        staticTypeLayout.setVisibility(View.INVISIBLE);
                        staticTypeTextLayout.startAnimation(animationright);
                        staticTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    fallingNumberTextLayout.startAnimation(animationleft);
                    fallingNumberTextLayout.setVisibility(View.INVISIBLE);
                    fallingNumberLayout.startAnimation(animationright);
                    fallingNumberLayout.setVisibility(View.VISIBLE);
                } else {
                    fallingNumberLayout.startAnimation(animationleft);
                    fallingNumberLayout.setVisibility(View.INVISIBLE);
                    fallingNumberTextLayout.startAnimation(animationright);
                    fallingNumberTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //drop type1
        drop1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drop type buttons pass the stored index as a string together with the label
                // shown after selection.
                typeselectmethod("0", typevalue_fallingnames[0]);
            }
        });

        //drop type2
        drop2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeselectmethod("1", typevalue_fallingnames[1]);
            }
        });

        //falling buttons
        manyFallingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falling counts store "50", "30" or "15"; numberselectmethod maps each to its
                // label and image.
                numberselectmethod("50");
            }
        });

        normalFallingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethod("30");
            }
        });

        fewFallingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethod("15");
            }
        });

        staticTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the static type picker closes the other three rain pickers, checked in a
                // different order than the falling handlers but with the same result.
                if (staticTypeLayout.getVisibility() == View.INVISIBLE) {
                    if (staticNumberLayout.getVisibility() == View.VISIBLE) {
                        staticNumberLayout.startAnimation(animationleft);
                        staticNumberLayout.setVisibility(View.INVISIBLE);
                        staticNumberTextLayout.startAnimation(animationright);
                        staticNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (fallingNumberLayout.getVisibility() == View.VISIBLE) {
                        fallingNumberLayout.startAnimation(animationleft);
                        fallingNumberLayout.setVisibility(View.INVISIBLE);
                        fallingNumberTextLayout.startAnimation(animationright);
                        fallingNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (fallingTypeLayout.getVisibility() == View.VISIBLE) {
                        fallingTypeLayout.startAnimation(animationleft);
                        fallingTypeLayout.setVisibility(View.INVISIBLE);
                        fallingTypeTextLayout.startAnimation(animationright);
                        fallingTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    staticTypeTextLayout.startAnimation(animationleft);
                    staticTypeTextLayout.setVisibility(View.INVISIBLE);
                    staticTypeLayout.startAnimation(animationright);
                    staticTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    staticTypeLayout.startAnimation(animationleft);
                    staticTypeLayout.setVisibility(View.INVISIBLE);
                    staticTypeTextLayout.startAnimation(animationright);
                    staticTypeTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //StaticNumberButton
        staticNumberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the static count picker follows the same exclusivity rule as the other
                // three.
                if (staticNumberLayout.getVisibility() == View.INVISIBLE) {
                    if (staticTypeLayout.getVisibility() == View.VISIBLE) {
                        staticTypeLayout.startAnimation(animationleft);
                        staticTypeLayout.setVisibility(View.INVISIBLE);
                        staticTypeTextLayout.startAnimation(animationright);
                        staticTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (fallingNumberLayout.getVisibility() == View.VISIBLE) {
                        fallingNumberLayout.startAnimation(animationleft);
                        fallingNumberLayout.setVisibility(View.INVISIBLE);
                        fallingNumberTextLayout.startAnimation(animationright);
                        fallingNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if (fallingTypeLayout.getVisibility() == View.VISIBLE) {
                        fallingTypeLayout.startAnimation(animationleft);
                        fallingTypeLayout.setVisibility(View.INVISIBLE);
                        fallingTypeTextLayout.startAnimation(animationright);
                        fallingTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    staticNumberTextLayout.startAnimation(animationleft);
                    staticNumberTextLayout.setVisibility(View.INVISIBLE);
                    staticNumberLayout.startAnimation(animationright);
                    staticNumberLayout.setVisibility(View.VISIBLE);
                } else {
                    staticNumberLayout.startAnimation(animationleft);
                    staticNumberLayout.setVisibility(View.INVISIBLE);
                    staticNumberTextLayout.startAnimation(animationright);
                    staticNumberTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //buttons method static
        multiDropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Static type buttons pass indices "0" to "2"; typeselectmethodstatic offsets them
                // by 5 into allbitmaps.
                typeselectmethodstatic("0", typevalue_staticnames[0]);
            }
        });

        bigDropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeselectmethodstatic("1", typevalue_staticnames[1]);
            }
        });

        dropSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeselectmethodstatic("2", typevalue_staticnames[2]);
            }
        });

        //buttons method static numbers
        manyStaticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Static count buttons use the same three string values as the falling ones, but
                // under the staticdrop_number key.
                numberselectmethodstatic("50");
            }
        });

        normalStaticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethodstatic("30");
            }
        });

        fewStaticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberselectmethodstatic("15");
            }
        });

    }

    /**
     * Saves leaf_number, closes the count picker, then refreshes label and preview. commit writes
     * synchronously and its boolean result is ignored.
     */
    private void numberselectmethodleaf(String selectionOfnumber) {
        editor.putString("leaf_number",selectionOfnumber);
        editor.commit();
        fireflyNumberLayout.startAnimation(animationleft);
        fireflyNumberLayout.setVisibility(View.INVISIBLE);
        fireflyNumberTextLayout.startAnimation(animationright);
        fireflyNumberTextLayout.setVisibility(View.VISIBLE);
        // The fade starts before the new bitmap is set, so the animation plays on the preview as
        // the image changes.
        fireflyNumberImageSelected.startAnimation(animationfade);
        // Maps the stored string back to a position in numbervaluenames and allbitmapsleaf; the
        // buttons only pass "50", "20" or "10", and anything else shows Normal.
        switch (selectionOfnumber) {
            case "50":
                fireflyNumberText.setText("Leaf Number "+numbervaluenames[0]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(0));
                break;
            case "20":
                fireflyNumberText.setText("Leaf Number "+numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(1));
                break;
            case "10":
                fireflyNumberText.setText("Leaf Number "+numbervaluenames[2]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(2));
                break;
            default:
                fireflyNumberText.setText("Leaf Number "+numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmapsleaf.get(1));
                break;
        }
    }

    /**
     * Same steps as numberselectmethodleaf for the falling count: save fallingdrop_number, close
     * the picker, then update the label and preview.
     */
    private void numberselectmethod(String selectionOfnumber) {
        editor.putString("fallingdrop_number", selectionOfnumber);
        editor.commit();
        fallingNumberLayout.startAnimation(animationleft);
        fallingNumberLayout.setVisibility(View.INVISIBLE);
        fallingNumberTextLayout.startAnimation(animationright);
        fallingNumberTextLayout.setVisibility(View.VISIBLE);
        fallingNumberImageSelected.startAnimation(animationfade);
        switch (selectionOfnumber) {
            case "50":
                fallingNumberText.setText("Current Count " + numbervalue_fallingnames[0]);
                // Index 2 + 0 is the first count image; the explicit + 0 keeps the offset pattern
                // of the other cases.
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 0));
                break;
            case "30":
                fallingNumberText.setText("Current Count " + numbervalue_fallingnames[1]);
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;
            case "15":
                fallingNumberText.setText("Current Count " + numbervalue_fallingnames[2]);
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 2));
                break;
            default:
                fallingNumberText.setText("Current Count "+numbervalue_fallingnames[1]);
                fallingNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;
        }
    }

    /**
     * The index string is both the stored value and, parsed, the allbitmaps position: "0" shows
     * image 0 and "1" image 1.
     */
    private void typeselectmethod(String selection_drop, String value) {
        editor.putString("drop_selection", selection_drop);
        editor.commit();
        fallingTypeLayout.startAnimation(animationleft);
        fallingTypeLayout.setVisibility(View.INVISIBLE);
        fallingTypeTextLayout.startAnimation(animationright);
        fallingTypeTextLayout.setVisibility(View.VISIBLE);
        fallingTypeImageSelected.startAnimation(animationfade);
        fallingTypeImageSelected.setImageBitmap(allbitmaps.get(Integer.parseInt(selection_drop)));
        // value is the display label passed by the button, so the name array is not read here.
        fallingTypeText.setText("Current " + value);
    }

    /**
     * Like numberselectmethod but saved under staticdrop_number and updating the static count
     * views.
     */
    private void numberselectmethodstatic(String selectionOfnumber) {
        editor.putString("staticdrop_number", selectionOfnumber);
        editor.commit();
        staticNumberLayout.startAnimation(animationleft);
        staticNumberLayout.setVisibility(View.INVISIBLE);
        staticNumberTextLayout.startAnimation(animationright);
        staticNumberTextLayout.setVisibility(View.VISIBLE);
        staticNumberImageSelected.startAnimation(animationfade);
        switch (selectionOfnumber) {
            case "50":
                staticNumberText.setText("Current Count " + numbervalue_fallingnames[0]);
                // Static counts show the same images as falling counts, starting at index 2.
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 0));
                break;
            case "30":
                staticNumberText.setText("Current Count " + numbervalue_fallingnames[1]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;
            case "15":
                staticNumberText.setText("Current Count " + numbervalue_fallingnames[2]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 2));
                break;
            default:
                staticNumberText.setText("Current Count "+numbervalue_fallingnames[1]);
                staticNumberImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + 1));
                break;
        }
    }

    /**
     * Stores the static type index, closes its picker and updates the preview and label.
     */
    private void typeselectmethodstatic(String selection_drop, String value) {
        editor.putString("static_drop_selection", selection_drop);
        editor.commit();
        staticTypeLayout.startAnimation(animationleft);
        staticTypeLayout.setVisibility(View.INVISIBLE);
        staticTypeTextLayout.startAnimation(animationright);
        staticTypeTextLayout.setVisibility(View.VISIBLE);
        staticTypeImageSelected.startAnimation(animationfade);
        // Example: "2" gives 2 + 3 + 2 = 7, the small static drop image, the last entry in
        // allbitmaps.
        staticTypeImageSelected.setImageBitmap(allbitmaps.get(typevalue_fallingnames.length + numbervalue_fallingnames.length + Integer.parseInt(selection_drop)));
        staticTypeText.setText("Current " + value);
    }

    /**
     * All three rain on/off toggles save through this helper, each passing its own key; the
     * Boolean is unboxed for putBoolean, and commit writes synchronously.
     */
    private void onoffselectionfalling(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

}
