/*
 * Draws an image that swings from the top centre of the canvas, with two kinds of rain sprites
 * layered over it, and redraws every frame. The angle in mangle swings back and forth between its
 * bounds. Each frame, the rain list and the drop list each gain one sprite until the rain list
 * reaches MAX_SIZE, and the first twenty-five of each are moved and drawn. removeviews clears both
 * sprite lists but keeps the swing angle.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.Rain;
import best.live_wallpapers.shiva_live_wallpaper.settings_rainfall.StaticdropDrop;

import java.util.ArrayList;
import java.util.Random;

public class Funnypanda_view extends View {
    private float mangle = 10;
    private float direction = 1;
    private Bitmap funnypandaimage;

    private Paint paint = new Paint();
    private ArrayList<Rain> myleafList = new ArrayList<Rain>();
    private ArrayList<StaticdropDrop> myleafList3 = new ArrayList<StaticdropDrop>();
    private ArrayList<Bitmap> rainbitmaps;

    private static final int MAX_SIZE = 101;


    public Funnypanda_view(Context context,ArrayList<Bitmap> rainbitmaps) {
        super(context);
        this.rainbitmaps=rainbitmaps;
        funnypandaimage = BitmapFactory.decodeResource(getResources(), R.drawable.funnypanda_image);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angle starts at 10 with direction 1, so it climbs in whole steps 11, 12 ... 16. At
        // 16 it reverses and moves 0.2 degrees per frame, e.g. 16 to 15.8, until it reaches -10
        // and turns back.
        if (mangle >= 16) {
            direction = -0.2f;
        } else if (mangle <= -10) {
            direction = 0.2f;
        }

        mangle += direction;


        Matrix matrix = new Matrix();
        float X = (canvas.getWidth() / 2);
        float Y = 0;

        // Shifting left by half the width puts the image's top centre at the origin, so the
        // rotation pivots there; the final translate moves that pivot to the middle of the
        // canvas's top edge.
        matrix.postTranslate(-funnypandaimage.getWidth() / 2, 0);
        matrix.postRotate(mangle);
        matrix.postTranslate(X, Y);

        canvas.drawBitmap(funnypandaimage, matrix, null);




        if (myleafList.size() < MAX_SIZE) {

            Bitmap rainBitmap = rainbitmaps.get(0);
            Rain rain = new Rain(rainBitmap, canvas.getHeight(), canvas.getWidth());
            myleafList.add(rain);

        }

        int size2 = Math.min(25, myleafList.size());

        for (int i = 0; i < size2; i++) {
            Rain aLeaf2 = myleafList.get(i);
            aLeaf2.handleFalling(true);
            aLeaf2.drawLeaf(canvas);
        }



        // This check reads the rain list's size, so drops are added only in frames where rain is
        // added, and both stop once rain reaches 101.
        if (myleafList.size() < MAX_SIZE) {

            // Yields 1..2 (the small or the big drop), so rainbitmaps needs 3 bitmaps.
            int dropIndex = new Random().nextInt(2) + 1;

            Bitmap dropBitmap = rainbitmaps.get(dropIndex);
            StaticdropDrop drop = new StaticdropDrop(dropBitmap, canvas.getHeight(), canvas.getWidth());
            myleafList3.add(drop);

        }

        int size5 = Math.min(25, myleafList3.size());

        for (int i = 0; i < size5; i++) {
            StaticdropDrop aLeaf2 = myleafList3.get(i);
            aLeaf2.handleFalling(true);
            aLeaf2.drawLeaf(canvas);
        }



        invalidate();
    }

    public void removeviews(){

        myleafList.clear();
        myleafList3.clear();


    }
}
