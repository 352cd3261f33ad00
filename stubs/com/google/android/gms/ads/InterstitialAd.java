/*
 * Stand-in for the Google Mobile Ads interstitial (the ad service can't be had here). No ad is
 * ever loaded, so isLoaded() stays false and callers take their no-ad branch.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: only a loaded ad can be shown, and none ever is. */
    public void show() {
    }
}
