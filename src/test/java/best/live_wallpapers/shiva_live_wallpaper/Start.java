/*
 * Picks a class from the -Dstart property, runs it under Robolectric at 480x800 and saves a PNG of
 * its screen. An empty name means the manifest's launcher activity. Any other name is tried first
 * inside this package and then as a full class name. A WallpaperService subclass goes to
 * WallpaperHost, which drives its engine for -Dframes looper frames and keeps the bitmap it drew.
 * Any other class is built as an activity from a launcher intent, then frontActivity follows the
 * activities it opens, and the newest one's decor view is laid out, drawn and walked for visible
 * text.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see the README): runs the class named by -Dstart under Robolectric, as the
 * launcher or the system would start it, writes a PNG of what it shows under target/ and prints
 * the texts on the screen. With no name it starts the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The default is empty, so leaving out -Dstart falls through to launcherActivity().
        String name = System.getProperty("start", "");
        Class<?> target;
        if (name.isEmpty()) {
            target = Class.forName(launcherActivity());
        } else {
            try {
                // For example, -Dstart=Foo first tries
                // best.live_wallpapers.shiva_live_wallpaper.Foo and only then Foo. A failure of
                // the second lookup escapes the test.
                target = Class.forName(getClass().getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e) {
                target = Class.forName(name);
            }
        }
        Bitmap shown;
        // Wallpaper services have no window, so this check comes first, and it is what makes the
        // unchecked cast below hold.
        if (WallpaperService.class.isAssignableFrom(target)) {
            @SuppressWarnings("unchecked")
            WallpaperHost host = WallpaperHost.start((Class<? extends WallpaperService>) target, 480, 800);
            // Integer.getInteger gives 100 when -Dframes is unset or not a number. At 40 ms a
            // frame, that is four seconds of looper time.
            host.frames(Integer.getInteger("frames", 100));
            System.out.println(target.getSimpleName() + ": " + host.postedFrames() + " frames drawn");
            // The engine drew into this bitmap through the host's surface holder, so it is the
            // picture saved below.
            shown = host.screen;
        } else {
            // Frames run as the clock moves, so a spinner that never ends can't hold the start;
            // background work runs at once.
            ShadowChoreographer.setPaused(true);
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            // The action and category are the ones a launcher sends, so an activity that reads its
            // intent sees what it would on a device.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName(RuntimeEnvironment.getApplication(), target.getName());
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) target, intent).setup().get();
            // This lets two seconds of delayed handlers and paused-choreographer frames run, so
            // content that appears after a delay is on screen.
            runFrames();
            // A screen that starts another activity is replaced by the one it opened.
            Activity front = frontActivity(activity);
            View root = front.getWindow().getDecorView();
            // The decor view is measured and laid out by hand at exactly 480x800, matching w480dp
            // at mdpi in @Config.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shown = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            // no window draws here, so the views' animations would never move: show their end
            endAnimations(root);
            root.draw(new Canvas(shown));
            System.out.println(front.getClass().getSimpleName() + " shows:");
            printTexts(root);
        }
        // The file is named after the simple class name, so each started class keeps its own
        // picture and a rerun overwrites it. The path is relative to the working directory, and
        // FileOutputStream fails if target/ does not exist.
        File out = new File("target/start-" + target.getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shown.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    /** Follows the activities that the started one opens, as a user would see the newest. */
    private static Activity frontActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // An implicit intent with no component ends the chain. So does a class that is not an
        // activity, or a name missing from the classpath.
        while (next != null && next.getComponent() != null) {
            try {
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                if (!Activity.class.isAssignableFrom(cls)) {
                    break;
                }
                @SuppressWarnings("unchecked")
                Activity opened = Robolectric.buildActivity((Class<? extends Activity>) cls, next).setup().get();
                // Each opened activity gets its own two seconds, so a chain of splash screens
                // advances one link per pass.
                runFrames();
                activity = opened;
                next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            } catch (ClassNotFoundException e) {
                break;
            }
        }
        return activity;
    }

    /** Two seconds of frames. */
    private static void runFrames() {
        // 125 steps of 16 ms make 2000 ms, about 60 steps a second. Each step moves the clock and
        // runs what became due, including paused choreographer frames.
        for (int i = 0; i < 125; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Asks the package manager for this package's MAIN/LAUNCHER activities. When the manifest
     * marks several, the first one returned wins.
     */
    private static String launcherActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity yet: name a class with -Dstart=");
        }
        return found.get(0).activityInfo.name;
    }

    /**
     * Walks the tree depth first and clears each view's Animation. Property animators and animated
     * drawables are not touched.
     */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Prints the non-empty text of each TextView in tree order, indented two spaces. Buttons and
     * edit fields are TextViews, so their labels and contents print as well.
     */
    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
