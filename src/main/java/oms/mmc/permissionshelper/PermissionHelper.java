/*
 * Requests only the runtime permissions not yet held and reports the outcome to one callback.
 * requestPermissions stores the request code, and when every permission is already granted it
 * calls onGranted at once without asking. The host activity must forward
 * onRequestPermissionsResult, which ignores other request codes and reports all denied permissions
 * together.
 */
package oms.mmc.permissionshelper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

/**
 * Asks for runtime permissions and hands the answer to its callback; the activity passes its
 * onRequestPermissionsResult on to it.
 */
public class PermissionHelper {
    private PermissionCallback permissionCallback;
    private Activity activity;
    /**
     * Only the latest request code is kept, so answers for an earlier request are ignored.
     */
    private int requestCode;

    public PermissionHelper setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        return this;
    }

    public PermissionHelper bindActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void requestPermissions(Activity activity, int requestCode, String... permissions) {
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission list also ends up here and counts as granted.
        if (missing.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer is also dropped when no callback is set.
        if (requestCode != this.requestCode || permissionCallback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant result counts as denied. For example, with two
            // permissions asked and one result returned, the second permission is reported as
            // denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied(denied.toArray(new String[0]));
        }
    }
}
