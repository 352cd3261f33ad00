/*
 * Animates four parallel streams of bubble sprites on a view that redraws itself every frame, one
 * stream per bubble class. Each frame adds one sprite to every stream until the first stream holds
 * 50, so all four lists grow in step and stop together. It then moves and draws up to five sprites
 * from each stream. removeviews empties all four lists, and they refill from the start on the
 * following frames.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble;
import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble1;
import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble2;
import best.live_wallpapers.shiva_live_wallpaper.settings_digital.MYbubble3;

import java.util.ArrayList;
import java.util.Random;

public class Digital_view extends View {

    private ArrayList<MYbubble> digitallist = new ArrayList<MYbubble>();
    private ArrayList<MYbubble1> digitallist1 = new ArrayList<MYbubble1>();
    private ArrayList<MYbubble2> digitallist2 = new ArrayList<MYbubble2>();
    private ArrayList<MYbubble3> digitallist3 = new ArrayList<MYbubble3>();
    private ArrayList<Bitmap> digitalbitmaps;
    private ArrayList<Bitmap> digitalbitmaps1;
    private ArrayList<Bitmap> digitalbitmaps2;
    private ArrayList<Bitmap> digitalbitmaps3;

    /**
     * The four bitmap lists are read together through one random index in onDraw, so each must
     * hold at least four bitmaps; the plain digitalbitmaps list is the last argument, not the
     * first.
     */
    public Digital_view(Context context, ArrayList<Bitmap> digitalbitmaps1, ArrayList<Bitmap> digitalbitmaps2, ArrayList<Bitmap> digitalbitmaps3, ArrayList<Bitmap> digitalbitmaps) {
        super(context);
        this.digitalbitmaps = digitalbitmaps;
        this.digitalbitmaps1 = digitalbitmaps1;
        this.digitalbitmaps2 = digitalbitmaps2;
        this.digitalbitmaps3 = digitalbitmaps3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only digitallist is checked, but the other three lists get one entry in the same pass
        // and removeviews clears all four together, so they always match its size.
        if (digitallist.size() < 50) {

            // A single 1..4 pick is shared, so the four new sprites come from the same slot of
            // their own bitmap lists.
            int choice = new Random().nextInt(4) + 1;
            Bitmap image = digitalbitmaps.get(choice - 1);
            Bitmap image1 = digitalbitmaps1.get(choice - 1);
            Bitmap image2 = digitalbitmaps2.get(choice - 1);
            Bitmap image3 = digitalbitmaps3.get(choice - 1);
            MYbubble strip = new MYbubble(image, canvas.getHeight(), canvas.getWidth());
            digitallist.add(strip);

            MYbubble1 strip1 = new MYbubble1(image1, canvas.getHeight(), canvas.getWidth());
            digitallist1.add(strip1);
            MYbubble2 strip2 = new MYbubble2(image2, canvas.getHeight(), canvas.getWidth());
            digitallist2.add(strip2);
            MYbubble3 strip3 = new MYbubble3(image3, canvas.getHeight(), canvas.getWidth());
            digitallist3.add(strip3);

        }

        // Only the first five sprites of each list are moved and drawn; later entries are created
        // but never animated until removeviews clears the lists.
        int size = Math.min(5, digitallist.size());

        for (int i = 0; i < size; i++) {

            MYbubble aLeaf = digitallist.get(i);

            aLeaf.handleFalling();
            aLeaf.drawLeaf(canvas);

        }

        int size1 = Math.min(5, digitallist1.size());

        for (int i = 0; i < size1; i++) {

            MYbubble1 aLeaf = digitallist1.get(i);

            aLeaf.handleFalling();
            aLeaf.drawLeaf(canvas);

        }
        int size2 = Math.min(5, digitallist2.size());

        for (int i = 0; i < size2; i++) {
            MYbubble2 aLeaf2 = digitallist2.get(i);
            aLeaf2.handleFalling();
            aLeaf2.drawLeaf(canvas);
        }
        int size3 = Math.min(5, digitallist3.size());
        for (int i = 0; i < size3; i++) {

            MYbubble3 aLeaf3 = digitallist3.get(i);
            aLeaf3.handleFalling();
            aLeaf3.drawLeaf(canvas);

        }


        // Requesting another draw from inside onDraw keeps the animation running frame after
        // frame.
        invalidate();
    }

    public void removeviews() {
        digitallist.clear();
        digitallist1.clear();
        digitallist2.clear();
        digitallist3.clear();
    }
}
