/*
 * Drives the gallery picker against a FakeMediaStore filled before each test. The tests click
 * albums, grid cells, strip thumbnails and the done button. They then read the result code and the
 * "multipleimages" paths from the result intent. The expected file names follow from the order in
 * which pictures are put, because put names each file after the row count at that moment.
 */
package best.live_wallpapers.shiva_live_wallpaper.custom_galry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /**
     * These are rebuilt for every test by fillTheMediaStore; a test may replace activity and grid
     * with its own instance.
     */
    private FakeMediaStore media;
    private GalleryActivity activity;
    private GridView grid;

    /** Camera holds picture0 and picture8 (the newest), Trips picture1 to picture7. */
    @Before
    public void fillTheMediaStore() throws Exception {
        media = FakeMediaStore.install();
        // At this point the row count is 0, so this is picture0, and the seven Trips pictures
        // become picture1 to picture7.
        media.put("Camera", Color.RED);
        for (int i = 0; i < 7; i++) {
            media.put("Trips", Color.BLUE);
        }
        media.put("Camera", Color.GREEN);
        // The activity is built only after the store is filled, so its queries see all nine rows.
        activity = Robolectric.setupActivity(GalleryActivity.class);
        grid = activity.findViewById(R.id.gridGallery);
    }

    /**
     * Keeps only the file name of the i-th returned path, for example picture6.png.
     */
    private String picked(int i) {
        String path = shadowOf(activity).getResultIntent().getStringArrayListExtra("multipleimages").get(i);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Test
    public void picturesOfTheChosenAlbumGoToTheStripAndDoneReturnsThem() {
        ListView albums = activity.findViewById(R.id.listViewImage);
        // There are two albums, and the grid first shows the two Camera pictures.
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is Trips, whose seven pictures fill the grid.
        albums.performItemClick(null, 1, 1);
        assertEquals(7, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            grid.performItemClick(null, i, i);
        }
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hListView1)).getChildAt(0);
        assertEquals(6, strip.getChildCount());
        // Clicking the first thumbnail takes it out of the strip, which frees one of the six
        // slots.
        strip.getChildAt(0).performClick();
        assertEquals(5, strip.getChildCount());
        TextView counter = activity.findViewById(R.id.textview_photo_counter);
        assertEquals("5 Photos are selected.", counter.getText().toString());
        // This picks the seventh Trips picture into the freed slot.
        grid.performItemClick(null, 6, 6);

        activity.findViewById(R.id.imageDone1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The grid lists newest first: positions 0..6 are picture7..picture1. Picks 0..5 give
        // picture7..picture2, and removing picture7 leaves picture6 first. The last pick, position
        // 6, adds picture1 at the end.
        assertEquals(Arrays.asList("picture6.png", "picture1.png"), Arrays.asList(picked(0), picked(5)));
    }

    @Test
    public void picturesInTheStorageRootMakeAnAlbumWithNoName() throws Exception {
        // A null album gets bucket id "0", since Objects.hashCode(null) is 0, and no display name,
        // so it forms a third album.
        media.put(null, Color.YELLOW);
        // A new activity is needed because the one from @Before queried the store before this
        // picture existed.
        ListView albums = Robolectric.setupActivity(GalleryActivity.class).findViewById(R.id.listViewImage);
        assertEquals(3, albums.getAdapter().getCount());
    }

    @Test
    public void theFilmstripReturnsThreePictures() {
        // With isfilmstrip set, positions 0 and 1 of the grid are picture8 and picture0.
        activity = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("isfilmstrip", true)).setup().get();
        grid = activity.findViewById(R.id.gridGallery);
        for (int i = 0; i < 3; i++) {
            // This clicks positions 0, 1 and 0, so the same picture is taken twice in this mode.
            grid.performItemClick(null, i % 2, i % 2);
        }
        activity.findViewById(R.id.imageDone1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("picture8.png", "picture0.png", "picture8.png"),
                Arrays.asList(picked(0), picked(1), picked(2)));
    }

    @Test
    public void noMoreThanSixPicturesAreTaken() {
        ((ListView) activity.findViewById(R.id.listViewImage)).performItemClick(null, 1, 1);
        // Seven picks on the seven Trips pictures mean the last one is refused, with the toast
        // checked below.
        for (int i = 0; i < 7; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("6 Photos are selected.", ((TextView) activity.findViewById(R.id.textview_photo_counter)).getText().toString());
        assertEquals("Maximum 6 photos can be selected.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.imageDone1).performClick();
        assertEquals(6, shadowOf(activity).getResultIntent().getStringArrayListExtra("multipleimages").size());
    }
}
