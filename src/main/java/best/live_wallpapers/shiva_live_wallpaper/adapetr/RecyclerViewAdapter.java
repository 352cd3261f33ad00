/*
 * Binds a list of items, used by CategoriesImagesDisplay as drawable resource ids, to a grid of
 * image cells. Each item is loaded with Glide tied to the activity, and taps are forwarded with
 * the bound position to the OnCardClickListner given to the constructor, which decides what a tap
 * does. The adapter keeps the caller's list itself, so getItemCount reflects that list.
 */
package best.live_wallpapers.shiva_live_wallpaper.adapetr;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.categiriesImagesActivity.CategoriesImagesDisplay;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CategoriesImagesDisplay mContext;
    private final List<Object> mRecyclerViewItems;
    private final int width;
    private OnCardClickListner onCardClickListner;
    private boolean online;

    public RecyclerViewAdapter(CategoriesImagesDisplay context, List<Object> recyclerViewItems, boolean online, int width, OnCardClickListner onCardClickListner) {
        mContext = context;
        this.width = width;
        mRecyclerViewItems = recyclerViewItems;
        this.onCardClickListner = onCardClickListner;
        this.online = online;
        System.out.println("IM IN");

    }


    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.categoriesselecteditem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only MenuItemViewHolder, whatever the
        // view type.
        MenuItemViewHolder mainHolder = (MenuItemViewHolder) holder;


        mainHolder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed on, and the listener indexes its
                // own copy of the list with it.
                onCardClickListner.OnCardClicked(view, position);
            }
        });
        // Items are plain Objects; boxed drawable ids load as resources, a half-size thumbnail is
        // shown first, and the placeholder stays until the image arrives.
        Glide.with(mContext).load(mRecyclerViewItems.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load).into(mainHolder.imageview);
    }

    private class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageview;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.iv);
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        }
    }
}
