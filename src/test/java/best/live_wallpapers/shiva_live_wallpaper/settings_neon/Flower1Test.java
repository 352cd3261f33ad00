package best.live_wallpapers.shiva_live_wallpaper.settings_neon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Flower1Test {

    @Test
    public void aTouchedFlowerStepsAwayUntilItsBounceDiesDown() {
        Flower1 flower = new Flower1(800, 480, 480, 2);
        flower.setImage(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        flower.setX(200);
        flower.setY(300);
        flower.setTouched(true);
        flower.handleTouched(400, 100);
        assertTrue(flower.getX() < 200);
        assertTrue(flower.getY() > 300);
        for (int i = 0; i < 30; i++) {
            flower.handleTouched(400, 100);
        }
        assertFalse(flower.isTouched());
    }

    @Test
    public void aFlowerLeavingTheScreenStartsAgainInside() {
        Flower1 flower = new Flower1(800, 480, 480, 2);
        flower.setImage(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        flower.setX(-500);
        flower.handleMoving(true);
        assertTrue(flower.getX() >= 0 && flower.getX() < 480);
        assertTrue(flower.getY() >= 0 && flower.getY() < 800);
    }
}
