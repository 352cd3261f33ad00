package best.live_wallpapers.shiva_live_wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import best.live_wallpapers.shiva_live_wallpaper.exit.ThreadCompleteListener;
import best.live_wallpapers.shiva_live_wallpaper.newFrontLayout.TabsActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exitads.ExitAdsFetcher;

/**
 * The launcher. It makes and loads the interstitial that every screen shows, keeps the state of
 * the pause between two interstitials, has the ad service fetch the exit list, and opens the home
 * screen.
 */
public class MainActivity extends Activity implements ThreadCompleteListener {

    /**
     * The names of the fields of one app in the exit list's JSON, read by ExitActivity1.
     */
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_APP_ICON_LINK = "app_icon_link";
    public static final String KEY_LOCAL_PATH_FOR_APP_ICON = "local_path_for_app_icon";
    public static final String KEY_APP_PLAY_STORE_LINK = "app_play_store_link";
    public static final String KEY_VERSION_NUMBER = "version_number";

    /**
     * The pause between two interstitials, in milliseconds.
     */
    private static final long AD_PAUSE = 30000;

    public static InterstitialAd interstitial;
    /**
     * How many interstitials were shown and closed.
     */
    public static int adCount;
    /**
     * False while mCountDownTimer runs, true once it has run to its end.
     */
    public static boolean timeCompleted;
    /**
     * The pause between two interstitials; the screens start it when an ad closes.
     */
    public static CountDownTimer mCountDownTimer;
    private static boolean exitThreadCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build());

        mCountDownTimer = new CountDownTimer(AD_PAUSE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCompleted = false;
            }

            @Override
            public void onFinish() {
                timeCompleted = true;
            }
        };

        new ExitAdsFetcher(getApplicationContext(), this).start();

        startActivity(new Intent(this, TabsActivity.class));
        finish();
    }

    /**
     * True once the ad service has stored the exit list on the phone.
     */
    public static boolean isExitThreadCompleted() {
        return exitThreadCompleted;
    }

    @Override
    public void notifyOfExitThreadComplete() {
        exitThreadCompleted = true;
    }

    @Override
    public void notifyOfMainThreadComplete() {
    }
}
