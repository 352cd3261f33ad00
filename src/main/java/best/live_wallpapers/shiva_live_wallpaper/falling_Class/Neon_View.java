/*
 * Animates a fixed set of neon sprites that are created up front rather than one per frame. The
 * constructor and addlist each append twenty Flower1 objects, each with a random bitmap. onDraw
 * moves and draws only the first fifteen entries, then requests another frame. Calling removeviews
 * and then addlist refills the list with fresh sprites.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.settings_neon.Flower1;

import java.util.ArrayList;
import java.util.Random;

public class Neon_View extends View {

	private Paint paint = new Paint();
	private ArrayList<Flower1> flowerList = new ArrayList<Flower1>();
	private static final int MAX_SIZE = 21;
	Flower1 currentFlower;
	private int deviceWidth,deviceheight;
	private ArrayList<Bitmap> neonbitmaps;

	public Neon_View(Context context,ArrayList<Bitmap> neonbitmaps,int deviceWidth,int deviceheight) {
		super(context);
		this.neonbitmaps=neonbitmaps;
		this.deviceWidth = deviceWidth;
		this.deviceheight=deviceheight;
		System.out.println("object created");

			// Twenty sprites are made but onDraw draws at most fifteen, so the last five of this
			// batch are never shown.
			for (int i = 0; i < 20; i++) {
				currentFlower = new Flower1(deviceheight,deviceWidth,deviceWidth,1);
				flowerList.add(currentFlower);
				Bitmap Image = randomBitMap();
				currentFlower.setImage(Image);
			}

	}

	/**
	 * Picks from slots 1..12, so neonbitmaps needs at least thirteen bitmaps, and slot 0 is never
	 * used. Every switch case repeats the same 1..12 draw, so the result is the second of two
	 * independent random picks.
	 */
	private Bitmap randomBitMap() {

		int neon = new Random().nextInt(13) + 1;
		Bitmap Image = neonbitmaps.get(new Random().nextInt(12) + 1);

		switch (neon) {

			case 1:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 2:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 3:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 4:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 5:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 6:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 7:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 8:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 9:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 10:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 11:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 12:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);
				break;
			case 13:
				Image = neonbitmaps.get(new Random().nextInt(12) + 1);

				break;
		}

		return Image;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int size = Math.min(15, flowerList.size());

		for (int i = 0; i < size; i++) {
			Flower1 aLeaf = flowerList.get(i);
			aLeaf.handleMoving(true);
			aLeaf.drawFlower(canvas);
		}


		// Keeps the view redrawing continuously.
		invalidate();
	}

	/**
	 * Appends without clearing, so unless removeviews runs first, the new sprites land at index 20
	 * onward and are not drawn.
	 */
	public void addlist(){
		for (int i = 0; i < 20; i++) {
			currentFlower = new Flower1(deviceheight,deviceWidth,deviceWidth,1);
			flowerList.add(currentFlower);
			Bitmap Image = randomBitMap();
			currentFlower.setImage(Image);
		}
	}
	public void removeviews() {
		flowerList.clear();

	}
}
