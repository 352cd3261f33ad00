/*
 * Animates three groups of moving sprites on a self-redrawing view, all using one set of star
 * bitmaps. Each frame, while the bottom group has fewer than MAX_SIZE entries, one sprite is added
 * to each group, all with the same image but a different final constructor value. The first
 * fifteen sprites of each group are then moved and drawn, with the bottom group first. removeviews
 * clears the groups so they refill.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.FireFlies_moving;

import java.util.ArrayList;
import java.util.Random;

public class Fire_Fly_View extends View {

    private static final int MAX_SIZE = 101;
    private ArrayList<FireFlies_moving> rleafList = new ArrayList<FireFlies_moving>();
    private ArrayList<FireFlies_moving> leafList = new ArrayList<FireFlies_moving>();
    private ArrayList<FireFlies_moving> bottomtleafList = new ArrayList<FireFlies_moving>();
    private ArrayList<Bitmap> starbitmaps;
    private Random rand = new Random();
    public Fire_Fly_View(Context context,ArrayList<Bitmap> starbitmaps) {
        super(context);
        this.starbitmaps=starbitmaps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bottomtleafList.size() < MAX_SIZE) {

            // Gives 1..6, so starbitmaps must hold at least six bitmaps.
            int shootingStar = rand.nextInt(6) + 1;

            Bitmap shootingStarImage = starbitmaps.get(shootingStar - 1);

            // The last argument differs per list: 2 for bottomtleafList, 3 for rleafList and 1 for
            // leafList. All three lists gain an entry in the same pass, so they reach 101
            // together.
            FireFlies_moving risingFly = new FireFlies_moving(shootingStarImage, canvas.getHeight(), canvas.getWidth(), 2);
            bottomtleafList.add(risingFly);



            FireFlies_moving leftwardFly = new FireFlies_moving(shootingStarImage, canvas.getHeight(), canvas.getWidth(), 3);
            rleafList.add(leftwardFly);



            FireFlies_moving rightwardFly = new FireFlies_moving(shootingStarImage, canvas.getHeight(), canvas.getWidth(), 1);
            leafList.add(rightwardFly);


        }

        // Each group grows to 101 entries, but only fifteen are drawn; the remaining entries are
        // never moved or shown.
        int size2 = Math.min(15, bottomtleafList.size());

        for (int i = 0; i < size2; i++) {
            FireFlies_moving aLeaf = bottomtleafList.get(i);
            aLeaf.handleFalling();
            aLeaf.drawLeaf(canvas);
        }


        int size1 = Math.min(15, rleafList.size());

        for (int i = 0; i < size1; i++) {
            FireFlies_moving aLeaf = rleafList.get(i);
            aLeaf.handleFalling();
            aLeaf.drawLeaf(canvas);
        }
        int size = Math.min(15, leafList.size());

        for (int i = 0; i < size; i++) {
            FireFlies_moving aLeaf = leafList.get(i);
            aLeaf.handleFalling();
            aLeaf.drawLeaf(canvas);
        }

        // Scheduling a redraw here keeps the animation looping.
        invalidate();
    }

    public void removeviews(){

        rleafList.clear();
        leafList.clear();
        bottomtleafList.clear();



    }
}
