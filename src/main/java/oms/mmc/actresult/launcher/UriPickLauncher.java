package oms.mmc.actresult.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Launcher that takes a Uri as input and yields a Boolean result.
 */
public final class UriPickLauncher extends BaseResultLauncher<Uri, Boolean> {

    /** The caller hands in the contract that turns the Uri into a Boolean result. */
    public UriPickLauncher(ActivityResultCaller caller, ActivityResultContract<Uri, Boolean> contract) {
        super(caller, contract);
    }

    public static final void launch(UriPickLauncher uriPickLauncher, Uri uri, ActivityResultCallback<Boolean> callback) {
        uriPickLauncher.launch(uri, callback);
    }
}
