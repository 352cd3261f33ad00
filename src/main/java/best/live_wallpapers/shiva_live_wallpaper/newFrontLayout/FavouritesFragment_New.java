/*
 * Shows the favourites page as a two-column grid whose adapter is built from this fragment and a
 * width passed in by the host. The host must call setDeviceWidth before the view is created. The
 * adapter is made in onViewCreated and refreshed each time the page becomes visible, and both
 * paths also call setbannerval.
 */
package best.live_wallpapers.shiva_live_wallpaper.newFrontLayout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.adapetr.FavoritesAdapter;
import best.live_wallpapers.shiva_live_wallpaper.favorites.SharedPreference;

public class FavouritesFragment_New extends Fragment {

    private FavoritesAdapter favoritesAdapter;
    /**
     * Left at 0 unless setDeviceWidth runs before onViewCreated, because the adapter reads it only
     * when it is constructed.
     */
    private int deviceWidth;
    void setDeviceWidth(int deviceWidth){
        this.deviceWidth = deviceWidth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favourites_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView favoritesRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.topee).setVisibility(View.GONE);
        favoritesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        favoritesRecyclerView.setHasFixedSize(false);
        setbannerval();
        favoritesAdapter = new FavoritesAdapter(FavouritesFragment_New.this, deviceWidth);
        favoritesRecyclerView.setAdapter(favoritesAdapter);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can report visibility before onViewCreated has built the adapter, so the null
        // check skips that early call. Later calls reload the adapter's images and redraw the
        // grid.
        if (isVisibleToUser && favoritesAdapter != null) {
            favoritesAdapter.setimages();
            favoritesAdapter.notifyDataSetChanged();
            setbannerval();
        }
    }

    public void setbannerval() {
        new SharedPreference().loadFavorites(getActivity());
    }

}
