/*
 * Checks LocationFetcher under Robolectric: granted marks the given permissions as granted and
 * enables the network and GPS providers, and fetch builds a fetcher whose callback results land in
 * a list. The stored last fetch time is cleared before each test, so a fetch is not turned away as
 * too soon. The tests cover one fix delivered from two providers, a request that times out after
 * fifteen minutes, and a fetch refused because the last one was recent.
 */
package com.dallerio.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationFetcherTest {

    @Before
    public void noEarlierFetch() {
        Util.setLastLocationFetchTime(0);
    }

    /** Grants the app these permissions and enables both providers. */
    private static LocationManager granted(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable package info is what Robolectric reads when the app's permissions are
        // checked.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = new int[permissions.length];
        // One flag per permission, each marked granted.
        Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /** Starts a fetch; the list gets each result the callback receives. */
    private static List<Location> fetch() {
        final List<Location> results = new ArrayList<Location>();
        // Building the fetcher is enough to start the fetch; no other call is made.
        new LocationFetcher(RuntimeEnvironment.getApplication(), new Callback<Location>() {
            @Override
            public void onResult(Location result) {
                results.add(result);
            }
        });
        return results;
    }

    @Test
    public void deliversOneFixFromTheLocationManager() {
        // The host app that embeds this SDK holds both location permissions.
        LocationManager manager = granted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        List<Location> results = fetch();
        // Nothing is delivered until a fix arrives.
        assertEquals(0, results.size());

        // A fix from each provider: the fetcher listens to the one it chose and stops after one.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(48.85);
            fix.setLongitude(2.35);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
            // Runs the callbacks posted to the main looper by the simulated fix.
            ShadowLooper.idleMainLooper();
        }
        // Only one result arrives, though fixes came from both providers.
        assertEquals(1, results.size());
        assertNotNull(results.get(0));
        assertEquals(48.85, results.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void eitherPermissionAloneFetches() {
        for (String permission : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}) {
            // Each pass clears the last fetch time again, because a recent time makes the fetch
            // answer null at once.
            Util.setLastLocationFetchTime(0);
            LocationManager manager = granted(permission);
            List<Location> results = fetch();
            // Either permission alone is enough for exactly one update listener to be registered.
            assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
            // Moves the main looper's clock forward fifteen minutes with no fix, so the request's
            // time runs out.
            ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
            // with no fix in the 15 minutes the request ends and the caller hears null
            assertEquals(Collections.singletonList((Location) null), results);
            // After the timeout, the listener is removed from the manager.
            assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
        }
    }

    @Test
    public void aFetchWithinFifteenMinutesOfTheLastGetsNull() {
        granted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Marks the last fetch as happening just now.
        Util.setLastLocationFetchTime(System.currentTimeMillis());
        // The null is already in the list when fetch returns, so it is delivered during the
        // fetcher's construction, not later.
        assertEquals(Collections.singletonList((Location) null), fetch());
    }
}
