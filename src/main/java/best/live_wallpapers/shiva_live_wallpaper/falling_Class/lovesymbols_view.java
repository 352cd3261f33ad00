/*
 * Animates love-symbol sprites around one central gravity point, using the static state in
 * UniverseManager and ApplicationManager. The constructor stores the screen size in
 * ApplicationManager, decodes the sprite and then seeds the universe. Each onDraw steps the
 * universe once, draws every non-destroyed gravity object and then every non-destroyed space
 * object, and posts another invalidate to keep animating. Because the object lists are static,
 * every instance of this view shares them.
 */
package best.live_wallpapers.shiva_live_wallpaper.falling_Class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.GravityObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.bean.SpaceObject;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.ApplicationManager;
import best.live_wallpapers.shiva_live_wallpaper.settings_lovesymbols.core.UniverseManager;

public class lovesymbols_view extends View {
    private int width = -1;
    private int height = -1;

    private Context context;
    private Bitmap lovesymbolbitmap;

    public lovesymbols_view(Context context, int devicewidth, int deviceheight) {
        super(context);
        this.context = context;


        ApplicationManager.SCREEN_W = devicewidth;
        ApplicationManager.SCREEN_H = deviceheight;
        this.width = devicewidth;
        this.height = deviceheight;

        // Decoded before initUniverse because every SpaceObject is built with this bitmap.
        lovesymbolbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.love_1);

        initUniverse();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawsymbols(canvas);

    }

    private void drawsymbols(Canvas canvas) {

        UniverseManager.updateUniverse();

        for (GravityObject obj : UniverseManager.gravityObjects) {
            if (obj.destroyed) continue;
            obj.draw(canvas);
        }

        for (SpaceObject obj : UniverseManager.spaceObjects) {
            if (obj.destroyed) continue;
            obj.draw(canvas);
        }


        postInvalidate();
    }

    public void removeviews() {

        for (GravityObject obj : UniverseManager.gravityObjects) {


        }

    }


    private void initUniverse() {
        UniverseManager.initialize();
        // Integer division: a 1080 x 1920 screen gives 1080 / 200 = 5, so radii fall in [5, 15);
        // any side under 400 pixels gives 0 or 1, which is raised to 2.
        int baseSize = Math.min(this.width, this.height) / 200;
        if (baseSize < 2) baseSize = 2;

        int NUM_SPACE_OBJECTS = 22;


        for (int i = 0; i < NUM_SPACE_OBJECTS; i++) {
            SpaceObject o = new SpaceObject(context.getApplicationContext(), lovesymbolbitmap);
            o.x = (int) (Math.random() * width);
            o.y = (int) (Math.random() * height);
            o.velx = 0;
            o.vely = 0;
            o.radius = baseSize + (float) (baseSize * (Math.random() * 2d));
            UniverseManager.queueSpaceObject(o);
        }


        // One gravity object sits at the screen centre with zero velocity; the space objects also
        // start still, at random positions.
        GravityObject g = new GravityObject();
        g.power = 10;
        g.x = width / 2;
        g.y = height / 2;
        g.radius = 5;
        g.velx = 0;
        g.vely = 0;
        UniverseManager.queueGravityObject(g);

    }
}
