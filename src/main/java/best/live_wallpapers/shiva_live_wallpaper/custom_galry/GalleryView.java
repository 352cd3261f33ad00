/*
 * Runs a photo picker screen with three linked views: an album list built from the MediaStore
 * image table, a grid of one album's images, and a horizontal strip of picked paths. On
 * construction the albums are read, one album is opened at once, and the list, grid and strip get
 * their adapters and listeners. Tapping an album row reloads the grid for that bucket, tapping a
 * grid cell appends its path to the strip up to a cap, and tapping a strip item removes it, each
 * reporting the strip count to GalleryActivity. The done button returns the strip's paths as the
 * "multipleimages" result extra once enough are picked. The inner classes share state through the
 * outer fields, so imageUrls must always match the grid's current positions.
 */
package best.live_wallpapers.shiva_live_wallpaper.custom_galry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import best.live_wallpapers.shiva_live_wallpaper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

class GalleryView implements View.OnClickListener {

    /**
     * Adapter of the strip; its selectedPaths list is what the done button returns.
     */
    private SubAlbumAdapter mAdapter;
    private AlbumAdapter albumAdapter;
    private GridAdapter gridAdapter;
    private LinearLayout mView;
    private GridView mGridView;
    private ListView listView;
    private LinearLayout mLinearBottom;
    /**
     * One entry per distinct bucket display name, sorted by name; albumAdapter holds this same
     * list object.
     */
    private ArrayList<Album> mAlbumsList;
    /**
     * Paths of the open album, newest first, with zero-length files left out; fillGallery replaces
     * it, and the grid and its click listener index into it by position.
     */
    private ArrayList<String> imageUrls;
    /**
     * Album row clicks act only while this is true; fillAlbums and onBackPressed set it.
     */
    private boolean isAlbumView;
    private TextView textViewEmpty;
    /**
     * Cap on the strip size; the constructor replaces the default of 5.
     */
    private int mMaxPhotoSelection = 5;
    private GalleryActivity galleryActivity;
    private boolean mIsfilmstrip;
    /**
     * Fewest paths the done button accepts in filmstrip mode.
     */
    private int MIN_IMAGE = 3;
    /**
     * Gates thumbnail loading in AlbumAdapter.getView; album taps clear it, new rows and scrolling
     * set it.
     */
    private boolean loadImages = true;

    GalleryView(Context context, LinearLayout galleryView,
            HListView recentView, LinearLayout llDone, int maxSelection,
            boolean isfilmStrip) {
        this.mMaxPhotoSelection = maxSelection;
        this.mView = galleryView;
        galleryActivity = (GalleryActivity) context;
        this.mIsfilmstrip = isfilmStrip;
        listView = (ListView) this.mView.findViewById(R.id.listViewImage);
        textViewEmpty = (TextView) this.mView
                .findViewById(R.id.textview_no_gallery_image);
        HListView hListView = (HListView) recentView
                .findViewById(R.id.hListView1);
        hListView.setHeaderDividersEnabled(true);
        hListView.setFooterDividersEnabled(true);

        mGridView = (GridView) this.mView.findViewById(R.id.gridGallery);
        mLinearBottom = (LinearLayout) recentView
                .findViewById(R.id.linearBottom);

        ImageView imageViewDone = (ImageView) llDone
                .findViewById(R.id.imageDone1);

        // The list, empty text and grid are looked up before this call because fillAlbums opens an
        // album at once through fillGallery, which uses them; albumAdapter is built next around
        // the filled list.
        fillAlbums();
        albumAdapter = new AlbumAdapter(mView.getContext(), mAlbumsList);
        mAdapter = new SubAlbumAdapter(context, new ArrayList<String>());
        hListView.setAdapter(mAdapter);
        imageViewDone.setOnClickListener(new DoneClickListener(context));

        // The scroll posted during fillAlbums runs only after this constructor returns, by which
        // time the list has this adapter.
        listView.setAdapter(albumAdapter);
        listView.setOnItemClickListener(new AlbumItemClickListener());
        listView.setOnScrollListener(new ListScrollListener());
        mGridView.setOnItemClickListener(new GridItemClickListener(context));
    }

    /**
     * Puts the album adapter back on the list and re-enables album clicks; the grid is left as it
     * is.
     */
    public void onBackPressed() {
        isAlbumView = true;
        listView.setAdapter(albumAdapter);
    }

    /**
     * Queries the bucket's images newest first by DATE_TAKEN, with bucket_id bound as a selection
     * argument, then installs a fresh GridAdapter, so toggle states from the previous album are
     * dropped.
     */
    private void fillGallery(String bucket_id) {

        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};
        Cursor cursor = mView.getContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucket_id},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        imageUrls = new ArrayList<String>();

        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int dataColumnIndex = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                checkCorruptImages(cursor, dataColumnIndex);
            }
            cursor.close();
        }
        // With no usable paths the grid becomes INVISIBLE rather than GONE, so it keeps its layout
        // space while the empty message shows.
        textViewEmpty.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
        gridAdapter = new GridAdapter(mView.getContext(), imageUrls);
        mGridView.setAdapter(gridAdapter);
        if (imageUrls != null && imageUrls.size() > 0) {

        } else {
            textViewEmpty.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.INVISIBLE);
        }
    }

    // Skips empty (zero-length) image files.
    private void checkCorruptImages(Cursor cursor, int dataColumnIndex) {
        File file = new File(cursor.getString(dataColumnIndex));
        // File.length() returns 0 for a missing file as well as an empty one, so paths whose file
        // is gone are left out too.
        float length = file.length();
        if (length != 0.0) {
            imageUrls.add(cursor.getString(dataColumnIndex));
        }

    }

    /**
     * Scans all external images newest first and keeps the first row of each display name, so
     * every album's cover is its newest image. Example: rows Camera/a.jpg, Shots/b.png,
     * Camera/c.jpg give two albums, Camera with cover a.jpg and Shots with b.png. Two folders
     * sharing a name become one entry whose bucketId comes from the first row seen.
     */
    private void fillAlbums() {
        isAlbumView = true;
        mAlbumsList = new ArrayList<Album>();
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID};
        Cursor cursor = mView
                .getContext()
                .getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                        null, MediaStore.Images.Media.DATE_TAKEN + " DESC ");

        Set<String> albumNames = new HashSet<String>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Album album = new Album();
                cursor.moveToPosition(i);
                int dataColumnIndex = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                int bucketColumnIndex = cursor
                        .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                String bucketName = cursor.getString(bucketColumnIndex);
                // Pictures in the storage root have no bucket name: they are listed under an
                // empty one, so sorting and the camera check below have a name to compare.
                if (bucketName == null) {
                    bucketName = "";
                }
                album.setAlbumName(bucketName);
                album.setImageUrl(cursor.getString(dataColumnIndex));
                album.bucketId = cursor.getString(bucketIdColumnIndex);
                // Set.add returns false for a name already seen, so only the first row of each
                // name becomes an album.
                if (albumNames.add(bucketName)) {
                    mAlbumsList.add(album);
                }
            }
        }
        if (mAlbumsList.size() > 0) {
            // Case-insensitive name order, so the list shows albums alphabetically, not by date.
            Collections.sort(mAlbumsList, new AlbumNameComparator());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Runs after the sort so the index it picks is the row shown in the list.
        fillAlbumFirst();
    }

    @Override
    public void onClick(View v) {
    }

    public void setVisibility(boolean isVisible) {
        if (isVisible)
            mView.setVisibility(View.VISIBLE);
        else
            mView.setVisibility(View.GONE);

    }

    void clearBottomView() {
        if (mLinearBottom != null) {
            // Only child views go; the paths in mAdapter.selectedPaths are kept.
            mLinearBottom.removeAllViews();

        }
    }

    private void addElements(String value) {
        mAdapter.addElements(value);
    }

    /**
     * Drops the strip entry at position, rebinds the strip and reports the new count; position is
     * the one captured when that strip cell was bound.
     */
    private void removeElements(final int position) {

        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
        galleryActivity.onPhotoSelection(mAdapter.getCount());

    }

    /**
     * One album row: name, cover path, the bucket id used to query its images, and a selected flag
     * AlbumAdapter turns into the row background.
     */
    class Album {
        private String albumName;
        private String imageUrl;
        String bucketId;

        void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        String getAlbumName() {
            return albumName;
        }

        void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        boolean isSelected() {
            return selected;
        }

        void setSelected(boolean selected) {
            this.selected = selected;
        }

        private boolean selected;

    }

    /**
     * Works on the same list as mAlbumsList, so setSelected calls made elsewhere show after
     * notifyDataSetChanged.
     */
    private class AlbumAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<Album> albums = new ArrayList<GalleryView.Album>();

        AlbumAdapter(Context context, ArrayList<Album> albums) {

            this.context = context;
            inflater = LayoutInflater.from(this.context);
            this.albums = albums;
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Album getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(R.layout.grid_collage_row_album_item,
                        null);
                // A freshly inflated row has no thumbnail yet, so loading is forced for it.
                loadImages = true;
            }
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.imageView1);
            TextView albumName = (TextView) view.findViewById(R.id.albumName);
            if (albums.get(position).isSelected()) {
                view.setBackgroundResource(R.drawable.gallery_grid_background);
            } else {
                view.setBackgroundResource(R.drawable.gallery_click_background);
            }
            // With loadImages false a recycled row keeps the thumbnail it already shows; that is
            // the state right after an album tap, so the rebind from refreshAlbumListSelection
            // changes only backgrounds.
            if (loadImages) {
                Glide.with(context)
                        .load("file://" + albums.get(position).imageUrl)
                        .thumbnail(0.5f).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.sample_display_image)
                        .into(imageView);
            }
            albumName.setText(albums.get(position).albumName);
            return view;
        }

    }

    /**
     * Binds the open album's images with a toggle per cell; checkedStates is keyed by position and
     * reads false for absent keys, so every cell starts unchecked.
     */
    private class GridAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<String> imageList = new ArrayList<String>();
        SparseBooleanArray checkedStates;
        CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener();

        GridAdapter(Context context, ArrayList<String> imageUrls) {

            this.context = context;
            inflater = LayoutInflater.from(this.context);
            checkedStates = new SparseBooleanArray();
            this.imageList = imageUrls;
        }

        /**
         * Walks the paths in order and keeps those whose position is checked; checks at 0 and 3
         * over five paths give paths 0 and 3.
         */
        ArrayList<String> getSelectedImages() {
            ArrayList<String> selectedImages = new ArrayList<String>();
            for (int i = 0; i < imageList.size(); i++) {
                if (checkedStates.get(i)) {
                    selectedImages.add(imageList.get(i));
                }
            }
            return selectedImages;
        }

        @Override
        public int getCount() {
            // fillGallery passes imageUrls in as imageList, so both give the same size.
            return imageUrls.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(
                        R.layout.grid_collage_row_multiphoto_item, null);
            }
            ToggleButton toggleButton = (ToggleButton) view
                    .findViewById(R.id.toggleButton1);

            Glide.with(context)
                    .load("file://" + imageUrls.get(position))
                    .thumbnail(0.5f).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.sample_display_image)
                    .into((ImageView) view.findViewById(R.id.imageView1));

            // A recycled cell still has the shared listener attached, so setChecked can fire it;
            // setting the tag first makes that write the stored state back to this cell's own
            // position.
            toggleButton.setTag(position);
            toggleButton.setChecked(checkedStates.get(position));
            toggleButton.setOnCheckedChangeListener(checkedListener);

            return view;
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // The tag holds the cell position as an Integer, set in getView.
                checkedStates.put((Integer) buttonView.getTag(), isChecked);
                gridAdapter.getSelectedImages().size();
            }

        }
    }

    /**
     * Strip of picked paths in pick order; addElements checks only the size, so the same path can
     * appear twice.
     */
    private class SubAlbumAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<String> selectedPaths;

        SubAlbumAdapter(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            selectedPaths = new ArrayList<String>();
            this.selectedPaths = imageUrls;
        }

        private void addElements(String value) {
            // With the cap at 5 and five paths held, a sixth tap shows the toast and the list
            // stays at five.
            if (selectedPaths.size() < mMaxPhotoSelection) {
                selectedPaths.add(value);
                notifyDataSetChanged();
            } else {
                Toast.makeText(context,
                        "Maximum " + mMaxPhotoSelection + " photos can be selected.",
                        Toast.LENGTH_SHORT).show();
            }

        }

        private void remove(int position) {

            selectedPaths.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return selectedPaths.size();
        }

        @Override
        public String getItem(int position) {

            return selectedPaths.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            if (view == null) {
                view = inflater.inflate(R.layout.grid_collage_test_item_1,
                        null);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.image);

            Glide.with(context)
                    .load("file://" + selectedPaths.get(position))
                    .thumbnail(0.5f).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.sample_display_image)
                    .into(imageView);

            // A new listener per bind captures the position of this bind.
            view.setOnClickListener(new RemoveClickListener(position));
            return view;
        }

        class RemoveClickListener implements View.OnClickListener {
            private final int position;

            RemoveClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                removeElements(position);
            }
        }
    }

    private class AlbumItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                long id) {

            if (isAlbumView) {
                // Marks the row first, then loads its grid.
                refreshAlbumListSelection(position);
                fillGallery(mAlbumsList.get(position).bucketId);
                // Cleared before the list's next layout pass rebinds its rows after the selection
                // change.
                loadImages = false;
            }
        }
    }

    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Any scroll state change re-enables thumbnail loading for rebound rows.
            loadImages = true;
        }
    }

    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Context is cast to GalleryActivity on each click to report the count.
         */
        private final Context context;

        GridItemClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                final int position, long id) {

            try {
                // position indexes imageUrls, the list behind the grid now shown.
                String path = imageUrls.get(position);
                // The count below is reported even when the cap turned this tap away.
                addElements(path);
                ((GalleryActivity) context).onPhotoSelection(mAdapter.getCount());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Filmstrip mode needs at least MIN_IMAGE (3) paths, the other mode at least 6; either way the
     * strip's list goes out with RESULT_OK and the activity finishes. Example: four picked paths
     * finish in filmstrip mode but give the 6-image toast otherwise.
     */
    private class DoneClickListener implements View.OnClickListener {
        private final Context context;

        DoneClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            if (mIsfilmstrip) {
                // With at least MIN_IMAGE photos the paths go back as in the other mode.
                if (mAdapter.selectedPaths.size() >= MIN_IMAGE) {
                    Intent intent = new Intent();
                    intent.putExtra("multipleimages", mAdapter.selectedPaths);
                    galleryActivity.setResult(Activity.RESULT_OK, intent);
                    galleryActivity.finish();
                } else {
                    Toast.makeText(context, "Select atleast " + MIN_IMAGE + " photos.", Toast.LENGTH_SHORT).show();
                }

            } else {
                // A non-empty selection sets GalleryActivity.photosPicked before the size check, so
                // it is set even when fewer than 6 images are chosen and the activity stays open.
                if (mAdapter.selectedPaths.size() > 0) {
                    GalleryActivity.photosPicked = 1;

                    if (mAdapter.selectedPaths.size() >= 6) {
                        Intent intent = new Intent();
                        intent.putExtra("multipleimages", mAdapter.selectedPaths);
                        galleryActivity.setResult(Activity.RESULT_OK, intent);
                        galleryActivity.finish();
                    }else{
                        Toast.makeText(galleryActivity, "Please select 6 images", Toast.LENGTH_SHORT).show();
                    }
                } else if (mAdapter.selectedPaths.size() == 0) {
                    Toast.makeText(context, "Please select the images", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    private class AlbumNameComparator implements Comparator<Album> {

        @Override
        public int compare(Album s1, Album s2) {
            // fillAlbums gives every album a name, an empty one where the bucket has none.
            return s1.getAlbumName().compareToIgnoreCase(s2.getAlbumName());
        }

    }

    /**
     * Posted so the scroll runs on the UI thread after the current work, once the list has its
     * adapter.
     */
    private class ScrollToFirstAlbumTask implements Runnable {
        private final int position;

        ScrollToFirstAlbumTask(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            listView.smoothScrollToPosition(position);
        }
    }

    // Opens the "camera" album if present, otherwise the album with the most images.
    private void fillAlbumFirst() {
        // imageCount starts at 0 and only a strictly larger count replaces it, so among equal
        // counts the earlier album in name order wins, and a -1 from a failed query never wins.
        int imageCount = 0, pos = -1, largest = -1;

        if (mAlbumsList != null) {
            for (int i = 0; i < mAlbumsList.size(); i++) {
                // The case-insensitive match stops the scan at once, so later albums are never
                // counted; with sorted [Art 4, Camera 2, Zoo 9] Camera at index 1 is picked over
                // Zoo.
                if (mAlbumsList.get(i).getAlbumName()
                        .equalsIgnoreCase("camera")) {
                    pos = i;
                    break;

                }
                // An album that beats the count is queried twice, once to compare and once to
                // store.
                if (getAlbumImageCount(mAlbumsList.get(i).bucketId) > imageCount) {
                    imageCount = getAlbumImageCount(mAlbumsList.get(i).bucketId);
                    largest = i;
                }

            }
            if (pos == -1) {
                pos = largest;
            }

        }

        // pos stays -1 only with no albums or none counted above zero, and then no grid is filled.
        if (pos != -1 && listView != null) {
            mAlbumsList.get(pos).setSelected(true);
            fillGallery(mAlbumsList.get(pos).bucketId);
            listView.post(new ScrollToFirstAlbumTask(pos));

        }

    }

    /**
     * Counts the bucket's rows, including zero-length files that fillGallery would drop; returns
     * -1 when the query gives no cursor.
     */
    private int getAlbumImageCount(String bucketId) {
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};
        Cursor cursor = mView.getContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return -1;
    }

    /**
     * Clears every flag before marking pos, so exactly one row is highlighted, then scrolls that
     * row into view.
     */
    private void refreshAlbumListSelection(int pos) {
        if (mAlbumsList != null && mAlbumsList.size() > 0) {
            for (int i = 0; i < mAlbumsList.size(); i++) {
                mAlbumsList.get(i).setSelected(false);
            }
            mAlbumsList.get(pos).setSelected(true);
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
                listView.post(new ScrollToSelectedAlbumTask(pos));
            }

        }
    }

    /**
     * Posted by refreshAlbumListSelection to bring the tapped album into view after the list
     * rebinds.
     */
    private class ScrollToSelectedAlbumTask implements Runnable {
        private final int position;

        ScrollToSelectedAlbumTask(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            listView.smoothScrollToPosition(position);
        }
    }
}
