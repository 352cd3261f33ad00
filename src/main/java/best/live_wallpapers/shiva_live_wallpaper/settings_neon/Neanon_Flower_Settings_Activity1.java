/*
 * Lets the user pick three flower settings (type, number and speed) and saves each one as a string
 * in the default SharedPreferences under "flower_type", "flower_number" and "flower_moving_speed".
 * Tapping one of three header images opens that setting's button panel in place of its text row,
 * and first slides shut any other panel that is open. Tapping a choice saves it, closes the panel
 * and refreshes the label and the "selected" icon. onCreate must fill allbitmaps before the number
 * and speed labels are restored, and allbitmapstypes before the stored type is shown, because both
 * steps read those lists by index.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_neon;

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

public class Neanon_Flower_Settings_Activity1 extends Activity
{

    /**
     * Each setting has a button panel (the *Layout fields) and a text row (the *TextLayout
     * fields); the click handlers keep one of each pair visible at a time, and the *ImageSelected
     * views show the icon of the saved choice.
     */
    ImageView fireflyTypeImage;
    ImageView fireflyNumberImage;
    ImageView fireflySpeedImage;
    ImageView fireflyTypeImageSelected;
    ImageView fireflyNumberImageSelected;
    ImageView fireflySpeedImageSelected;
    LinearLayout fireflyTypeLayout;
    LinearLayout fireflyTypeTextLayout;
    LinearLayout fireflyNumberLayout;
    LinearLayout fireflyNumberTextLayout;
    LinearLayout fireflySpeedLayout;
    LinearLayout fireflySpeedTextLayout;
    TextView fireflyTypeText;
    TextView fireflyNumberText;
    TextView fireflySpeedText;

    FloatingActionButton manyButton;
    FloatingActionButton normalButton;
    FloatingActionButton fewButton;

    FloatingActionButton fastButton;
    FloatingActionButton mediumButton;
    FloatingActionButton slowButton;

    /**
     * Filled in onCreate in the order of the bitmaps array: indexes 0 to 2 hold the number icons
     * (many, normal, few) and indexes 3 to 5 hold the speed icons.
     */
    private ArrayList<Bitmap> allbitmaps;
    int screenWidth;
    /**
     * Index i names the number icon at allbitmaps index i. The array's length of 3 is also used as
     * the offset to the first speed icon.
     */
    private String[] numbervaluenames=new String[]{"Many","Normal","Few"};
    private String[] speedvaluenames=new String[]{"Fast","Medium","Slow"};
    /**
     * Created once in onCreate and shared by every click handler. The number and speed pickers
     * save with commit, which writes synchronously; the type picker saves with apply.
     */
    private SharedPreferences.Editor editor;
    private Animation animationleft;
    private Animation animationright;
    private Animation animationfade;
    /**
     * The order must match the allbuttons array in onCreate, because the loop there gives
     * allbuttons[i] the scaled image of bitmaps[i].
     */
    private int[] bitmaps = new int[] {R.drawable.ic_many,R.drawable.ic_normal,R.drawable.ic_few,R.drawable.ic_speed,R.drawable.ic_medium,R.drawable.ic_slow};

    /**
     * Index i holds the scaled icon of flower type i, so the stored "flower_type" value can be
     * used directly as an index.
     */
    private ArrayList<Bitmap> allbitmapstypes = new ArrayList<Bitmap>();
    /**
     * These 14 labels must line up one-to-one with the numberoftypes drawables built in onCreate.
     */
    private String[] flowertype_names=new String[]{"Random","Type 1","Type 2","Type 3","Type 4","Type 5","Type 6","Type 7","Type 8","Type 9","Type 10","Type 11","Type 12","Type 13"};

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null. Unlike isOnline, it does not count a network that is still connecting.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_neanon__flower__settings);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // The request names test devices, so those devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.device_id))
                .build();
        adView.loadAd(adRequest);

        // The ad request is sent first and the view is only hidden afterwards. isOnline also
        // treats a network that is still connecting as online.
        if (!isOnline())
        {
            adView.setVisibility(View.GONE);
        }
        // Every size below comes from the screen width in pixels. On a screen 1080 px wide, number
        // and speed buttons are 135 px (1080/8) and their icons 98 px (integer division of
        // 1080/11); type buttons are 180 px (/6) with 108 px icons (/10).
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        fireflyTypeLayout = (LinearLayout) findViewById(R.id.firflytype);
        fireflyTypeImage = (ImageView) findViewById(R.id.fireflytype_image);
        fireflyTypeImageSelected = (ImageView) findViewById(R.id.fireflytype_image_selected);

        fireflyNumberLayout = (LinearLayout) findViewById(R.id.firflynumber);
        fireflyNumberImage = (ImageView) findViewById(R.id.fireflynumber_image);
        fireflyNumberImageSelected = (ImageView) findViewById(R.id.fireflynumber_image_selected);

        fireflySpeedLayout = (LinearLayout) findViewById(R.id.firflyspeed);
        fireflySpeedImage = (ImageView) findViewById(R.id.fireflyspeed_image);
        fireflySpeedImageSelected = (ImageView) findViewById(R.id.fireflyspeed_image_selected);


        fireflyTypeTextLayout =(LinearLayout) findViewById(R.id.firefly_type_text_layout);
        fireflyTypeText =(TextView) findViewById(R.id.firefly_type_text_edit) ;

        fireflyNumberTextLayout =(LinearLayout) findViewById(R.id.firefly_number_text_layout);
        fireflyNumberText =(TextView) findViewById(R.id.firefly_number_text_edit) ;

        fireflySpeedTextLayout =(LinearLayout) findViewById(R.id.firefly_speed_text_layout);
        fireflySpeedText =(TextView) findViewById(R.id.firefly_speed_text_edit);

        // initialize the FABs
        manyButton = (FloatingActionButton) findViewById(R.id.ic_many);
        normalButton = (FloatingActionButton) findViewById(R.id.ic_normal);
        fewButton = (FloatingActionButton) findViewById(R.id.ic_few);

        manyButton.setButtonSize(screenWidth / 8);
        normalButton.setButtonSize(screenWidth / 8);
        fewButton.setButtonSize(screenWidth / 8);

         fastButton=(FloatingActionButton)findViewById(R.id.ic_fast);
         mediumButton=(FloatingActionButton)findViewById(R.id.ic_medium);
         slowButton=(FloatingActionButton)findViewById(R.id.ic_slow);

        fastButton.setButtonSize(screenWidth / 8);
        mediumButton.setButtonSize(screenWidth / 8);
        slowButton.setButtonSize(screenWidth / 8);


        // Number buttons come first, then speed buttons, matching the icon order in the bitmaps
        // array.
        FloatingActionButton[] allbuttons = { manyButton, normalButton, fewButton, fastButton, mediumButton, slowButton };

        allbitmaps = new ArrayList<Bitmap>();
        for(int i =0; i<bitmaps.length; i++)
        {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), bitmaps[i]);
            // Scales each icon to a square so it fits inside its button.
            Bitmap resizedbitmap=Bitmap.createScaledBitmap(bmp, screenWidth / 11, screenWidth / 11, true);
            allbitmaps.add(resizedbitmap);
            allbuttons[i].setImageBitmap(resizedbitmap);
        }

        // Throughout the handlers, a view that is being hidden runs animationleft and a view that
        // is being shown runs animationright.
        animationright = AnimationUtils.loadAnimation(this, R.anim.ltr);
        animationleft = AnimationUtils.loadAnimation(this, R.anim.rtl);

        // One animation object, given a bounce interpolator, is reused for every change of a
        // "selected" icon.
        animationfade = AnimationUtils.loadAnimation(this, R.anim.bounce);
        MyBounceInterpolator myinterpolator = new MyBounceInterpolator(0.20, 20);
        animationfade.setInterpolator(myinterpolator);

        // The stored values map "25" to Many, "15" to Normal and "10" to Few. When nothing is
        // stored, the default "15" gives Normal, and any other stored string also falls back to
        // Normal with icon index 1.
        String numbervalue=sharedPreferences.getString("flower_number", "15");

        switch (numbervalue) {
            case "10":
                fireflyNumberText.setText("Flower Number " + numbervaluenames[2]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(2));
                break;
            case "15":
                fireflyNumberText.setText("Flower Number " + numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(1));
                break;
            case "25":
                fireflyNumberText.setText("Flower Number " + numbervaluenames[0]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(0));
                break;
            default:
                fireflyNumberText.setText("Flower Number " + numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(1));
                break;
        }

        // Speed icons sit at numbervaluenames.length (3) plus an offset. For example, a stored
        // "50" gives Slow and icon 3 + 2 = 5, while the default "10" gives Fast and icon 3. An
        // unknown value shows Medium with icon 4.
        String fireflyspeedvalue=sharedPreferences.getString("flower_moving_speed", "10");

        switch (fireflyspeedvalue) {
            case "10":
                fireflySpeedText.setText("Flower speed " + speedvaluenames[0]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(numbervaluenames.length));
                break;
            case "20":
                fireflySpeedText.setText("Flower speed " + speedvaluenames[1]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;
            case "50":
                fireflySpeedText.setText("Flower speed " + speedvaluenames[2]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 2));
                break;
            default:
                fireflySpeedText.setText("Flower speed " + speedvaluenames[1]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(1+numbervaluenames.length));
                break;
        }

        // If the type panel is hidden, any other open panel is closed and its text row brought
        // back, then the type panel replaces its own text row. Otherwise the type panel is closed.
        // This keeps at most one of the three panels open at a time.
        fireflyTypeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(fireflyTypeLayout.getVisibility()==View.INVISIBLE)
                {
                    if(fireflyNumberLayout.getVisibility()==View.VISIBLE)
                    {
                        fireflyNumberLayout.startAnimation(animationleft);
                        fireflyNumberLayout.setVisibility(View.INVISIBLE);
                        fireflyNumberTextLayout.startAnimation(animationright);
                        fireflyNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if(fireflySpeedLayout.getVisibility()==View.VISIBLE)
                    {

                        fireflySpeedLayout.startAnimation(animationleft);
                        fireflySpeedLayout.setVisibility(View.INVISIBLE);
                        fireflySpeedTextLayout.startAnimation(animationright);
                        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
                    }
                    fireflyTypeTextLayout.startAnimation(animationleft);
                    fireflyTypeTextLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeLayout.startAnimation(animationright);
                    fireflyTypeLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    fireflyTypeLayout.startAnimation(animationleft);
                    fireflyTypeLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeTextLayout.startAnimation(animationright);
                    fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });



        // Follows the same toggle pattern as the type header, applied to the number panel.
        fireflyNumberImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(fireflyNumberLayout.getVisibility()==View.INVISIBLE)
                {
                    if(fireflyTypeLayout.getVisibility()==View.VISIBLE)
                    {
                        fireflyTypeLayout.startAnimation(animationleft);
                        fireflyTypeLayout.setVisibility(View.INVISIBLE);
                        fireflyTypeTextLayout.startAnimation(animationright);
                        fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    if(fireflySpeedLayout.getVisibility()==View.VISIBLE)
                    {

                        fireflySpeedLayout.startAnimation(animationleft);
                        fireflySpeedLayout.setVisibility(View.INVISIBLE);
                        fireflySpeedTextLayout.startAnimation(animationright);
                        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
                    }
                    fireflyNumberTextLayout.startAnimation(animationleft);
                    fireflyNumberTextLayout.setVisibility(View.INVISIBLE);
                    fireflyNumberLayout.startAnimation(animationright);
                    fireflyNumberLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    fireflyNumberLayout.startAnimation(animationleft);
                    fireflyNumberLayout.setVisibility(View.INVISIBLE);
                    fireflyNumberTextLayout.startAnimation(animationright);
                    fireflyNumberTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Follows the same toggle pattern, applied to the speed panel.
        fireflySpeedImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(fireflySpeedLayout.getVisibility()==View.INVISIBLE)
                {
                    if(fireflyNumberLayout.getVisibility()==View.VISIBLE)
                    {
                        fireflyNumberLayout.startAnimation(animationleft);
                        fireflyNumberLayout.setVisibility(View.INVISIBLE);
                        fireflyNumberTextLayout.startAnimation(animationright);
                        fireflyNumberTextLayout.setVisibility(View.VISIBLE);
                    }
                    if(fireflyTypeLayout.getVisibility()==View.VISIBLE)
                    {

                        fireflyTypeLayout.startAnimation(animationleft);
                        fireflyTypeLayout.setVisibility(View.INVISIBLE);
                        fireflyTypeTextLayout.startAnimation(animationright);
                        fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                    }
                    fireflySpeedTextLayout.startAnimation(animationleft);
                    fireflySpeedTextLayout.setVisibility(View.INVISIBLE);
                    fireflySpeedLayout.startAnimation(animationright);
                    fireflySpeedLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    fireflySpeedLayout.startAnimation(animationleft);
                    fireflySpeedLayout.setVisibility(View.INVISIBLE);
                    fireflySpeedTextLayout.startAnimation(animationright);
                    fireflySpeedTextLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Position i in this array is the value saved as "flower_type" and must line up with
        // flowertype_names[i]; entry 0 is the random choice.
        int[] numberoftypes=new int[]{R.drawable.random_icon,R.drawable.fw_1,R.drawable.fw_2,R.drawable.fw_3,R.drawable.fw_4,R.drawable.fw_5,R.drawable.fw_6,R.drawable.fw_7,R.drawable.fw_8,R.drawable.fw_9,R.drawable.fw_10,R.drawable.fw_11,R.drawable.fw_12,R.drawable.fw_13};
        // Builds the 14 type buttons in code and adds them to the type panel in index order. The
        // button at position i therefore stands for type value i.
        for(int i=0;i<numberoftypes.length;i++)
        {
            // The listener needs a final copy of the loop index, because i itself changes on each
            // pass.
            final int typevalue = i;
            FloatingActionButton actionType = new FloatingActionButton(getApplicationContext());
            Bitmap bmpt = BitmapFactory.decodeResource(getResources(), numberoftypes[i]);
            Bitmap resizedbitmapt=Bitmap.createScaledBitmap(bmpt, screenWidth / 10, screenWidth / 10, true);
            allbitmapstypes.add(resizedbitmapt);
            actionType.setImageBitmap(resizedbitmapt);
            actionType.setButtonSize(screenWidth / 6);
            actionType.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Saves the button's index as a decimal string. This is the same form that
                    // onCreate parses back with Integer.parseInt.
                    editor.putString("flower_type", String.valueOf(typevalue));
                    editor.apply();

                    fireflyTypeLayout.startAnimation(animationleft);
                    fireflyTypeLayout.setVisibility(View.INVISIBLE);
                    fireflyTypeTextLayout.startAnimation(animationright);
                    fireflyTypeTextLayout.setVisibility(View.VISIBLE);
                    // After a pick, the label reads, for example, "Current: Type 3". On startup
                    // the same row is built with the prefix "Flower Type " instead.
                    fireflyTypeText.setText("Current: " + flowertype_names[typevalue]);
                    fireflyTypeImageSelected.startAnimation(animationfade);
                    fireflyTypeImageSelected.setImageBitmap(allbitmapstypes.get(typevalue));
                }
            });
            fireflyTypeLayout.addView(actionType);
        }

        // The stored type is a decimal string of a button index, so it must parse as an integer
        // between 0 and 13 to index both flowertype_names and allbitmapstypes.
        int valueoftype = Integer.parseInt(sharedPreferences.getString("flower_type", "0"));
        // For example, a stored "3" shows "Flower Type Type 3" together with the fw_3 icon. A
        // missing value gives "0", which shows Random.
        fireflyTypeText.setText("Flower Type " + flowertype_names[valueoftype]);
        fireflyTypeImageSelected.setImageBitmap(allbitmapstypes.get(valueoftype));

        // The number buttons save "25" for many, "15" for normal and "10" for few, matching the
        // switch in numberselectmethod.
        manyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                numberselectmethod("25");
            }
        });



        normalButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                numberselectmethod("15");
            }
        });

        fewButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                numberselectmethod("10");
            }
        });

        // The speed buttons save "10" for fast, "20" for medium and "50" for slow. A faster choice
        // therefore stores a smaller number.
        fastButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                speedselectmethod("10");
            }
        });


        mediumButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                speedselectmethod("20");
            }
        });


        slowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                speedselectmethod("50");
            }
        });

    }

    /**
     * Saves the chosen speed synchronously, closes the speed panel in favour of its text row, then
     * sets the label and icon using the same value mapping as the startup switch in onCreate. The
     * two switches must be kept in step.
     */
    private void speedselectmethod(String value)
    {
        editor.putString("flower_moving_speed", value);
        editor.commit();
        fireflySpeedLayout.startAnimation(animationleft);
        fireflySpeedLayout.setVisibility(View.INVISIBLE);
        fireflySpeedTextLayout.startAnimation(animationright);
        fireflySpeedTextLayout.setVisibility(View.VISIBLE);
        // The bounce starts before the new bitmap is set, so the icon plays the animation with its
        // new image.
        fireflySpeedImageSelected.startAnimation(animationfade);

        switch (value) {
            case "10":
                fireflySpeedText.setText("Flower speed " + speedvaluenames[0]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(numbervaluenames.length));
                break;
            case "20":
                fireflySpeedText.setText("Flower speed " + speedvaluenames[1]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 1));
                break;
            case "50":
                fireflySpeedText.setText("Flower speed " + speedvaluenames[2]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(numbervaluenames.length + 2));
                break;
            default:
                fireflySpeedText.setText("Flower speed " + speedvaluenames[1]);
                fireflySpeedImageSelected.setImageBitmap(allbitmaps.get(1 + numbervaluenames.length));
                break;
        }
    }

    /**
     * Saves the chosen flower number synchronously, closes the number panel, and refreshes the
     * label and icon. Its value mapping matches the startup switch for "flower_number".
     */
    private void numberselectmethod(String value)
    {
        editor.putString("flower_number", value);
        editor.commit();
        fireflyNumberLayout.startAnimation(animationleft);
        fireflyNumberLayout.setVisibility(View.INVISIBLE);
        fireflyNumberTextLayout.startAnimation(animationright);
        fireflyNumberTextLayout.setVisibility(View.VISIBLE);
        fireflyNumberImageSelected.startAnimation(animationfade);

        switch (value) {
            case "10":
                fireflyNumberText.setText("Flower Number " + numbervaluenames[2]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(2));
                break;
            case "15":
                fireflyNumberText.setText("Flower Number " + numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(1));
                break;
            case "25":
                fireflyNumberText.setText("Flower Number " + numbervaluenames[0]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(0));
                break;
            default:
                fireflyNumberText.setText("Flower Number " + numbervaluenames[1]);
                fireflyNumberImageSelected.setImageBitmap(allbitmaps.get(1));
                break;
        }

    }

    /**
     * Returns true while the active network is connected or still connecting, and false when there
     * is no active network. onCreate uses it to decide whether the ad view stays visible.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
