/*
 * Stand-in for the Google Mobile Ads listener (the ad service can't be had here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
