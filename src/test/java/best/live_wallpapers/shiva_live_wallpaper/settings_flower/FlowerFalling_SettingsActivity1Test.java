/*
 * Checks the flower falling settings screen. Its kind row opens a panel of nine choices. The third
 * choice stores int 2 under whitchtype, labels the kind Bubbles, resets the variant label to
 * Random and hides the panel. Variant child 3 then stores "3" under typepfrefname, and Slow stores
 * "50" under flower_speed, each updating its label.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_flower;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowerFalling_SettingsActivity1Test {

    @Test
    public void tapsSaveKindVariantAndSpeedAndShowTheirLabels() {
        FlowerFalling_SettingsActivity1 activity = Robolectric.setupActivity(FlowerFalling_SettingsActivity1.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The kinds and variants are LinearLayouts, so each choice is picked by its child index.
        LinearLayout kinds = activity.findViewById(R.id.whitchtype);
        LinearLayout variants = activity.findViewById(R.id.leaftype);
        TextView variantText = activity.findViewById(R.id.firefly_type_text_edit);

        activity.findViewById(R.id.whitchtype_image).performClick();
        assertEquals(View.VISIBLE, kinds.getVisibility());
        // The kind panel holds nine children, one per choice.
        assertEquals(9, kinds.getChildCount());
        kinds.getChildAt(2).performClick();
        // The kind is stored as an int, while the variant and speed below are stored as strings.
        assertEquals(2, prefs.getInt("whitchtype", -1));
        assertEquals("Current: Bubbles", ((TextView) activity.findViewById(R.id.whitch_type_text_edit)).getText().toString());
        // Picking a kind resets the variant label to Random.
        assertEquals("Particle Type Random", variantText.getText().toString());
        assertEquals(View.INVISIBLE, kinds.getVisibility());

        activity.findViewById(R.id.fireflytype_image).performClick();
        // Child index 3 stores "3" and, after kind 2, is labelled Bubble 3.
        variants.getChildAt(3).performClick();
        assertEquals("3", prefs.getString("typepfrefname", null));
        assertEquals("Current: Bubble 3", variantText.getText().toString());

        activity.findViewById(R.id.fireflyspeed_image).performClick();
        activity.findViewById(R.id.ic_slow).performClick();
        // Slow stores the string "50".
        assertEquals("50", prefs.getString("flower_speed", null));
        assertEquals("Current: Slow", ((TextView) activity.findViewById(R.id.firefly_speed_text_edit)).getText().toString());
    }
}
