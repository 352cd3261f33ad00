/*
 * Hosts the main screen: a side drawer of store and share links, and a two-page pager holding a
 * category list and the favourites grid. onCreate stores the screen size, a fade animation and the
 * activity itself in static fields that the nested CategoriesFragment reads, so it must run before
 * that fragment builds its view. A tap on a category row comes back through onCategoriesClicked
 * and waits for storage permission. It then builds the intent for the image screen and passes
 * through displayInterstitial, which either shows a loaded ad and opens the screen once the ad
 * closes, or opens it at once. Back opens an exit screen, and this activity finishes only on that
 * screen's OK result.
 */
package best.live_wallpapers.shiva_live_wallpaper.newFrontLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.live_wallpapers.shiva_live_wallpaper.MainActivity;
import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.Svgcreation_class;
import best.live_wallpapers.shiva_live_wallpaper.categiriesImagesActivity.CategoriesImagesDisplay;
import best.live_wallpapers.shiva_live_wallpaper.categoreisListviewAnimation.CategoriesRecyclerAdapter;
import best.live_wallpapers.shiva_live_wallpaper.categoreisListviewAnimation.parallax.ParallaxRecyclerView;
import best.live_wallpapers.shiva_live_wallpaper.exit.ExitActivity1;
import best.live_wallpapers.shiva_live_wallpaper.marshmallow.MyMarshmallow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabsActivity extends AppCompatActivity implements CategoriesRecyclerAdapter.OnCategoriesClickedListener {

    private DrawerLayout mDrawerLayout;
    RelativeLayout drawerPanel;
    public static Animation animation;
    /**
     * Set to this activity in onCreate. The static nested fragment uses it to build its adapter,
     * so it holds the most recently created instance.
     */
    public static Context context;
    /**
     * Kept because the permission callback arrives later without the position, and still has to
     * open the tapped category.
     */
    private int selectedCategory;
    /**
     * Filled from the display metrics in onCreate. CategoriesFragment passes the height to its
     * adapter, and the favourites fragment is given the width.
     */
    public static int deviceWidth, deviceheight;
    /**
     * Built by displayimages and started by passActivity, possibly only after an ad closes, so it
     * must be set before displayInterstitial runs.
     */
    private Intent intent;
    /**
     * The category arrays run in parallel: index i of categoriesimages, categoriesnames and
     * categoryBackgrounds describes one row. All three must keep the same length, 12.
     */
    public static int[] categoriesimages = {R.drawable.shiva1, R.drawable.nature_frame1, R.drawable.rain_frame1, R.drawable.nightcity_frame1,
            R.drawable.waterfall_frame1, R.drawable.romantic_frame2, R.drawable.forest_frame1, R.drawable.beach_frame1, R.drawable.birthday_frame1,
            R.drawable.rose_frame1, R.drawable.love_frame1, R.drawable.animal_frame1};
    public static String[] categoriesnames = {"SHIVA","NATURE", "RAIN", "NIGHT CITY", "WATER FALL", "ROMANTIC", "FOREST", "BEACH", "BIRTHDAY", "ROSE", "LOVE", "ANIMAL"};
    /**
     * Copied into pageTitles. setupViewPager reads titles at index 0 and 1, so this needs at least
     * two entries.
     */
    public static String[] tabTitles = {"CATEGORIES", "Favorites"};
    public FavouritesFragment_New favoritesfragment;
    public ArrayList<String> pageTitles = new ArrayList<>();
    public static int[] categoryBackgrounds = {
            R.drawable.card_1_gradient,
            R.drawable.card_2_gradient,
            R.drawable.card_3_gradient,
            R.drawable.card_4_gradient,
            R.drawable.card_5_gradient,
            R.drawable.card_6_gradient,
            R.drawable.card_7_gradient,
            R.drawable.card_8_gradient,
            R.drawable.card_9_gradient,
            R.drawable.card_1_gradient,
            R.drawable.card_2_gradient,
            R.drawable.card_3_gradient
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ddd);

        animation = AnimationUtils.loadAnimation(this, R.anim.fade);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        deviceWidth = displayMetrics.widthPixels;
        deviceheight = displayMetrics.heightPixels;
        context = this;

        // Clearing before adding keeps pageTitles equal to tabTitles, which setupViewPager reads
        // by index.
        pageTitles.clear();
        Collections.addAll(pageTitles, tabTitles);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerPanel = (RelativeLayout) findViewById(R.id.drawerll);
        ImageView drawerButton = (ImageView) findViewById(R.id.navigationnn);
        // The menu button opens the drawer panel, and each of the eight item listeners below
        // closes it.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(drawerPanel);
            }
        });

        //for drawer
        homeLayout = (LinearLayout) findViewById(R.id.homel);
        rateLayout = (LinearLayout) findViewById(R.id.ratel);
        shareLayout = (LinearLayout) findViewById(R.id.sharel);
        moreLayout = (LinearLayout) findViewById(R.id.morel);
        app1Layout = (LinearLayout) findViewById(R.id.app1);
        app2Layout = (LinearLayout) findViewById(R.id.app2);
        app3Layout = (LinearLayout) findViewById(R.id.app3);
        app4Layout = (LinearLayout) findViewById(R.id.app4);

        homeIcon = (ImageView) findViewById(R.id.home_l);
        rateIcon = (ImageView) findViewById(R.id.rate_l);
        shareIcon = (ImageView) findViewById(R.id.share_l);
        moreIcon = (ImageView) findViewById(R.id.more_l);
        homeText = (TextView) findViewById(R.id.homet);
        rateText = (TextView) findViewById(R.id.ratet);
        shareText = (TextView) findViewById(R.id.sharet);
        moreText = (TextView) findViewById(R.id.moret);

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(drawerPanel);
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                // A market URI needs an app that can handle it. If startActivity throws, the
                // exception is printed and the tap does nothing more.
                try {
                    Uri uri = Uri.parse("market://details?id=" + "best.live_wallpapers.shiva_live_wallpaper");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                shareThisApp();
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse("market://search?q=pub:" + "Sample%20Studio" + "&hl=en");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Here the drawer closes after the store attempt rather than before it. Because
                // the exception is caught, the drawer closes even when the launch throws.
                closeDrawer();


            }
        });
        app1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                try {
                    Uri uri = Uri.parse("market://details?id=" + "best.live_wallpapers.face_projector_photo_frames");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        app2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                try {
                    Uri uri = Uri.parse("market://details?id=" + "best.live_wallpapers.name_on_birthday_cake_pro");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        app3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                try {
                    Uri uri = Uri.parse("market://details?id=" + "best.live_wallpapers.name_on_birthday_cake");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        app4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                try {
                    Uri uri = Uri.parse("market://details?id=" + "best.live_wallpapers.photo_drops_live_wallpaper");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Svgcreation_class svgcreation_class = new Svgcreation_class();


        ImageView [] drawerIcons = {homeIcon, rateIcon,shareIcon, moreIcon};
        TextView [] drawerTexts = {homeText, rateText, shareText, moreText};
        int drawerColor = R.color.grey1;
        int [] drawerIconIds = {R.drawable.home, R.drawable.rate,R.drawable.share, R.drawable.ic_more, R.drawable.ic_more};
        int [] drawerColorIds = {drawerColor, drawerColor,drawerColor, drawerColor, drawerColor};
        // The loop is bound by the four drawer texts, so drawerIcons, drawerIconIds and
        // drawerColorIds are read only at indexes 0 to 3, and each must have at least four
        // entries.
        for (int counter = 0; counter < drawerTexts.length; counter ++){
            drawerIcons[counter].setImageResource(drawerIconIds[counter]);
            drawerTexts[counter].setTextColor(getResources().getColor(drawerColorIds[counter]));
        }
        drawerButton.setImageResource(R.drawable.dpng);

        // Created here rather than inside setupViewPager so its width is set before the pager
        // attaches it. FavouritesFragment_New reads the width when its view is created.
        favoritesfragment = new FavouritesFragment_New();
        favoritesfragment.setDeviceWidth(deviceWidth);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle, so the tabs read CATEGORIES and
        // Favorites in pager order.
        tabLayout.setupWithViewPager(viewpager);

    }

    /**
     * Keeps two parallel lists. addFragment appends to both, so position i both selects and names
     * the same page. The fragments are created up front and held in the lists.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Loops over exactly two pages. pageTitles must hold at least two titles or get(i)
        // throws.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                CategoriesFragment categoriesFragment = new CategoriesFragment();
                adapter.addFragment(categoriesFragment, pageTitles.get(i));
            } else {
                adapter.addFragment(favoritesfragment, pageTitles.get(i));
            }
        }
        viewPager.setAdapter(adapter);

    }


    /**
     * Static, so it holds no reference to the activity. It reads the activity's static arrays,
     * context and deviceheight instead, which onCreate must already have set.
     */
    public static class CategoriesFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_collection_object, container, false);
            ParallaxRecyclerView homeRecyclerView = (ParallaxRecyclerView) rootView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            homeRecyclerView.setLayoutManager(linearLayoutManager);
            homeRecyclerView.setHasFixedSize(true);
            CategoriesRecyclerAdapter homeRecyclerAdapter =
                    new CategoriesRecyclerAdapter(context, categoriesimages, categoriesnames, deviceheight, categoryBackgrounds);
            homeRecyclerView.setAdapter(homeRecyclerAdapter);

            return rootView;
        }
    }

    @Override
    public void onCategoriesClicked(final int position) {
        selectedCategory = position;
        MyMarshmallow.checkStorage(this, new MyMarshmallow.OnPermissionRequestListener() {
            @Override
            public void onPermissionAvailable() {
                displayimages(position);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the storage grant opens a category, and it uses the stored selectedCategory. A
        // camera grant does nothing here.
        MyMarshmallow.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults, new MyMarshmallow.OnRequestPermissionResultListener() {
                    @Override
                    public void onStoragePermissionGranted() {
                        displayimages(selectedCategory);
                    }

                    @Override
                    public void onCameraPermissionGranted() {

                    }
                });
    }
    /**
     * position indexes categoriesnames, so it must lie in 0 to 11. The intent is only stored here,
     * and displayInterstitial later starts it through passActivity.
     */
    private void displayimages(int position) {
        intent = new Intent(this, CategoriesImagesDisplay.class);
        intent.putExtra("position", position);
        intent.putExtra("nameval", categoriesnames[position]);
        displayInterstitial();

    }

    private void displayInterstitial() {
        // The listener is replaced on every call, so closing the ad opens the intent from the
        // latest tap. On close it increments adCount, restarts the shared timer, requests the next
        // ad and then opens the category.
        if (MainActivity.interstitial != null) {
            MainActivity.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MainActivity.adCount++;
                    MainActivity.mCountDownTimer.start();
                    AdRequest adRequest;
                    adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    MainActivity.interstitial.loadAd(adRequest);
                    passActivity();

                }
            });
        }

        // An ad is due on a tap while timeCompleted is false and adCount is 0, and again whenever
        // timeCompleted is true and adCount is above 0. For example, the first tap with
        // timeCompleted false and adCount 0 shows the ad. After it closes adCount is 1, so a tap
        // while timeCompleted is still false opens the category directly. Once timeCompleted is
        // true, the next tap shows an ad again.
        if ((!MainActivity.timeCompleted && MainActivity.adCount == 0) ||
                (MainActivity.timeCompleted && MainActivity.adCount > 0)) {
            // If an ad is due but the interstitial is null, the category opens at once.
            if (MainActivity.interstitial != null) {
                // An ad that has not finished loading is skipped rather than waited for, so the
                // category opens at once.
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                } else {
                    passActivity();
                }
            } else {
                passActivity();
            }
        } else {
            passActivity();
        }


    }

    private void passActivity() {

        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home/up item is consumed without any action, so it neither navigates nor reaches the
        // superclass.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly. The exit screen decides through its result,
        // which onActivityResult handles with the same request code, 222.
        startActivityForResult(new Intent(this, ExitActivity1.class), 222);
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as cancelling the exit screen, leaves this activity open.
        if (requestCode==222 && resultCode== Activity.RESULT_OK){
            finish();
        }
    }
    LinearLayout homeLayout, rateLayout, shareLayout, moreLayout, app1Layout, app2Layout, app3Layout, app4Layout;
    ImageView homeIcon, rateIcon,shareIcon, moreIcon;
    TextView homeText, rateText, shareText, moreText;


    /**
     * Used by the drawer item listeners. The home item calls closeDrawer on the layout directly,
     * with the same effect.
     */
    private void closeDrawer (){
        mDrawerLayout.closeDrawer(drawerPanel);
    }

    /**
     * Shares plain text through a chooser titled with this activity's title. Prefix and content
     * are joined with no separator, so any spacing must come from the string resources.
     */
    private void shareThisApp() {
        String urlTitle = getString(R.string.share_title);
        String textPrefix = getString(R.string.share_text_prefix);
        String textContent = getString(R.string.share_text_content);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, urlTitle);
        String shareMessage = textPrefix + textContent;

        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(share, getTitle()));
    }
}
