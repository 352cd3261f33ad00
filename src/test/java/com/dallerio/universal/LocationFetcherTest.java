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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationFetcherTest {

    @Test
    public void deliversOneFixFromTheLocationManager() {
        Application app = RuntimeEnvironment.getApplication();
        // The host app that embeds this SDK holds both location permissions.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, PackageInfo.REQUESTED_PERMISSION_GRANTED};
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        final List<Location> results = new ArrayList<Location>();
        new LocationFetcher(app, new Callback<Location>() {
            @Override
            public void onResult(Location result) {
                results.add(result);
            }
        });
        assertEquals(0, results.size());

        // A fix from each provider: the fetcher listens to the one it chose and stops after one.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(48.85);
            fix.setLongitude(2.35);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        assertNotNull(results.get(0));
        assertEquals(48.85, results.get(0).getLatitude(), 1e-9);
    }
}
