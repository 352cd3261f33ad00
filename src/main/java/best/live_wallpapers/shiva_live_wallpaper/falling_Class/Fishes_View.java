package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.settings_fishes.ToLeft_ToRight;
import best.live_wallpapers.shiva_live_wallpaper.settings_fishes.ToUp;

import java.util.ArrayList;
import java.util.Random;

/**
 * Animates fish swimming left and right plus rising bubbles.
 */
public class Fishes_View extends View {

    private Paint paint = new Paint();
    private ArrayList<ToLeft_ToRight> leafList = new ArrayList<ToLeft_ToRight>();
    private ArrayList<ToUp> bubbleList = new ArrayList<ToUp>();
    private static final int MAX_SIZE = 101;
    private ArrayList<Bitmap> fishbitmaps_left, fishbitmaps_right, fishbitmaps_bubbles;

    private Random rand = new Random();


    public Fishes_View(Context context,ArrayList<Bitmap> fishbitmaps_left,ArrayList<Bitmap> fishbitmaps_right,ArrayList<Bitmap> fishbitmaps_bubbles) {
        super(context);
        this.fishbitmaps_left=fishbitmaps_left;
        this.fishbitmaps_right=fishbitmaps_right;
        this.fishbitmaps_bubbles=fishbitmaps_bubbles;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each pass adds two fish and one bubble, so leafList stops at 102 entries, one past
        // MAX_SIZE, while bubbleList stops at 51.
        if (leafList.size() < MAX_SIZE) {

            // Yields 0..4; the left and right bitmap lists are indexed by the same value, so each
            // needs at least 5 entries.
            int fishes_start = rand.nextInt(5);
            Bitmap FishImage = fishbitmaps_left.get(fishes_start);
            ToLeft_ToRight Lflower = new ToLeft_ToRight(FishImage, FishImage, canvas.getHeight(), canvas.getWidth(), 1, 1, 1);//Fishleft
            leafList.add(Lflower);
            FishImage = fishbitmaps_right.get(fishes_start);
            ToLeft_ToRight rflower = new ToLeft_ToRight(FishImage, FishImage, canvas.getHeight(), canvas.getWidth(), 1, 1, 2);//Fishright
            leafList.add(rflower);


            int bubbles_start = rand.nextInt(3) + 1;


            Bitmap Bubbles = fishbitmaps_bubbles.get(bubbles_start - 1);
            ToUp Bubble = new ToUp(Bubbles, canvas.getHeight(), canvas.getWidth(), 0);//bubbles
            bubbleList.add(Bubble);

        }

        // Both fish loops scan only the first 20 entries and filter by position, so they share
        // that window of 10 left and 10 right fish.
        int size = Math.min(20, leafList.size());

        for (int i = 0; i < size; i++) {
            ToLeft_ToRight aLeaf = leafList.get(i);
            if (aLeaf.getPosition() == 1) {
                aLeaf.handleFalling();//Fishleft
                aLeaf.drawLeaf(canvas, paint);
            }
        }
        int size1 = Math.min(20, leafList.size());

        for (int i = 0; i < size1; i++) {

            ToLeft_ToRight aLeaf = leafList.get(i);
            if (aLeaf.getPosition() == 2) {
                aLeaf.handleFalling();//Fishright
                aLeaf.drawLeaf(canvas, paint);
            }
        }

        int size2 = Math.min(20, bubbleList.size());

        for (int i = 0; i < size2; i++) {
            ToUp aLeaf2 = bubbleList.get(i);
            // Touched bubbles stay in place but are still drawn.
            if (!aLeaf2.isTouched()) {
                aLeaf2.handleFalling(0);
            }
            aLeaf2.drawLeaf(canvas, paint);
        }

        invalidate();
    }



    public void removeviews(){

        leafList.clear();
        bubbleList.clear();


    }
}
