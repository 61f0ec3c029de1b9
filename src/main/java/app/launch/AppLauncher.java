/*
 * Checks whether an installed app meets a required version code, and starts an app by its package
 * name.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.model.AppInfo;

public class AppLauncher {
    public static boolean isUpdateNeeded(Context context, AppInfo appInfo) {
        // Starts true so that any failure to read the package, including it not being installed,
        // reports an update as needed.
        boolean necessityFlag = true;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_ACTIVITIES);
            int versionCode = packageInfo.versionCode;
            // Example: installed 5 with required 6 gives true; installed 6 or 7 gives false.
            if (versionCode >= appInfo.version) {
                necessityFlag = false;
            }
        } catch (Exception e) {
            necessityFlag = true;
        }
        return necessityFlag;
    }

    public static void launchApp(Context context, AppInfo appInfo) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
        // Null when the package isn't installed or has no launcher activity; then nothing happens.
        if (launchIntent == null) {
            return;
        }
        // Needed because the given context may not be an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launchIntent);
        } catch (Exception e) {

        }
    }
}
