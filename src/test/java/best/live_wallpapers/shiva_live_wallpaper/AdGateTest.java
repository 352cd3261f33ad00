/*
 * Robolectric tests of the interstitial gate, driven through Back on a CategoriesImagesDisplay.
 * ClosedAd is always loaded, and its show() counts itself and calls onAdClosed at once, so the
 * gate's continuation runs inside show. The tests read MainActivity's static adCount and
 * timeCompleted to see when an ad is counted and when the pause between ads ends.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import best.live_wallpapers.shiva_live_wallpaper.categiriesImagesActivity.CategoriesImagesDisplay;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The interstitial gate every screen runs before it moves on (here: Back on a category).
 */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    /** An ad that is loaded, and that the user closes as soon as it shows. */
    static class ClosedAd extends InterstitialAd {
        int shown;
        private AdListener listener;

        ClosedAd(Context context) {
            super(context);
        }

        @Override
        public void setAdListener(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
            listener.onAdClosed();
        }
    }

    @Before
    public void launch() {
        // MainActivity is launched before the statics are reset, so each test starts with no ads
        // counted and the pause not over, whatever the launch or earlier tests left.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.adCount = 0;
        MainActivity.timeCompleted = false;
    }

    private static boolean backLeaves() {
        CategoriesImagesDisplay category = Robolectric.setupActivity(CategoriesImagesDisplay.class);
        category.onBackPressed();
        // True when Back finished the activity rather than keeping it open.
        return category.isFinishing();
    }

    @Test
    public void withNoAdLoadedTheScreenMovesOnAtOnce() {
        assertTrue(backLeaves());
        assertEquals(0, MainActivity.adCount);
    }

    @Test
    public void withNoInterstitialWhileAnAdIsDueTheScreenMovesOnAtOnce() {
        // Covers an ad being due with no interstitial object at all.
        MainActivity.interstitial = null;
        assertTrue(backLeaves());
    }

    @Test
    public void aClosedAdIsCountedAndTheNextWaitsForThePause() {
        ClosedAd ad = new ClosedAd(RuntimeEnvironment.getApplication());
        MainActivity.interstitial = ad;
        assertTrue(backLeaves());
        assertEquals(1, ad.shown);
        assertEquals(1, MainActivity.adCount);

        // Inside the pause the screen still leaves at once, but no second ad is shown.
        assertTrue(backLeaves());
        assertEquals(1, ad.shown);

        // Thirty seconds of main-looper time end the pause, so the next Back shows the ad again;
        // one more second then shows the pause restarted with timeCompleted false.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(MainActivity.timeCompleted);
        assertTrue(backLeaves());
        assertEquals(2, ad.shown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(MainActivity.timeCompleted);
    }
}
