/*
 * Checks the digital settings screen. With nothing stored the count label reads Few. Tapping the
 * number row shows its choices, and Many stores "8" under leaf_number, updates the label and hides
 * the choices again. Slow on the speed row stores "8" under leaf_falling_speed and updates that
 * label.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_digital;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalSettingsActivityTest {

    @Test
    public void aTapSavesTheChoiceAndShowsItsLabel() {
        DigitalSettingsActivity activity = Robolectric.setupActivity(DigitalSettingsActivity.class);
        TextView number = activity.findViewById(R.id.firefly_number_text_edit);
        // The label is checked before any tap, so this is the text shown when nothing is stored.
        assertEquals("Strips's Number Few", number.getText().toString());

        activity.findViewById(R.id.fireflynumber_image).performClick();
        // The firflynumber panel of choices becomes visible only after its row is tapped.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firflynumber).getVisibility());
        activity.findViewById(R.id.ic_many).performClick();
        assertEquals("8", PreferenceManager.getDefaultSharedPreferences(activity).getString("leaf_number", null));
        assertEquals("Strips's Number Many", number.getText().toString());
        // After a choice the panel is made INVISIBLE, not GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.firflynumber).getVisibility());

        activity.findViewById(R.id.fireflyspeed_image).performClick();
        activity.findViewById(R.id.ic_slow).performClick();
        // Slow stores the same "8" as Many, under a different key.
        assertEquals("8", PreferenceManager.getDefaultSharedPreferences(activity).getString("leaf_falling_speed", null));
        assertEquals("Strips's speed Slow", ((TextView) activity.findViewById(R.id.firefly_speed_text_edit)).getText().toString());
    }
}
