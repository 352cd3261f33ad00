package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_bokeh.BokehSymbolsfalling;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * A view that redraws itself in a loop, drawing falling bokeh sprites behind an analog clock whose
 * hands follow the device's local time.
 */
public class BokehClock_View extends View {

    private static final int MAX_SIZE = 101;

    private final Paint mPaint = new Paint();
    private Bitmap dial, hoursBmp, minutesBmp, secondsBmp;
    private Bitmap layerBitmap_mask;
    private Integer armW, armH;
    private Context context;
    private ArrayList<BokehSymbolsfalling> symbols = new ArrayList<BokehSymbolsfalling>();

    private int statusBarHeight;
    private static final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
    private static final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
    private static final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
    private ArrayList<Bitmap> neonbitmaps;

    public BokehClock_View(Context context, ArrayList<Bitmap> neonbitmaps) {
        super(context);
        this.context = context;
        this.neonbitmaps = neonbitmaps;

        //The Clock
        dial = BitmapFactory.decodeResource(getResources(), R.drawable.dial1);
        layerBitmap_mask = BitmapFactory.decodeResource(getResources(), R.drawable.dial1_mask);
        hoursBmp = BitmapFactory.decodeResource(getResources(), R.drawable.hr);
        minutesBmp = BitmapFactory.decodeResource(getResources(), R.drawable.min);
        secondsBmp = BitmapFactory.decodeResource(getResources(), R.drawable.sec);

        armW = hoursBmp.getWidth();
        armH = hoursBmp.getHeight();

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                statusBarHeight = HIGH_DPI_STATUS_BAR_HEIGHT;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
                break;
            case DisplayMetrics.DENSITY_LOW:
                statusBarHeight = LOW_DPI_STATUS_BAR_HEIGHT;
                break;
            default:
                statusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;

        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Adds at most one sprite per frame until the list reaches MAX_SIZE (101), after which the
        // list stops growing.
        if (symbols.size() < MAX_SIZE) {
            // Yields 1..8, so neonbitmaps must hold at least 8 bitmaps or the get below throws.
            int choice = new Random().nextInt(8) + 1;

            Bitmap image = neonbitmaps.get(choice - 1);

            BokehSymbolsfalling symbol = new BokehSymbolsfalling(image, canvas.getHeight(), canvas.getWidth());
            symbols.add(symbol);
        }

        int orientation = 0;
        // Only the first 25 sprites are ever animated and drawn, even though up to 101 are kept.
        int size = Math.min(25, symbols.size());



        for (int i = 0; i < size; i++) {
            BokehSymbolsfalling symbol = symbols.get(i);

            symbol.handleFalling(orientation);
            symbol.drawLeaf(canvas);
        }



        drawClockHands(canvas);

        // Requesting another draw from inside onDraw keeps the animation running every frame.
        invalidate();
    }

    public void removeviews() {

        symbols.clear();
    }

    void drawClockHands(Canvas canvas) {

        // This save is matched by the restore after the hands, so the rotation translate does not
        // leak onto the mask.
        canvas.save();


            canvas.translate(0, statusBarHeight);

        Calendar rightNow = Calendar.getInstance();

        Log.d("rightNow", "" + rightNow);
            /*
             * Offset - how many time units from GMT is the timezone * 60 * 60 * 1000 - used with the Date.getTime()
             */
        long offset = rightNow.get(Calendar.ZONE_OFFSET)
                + rightNow.get(Calendar.DST_OFFSET);
        Log.d("offset", "" + offset);
            /*
             * SinceMidnight = how many milliseconds since midnight of current day
             */
        long sinceMidnight = (rightNow.getTimeInMillis() + offset)
                % (24 * 60 * 60 * 1000);
        Log.d("sinceMidnight", "" + sinceMidnight);

            /*
             * Seconds - divide the milliseconds since midnight by 1000 to get the number of seconds since midnight
             * Notice: this is a float and NOT int
             */
        Float secondsDegree = (sinceMidnight / (float) 1000)
                % 60;
        Log.d("secondsDegree", "" + secondsDegree);
        Float minutesDegree = (sinceMidnight / (float) (60 * 1000))
                % 60;
        // Not wrapped to 12, so 15:00 gives 15 hours and 450 degrees, which draws the same as 90
        // degrees.
        Float hoursDegree = (sinceMidnight / (float) (60 * 60 * 1000));

            /*
             * An angle of 0 degrees points the hand towards 12 and 180 degrees towards 6.
             * One second = 6 degrees, so multiply the seconds by 6 for the seconds hand.
             * One minute = 6 degrees too, so multiply it by 6 too.
             * One hour = 30 degrees, so multiply it by 30.
             */

        secondsDegree = secondsDegree * 6;
        Log.d("secondsDegree", "" + secondsDegree);
        minutesDegree = minutesDegree * 6;
        hoursDegree = hoursDegree * 30;


            /*
             * Setup to draw clock: the dial is centered horizontally and placed at 1/2.5 of the height.
             * Remember that the position starts from the top-left corner.
             */

            /*
             * Each hand is drawn with a rotation matrix built from the degrees calculated above,
             * after translating the canvas to the center of the dial.
             */

        Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        size.x = display.getWidth();
        size.y = display.getHeight();

        // The dial is centered horizontally with its middle at height / 2.5.
        float dialLeft = (canvas.getWidth() / 2) - (dial.getWidth() / 2);
        float dialTop = (float) (canvas.getHeight() / 2.5) - (dial.getHeight() / 2);
        float  centerX = canvas.getWidth() / 2;
        float centerY = (float) (canvas.getHeight() / 2.5);



        canvas.drawBitmap(dial, dialLeft, dialTop, null);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);


        int padding=-5;
        // The hands rotate around this point, which sits 5 pixels above the dial center.
        canvas.translate(centerX, centerY+padding);
            /*
             * Draw the minutes, the hours and finally the seconds.
             */
        canvas.drawBitmap(minutesBmp, createRotatedMatrix(minutesDegree, armW, armH), mPaint);
        canvas.drawBitmap(hoursBmp, createRotatedMatrix(hoursDegree, armW,
                armH), mPaint);


        canvas.drawBitmap(secondsBmp, createRotatedMatrix(secondsDegree, armW, armH), mPaint);
        canvas.restore();
        // This translate comes after restore, so it applies to the canvas for the rest of this
        // frame; the mask is drawn shifted down by statusBarHeight.
        canvas.translate(0, statusBarHeight);


        // The mask is drawn last so it lies over the hands.
        canvas.drawBitmap(layerBitmap_mask, dialLeft, dialTop, null);

    }




    /**
     * Rotates a bitmap of the given size around its own center, then shifts it so that center
     * lands on the current canvas origin. The hours bitmap size is passed for all hands, so all
     * three must share that size to pivot correctly.
     */
    Matrix createRotatedMatrix(Float degrees, int width, int height) {

        //Create the matrix
        Matrix newMatrix = new Matrix();
        //Find the x,y which the bitmap will be rotated around
        int rotateAroundX = width / 2, rotateAroundY = height / 2;
        //Rotate the matrix and then translate it
        newMatrix.postRotate(degrees, rotateAroundX, rotateAroundY);
        newMatrix.postTranslate(-width / 2, -height / 2);

        return newMatrix;
    }

}
