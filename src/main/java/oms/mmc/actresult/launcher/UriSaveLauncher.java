package oms.mmc.actresult.launcher;

import android.net.Uri;

/**
 * Launcher that takes a Uri as input and yields a Boolean result.
 */
public final class UriSaveLauncher extends BaseLauncher<Uri, Boolean> {
    public static final void launch(UriSaveLauncher uriSaveLauncher, Uri uri, androidx.activity.result.a_2 callback) {
        throw null;
    }
}
