/*
 * Drives the bokeh clock settings screen under Robolectric. With Constants1.posval at 4, the clock
 * row shows "5", and with nothing stored the speed label reads Medium. Picking Few on the number
 * row stores "10" under circles_number and updates the label. With no interstitial, a tap on the
 * clock row starts ClockSelectionActivity at once. MainActivity's static ad fields and
 * Constants1.posval are set before the activity starts, because static values stay from one test
 * to the next.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.Constants1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BokehClockSettingsActivityTest {

    @Test
    public void aChoiceIsSavedAndShownAndTheClockRowOpensThePicker() {
        // opened from the wallpaper picker: the launcher never ran, so there is no interstitial
        MainActivity.interstitial = null;
        // adCount and timeCompleted are reset with the interstitial so the screen sees the state
        // of a fresh launch.
        MainActivity.adCount = 0;
        MainActivity.timeCompleted = false;
        // The clock row shows posval plus one: 4 here gives the "5" asserted below.
        Constants1.posval = 4;
        BokehClockSettingsActivity activity = Robolectric.setupActivity(BokehClockSettingsActivity.class);
        TextView clock = activity.findViewById(R.id.clockselection_image_selected);
        assertEquals("5", clock.getText().toString());
        // nothing stored: the speed the wallpaper runs with
        assertEquals("Circles speed Medium", ((TextView) activity.findViewById(R.id.firefly_speed_text_edit)).getText().toString());

        // The number row is tapped before Few is picked, in the same order a user would open its
        // choices.
        activity.findViewById(R.id.fireflynumber_image).performClick();
        activity.findViewById(R.id.ic_few).performClick();
        // Few stores the string "10", read back from the default shared preferences.
        assertEquals("10", PreferenceManager.getDefaultSharedPreferences(activity).getString("circles_number", null));
        assertEquals("Circles Number Few", ((TextView) activity.findViewById(R.id.firefly_number_text_edit)).getText().toString());

        // with no interstitial the picker opens at once
        clock.performClick();
        // getNextStartedActivity gives the intent the click started, so matching its component's
        // class name shows that the picker was launched directly.
        assertEquals(ClockSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
