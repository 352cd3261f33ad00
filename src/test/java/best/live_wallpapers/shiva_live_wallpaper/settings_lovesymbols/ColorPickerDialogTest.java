/*
 * Checks ColorPickerDialog. OK with no touch reports the starting colour, blue. A touch at the
 * picker's right edge, level with its centre, then OK reports red. Cancel closes the dialog
 * without calling the listener. picker walks the dialog's views depth first to find the
 * ColorPicker.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    private static ColorPicker picker(View view) {
        // A ColorPicker is returned as soon as it is reached, before its children are searched.
        if (view instanceof ColorPicker) {
            return (ColorPicker) view;
        }
        ColorPicker found = null;
        // The loop stops at the first match, and a view that is not a ViewGroup ends the search
        // with null.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = picker(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    @Test
    public void okReportsThePickedColourAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array holds the colour so the anonymous listener can write to it.
        final int[] chosen = {0};
        ColorPickerDialog.OnColorSelectedListener listener = new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                chosen[0] = color;
            }
        };
        ColorPickerDialog dialog = new ColorPickerDialog(activity, Color.BLUE, listener);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted, before the colour is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLUE, chosen[0]);

        dialog = new ColorPickerDialog(activity, Color.BLUE, listener);
        dialog.show();
        // The dialog is idled after show so its views are laid out and the picker has a size for
        // the touch below.
        ShadowLooper.idleMainLooper();
        ColorPicker picker = picker(dialog.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // the right edge, level with the centre, is full red
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                picker.getWidth(), picker.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, chosen[0]);

        dialog = new ColorPickerDialog(activity, Color.GREEN, listener);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The colour is still the red from before, so Cancel did not call the listener.
        assertEquals(Color.RED, chosen[0]);
    }
}
