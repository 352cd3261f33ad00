/*
 * One test opens the neon flower settings and clicks through the type and speed pickers. For each
 * pick it checks the string saved in default SharedPreferences and the label shown. Tapping the
 * type icon must reveal a row of 14 choices. Picking the last choice stores "13" under
 * flower_type. Picking slow stores "50" under flower_moving_speed.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_neon;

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
public class Neanon_Flower_Settings_Activity1Test {

    @Test
    public void tapsSaveTypeAndSpeedAndShowTheirLabels() {
        Neanon_Flower_Settings_Activity1 activity = Robolectric.setupActivity(Neanon_Flower_Settings_Activity1.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        LinearLayout types = activity.findViewById(R.id.firflytype);
        TextView speed = activity.findViewById(R.id.firefly_speed_text_edit);

        activity.findViewById(R.id.fireflytype_image).performClick();
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals(14, types.getChildCount());
        // Index 13 is the last of the 14 children, and both the stored value and the label number
        // match that index here.
        types.getChildAt(13).performClick();
        assertEquals("13", prefs.getString("flower_type", null));
        assertEquals("Current: Type 13", ((TextView) activity.findViewById(R.id.firefly_type_text_edit)).getText().toString());

        activity.findViewById(R.id.fireflyspeed_image).performClick();
        // The speed icon is tapped first, matching the type picker, where the row only shows after
        // its icon is tapped.
        activity.findViewById(R.id.ic_slow).performClick();
        assertEquals("50", prefs.getString("flower_moving_speed", null));
        assertEquals("Flower speed Slow", speed.getText().toString());
    }
}
