/*
 * Crop screen: takes the path and options from the launching intent, gives the decoded picture and
 * aspect to CropImageView, and on save cuts the frame out of the full picture, optionally rescales
 * it, and overwrites the same file. If the path is absent or cannot be decoded the screen closes
 * at once, reporting a cancel.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import best.live_wallpapers.shiva_live_wallpaper.R;

/**
 * The crop screen. It shows the picture at the extra "image-path" with a crop frame of aspect
 * "aspectX":"aspectY" that the user moves and resizes, titled by "namee" when given. Save writes
 * the crop, scaled to "outputX"x"outputY" when "scale" is true, back to image-path and returns
 * RESULT_OK; leaving returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

    private String imagePath;
    private boolean scale;
    private int outputX, outputY;
    private Bitmap bitmap;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        // Set first, so an early finish, the discard button or a failed write all report a cancel;
        // only a completed write changes it.
        setResult(RESULT_CANCELED);
        imagePath = getIntent().getStringExtra("image-path");
        scale = getIntent().getBooleanExtra("scale", false);
        // 0 means no size was given; saveCrop then keeps the crop at its own size even when scale
        // is true.
        outputX = getIntent().getIntExtra("outputX", 0);
        outputY = getIntent().getIntExtra("outputY", 0);
        String name = getIntent().getStringExtra("namee");
        if (name != null) {
            ((TextView) findViewById(R.id.crop_title)).setText(name);
        }
        bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            finish();
            return;
        }
        cropImageView = (CropImageView) findViewById(R.id.crop_image);
        cropImageView.setImage(bitmap, getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));
        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
        findViewById(R.id.crop_discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void saveCrop() {
        Rect r = cropImageView.getCropRect();
        // getCropRect rounds the frame and clips it to the picture, so this cut is in the
        // picture's own pixels, not the view's.
        Bitmap crop = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        if (scale && outputX > 0 && outputY > 0) {
            crop = Bitmap.createScaledBitmap(crop, outputX, outputY, true);
        }
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value 100 has no effect here.
            crop.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
