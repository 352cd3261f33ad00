package best.live_wallpapers.shiva_live_wallpaper.marshmallow;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

/**
 * Runtime permissions (Android 6 and later): asks for what is missing and reports what was
 * granted.
 */
public class MyMarshmallow {

    private static final int STORAGE_REQUEST = 101;

    public interface OnPermissionRequestListener {
        void onPermissionAvailable();
    }

    public interface OnRequestPermissionResultListener {
        void onStoragePermissionGranted();

        void onCameraPermissionGranted();
    }

    /**
     * Calls onPermissionAvailable() when storage access is granted; otherwise asks for it, and the
     * answer comes to the activity's onRequestPermissionsResult.
     */
    public static void checkStorage(Activity activity, OnPermissionRequestListener listener) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionAvailable();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    /**
     * Calls the listener when every permission of the request was granted: the camera one when
     * the camera was asked for, the storage one otherwise.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, OnRequestPermissionResultListener listener) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
            listener.onCameraPermissionGranted();
        } else {
            listener.onStoragePermissionGranted();
        }
    }
}
