/*
 * Each change reads the whole array, edits it in memory and writes it back with a synchronous
 * commit. Add and remove are therefore read-modify-write steps over the one string kept under
 * favorite_images in the private favorites file.
 */
package best.live_wallpapers.shiva_live_wallpaper.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites: an ordered list of drawable ids (as strings), kept in the app's preferences as
 * one JSON array.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "favorites";
    private static final String FAVORITES = "favorite_images";

    private void saveFavorites(Context context, List<String> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(FAVORITES, new JSONArray(favorites).toString());
        editor.commit();
    }

    public void addFavorite(Context context, String image) {
        ArrayList<String> favorites = loadFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // Duplicates are not checked, so adding the same id twice stores it twice.
        favorites.add(image);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, String image) {
        ArrayList<String> favorites = loadFavorites(context);
        if (favorites != null) {
            // List.remove(Object) drops only the first equal string, so one of two duplicates
            // stays.
            favorites.remove(image);
            saveFavorites(context, favorites);
        }
    }

    /**
     * The saved list in the order it was added, or null when nothing was ever saved.
     */
    public ArrayList<String> loadFavorites(Context context) {
        // A missing key gives null, which callers must tell apart from an empty saved list.
        String saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (saved == null) {
            return null;
        }
        ArrayList<String> favorites = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                favorites.add(array.getString(i));
            }
        } catch (JSONException e) {
            // On a malformed array, the entries read before the error are kept and returned rather
            // than null.
            e.printStackTrace();
        }
        return favorites;
    }
}
