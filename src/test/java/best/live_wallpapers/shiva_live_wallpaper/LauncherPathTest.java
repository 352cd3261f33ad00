/*
 * Drives the app's screens the way a user meets them from the launcher, using Robolectric shadows
 * to catch started intents and to build each next activity from them. It follows the launch screen
 * to the tabbed home, a category, a picture, the favourites tab and the exit screen. It also
 * covers storage permissions, the share intent and the exit screen's ads. The helpers next, home,
 * list and laidOut are also static for use outside this class, and each test begins from reset
 * static ad counters in MainActivity.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.categiriesImagesActivity.CategoriesImagesDisplay;
import best.live_wallpapers.shiva_live_wallpaper.categories_Selected_Display.DisplaySelectedImage;
import best.live_wallpapers.shiva_live_wallpaper.exit.ExitActivity1;
import best.live_wallpapers.shiva_live_wallpaper.favorites.SharedPreference;
import best.live_wallpapers.shiva_live_wallpaper.newFrontLayout.TabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

/**
 * The screens as a user reaches them from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherPathTest {

    /**
     * Both storage permissions are granted together; the category tap asks for them, and the
     * permission result passed back carries one result per entry.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void firstStart() {
        // MainActivity keeps its ad count and timer flag in static fields that outlive an
        // activity, so they are reset to act like a fresh launch.
        MainActivity.adCount = 0;
        MainActivity.timeCompleted = false;
    }

    /** Starts the activity that `from` started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The intent must exist and name cls; otherwise the lookup or the assertEquals fails the
        // test before anything is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs the work it posted.
        T opened = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    static TabsActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch activity is expected to finish itself right away, with an interstitial ready
        // and its exit thread done, after starting the home screen.
        assertTrue(main.isFinishing());
        assertNotNull(MainActivity.interstitial);
        assertTrue(MainActivity.isExitThreadCompleted());
        return next(main, TabsActivity.class);
    }

    static RecyclerView list(TabsActivity home, int page) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Selecting the page and idling the looper lets the pager create the fragment, so
        // getItem(page).getView() is not null.
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)
                .getView().findViewById(R.id.recyclerView);
        // RecyclerView binds no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        return laidOut(list);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A fixed 480x800 size gives the same number of bound rows on every run, so the positions
        // the tests tap are on screen.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void launcherOpensTheHomeThenACategoryThenAPicture() {
        TabsActivity home = home();
        assertEquals("CATEGORIES", ((android.support.design.widget.TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).getText());

        home.findViewById(R.id.sharel).performClick();
        // The share button starts a chooser; the actual share intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.share_text_prefix) + home.getString(R.string.share_text_content),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("more: "));

        RecyclerView categories = list(home, 0);
        assertEquals(12, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a category before storage is granted asks for permissions; the request code and
        // list are taken from that request so the result replayed below matches it.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Earlier starts such as the share chooser are dropped, so the null check afterwards sees
        // only what the denial started.
        shadowOf(home).clearNextStartedActivities();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A denial starts nothing; the category screen opens only after the grant that follows.
        assertNull(shadowOf(home).peekNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        CategoriesImagesDisplay category = next(home, CategoriesImagesDisplay.class);
        // Position 1 of the category list is NATURE, and its third picture (position 2) carries
        // the drawable wnature1 as an int extra.
        assertEquals("NATURE", ((TextView) category.findViewById(R.id.textname)).getText().toString());
        RecyclerView pictures = category.findViewById(R.id.recyclerView);
        laidOut(pictures);
        assertEquals(20, pictures.getAdapter().getItemCount());
        pictures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv).performClick();

        DisplaySelectedImage picture = next(category, DisplaySelectedImage.class);
        assertEquals(R.drawable.wnature1, picture.getIntent().getIntExtra("selecetedimagepath", 0));
    }

    @Test
    public void aFavouredPictureIsSetAsWallpaperAndFoundInTheFavoritesTab() {
        // Granting up front lets the category tap open the next screen with no permission round
        // trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        TabsActivity home = home();
        list(home, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        CategoriesImagesDisplay category = next(home, CategoriesImagesDisplay.class);
        RecyclerView pictures = category.findViewById(R.id.recyclerView);
        laidOut(pictures);
        pictures.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv).performClick();
        DisplaySelectedImage picture = next(category, DisplaySelectedImage.class);

        picture.findViewById(R.id.po_image3).performClick();
        // Favourites are stored by drawable id as a string; picture 3 of category 0 is shiva4, and
        // the list is expected to hold just that one id.
        String id = String.valueOf(R.drawable.shiva4);
        assertEquals(Collections.singletonList(id), new SharedPreference().loadFavorites(picture));

        picture.findViewById(R.id.hdwallpaper).performClick();
        // 240 is the width expected for the bitmap the hdwallpaper button gives to
        // WallpaperManager as the system wallpaper.
        assertEquals(240, shadowOf(WallpaperManager.getInstance(picture)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());

        picture.onBackPressed();
        assertTrue(picture.isFinishing());
        // The favourites tab (page 1) is read again after the picture screen closes and shows the
        // one saved picture.
        RecyclerView favorites = list(home, 1);
        assertEquals(1, favorites.getAdapter().getItemCount());
        favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        DisplaySelectedImage again = next(home, DisplaySelectedImage.class);
        // A favourite opens the picture screen with the id as a string extra named imagepath, not
        // the int extra a category uses.
        assertEquals(id, again.getIntent().getStringExtra("imagepath"));

        // The heart button inside the favourites row removes the entry, and the adapter empties at
        // once.
        favorites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.po_image3).performClick();
        assertEquals(0, favorites.getAdapter().getItemCount());
    }

    @Test
    public void backOnTheHomeOpensTheExitScreenWhoseCloseEndsTheApp() throws InterruptedException {
        TabsActivity home = home();
        home.onBackPressed();
        // Back on the home screen starts the exit screen for a result with request code 222; the
        // intent is kept so that result can be replayed later.
        Intent exitIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(222, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        ExitActivity1 exit = next(home, ExitActivity1.class);

        TextView name = exit.findViewById(R.id.name1o);
        // The exit screen fills its ad name off the main thread, so the loop waits up to about 2
        // seconds (100 x 20 ms) and idles the looper each time to run the posted update.
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Name On Anniversary Cake", name.getText().toString());
        exit.findViewById(R.id.img1o).performClick();
        // The first ad's image opens its store page through a market: link.
        assertEquals("market://details?id=best.live_wallpapers.name_on_anniversary_cake",
                shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.close_exit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
        // The exit screen sets RESULT_OK; handing that result to the home screen must make it
        // finish too, which closes the app.
        shadowOf(home).receiveResult(exitIntent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void withNoInterstitialWhileAnAdIsDueEveryTapStillGoesOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        TabsActivity home = home();
        // Dropping the interstitial checks that each tap still opens the next screen when an ad
        // would be shown but none is loaded.
        MainActivity.interstitial = null;
        list(home, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        CategoriesImagesDisplay category = next(home, CategoriesImagesDisplay.class);
        RecyclerView pictures = laidOut((RecyclerView) category.findViewById(R.id.recyclerView));
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        DisplaySelectedImage picture = next(category, DisplaySelectedImage.class);
        picture.findViewById(R.id.po_image3).performClick();
        picture.onBackPressed();
        assertTrue(picture.isFinishing());

        list(home, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        // Picture 1 of category 0 is shiva2, and after being favoured it is the first entry in the
        // favourites tab.
        assertEquals(String.valueOf(R.drawable.shiva2), next(home, DisplaySelectedImage.class).getIntent().getStringExtra("imagepath"));
    }

    @Test
    public void aBrokenAdsFileLeavesTheExitScreenItsOwnAds() throws Exception {
        // The exit screen's ads are read from this file on external storage; an entry missing its
        // other fields must not replace the built-in ads.
        File ads = new File(Environment.getExternalStorageDirectory() + "/.Glauncherads/exitAds.txt");
        ads.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(ads)) {
            out.write("{\"exit_ads\":[{\"app_name\":\"Half an entry\"}]}");
        }
        try {
            TabsActivity home = home();
            home.onBackPressed();
            ExitActivity1 exit = next(home, ExitActivity1.class);
            TextView name = exit.findViewById(R.id.name1o);
            for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Name On Anniversary Cake", name.getText().toString());
        } finally {
            // The file is removed even when an assertion fails, so it cannot affect later tests.
            ads.delete();
        }
    }

    @Test
    public void theExitScreensBackArrowReturnsToTheHome() {
        TabsActivity home = home();
        home.onBackPressed();
        ExitActivity1 exit = next(home, ExitActivity1.class);
        exit.findViewById(R.id.back_exit).performClick();
        assertTrue(exit.isFinishing());
        // The back arrow leaves RESULT_CANCELED, and the home screen stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertFalse(home.isFinishing());
    }
}
