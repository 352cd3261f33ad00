/*
 * Checks the clock picker. It opens its pager at Constants1.posval. Tapping a page's clock or
 * pressing back stores that page's dial in Constants1.clockId and its index in posval. A tap also
 * finishes the activity with result code 2. The second launch starts from the static values the
 * first one left.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.Constants1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockSelectionActivityTest {

    /** The clock of the page that shows the given dial. */
    private static View clockWithDial(ClockSelectionActivity activity, int dial) {
        // Only attached pages are pager children, and not in page order, so each one is matched by
        // the resource id behind its flag view's background.
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            View clock = activity.pager.getChildAt(i).findViewById(R.id.flag);
            if (shadowOf(clock.getBackground()).getCreatedFromResId() == dial) {
                return clock;
            }
        }
        // Failing here, rather than returning null, makes a missing page a clear test failure.
        throw new AssertionError("no page shows the dial");
    }

    @Test
    public void aTapOrBackMakesThePageTheWallpapersDial() {
        Constants1.clockId = R.drawable.dial3;
        Constants1.posval = 2;
        ClockSelectionActivity activity = Robolectric.setupActivity(ClockSelectionActivity.class);
        assertEquals(2, activity.pager.getCurrentItem());
        // Passing false switches pages without smooth scrolling, so page 6, which shows dial7, is
        // current at once.
        activity.pager.setCurrentItem(6, false);
        clockWithDial(activity, R.drawable.dial7).performClick();
        assertEquals(R.drawable.dial7, Constants1.clockId);
        assertEquals(6, Constants1.posval);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());

        // The new activity opens at 6, the posval the tap just stored.
        activity = Robolectric.setupActivity(ClockSelectionActivity.class);
        assertEquals(6, activity.pager.getCurrentItem());
        activity.pager.setCurrentItem(9, false);
        activity.onBackPressed();
        // Back stores the current page, 9, with its dial, dial10.
        assertEquals(R.drawable.dial10, Constants1.clockId);
        assertEquals(9, Constants1.posval);
    }
}
