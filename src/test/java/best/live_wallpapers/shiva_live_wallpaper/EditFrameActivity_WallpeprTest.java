/*
 * Walks the app from its home tabs into the effect editor and checks the editor's effects, saving,
 * wallpaper picker intents, loading dialog and storage permission prompt. The Choreographer is
 * paused and AsyncTask work runs inline or is queued, so the editor's frames and loading happen
 * only when a test moves the clock or runs the queued task. editor() is the shared route into the
 * editor. drawnPixels renders a view offscreen to tell whether an effect drew anything.
 */
package best.live_wallpapers.shiva_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.categiriesImagesActivity.CategoriesImagesDisplay;
import best.live_wallpapers.shiva_live_wallpaper.categories_Selected_Display.DisplaySelectedImage;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Neon_View;
import best.live_wallpapers.shiva_live_wallpaper.falling_Class.Rain_Falling_View;
import best.live_wallpapers.shiva_live_wallpaper.newFrontLayout.TabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The effect editor, reached from a picture as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFrameActivity_WallpeprTest {

    @Before
    public void firstStart() {
        // Static state on MainActivity outlives a single test, so it is reset before each one.
        MainActivity.adCount = 0;
        MainActivity.timeCompleted = false;
        // no editor's loading outlives its test
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the editor from the first picture of the first category. */
    static EditFrameActivity_Wallpepr editor() {
        // Each step clicks the first item and takes the activity started by the previous one, so
        // the path depends on the first category and first picture having these views.
        TabsActivity home = LauncherPathTest.home();
        LauncherPathTest.list(home, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        CategoriesImagesDisplay category = LauncherPathTest.next(home, CategoriesImagesDisplay.class);
        RecyclerView pictures = LauncherPathTest.laidOut((RecyclerView) category.findViewById(R.id.recyclerView));
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        DisplaySelectedImage picture = LauncherPathTest.next(category, DisplaySelectedImage.class);
        // The editor's loading spinner never ends: from here frames run only when the clock moves.
        ShadowChoreographer.setPaused(true);
        // the effects' pictures are decoded at once, as if the background were instant
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        picture.findViewById(R.id.livewallpaper).performClick();
        EditFrameActivity_Wallpepr editor = LauncherPathTest.next(picture, EditFrameActivity_Wallpepr.class);
        // the loading dialog goes once its first frame is drawn and the pictures are in
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        editor.findViewById(R.id.neaon).performClick();
        return editor;
    }

    static int drawnPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The bitmap is never cleared between the five draws, so a pixel counts if any pass drew
        // to it.
        for (int i = 0; i < 5; i++) {
            view.draw(new Canvas(bitmap));
        }
        int count = 0;
        // Every fourth pixel on both axes gives 120 × 200 = 24000 samples. A sample counts when
        // any of its ARGB bits is set, so fully transparent black pixels never count.
        for (int y = 0; y < 800; y += 4) {
            for (int x = 0; x < 480; x += 4) {
                count += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void anEffectIsPreviewedAndSavedForItsWallpaper() {
        // Granted before the editor opens, so it does not stop at the storage prompt that the last
        // test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditFrameActivity_Wallpepr editor = editor();
        ViewGroup effects = editor.findViewById(R.id.animationviewlayout);
        assertTrue(effects.getChildAt(0) instanceof Neon_View);
        assertTrue(drawnPixels(effects.getChildAt(0)) > 0);

        // leaving the neon effect empties its view; coming back fills it again
        editor.findViewById(R.id.digitalx).performClick();
        editor.findViewById(R.id.neaon).performClick();
        assertTrue(drawnPixels(effects.getChildAt(0)) > 0);

        editor.findViewById(R.id.saveimage).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The picker is told which service to preview through EXTRA_LIVE_WALLPAPER_COMPONENT; the
        // neon effect maps to NeonFlowerMovingService1.
        assertEquals(NeonFlowerMovingService1.class.getName(), ((ComponentName) picker.getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(editor);
        // bgvalue 1 goes with a bgimage holding an encoded picture, here decoded back into a 240
        // by 400 bitmap.
        assertEquals(1, prefs.getInt("bgvalue", 0));
        Bitmap saved = new StringToBitmap().StringToBitMap(prefs.getString("bgimage", ""));
        assertEquals(240, saved.getWidth());
        assertEquals(400, saved.getHeight());

        // the ripple entry opens the picker at once
        editor.findViewById(R.id.ripple).performClick();
        picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainWallpaper.class.getName(), ((ComponentName) picker.getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());

        // the view button slides the options panel out and in
        View options = editor.findViewById(R.id.optionslayout);
        // Compares against the starting visibility rather than a fixed value, so the test holds
        // whichever state the panel starts in.
        int shown = options.getVisibility();
        editor.findViewById(R.id.viewimage).performClick();
        assertTrue(options.getVisibility() != shown);
        editor.findViewById(R.id.viewimage).performClick();
        assertEquals(shown, options.getVisibility());
    }

    @Test
    public void theLoadingDialogHoldsUntilTheEffectsExistAndBackThenLeavesWithNoInterstitial() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowChoreographer.setPaused(true);
        List<Runnable> loading = new ArrayList<>();
        // Replaces the inline executor set in firstStart: the loading work is only queued, so the
        // dialog must stay up until that work runs.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        EditFrameActivity_Wallpepr editor = Robolectric.buildActivity(EditFrameActivity_Wallpepr.class,
                new Intent().putExtra("imagepathval", R.drawable.wnature1)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog ignores back while loading, so it cannot be dismissed early.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Running the queued loading task and then idling 100 ms lets the first frame draw, after
        // which the dialog must be gone.
        loading.get(0).run();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        editor.findViewById(R.id.rainlay).performClick();
        assertTrue(((ViewGroup) editor.findViewById(R.id.animationviewlayout)).getChildAt(0) instanceof Rain_Falling_View);

        // With no interstitial, back must finish the editor directly.
        MainActivity.interstitial = null;
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void withoutStorageTheEditorExplainsAndAsks() {
        ShadowChoreographer.setPaused(true);
        // Permissions are not granted here, and the rationale flag makes the editor show its
        // explanation dialog rather than asking at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        EditFrameActivity_Wallpepr editor = Robolectric.buildActivity(EditFrameActivity_Wallpepr.class,
                new Intent().putExtra("imagepathval", R.drawable.wnature1)).setup().get();
        Dialog dialog = null;
        // Several dialogs may be open, such as the loading one; the last shown one that holds the
        // explanation text is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.findViewById(R.id.dialogtext) != null ? shown : dialog;
        }
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.dialogtext)).getText().toString().startsWith("To Save images"));
        dialog.findViewById(R.id.continue1).performClick();
        // Continue must request the permission with request code 0.
        assertEquals(0, shadowOf(editor).getLastRequestedPermission().requestCode);
    }
}
