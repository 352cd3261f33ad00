/*
 * Three parallel arrays become fixed-height rows. The holder caches each row's picture and name
 * views. Each bind sets the background, the text and a Glide-loaded cover, replays the shared
 * TabsActivity.animation and sets a click listener for that position. Arrays are read by position,
 * so images and backgrounds need at least as many entries as names, which sets the row count.
 */
package best.live_wallpapers.shiva_live_wallpaper.categoreisListviewAnimation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.newFrontLayout.TabsActivity;

import com.bumptech.glide.Glide;

/**
 * The category list of the home screen: row i shows images[i] as its cover, names[i] and the
 * background backgrounds[i]. A tap hands the row's position to the context, which must implement
 * OnCategoriesClickedListener.
 */
public class CategoriesRecyclerAdapter extends RecyclerView.Adapter<CategoriesRecyclerAdapter.CategoryHolder> {

    public interface OnCategoriesClickedListener {
        void onCategoriesClicked(int position);
    }

    private final Context context;
    private final int[] images;
    private final String[] names;
    private final int[] backgrounds;
    private final int rowHeight;

    /**
     * deviceHeight / 4 is integer division, so a height of 1922 px gives rows of 480 px and drops
     * the remainder.
     */
    public CategoriesRecyclerAdapter(Context context, int[] images, String[] names, int deviceHeight, int[] backgrounds) {
        this.context = context;
        this.images = images;
        this.names = names;
        this.backgrounds = backgrounds;
        // four rows fill the screen
        this.rowHeight = deviceHeight / 4;
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_row, parent, false);
        // The row is inflated against the parent without attaching, so its layout params exist and
        // can be changed here; this height overrides the one in the row layout.
        row.getLayoutParams().height = rowHeight;
        return new CategoryHolder(row);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        holder.itemView.setBackgroundResource(backgrounds[position]);
        holder.name.setText(names[position]);
        // R.drawable.load shows in the picture view until Glide has loaded the cover drawable.
        Glide.with(context).load(images[position]).placeholder(R.drawable.load).into(holder.image);
        // The same Animation object starts on every row as it binds, so rows animate again each
        // time they scroll back into view.
        holder.itemView.startAnimation(TabsActivity.animation);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnCategoriesClickedListener) context).onCategoriesClicked(position);
            }
        });
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.categoryimage);
            name = (TextView) itemView.findViewById(R.id.categoryname);
        }
    }
}
