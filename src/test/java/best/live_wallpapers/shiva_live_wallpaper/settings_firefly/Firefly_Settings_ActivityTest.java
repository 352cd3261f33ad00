/*
 * Checks the firefly settings screen. Tapping the type row shows its choices. Blue stores "1"
 * under firefly_color, updates the label and hides the choices. Pink then updates the label again.
 * Few on the number row stores "30" under firefly_number and updates its label.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_firefly;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Firefly_Settings_ActivityTest {

    @Test
    public void tapsSaveColourAndCountAndShowTheirLabels() {
        Firefly_Settings_Activity activity = Robolectric.setupActivity(Firefly_Settings_Activity.class);
        // One preferences object is read after every tap, since the activity writes to the default
        // shared preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        activity.findViewById(R.id.fireflytype_image).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firflytype).getVisibility());
        activity.findViewById(R.id.ic_blue).performClick();
        assertEquals("1", prefs.getString("firefly_color", null));
        assertEquals("firefly Type Blue", ((TextView) activity.findViewById(R.id.firefly_type_text_edit)).getText().toString());
        // Once a colour is picked, the panel of choices is made INVISIBLE again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.firflytype).getVisibility());
        // Pink is clicked without reopening the type row. performClick still reaches a view inside
        // an INVISIBLE panel, and only the label is checked.
        activity.findViewById(R.id.ic_pink).performClick();
        assertEquals("firefly Type Pink", ((TextView) activity.findViewById(R.id.firefly_type_text_edit)).getText().toString());

        activity.findViewById(R.id.fireflynumber_image).performClick();
        activity.findViewById(R.id.ic_few).performClick();
        // Few stores "30" here, while the bokeh screen stores "10" for its own Few.
        assertEquals("30", prefs.getString("firefly_number", null));
        assertEquals("firefly Number Few", ((TextView) activity.findViewById(R.id.firefly_number_text_edit)).getText().toString());
    }
}
