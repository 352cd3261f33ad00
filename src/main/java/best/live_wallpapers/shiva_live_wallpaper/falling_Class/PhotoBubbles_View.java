/*
 * Animates falling bubble bitmaps on a plain View: each onDraw adds one Falling built from a
 * random bitmap and the canvas size, advances and draws the first entries of the list, then calls
 * invalidate so that the next frame follows. removeviews empties the list, which then refills one
 * entry per frame.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.settings_bubbles.Falling;

import java.util.ArrayList;
import java.util.Random;

public class PhotoBubbles_View extends View {
    private static final int MAX_SIZE = 101;
    private Paint paint = new Paint();
    private ArrayList<Falling> bubbleList = new ArrayList<>();

    private ArrayList<Bitmap> bubbleBitmaps;

    public PhotoBubbles_View(Context context, ArrayList<Bitmap> bubbleBitmaps) {
        super(context);
        this.bubbleBitmaps = bubbleBitmaps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (bubbleList.size() < MAX_SIZE) {
            Bitmap leafBitmap = null;
            Random random = new Random();
            // Index 0 to 6, so bubbleBitmaps must hold at least seven bitmaps or get() throws.
            int imagecountentry = random.nextInt(7) + 1;
            leafBitmap = bubbleBitmaps.get(imagecountentry - 1);


            Falling mLeaf = new Falling(leafBitmap, canvas.getHeight(), canvas.getWidth(), "0");
            bubbleList.add(mLeaf);

        }
        // Only the first 15 entries move and draw; entries 15 to 100 stay in the list but are
        // never shown.
        int max_size_list = Math.min(15, bubbleList.size());


        for (int i = 0; i < max_size_list; i++) {
            Falling mLeaf = bubbleList.get(i);
            // A touched entry is still drawn, but in place, without being advanced.
            if (!mLeaf.isTouched()) {
                mLeaf.handleFalling("0");
            }
            mLeaf.drawLeaf(canvas);
        }

        invalidate();
    }

    public void removeviews() {
        bubbleList.clear();
    }


}
