/*
 * Checks the funny panda settings screen. With nothing stored the drop label reads Drop 1. Tapping
 * the drop row shows its choices, and Drop 2 stores "1" under drop_selection, updates the label
 * and hides the choices. The selected image then has a bounce animation. Taps on the rain row and
 * on the selected monkey image leave showraindrops and funnytypepanda stored as false.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_funnypanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.animation.MyBounceInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunnyPandaSettingsActivityTest {

    @Test
    public void tapsSaveTheChoicesAndShowThem() {
        FunnyPandaSettingsActivity activity = Robolectric.setupActivity(FunnyPandaSettingsActivity.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        TextView type = activity.findViewById(R.id.falling_type_text_edit);
        // The label is read before any tap, so Drop 1 is what shows when nothing is stored.
        assertEquals("Current Drop 1", type.getText().toString());

        activity.findViewById(R.id.fallingtype_image).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fallingtype).getVisibility());
        activity.findViewById(R.id.ic_drop2).performClick();
        // Drop 2 stores "1": the stored value is one less than the number shown.
        assertEquals("1", preferences.getString("drop_selection", null));
        assertEquals("Current Drop 2", type.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fallingtype).getVisibility());
        // The interpolator check shows that the bounce animation was started on the selected
        // image.
        assertTrue(activity.findViewById(R.id.fallingtype_image_selected).getAnimation().getInterpolator() instanceof MyBounceInterpolator);

        activity.findViewById(R.id.rain_image).performClick();
        // getBoolean is given true as the default, so false can only come from a value the tap
        // stored.
        assertFalse(preferences.getBoolean("showraindrops", true));
        activity.findViewById(R.id.funnymonkey_image_selected).performClick();
        assertFalse(preferences.getBoolean("funnytypepanda", true));
    }
}
