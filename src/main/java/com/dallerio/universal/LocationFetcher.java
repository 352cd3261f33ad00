/*
 * Fetches one device location for a caller, answering through a Callback that may fire inside the
 * constructor or later on the main looper. A fetch runs only under location mode "0" and outside a
 * 15-minute throttle; the throttle's last-fetch time lives in Util and so applies across all
 * instances. After checking permissions, the constructor picks an enabled no-cost provider, trying
 * coarse before fine. It returns a cached fix if there is one; otherwise it registers this object
 * for updates, and onLocationChanged delivers the first fix or the timeout's null. Thrown
 * exceptions are only logged, and then the callback is never called.
 */
package com.dallerio.universal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

final class LocationFetcher implements LocationListener {

    /**
     * Static, so it is shared by every instance and read through getProviderType. It stays "0"
     * until some fetch reaches provider selection, then holds "1" or "2" for the last accuracy
     * tried, even when that lookup found no provider.
     */
    private static String providerType = "0";

    public static String getProviderType() {
        return providerType;
    }

    public LocationFetcher(final Context context,
            final Callback<Location> callback) {
        // Stored before any other work because onLocationChanged, reached later from the manager
        // or the timeout, reads this field.
        this.callback = callback;
        Util.logDebug("fetching Location.");
        try {
            // Runs only when the location mode is "0"; any other mode leaves the callback
            // uncalled. Within 15 minutes of the last fetch the callback gets null.
            if (Util.getLocationMode().equals("0")) {
                // at most one fetch every 15 minutes
                if (Util.getLastLocationFetchTime() + (15 * 60 * 1000) <= System
                        .currentTimeMillis()) {
                    // Mode and time are read again under the context's lock, so two fetchers
                    // sharing a context cannot both start a request. If the first stamps the fetch
                    // time before requesting updates, the second then gets null.
                    synchronized (context) {
                       if (Util.getLocationMode().equals("0")) {
                            // The strict > mirrors the outer <=. Example: a last fetch at
                            // 1,000,000 ms sets the window end at 1,900,000 ms, so a call at
                            // 1,899,999 gets null and a call at 1,900,000 goes ahead.
                            if (Util.getLastLocationFetchTime() + (15 * 60 * 1000) > System
                                    .currentTimeMillis()) {
                                  Util.logDebug("failed in last");
                                  callback.onResult(null);
                            } else {
                                // Both flags are kept, not just their union, because each one
                                // decides whether its accuracy is tried below.
                                boolean isCoarse = context.getPackageManager()
                                        .checkPermission(
                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

                                boolean isFine = context.getPackageManager()
                                        .checkPermission(
                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                                // Either permission will do; with neither, the callback gets null.
                                if (!isCoarse && !isFine) {
                                    Util.logDebug("Location permission not found.");
                                    callback.onResult(null);
                                    return;
                                }

                                // Kept in a field so onLocationChanged can unregister this
                                // listener later; on earlier returns it stays null.
                                locationManager = (LocationManager) context
                                        .getSystemService(Context.LOCATION_SERVICE);
                                if (locationManager == null) {
                                    Util.logDebug("Location manager null");
                                    callback.onResult(null);
                                    return;
                                }
                                final Criteria criteria = new Criteria();
                                criteria.setCostAllowed(false);
                                String provider = null;
                                // Coarse wins when granted. Fine is tried only if coarse is not
                                // granted or finds no enabled provider, so an app holding both
                                // normally gets a coarse provider.
                                if (isCoarse) {
                                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                                    provider = locationManager.getBestProvider(
                                            criteria, true);
                                    providerType = "1";
                                }
                                if (provider == null && isFine) {
                                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                                    provider = locationManager.getBestProvider(
                                            criteria, true);
                                    providerType = "2";
                                }
                                if (provider == null) {
                                    Util.logDebug("Provider null");
                                    callback.onResult(null);
                                    return;
                                }
                                // A cached fix is delivered at once without stamping the fetch
                                // time, so the throttle starts only when a live request is made.
                                Location location = locationManager
                                        .getLastKnownLocation(provider);

                                if (location != null) {
                                    Util.logDebug("Location found via get last known location.");
                                    callback.onResult(location);
                                } else {
                                    // Stamped before requesting, so fetchers arriving while this
                                    // one waits are throttled.
                                    Util.setLastLocationFetchTime(System.currentTimeMillis());
                                    // Zero minimum time and distance accept the very first update,
                                    // which onLocationChanged passes on before it unregisters.
                                    locationManager.requestLocationUpdates(
                                            provider, 0, 0, this,
                                            context.getMainLooper());
                                    // With no fix by the end of those 15 minutes, the request
                                    // ends as if a null fix came: the callback gets null.
                                    new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The cast selects the single-Location overload, since
                                            // a bare null could also match the list overload that
                                            // newer LocationListener versions declare. If a fix
                                            // already came, the callback is cleared and this only
                                            // removes updates again.
                                            onLocationChanged((Location) null);
                                        }
                                    }, 15 * 60 * 1000);
                                }
                            }
                        } else {
                            // The mode changed while this fetcher waited for the lock, so it
                            // answers null instead of fetching.
                            Util.logDebug("failed in last");
                            callback.onResult(null);
                        }

                    }
                } else {
                    Util.logDebug("failed in last");
                    callback.onResult(null);
                }
            }
        } catch (Exception e) {
            // The callback is not called here, so a caller waiting on it receives nothing.
            Util.logError("Error occured while fetching location. "
                    + e.getMessage());
        } catch (Throwable e) {
            // Errors outside Exception are logged straight to Android's Log under a fixed tag
            // rather than through Util.
            Log.e("UniversalSDK", "Error in location: " + e.getMessage());
        }
    }

    /**
     * Passes on the first fix (null when the 15 minutes end without one) and then unregisters, so
     * at most one result reaches the callback per request.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onResult(location);
            callback = null;
        }
        // Null when the constructor returned before fetching the service, in which case nothing
        // was registered.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Provider changes are ignored, so a provider switched off mid-request ends only through the
     * 15-minute timeout.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    private LocationManager locationManager;
    /**
     * Set to null after the first delivery through onLocationChanged; early returns in the
     * constructor leave it set.
     */
    private Callback<Location> callback;
}
