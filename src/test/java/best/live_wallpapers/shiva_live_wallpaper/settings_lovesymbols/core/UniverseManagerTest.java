/*
 * Checks UniverseManager's static physics. Queued symbols and gravity objects join only at the
 * next updateUniverse, and destroyed or expired ones leave there too. Gravity objects pull symbols
 * toward themselves. The repulsor pushes only while repulsorActive is set. A symbol's speed is
 * limited to 5 pixels per step and reversed at the screen edges. setxy moves where a symbol is
 * drawn. The lists and screen size are static, so they are reset before each test.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.GravityObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.SpaceObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class UniverseManagerTest {

    private static SpaceObject symbol(float x, float y) {
        // Each symbol uses a 10 by 10 bitmap and is placed by setting x and y directly.
        SpaceObject s = new SpaceObject(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        s.x = x;
        s.y = y;
        return s;
    }

    private static GravityObject gravity(float x, float y, float power) {
        GravityObject g = new GravityObject();
        g.x = x;
        g.y = y;
        g.power = power;
        return g;
    }

    @Before
    public void setUp() {
        // initialize resets the static lists, and the repulsor is turned off so one test cannot
        // push symbols in another.
        UniverseManager.initialize();
        UniverseManager.repulsorActive = false;
        // The screen size is set because the edge test expects positions to stop at 480 and 800.
        ApplicationManager.SCREEN_W = 480;
        ApplicationManager.SCREEN_H = 800;
    }

    @Test
    public void queuedObjectsJoinAtTheNextUpdateAndDestroyedOnesLeave() {
        SpaceObject symbol = symbol(10, 10);
        GravityObject gravity = gravity(100, 100, 10);
        UniverseManager.queueSpaceObject(symbol);
        UniverseManager.queueGravityObject(gravity);
        // Queued objects are not in the live lists until the next update.
        assertTrue(UniverseManager.spaceObjects.isEmpty() && UniverseManager.gravityObjects.isEmpty());
        UniverseManager.updateUniverse();
        assertEquals(1, UniverseManager.spaceObjects.size());
        assertEquals(1, UniverseManager.gravityObjects.size());

        // an expiring gravity object queues its successor while the list is walked
        for (int i = 0; i <= 50; i++) {
            // Every gravity object is drawn once per pass, and the loop makes 51 passes.
            for (GravityObject g : UniverseManager.gravityObjects) {
                g.draw(null);
            }
        }
        symbol.destroyed = true;
        // One update removes the destroyed symbol and the expired gravity object, and adds the
        // successor that was queued.
        UniverseManager.updateUniverse();
        assertTrue(UniverseManager.spaceObjects.isEmpty());
        assertEquals(1, UniverseManager.gravityObjects.size());
        // The one gravity object left is a new instance, the successor.
        assertNotSame(gravity, UniverseManager.gravityObjects.get(0));
    }

    @Test
    public void eachGravityObjectPullsTowardsItself() {
        SpaceObject symbol = symbol(100, 100);
        UniverseManager.queueSpaceObject(symbol);
        // From (100, 100), the pull toward (40, 40) points up and left, and the pull toward (100,
        // 40) points straight up.
        UniverseManager.queueGravityObject(gravity(40, 40, 1000));
        UniverseManager.queueGravityObject(gravity(100, 40, 1000));
        UniverseManager.updateUniverse();
        // Both pulls point up but only one points left, so vely ends more negative than velx.
        assertTrue(symbol.velx < 0 && symbol.vely < 0 && symbol.vely < symbol.velx);
        assertTrue(symbol.x < 100 && symbol.y < 100);
    }

    @Test
    public void theRepulsorPushesAwayOnlyWhileActive() {
        SpaceObject symbol = symbol(100, 100);
        UniverseManager.queueSpaceObject(symbol);
        // The repulsor sits 30 pixels right of the symbol at the same height.
        UniverseManager.repulsorX = 130;
        UniverseManager.repulsorY = 100;
        UniverseManager.repulsorPower = 50;
        UniverseManager.updateUniverse();
        // With the repulsor inactive, an update leaves x at exactly 100.
        assertEquals(100f, symbol.x, 0f);
        UniverseManager.repulsorActive = true;
        UniverseManager.updateUniverse();
        assertTrue(symbol.x < 100);
        // The repulsor is level with the symbol, so the push is only along x and y stays at 100.
        assertEquals(100f, symbol.y, 0.001f);
    }

    @Test
    public void aFlungSymbolIsHeldToAFewPixelsAStepAndTurnsBackAtTheEdges() {
        // The symbol starts 2 pixels from the bottom-right corner with a speed of 1000 along each
        // axis.
        SpaceObject symbol = symbol(478, 798);
        symbol.velx = 1000;
        symbol.vely = 1000;
        UniverseManager.queueSpaceObject(symbol);
        UniverseManager.updateUniverse();
        // The position stops at the edge, 480 and 800, rather than passing it.
        assertEquals(480f, symbol.x, 0f);
        assertEquals(800f, symbol.y, 0f);
        // Both velocities turn negative, back toward the screen.
        assertTrue(symbol.velx < 0 && symbol.vely < 0);
        // The speed is cut to 5: the length of (velx, vely) is checked with hypot.
        assertEquals(5f, Math.hypot(symbol.velx, symbol.vely), 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setxyMovesWhereTheSymbolIsDrawn() {
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        SpaceObject symbol = new SpaceObject(RuntimeEnvironment.getApplication(), red);
        // A 10 by 10 bitmap drawn from (100, 120) covers (105, 125), which fits the bitmap's
        // top-left corner being placed at the given point.
        symbol.setxy(100, 120);
        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        symbol.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(105, 125));
        // The pixel at (5, 5) stays clear, so nothing is drawn at the origin.
        assertEquals(0, screen.getPixel(5, 5));
    }
}
