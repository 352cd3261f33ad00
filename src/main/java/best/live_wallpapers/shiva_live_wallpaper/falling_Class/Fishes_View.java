/*
 * Animates fish sprites in two groups, plus rising bubble sprites, on a view that redraws itself
 * every frame. While fishList is below MAX_SIZE, each frame adds a pair of fish, one with position
 * 1 and one with position 2, taken from the same slot of the left and right bitmap lists. It also
 * adds one bubble. The first twenty fish are drawn in two passes by position, then the first
 * twenty bubbles; removeviews empties both lists.
 */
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

public class Fishes_View extends View {

    private Paint paint = new Paint();
    private ArrayList<ToLeft_ToRight> fishList = new ArrayList<ToLeft_ToRight>();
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
        // Each pass adds two fish and one bubble, so fishList stops at 102 entries, one past
        // MAX_SIZE, while bubbleList stops at 51.
        if (fishList.size() < MAX_SIZE) {

            // Index 0..4 is used for both the left and the right list, so each list needs five
            // bitmaps, and the two fish of a pair come from the same slot.
            int fishes_start = rand.nextInt(5);
            Bitmap fishImage = fishbitmaps_left.get(fishes_start);
            ToLeft_ToRight leftFish = new ToLeft_ToRight(fishImage, fishImage, canvas.getHeight(), canvas.getWidth(), 1, 1, 1);//Fishleft
            fishList.add(leftFish);
            fishImage = fishbitmaps_right.get(fishes_start);
            ToLeft_ToRight rightFish = new ToLeft_ToRight(fishImage, fishImage, canvas.getHeight(), canvas.getWidth(), 1, 1, 2);//Fishright
            fishList.add(rightFish);


            int bubbles_start = rand.nextInt(3) + 1;


            // bubbles_start is 1..3, so the lookup uses slots 0..2 of the bubble list.
            Bitmap bubbleImage = fishbitmaps_bubbles.get(bubbles_start - 1);
            ToUp bubble = new ToUp(bubbleImage, canvas.getHeight(), canvas.getWidth(), 0);//bubbles
            bubbleList.add(bubble);

        }

        int size = Math.min(20, fishList.size());

        for (int i = 0; i < size; i++) {
            ToLeft_ToRight fish = fishList.get(i);
            if (fish.getPosition() == 1) {
                fish.handleFalling();//Fishleft
                fish.drawLeaf(canvas, paint);
            }
        }
        // Same first twenty fish as the first pass; splitting the work by position draws every
        // position-2 fish over the position-1 fish.
        int size1 = Math.min(20, fishList.size());

        for (int i = 0; i < size1; i++) {

            ToLeft_ToRight fish = fishList.get(i);
            if (fish.getPosition() == 2) {
                fish.handleFalling();//Fishright
                fish.drawLeaf(canvas, paint);
            }
        }

        int size2 = Math.min(20, bubbleList.size());

        for (int i = 0; i < size2; i++) {
            ToUp bubble = bubbleList.get(i);
            // A bubble whose isTouched returns true skips its movement step for this frame but is
            // still drawn.
            if (!bubble.isTouched()) {
                bubble.handleFalling(0);
            }
            bubble.drawLeaf(canvas, paint);
        }

        // Posting another invalidate keeps the frames coming.
        invalidate();
    }



    public void removeviews(){

        fishList.clear();
        bubbleList.clear();


    }
}
