/*
 * Stand-in for the Google Mobile Ads banner (the ad service can't be had here). A view that takes
 * its place in layouts and never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever served: the request is dropped. */
    public void loadAd(AdRequest request) {
    }
}
