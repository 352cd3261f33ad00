/*
 * Checks the favourites store kept in shared preferences. Before anything is saved it loads as
 * null. Added ids come back in the order they were added, and a removed id is dropped from the
 * middle. Once every id is removed it loads as an empty list, not null.
 */
package best.live_wallpapers.shiva_live_wallpaper.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceTest {

    @Test
    public void keepsTheFavouritesInTheOrderAddedAndRemovesOne() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference favorites = new SharedPreference();
        // Removing an id from an empty store is done first, and the store must still load as null
        // afterwards.
        favorites.removeFavorite(context, "1");
        assertNull(favorites.loadFavorites(context));

        favorites.addFavorite(context, "30");
        favorites.addFavorite(context, "10");
        favorites.addFavorite(context, "20");
        favorites.removeFavorite(context, "10");
        // A new instance reads the same list through the context, so the order is kept in storage
        // and not in the object.
        assertEquals(Arrays.asList("30", "20"), new SharedPreference().loadFavorites(context));
        favorites.removeFavorite(context, "30");
        favorites.removeFavorite(context, "20");
        // A store emptied by removals gives a list of size zero rather than the null seen at the
        // start.
        assertEquals(0, favorites.loadFavorites(context).size());
    }
}
