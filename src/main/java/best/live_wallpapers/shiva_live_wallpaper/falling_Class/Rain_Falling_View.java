/*
 * Draws a rain layer from three lists of drop objects on one View. Each onDraw may add one Rain
 * built from rainbitmaps[0], one StaticdropDrop from a random rainbitmaps entry, and one
 * Fallindrops built from the seven drop drawables and the view's resources. It then advances and
 * draws up to 50 entries of each list in the order rain, static drops, falling drops, so later
 * layers paint over earlier ones. The closing invalidate keeps frames coming.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Fallindrops;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Rain;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.StaticdropDrop;

import java.util.ArrayList;
import java.util.Random;

public class Rain_Falling_View extends View {
    private static final int MAX_SIZE = 101;

    /**
     * Resource ids that are passed, with getResources(), to every Fallindrops.
     */
    int[] dropDrawables = new int[]{R.drawable.firstfallin_drop1,
            R.drawable.firstfallin_drop2,
            R.drawable.firstfallin_drop3,
            R.drawable.firstfallin_drop4,
            R.drawable.firstfallin_drop5,
            R.drawable.firstfallin_drop6,
            R.drawable.firstfallin_drop7
    };

    private Paint paint = new Paint();
    private ArrayList<Rain> rainlist = new ArrayList<>();
    private ArrayList<StaticdropDrop> staticdroplist = new ArrayList<>();
    private ArrayList<Fallindrops> fallin_drop_list = new ArrayList<>();

    private ArrayList<Bitmap> rainbitmaps;

    public Rain_Falling_View(Context context, ArrayList<Bitmap> rainbitmaps) {
        super(context);
        this.rainbitmaps = rainbitmaps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (rainlist.size() < MAX_SIZE) {
            Bitmap leafBitmap = rainbitmaps.get(0);


            Rain mLeaf = new Rain(leafBitmap, canvas.getHeight(), canvas.getWidth());
            rainlist.add(mLeaf);

        }
        // The list can grow to 101 entries, but only indices 0 to 49 are advanced and drawn, so
        // entries past index 49 stay hidden.
        int max_size_list = Math.min(50, rainlist.size());

        for (int i = 0; i < max_size_list; i++) {

            Rain splashes = rainlist.get(i);
            splashes.handleFalling(true);
            splashes.drawLeaf(canvas);

        }


        // All three additions test rainlist, not their own list, so the three lists grow together
        // by one entry per frame and all stop once rainlist holds 101.
        if (rainlist.size() < MAX_SIZE) {
            Bitmap leafBitmap = null;
            Random random = new Random();
            // Picks index 1 or 2 (the small or the big drop), so rainbitmaps needs three entries.
            int imagecountentry = random.nextInt(2) + 1;
            leafBitmap = rainbitmaps.get(imagecountentry);
            StaticdropDrop mLeaf = new StaticdropDrop(leafBitmap, canvas.getHeight(), canvas.getWidth());
            staticdroplist.add(mLeaf);

        }
        int max_size_list_splashstatic = Math.min(50, staticdroplist.size());

        for (int i = 0; i < max_size_list_splashstatic; i++) {
            StaticdropDrop splashes = staticdroplist.get(i);
            splashes.handleFalling(true);
            splashes.drawLeaf(canvas);
        }


        if (rainlist.size() < MAX_SIZE) {
            Fallindrops mLeaf = new Fallindrops(getResources(), canvas.getHeight(), canvas.getWidth(), dropDrawables);
            fallin_drop_list.add(mLeaf);
        }


        int max_size_list_splash = Math.min(50, fallin_drop_list.size());

        for (int i = 0; i < max_size_list_splash; i++) {
            Fallindrops splashes = fallin_drop_list.get(i);
            splashes.handleFalling(true);
            splashes.drawLeaf(canvas);
        }


        // Requests another draw right away, which is what drives the animation.
        invalidate();
    }

    /**
     * Empties all three lists; they fill again together as the view keeps drawing.
     */
    public void removeviews() {
        rainlist.clear();
        staticdroplist.clear();
        fallin_drop_list.clear();


    }


}
