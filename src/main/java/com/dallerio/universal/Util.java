package com.dallerio.universal;

import android.util.Log;

/**
 * The location mode and the time of the last location fetch, kept for the process, and logging.
 */
final class Util {

    private static final String TAG = "UniversalSDK";
    /** "0" lets LocationFetcher fetch; any other mode turns fetching off. */
    private static String locationMode = "0";
    private static long lastLocationFetchTime;

    private Util() {
    }

    static String getLocationMode() {
        return locationMode;
    }

    static long getLastLocationFetchTime() {
        return lastLocationFetchTime;
    }

    static void setLastLocationFetchTime(long time) {
        lastLocationFetchTime = time;
    }

    static void logDebug(String message) {
        Log.d(TAG, message);
    }

    static void logError(String message) {
        Log.e(TAG, message);
    }
}
