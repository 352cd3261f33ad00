/*
 * Supplies the favorites grid: favorites are loaded as strings from SharedPreference when the
 * adapter is built, parsed to drawable ids and drawn with Glide. Removing a favorite writes to
 * SharedPreference, reloads the whole list, redraws every row and calls back into the owning
 * fragment. Tapping an image stores an Intent for DisplaySelectedImage in the intent field and
 * calls displayInterstitial, which either starts it at once or shows the shared interstitial held
 * in MainActivity's static fields and starts it from the ad's close listener.
 */
package best.live_wallpapers.shiva_live_wallpaper.adapetr;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.categories_Selected_Display.DisplaySelectedImage;
import best.live_wallpapers.shiva_live_wallpaper.favorites.SharedPreference;
import best.live_wallpapers.shiva_live_wallpaper.favoritesButton.ShineButton;
import best.live_wallpapers.shiva_live_wallpaper.newFrontLayout.FavouritesFragment_New;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private int width;
    /**
     * Written on each image tap and read by passActivity, possibly later from the ad close
     * callback, so the most recent tap is the one opened.
     */
    private Intent intent;
    private FavouritesFragment_New fragment;
    private SharedPreference sharedPreference;
    /**
     * Stored favorites; each string must parse as an int because onBindViewHolder hands
     * Integer.parseInt of it to Glide, and a null list is shown as an empty grid.
     */
    private ArrayList<String> images;

    public FavoritesAdapter(FavouritesFragment_New fragment, int width) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(this.fragment.getActivity());
        this.sharedPreference = new SharedPreference();
        this.width = width;
        images = this.sharedPreference.loadFavorites(this.fragment.getActivity());


    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public FavoritesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.categoriesselecteditem, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoritesAdapter.MyViewHolder holder, final int position) {

        if (images != null) {
            Glide.with(fragment).load(Integer.parseInt(images.get(position))).thumbnail(0.5f).crossFade().placeholder(R.drawable.load).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageview);
        }
        // Every row in this grid is a favorite, so the button is always bound as checked.
        holder.favoritebutton.setChecked(true, false);

        holder.favoritebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is by stored value, then the list is reloaded from storage and every row
                // is redrawn, since later rows shift down; removing entry 1 of three leaves two,
                // and the old entry 2 now binds at 1.
                sharedPreference.removeFavorite(fragment.getActivity(), images.get(position));
                images = sharedPreference.loadFavorites(fragment.getActivity());
                FavoritesAdapter.this.notifyDataSetChanged();
                fragment.setbannerval();
            }
        });
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(fragment.getActivity(), DisplaySelectedImage.class);
                // Favorites send favtab true with the stored string under imagepath, whereas
                // CategoriesImagesDisplay sends favtab false with an int under selecetedimagepath.
                intent.putExtra("favtab", true);
                intent.putExtra("imagepath", images.get(position));
                displayInterstitial();
            }
        });
    }

    /**
     * Only reloads the list; the caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setimages() {
        images = sharedPreference.loadFavorites(fragment.getActivity());
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ShineButton favoritebutton;
        private final ImageView imageview;
        private final RelativeLayout favoriteslayout;

        MyViewHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.iv);
            favoriteslayout = (RelativeLayout) itemView.findViewById(R.id.favoriteslayout);
            // The item layout is shared with RecyclerViewAdapter, which never touches this
            // container; only favorites rows force it visible.
            favoriteslayout.setVisibility(View.VISIBLE);
            favoritebutton = (ShineButton) itemView.findViewById(R.id.po_image3);

            if (favoritebutton != null) {
                favoritebutton.init(fragment.getActivity());
            }


        }
    }


    /**
     * The close listener is replaced on each call so it acts on the current intent. An ad is due
     * when the timer has not completed and no ad was shown yet, or the timer has completed and at
     * least one was; with adCount 0 and timeCompleted false a loaded ad shows, and its close sets
     * adCount to 1, so taps then open directly until timeCompleted is true.
     */
    private void displayInterstitial() {

        if (MainActivity.interstitial != null) {
            MainActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MainActivity.adCount++;
                    MainActivity.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(fragment.getString(R.string.device_id)).build();
                    MainActivity.interstitial.loadAd(adRequest);
                    passActivity();

                }
            });
        }



      /*********** Make interstitials with appropriate intervals accordingly***********/

        if ((!MainActivity.timeCompleted)&&(MainActivity.adCount==0)|| (MainActivity.timeCompleted)&&(MainActivity.adCount>0)) {
            // If no interstitial object exists while an ad is due, the image opens at once.
            if (MainActivity.interstitial!= null) {
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                }else{
                    // An ad is due but not loaded yet, so the image opens without waiting.
                    passActivity();
                }
            }else{
                passActivity();
            }
        }
        else{
            passActivity();
        }
    }

    private void passActivity(){
        fragment.startActivity(intent);
    }
}
