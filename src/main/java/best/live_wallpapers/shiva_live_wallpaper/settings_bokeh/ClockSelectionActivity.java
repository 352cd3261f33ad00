/*
 * Lets the user pick a clock style from a ViewPager of running clocks, with a circle indicator and
 * a banner ad. Five parallel arrays of drawable ids, indexed by page position, supply the dial,
 * hands and mask for each page's BokehClockView. The page that opens first is the one whose dial
 * id matches Constants1.clockId. Tapping a clock, or pressing back, stores that page's dial id and
 * position in Constants1 and returns the dial id with result code 2.
 */
package best.live_wallpapers.shiva_live_wallpaper.settings_bokeh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import best.live_wallpapers.shiva_live_wallpaper.R;
import best.live_wallpapers.shiva_live_wallpaper.settings_firefly.Constants1;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

public class ClockSelectionActivity extends Activity {
	ViewPager pager;
	PagerAdapter pagerAdapter;
	CirclePageIndicator indicator;
	int[] dialResIds;
	int[] hourResIds;
	int[] minuteResIds;
	int[] secondResIds;
	int[] maskResIds;
	int touchedViewId;
	
	/**
	 * A null active network counts as offline.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this
			.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
			}
			return false;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clocks);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		
		AdRequest adRequest =
				new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
				.addTestDevice(getString(R.string.device_id))
				.build();
		
		adView.loadAd(adRequest);
			// The ad is requested first and then hidden while offline, so no empty banner takes up
			// space.
			if (!isOnline()) {
				adView.setVisibility(View.GONE);
			}
		
		// Every array must keep the length and order of dialResIds: the adapter counts pages from
		// dialResIds and reads the other arrays at the same position.
		dialResIds = new int[] { R.drawable.dial1, R.drawable.dial2,
				R.drawable.dial3, R.drawable.dial4, R.drawable.dial5,
				R.drawable.dial6, R.drawable.dial7, R.drawable.dial8,R.drawable.dial9,R.drawable.dial10 };
		
		hourResIds = new int[] { R.drawable.hr, R.drawable.hr2,
				R.drawable.hr3, R.drawable.hr4, R.drawable.hr4,
				R.drawable.hr6, R.drawable.hr7, R.drawable.hr8,R.drawable.hr9,R.drawable.hr10};

		minuteResIds = new int[] { R.drawable.min,
				R.drawable.min2, R.drawable.min3, R.drawable.min4,
				R.drawable.min5, R.drawable.min6, R.drawable.min7,
				R.drawable.min8,R.drawable.min9,R.drawable.min10 };
		
		secondResIds = new int[] { R.drawable.sec,
				R.drawable.sec2, R.drawable.sec3, R.drawable.sec4,
				R.drawable.sec4, R.drawable.sec6, R.drawable.sec7,
				R.drawable.sec8,R.drawable.sec9,R.drawable.sec10};
		
		maskResIds = new int[] { R.drawable.dial1_mask,
				R.drawable.dial_mask_dummy, R.drawable.dial_mask_dummy, R.drawable.dial_mask_dummy,
				R.drawable.dial_mask_dummy, R.drawable.dial6_mask, R.drawable.dial7_mask,
				R.drawable.dial_mask_dummy,R.drawable.dial_mask_dummy,R.drawable.dial10_mask};
		
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ViewPagerAdapter(ClockSelectionActivity.this,
				dialResIds);
		pager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager, 10);
		// Set after the indicator is bound, so the saved style's page is the one shown.
		pager.setCurrentItem(getCurrentItem());

	}

	/**
	 * A linear search for the saved dial id; an id that is not in the list falls back to page 0.
	 */
	private int getCurrentItem() {
		for(int i = 0; i<  dialResIds.length; i++){
			if (dialResIds[i]==Constants1.clockId) {
				return i;
			}
		}
		return 0;
	}

	
	@Override
	public void onBackPressed() {
		// Back also confirms the page on screen, storing the same Constants1 values that a tap
		// stores.
		Constants1.clockId = dialResIds[pager.getCurrentItem()];
		Constants1.posval = pager.getCurrentItem();

		Intent intent = new Intent();
		intent.putExtra("imageID", dialResIds[pager.getCurrentItem()]);
		setResult(2, intent);
		finish();
		super.onBackPressed();
	}

	public class ViewPagerAdapter extends PagerAdapter {

		int[] resIds;
		Context context;
		LayoutInflater inflater;

		public ViewPagerAdapter(Context context, int[] resIds) {
			this.context = context;
			this.resIds = resIds;
		}

		@Override
		public int getCount() {
			return resIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is keyed by its own root view, which instantiateItem() returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container,final int position) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.viewpager_item, container,
					false);
			BokehClockView clockView=(BokehClockView) view.findViewById(R.id.flag);
			// These calls replace the layout's defaults, so the page shows the style at this
			// position.
			clockView.setDialResource(resIds[position]);
			clockView.setHourResource(hourResIds[position]);
			clockView.setMinuteResource(minuteResIds[position]);
			clockView.setSecondResource(secondResIds[position]);
			clockView.setMaskResource(maskResIds[position]);
			// Each page starts its own clock; it stops when destroyItem removes the page.
			clockView.start();
			
			clockView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener captures this page's position, so each clock reports its own
					// style.
					Constants1.clockId = resIds[position];
					Constants1.posval = position;
					Intent intent = new Intent();
					intent.putExtra("imageId", resIds[position]);
					touchedViewId = v.getId();
					setResult(2, intent);
					finish();
					
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cast requires the root of viewpager_item to be a RelativeLayout.
			container.removeView((RelativeLayout) object);
		}

	}

}
