/*
 * Checks that BokehClockView takes a background dial and four image layers from XML attributes.
 * The first three layers, hour, minute and second, are turned to the current time each time the
 * main looper runs its next task. angle reads a hand's final rotation back from its animation.
 * tick retries until a task runs within one wall-clock second, and localTime shifts the default
 * time zone to fix the local time. The last test checks that once the view is detached, its
 * private handler has no message 0 waiting.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BokehClockViewTest {

    /** The angle from 12 o'clock that the hand's animation leaves it at. */
    private static float angle(View hand) {
        Animation animation = hand.getAnimation();
        // Giving the animation a 200 by 200 size lets any pivot given relative to the view resolve
        // before transformations are taken.
        animation.initialize(200, 200, 200, 200);
        Transformation t = new Transformation();
        // The call at time 0 starts the animation, and the call at 10000 ms, well past its end,
        // leaves t holding the final rotation.
        animation.getTransformation(0, t);
        animation.getTransformation(10000, t);
        // A unit vector pointing up on screen (negative y) stands for 12 o'clock. mapVectors turns
        // it by the matrix and ignores any translation.
        float[] tip = {0, -1};
        t.getMatrix().mapVectors(tip);
        // atan2(x, -y) measures clockwise from straight up, and +360 then %360 keeps the result in
        // [0, 360). For example, a tip mapped to (1, 0) gives 90.
        return (float) ((Math.toDegrees(Math.atan2(tip[0], -tip[1])) + 360) % 360);
    }

    /** Runs the next tick, again until it falls within one second, and gives that time. */
    private static Calendar tick() {
        Calendar before, after;
        do {
            before = Calendar.getInstance();
            shadowOf(Looper.getMainLooper()).runToNextTask();
            after = Calendar.getInstance();
        } while (before.get(Calendar.SECOND) != after.get(Calendar.SECOND));
        return after;
    }

    private static int resId(ImageView layer) {
        // getCreatedFromResId gives the resource id a drawable was inflated from, so layers can be
        // compared by id.
        return shadowOf(layer.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void takesItsLayersFromXmlAndTurnsTheHandsEachTick() {
        BokehClockView clock = new BokehClockView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dial, "@drawable/dial6").addAttribute(R.attr.hour, "@drawable/hr6")
                .addAttribute(R.attr.minute, "@drawable/min6").addAttribute(R.attr.second, "@drawable/sec6")
                .addAttribute(R.attr.mask, "@drawable/dial6_mask").build());
        // The dial attribute becomes the view's background, not one of its children.
        assertEquals(R.drawable.dial6, shadowOf(clock.getBackground()).getCreatedFromResId());
        int[] layers = {R.drawable.hr6, R.drawable.min6, R.drawable.sec6, R.drawable.dial6_mask};
        for (int i = 0; i < layers.length; i++) {
            // Children 0 to 3 are the hour, minute, second and mask layers, in that order.
            assertEquals(layers[i], resId((ImageView) clock.getChildAt(i)));
        }

        clock.start();
        Calendar now = tick();
        int minute = now.get(Calendar.MINUTE);
        // Calendar.HOUR runs from 0 to 11. The hour hand gets 30 degrees per hour plus 6 for each
        // whole 12 minutes, so 3:25 gives 90 + 2 * 6 = 102.
        assertEquals(now.get(Calendar.HOUR) * 30 + minute / 12 * 6, angle(clock.getChildAt(0)), 0.01);
        assertEquals(minute * 6, angle(clock.getChildAt(1)), 0.01);
        assertEquals(now.get(Calendar.SECOND) * 6, angle(clock.getChildAt(2)), 0.01);
        // A second tick checks that the second hand follows the clock again, not just once.
        now = tick();
        assertEquals(now.get(Calendar.SECOND) * 6, angle(clock.getChildAt(2)), 0.01);
        // Each move of the second hand is a 150 ms animation.
        assertEquals(150, clock.getChildAt(2).getAnimation().getDuration());
    }

    /** Sets the default zone so that the local time is now hour:minute:second and 300 ms. */
    private static void localTime(int hour, int minute, int second) {
        // Milliseconds since midnight: 3:11:59 gives ((3 * 60 + 11) * 60 + 59) * 1000 + 300 =
        // 11519300.
        long want = ((hour * 60 + minute) * 60 + second) * 1000L + 300;
        // The raw offset is the wanted time of day minus the current UTC time of day, so UTC plus
        // the offset lands on the wanted local time. The offset may be negative.
        TimeZone.setDefault(new SimpleTimeZone((int) (want - System.currentTimeMillis() % 86400000L), "local"));
    }

    @Test
    public void theHourHandStepsEveryTwelveMinutes() {
        TimeZone zone = TimeZone.getDefault();
        try {
            BokehClockView clock = new BokehClockView(RuntimeEnvironment.getApplication());
            clock.start();
            localTime(3, 11, 59);
            shadowOf(Looper.getMainLooper()).runToNextTask();
            // At 3:11:59, 11 / 12 is 0 whole steps, so the hour hand sits at 3 * 30 = 90.
            assertEquals(90, angle(clock.getChildAt(0)), 0.01);
            localTime(3, 12, 0);
            shadowOf(Looper.getMainLooper()).runToNextTask();
            // At 3:12:00, one step of 6 degrees is added, giving 96.
            assertEquals(96, angle(clock.getChildAt(0)), 0.01);
        } finally {
            // The default zone is restored even when an assertion fails, so later tests see the
            // real local time.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aClockTakenOffTheScreenStopsTicking() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        BokehClockView clock = new BokehClockView(activity);
        page.addView(clock);
        clock.start();
        // Removing the clock from its parent detaches it from the window.
        page.removeView(clock);
        // mHandler is private, so it is read through reflection.
        Field handler = BokehClockView.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        // No message 0 left waiting means the tick loop was not scheduled again after detaching.
        assertFalse(((Handler) handler.get(clock)).hasMessages(0));
    }
}
