/*
 * An alert dialog that hosts a ColorPicker view centred in a full-size layout, seeded with a
 * starting colour. Its OK and Cancel buttons share one click handler. OK reads the picker's
 * current colour and hands it to the listener given at construction, while Cancel only dismisses.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerDialog() {
        super(null);
    }

    public ColorPickerDialog(final Context context, final int color, final OnColorSelectedListener onColorSelectedListener) {
        super(context);

        this.onColorSelectedListener = onColorSelectedListener;

        final RelativeLayout layout = new RelativeLayout(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        colorPickerView = new ColorPicker(context);
        colorPickerView.setColor(color);

        layout.addView(colorPickerView, params);

        // onClickListener is a field initializer, which Java runs before this constructor body, so
        // it is already set when passed here.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), onClickListener);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), onClickListener);

        setView(layout);
    }

    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case BUTTON_POSITIVE:
                    int color = colorPickerView.getColor();
                    // The listener is called without a null check, so the three-argument
                    // constructor needs a non-null listener.
                    onColorSelectedListener.onColorSelected(color);
                    break;
                case BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }

        }
    };

    /**
     * Assigned in the constructor, and read by the OK branch of the click handler.
     */
    private ColorPicker colorPickerView;
}
