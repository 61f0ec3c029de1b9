package oms.mmc.actresult.launcher;

import android.net.Uri;

/**
 * Launcher that takes a Uri as input and yields a Boolean result.
 */
public final class UriPickLauncher extends BaseLauncher<Uri, Boolean> {
    public static final void launch(UriPickLauncher uriPickLauncher, Uri uri, androidx.activity.result.a_2 callback) {
        throw null;
    }
}
