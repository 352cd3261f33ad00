package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.ExplosionParticle;
import best.live_wallpapers.shiva_live_wallpaper.settings_pendulum.Love_Symbols_Falling;

import java.util.ArrayList;
import java.util.Random;

public class pendulum_view extends View {
    private static final int MAX_SIZE = 101;
    /**
     * Starts at 1 but becomes plus or minus 0.5 after the first reversal at 30 degrees.
     */
    float swingSpeed = 1f; // Degrees added to the swing angle each frame
    float swingAngle = 10f; // Current swing angle in degrees
    private Paint paint = new Paint();
    private ArrayList<Love_Symbols_Falling> heartList = new ArrayList<>();
    private ArrayList<Bitmap> loveBitmaps;
    private ArrayList<ExplosionParticle> explosionParticles;
    private Bitmap heart;
    private Bitmap boy;
    private Bitmap girl;
    private int deviceWidth;
    private int deviceHeight;

    public pendulum_view(Context context, ArrayList<Bitmap> loveBitmaps, int deviceWidth, int deviceHeight) {
        super(context);
        this.loveBitmaps = loveBitmaps;
        this.deviceWidth = deviceWidth;
        this.deviceHeight = deviceHeight;

        explosionParticles = new ArrayList<>();

        // Build the framed, masked pictures for the boy and girl
        Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic);

        // Decoded twice so that each picture gets its own mask bitmap.
        Bitmap maskBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.h3);
        Bitmap maskBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.h3);

        boy = getMaskedBitmap(sourceBitmap, maskBitmap1, R.drawable.h2);


        Bitmap sourceBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.defaltpic);
        girl = getMaskedBitmap(sourceBitmap2, maskBitmap2, R.drawable.h2);


        heart = BitmapFactory.decodeResource(getResources(), R.drawable.lovesymbol);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Grows the list to 101 items at one per frame, while only the first 15 are moved and
        // drawn.
        if (heartList.size() < MAX_SIZE) {
            Bitmap leafBitmap = null;
            Random random = new Random();
            // Index 0 to 2, so loveBitmaps needs at least three bitmaps.
            int imagecountentry = random.nextInt(3) + 1;
            leafBitmap = loveBitmaps.get(imagecountentry - 1);


            Love_Symbols_Falling mLeaf = new Love_Symbols_Falling(leafBitmap, canvas.getHeight(), canvas.getWidth(), "0");
            heartList.add(mLeaf);

        }
        int max_size_list = Math.min(15, heartList.size());

        for (int i = 0; i < max_size_list; i++) {
            Love_Symbols_Falling mLeaf = heartList.get(i);
            if (!mLeaf.isTouched()) {
                mLeaf.handleFalling("0");
            }
            mLeaf.drawLeaf(canvas);
        }


        // Particles are drawn before they are updated, and dropped once they have fallen off the
        // canvas.
        for (int i = 0; i < explosionParticles.size(); i++) {
            explosionParticles.get(i).draw(canvas, paint);
            explosionParticles.get(i).update();
            if (explosionParticles.get(i).isGone()) {
                explosionParticles.remove(i--);
            }
        }


        // Reversal is checked before the angle update, so the angle can pass 30 by one step before
        // turning back.
        if (swingAngle > 30f) {
            swingSpeed = -0.5f; // Reverse the swing direction
        } else if (swingAngle <= -30f) {
            swingSpeed = 0.5f; // Reverse the swing direction
        }


        // Near the bottom of the swing, emit hearts
        if (swingAngle < 10 && swingAngle > -10) {
            // Four identical blocks add four hearts per frame while the angle is within 10 degrees
            // of vertical; all start at the same point, about 46% across and 53% down.
            explosionParticles.add(new ExplosionParticle(deviceHeight, (float) (deviceWidth / 2.18182), (float) (deviceHeight / 1.9), heart));

        }
        if (swingAngle < 10 && swingAngle > -10) {
            explosionParticles.add(new ExplosionParticle(deviceHeight, (float) (deviceWidth / 2.18182), (float) (deviceHeight / 1.9), heart));

        }
        if (swingAngle < 10 && swingAngle > -10) {
            explosionParticles.add(new ExplosionParticle(deviceHeight, (float) (deviceWidth / 2.18182), (float) (deviceHeight / 1.9), heart));

        }
        if (swingAngle < 10 && swingAngle > -10) {
            explosionParticles.add(new ExplosionParticle(deviceHeight, (float) (deviceWidth / 2.18182), (float) (deviceHeight / 1.9), heart));

        }


        // Update the swing angle
        swingAngle += swingSpeed;

        // Rotate the boy bitmap


        // Apply a rotation transformation to the bitmap's matrix
        Matrix boyMatrix = new Matrix();
        // Shifting by half the width first makes the rotation pivot the top-centre of the bitmap,
        // so it hangs from the top edge.
        boyMatrix.postTranslate(-boy.getWidth() / 2, 0f); // Center the pivot
        boyMatrix.postRotate(swingAngle); // Rotate the boy by the swing angle
        // Places the pivot at the top-centre of the canvas.
        boyMatrix.postTranslate(canvas.getWidth() / 2, 0f); // Move the boy back to the center

        // Draw the rotated boy bitmap on the canvas
        canvas.drawBitmap(boy, boyMatrix, null);


        // Rotate the girl bitmap

        Matrix girlMatrix = new Matrix();
        girlMatrix.postTranslate(-girl.getWidth() / 2, 0f); // Center the pivot
        // Negating the angle makes the two pictures swing as mirror images, meeting at the centre.
        girlMatrix.postRotate(-swingAngle); // Rotate in the opposite direction
        girlMatrix.postTranslate(canvas.getWidth() / 2, 0f); // Move back to the center

        canvas.drawBitmap(girl, girlMatrix, null);

        invalidate();
    }

    public void removeviews() {
        heartList.clear();
    }


    public Bitmap getMaskedBitmap(Bitmap sourceBitmap, Bitmap maskBitmap, int frameId) {
        // 1. Apply the masking logic to the square bitmap
        Bitmap squareBitmap = Bitmap.createScaledBitmap(sourceBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), true);
        Bitmap outputBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo only where the mask is opaque, taking the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(squareBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        // Clearing the mode makes the later frame draws use normal source-over blending.
        paint.setXfermode(null);

        // Scales the width by about 0.98 and the height by about 1.03; e.g. a 194 by 291 mask
        // gives 190 by 300.
        Bitmap modifiedBitmap = Bitmap.createScaledBitmap(
                outputBitmap, (int) (maskBitmap.getWidth() / 1.02105263), (int) (maskBitmap.getHeight() / 0.97), true);


        Bitmap borderBitmap = BitmapFactory.decodeResource(getResources(), frameId);
        Bitmap frameBitmap = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas frameCanvas = new Canvas(frameBitmap);
        // Offsets the photo inside the frame: about 2% in from the left and about 69% down from
        // the top.
        int desiredX = (int) (frameCanvas.getWidth() / 47.833333);
        int desiredY = (int) (frameCanvas.getHeight() / 1.44);
        frameCanvas.drawBitmap(modifiedBitmap, desiredX, desiredY, paint);

        // The border is drawn last so it sits above the masked photo.
        frameCanvas.drawBitmap(borderBitmap, 0, 0, paint);


        return frameBitmap; // Return the Bitmap after masking and adding the border
    }


}
