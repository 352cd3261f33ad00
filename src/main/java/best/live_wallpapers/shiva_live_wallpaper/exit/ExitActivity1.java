/*
 * Shows an exit screen with six ad slots, each an animated icon and a label whose tap opens a
 * store link. onCreate fills the slots at once, either from a JSON text file on external storage
 * when it has content or from the built-in parallel arrays. It then polls MainActivity every two
 * seconds until the exit thread reports completion and, half a second later, rereads the file and
 * refills the slots. setGridViewContents loads each icon from its phone path with Glide and swaps
 * in the slot's built-in ad on failure, so exitAdsDataFromPhoneArrayList is shared state that load
 * callbacks may rewrite. The close button and back press finish with RESULT_OK; the back arrow
 * finishes without a result.
 */
package best.live_wallpapers.shiva_live_wallpaper.exit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity1 extends Activity {
    /**
     * Location of the ads JSON, read in onCreate and again once the exit thread completes.
     */
    String adsFilePath = Environment.getExternalStorageDirectory() + "/.Glauncherads/exitAds.txt";
    /**
     * Created on the UI thread, so the polling runnable runs there; onDestroy clears its queue to
     * stop the poll.
     */
    Handler handler = new Handler();
    /**
     * Current ad for each slot, indexed like gridViews; it is replaced wholesale on reload and
     * patched per index by failed icon loads.
     */
    private ArrayList<AdsData> exitAdsDataFromPhoneArrayList;
    String selectedAdsData;

    /**
     * This and the four arrays below are parallel, with index i meaning slot i. Each holds six
     * entries, which bounds both the slots and the fallback lookups in setGridViewContents.
     */
    int[] imageViewIds={
            R.id.img1o,
            R.id.img2o,
            R.id.img3o,
            R.id.img4o,
            R.id.img5o,
            R.id.img6o

    };
    int[] nameViewIds={
            R.id.name1o,
            R.id.name2o,
            R.id.name3o,
            R.id.name4o,
            R.id.name5o,
            R.id.name6o

    };
    String[] playStoreLinks=
            {
                    "market://details?id=best.live_wallpapers.name_on_anniversary_cake",
                    "market://details?id=best.nameeditorinstyle.nameart",
                    "market://details?id=best.live_wallpapers.photo_audio_album",
                    "market://details?id=best.live_wallpapers.valentine_day_photo_greetings&hl=en",
                    "market://details?id=best.live_wallpapers.shiva_live_wallpaper",
                    "market://details?id=best.blurbackground.DSLReffect"
            };
    String[] appNames=
            {
                    "Name On Anniversary Cake",
                    "Name Editor In Style-Name Art",
                    "Photo Audio Album Creater",
                    "Love Photo Greetings",
                    "Live Wallpaper Unlimited",
                    "Blur Background-DSLR Effect,After Focus,pro Camera"
            };
    int[] iconResIds={
            R.drawable.app7,
            R.drawable.app8,
            R.drawable.app9,
            R.drawable.app10,
            R.drawable.app11,
            R.drawable.app12
    };
    /**
     * One MyView per slot, built in onCreate from imageViewIds and nameViewIds in order.
     */
    ArrayList<MyView> gridViews=new ArrayList<>();

    private class MyView {
        ImageView icon;
        TextView label;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_new);
        // A single Animation instance is shared by all six icons.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.tilt);
        ImageView back = (ImageView) findViewById(R.id.back_exit);
        ImageView close = (ImageView) findViewById(R.id.close_exit);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, so the caller gets the default
                // RESULT_CANCELED, unlike the close button and back press.
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        for(int i=0;i<imageViewIds.length;i++){
            MyView myView = new MyView();
            myView.icon=(ImageView)findViewById(imageViewIds[i]);
            myView.label=(TextView) findViewById(nameViewIds[i]);
            myView.icon.startAnimation(animation);
            gridViews.add(myView);


        }

        exitAdsDataFromPhoneArrayList = new ArrayList<>();
        try {
            // getSelectedAdsDataFromPhone returns an empty string, never null, when the file is
            // missing or unreadable.
            selectedAdsData = getSelectedAdsDataFromPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (selectedAdsData == null || selectedAdsData.length() <= 0) {
            for (int i = 0; i < playStoreLinks.length; i++) {
                AdsData adsData = new AdsData();
                adsData.setAppPlayStoreLink(playStoreLinks[i]);
                adsData.setAppName(appNames[i]);
                exitAdsDataFromPhoneArrayList.add(adsData);
            }
        } else {
            // A non-empty file is parsed; a JSON error there also yields the built-in list.
            exitAdsDataFromPhoneArrayList = getAdsArrayListData(selectedAdsData);
        }
        setGridViewContents();
        // poll until the exit ads thread has finished, then reload the ads from the phone
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Static flag on MainActivity. While it is false, the runnable reposts itself
                    // every 2000 ms; the first check runs immediately because the initial post has
                    // a 0 ms delay.
                    if (MainActivity.isExitThreadCompleted()) {
                        // This code is already on the UI thread, so runOnUiThread runs the inner
                        // block at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // add delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String newSelectedAdsData = null;
                                        try {
                                            newSelectedAdsData = getSelectedAdsDataFromPhone();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Unlike onCreate, empty content here keeps the current
                                        // slots instead of resetting them to the built-ins.
                                        if (newSelectedAdsData != null && newSelectedAdsData.length() > 0) {
                                            exitAdsDataFromPhoneArrayList = getAdsArrayListData(newSelectedAdsData);
                                            setGridViewContents();
                                        }
                                    }
                                }, 500);
                            }
                        });
                    } else {
                        // re run the runnable
                        handler.postDelayed(this, 2000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Binds slot i to list entry i only while i is below both sizes. A file list of four fills
     * slots 0 to 3 and leaves 4 and 5 as they were, and entries past the sixth are never shown.
     */
    private void setGridViewContents() {

        for (int i = 0; i < gridViews.size(); i++) {
           final MyView myView = gridViews.get(i);
                if (i < exitAdsDataFromPhoneArrayList.size()) {
                    // position copies i so that the anonymous listeners capture a value fixed for
                    // this iteration.
                    try {int position;
                        position=i;
                    // Disk caching is turned off, so Glide keeps no disk copy of the local icon
                    // file.
                    Glide.with(getApplicationContext()).load("file://" + exitAdsDataFromPhoneArrayList.get(i).getPhonePathForAppIcon()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).
                            listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // icon could not be loaded: fall back to the built-in ad for this slot
                                    AdsData adsData = new AdsData();
                                    // Uses the built-in drawable, name and link at the same index,
                                    // so a failure in slot 2 shows built-in ad 2 whatever the file
                                    // listed there.
                                    myView.icon.setImageResource(iconResIds[position]);
                                    adsData.setAppName(appNames[position]);
                                    adsData.setAppPlayStoreLink(playStoreLinks[position]);
                                    // Overwrites the shared list entry, so the click handler below
                                    // reads the fallback link rather than the file's.
                                    exitAdsDataFromPhoneArrayList.set(position, adsData);
                                    myView.label.setText(exitAdsDataFromPhoneArrayList.get(position).getAppName());
                                    myView.icon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                Uri uri = Uri.parse(exitAdsDataFromPhoneArrayList.get(position).getAppPlayStoreLink());
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                                                goToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
                                                goToMarket.setData(uri);
                                                startActivity(goToMarket);
                                            } catch (Exception excep) {
                                                excep.printStackTrace();
                                            }
                                        }
                                    });
                                    // Returning true tells Glide the failure is handled, so the
                                    // target is not notified of the error.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    System.out.println("SUCCESS" + position);
                                    // The label and click listener are set only after the icon
                                    // loads or fails, so until then a slot keeps its previous text
                                    // and handler.
                                    myView.label.setText(exitAdsDataFromPhoneArrayList.get(position).getAppName());
                                    myView.icon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                Uri uri = Uri.parse(exitAdsDataFromPhoneArrayList.get(position).getAppPlayStoreLink());
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                                                goToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
                                                goToMarket.setData(uri);
                                                startActivity(goToMarket);
                                            } catch (Exception excep) {
                                                excep.printStackTrace();
                                            }
                                        }
                                    });
                                    // Returning false lets Glide put the loaded drawable into the
                                    // ImageView itself.
                                    return false;
                                }
                            }).into(myView.icon);
                } catch (Exception e) {
                    }
                }

        }

    }
    @Override
    public void onBackPressed() {
        // Back press reports RESULT_OK, like the close button and unlike the back arrow.
        setResult(Activity.RESULT_OK);
        finish();

    }

    /**
     * Concatenates every line of the file with no separator, which is enough for JSON. Returns an
     * empty string if the file does not exist, and discards any partial text if a read fails
     * midway.
     */
    public String getSelectedAdsDataFromPhone() {
        StringBuilder stringBuilder = new StringBuilder();
        File file = new File(adsFilePath);
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (stringBuilder.length() > 0) {
                    stringBuilder.delete(0, stringBuilder.length());
                }
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return stringBuilder.toString();
    }



    /**
     * Expects an object with an exit_ads array whose entries carry a name, an icon link, a store
     * link and an integer version under MainActivity's keys. If the array or any of these fields
     * is missing or mistyped, the catch replaces everything with the built-ins; a missing local
     * path only skips that one field. An empty array returns an empty list, leaving every slot
     * unbound.
     */
    private ArrayList<AdsData> getAdsArrayListData(String data) {
        ArrayList<AdsData> adsArrayList = new ArrayList<>();
        try {
            JSONObject adsJson = new JSONObject(data);
            if (adsJson != JSONObject.NULL) {
                JSONArray dataArray = adsJson.getJSONArray("exit_ads");
                if (dataArray != null && dataArray.length()>0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        if (jsonObject != JSONObject.NULL) {
                            AdsData adsData = new AdsData();
                            adsData.setAppName(jsonObject.getString(MainActivity.KEY_APP_NAME));
                            adsData.setAppIconServerLink(jsonObject.getString(MainActivity.KEY_APP_ICON_LINK));
                            // add a try catch to catch when the phone path is not present
                            try {
                                String phonePath = jsonObject.getString(MainActivity.KEY_LOCAL_PATH_FOR_APP_ICON);
                                if (phonePath != null) {
                                    adsData.setPhonePathForAppIcon(phonePath);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            adsData.setAppPlayStoreLink(jsonObject.getString(MainActivity.KEY_APP_PLAY_STORE_LINK));
                            adsData.setVersionNumber(jsonObject.getInt(MainActivity.KEY_VERSION_NUMBER));
                            adsArrayList.add(adsData);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A broken file or entry gives the built-in ads, as an empty file does.
            adsArrayList.clear();
            for (int i = 0; i < playStoreLinks.length; i++) {
                AdsData adsData = new AdsData();
                adsData.setAppPlayStoreLink(playStoreLinks[i]);
                adsData.setAppName(appNames[i]);
                adsArrayList.add(adsData);
            }
        }

        return adsArrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending poll, so it stops once the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
