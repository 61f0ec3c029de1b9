package oms.mmc.actresult.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Launcher that takes a Uri as input and yields a Boolean result.
 */
public final class UriSaveLauncher extends BaseResultLauncher<Uri, Boolean> {

    /** Takes a picture and saves it to the given Uri; the result tells whether it was saved. */
    public UriSaveLauncher(ActivityResultCaller caller) {
        super(caller, new ActivityResultContracts.TakePicture());
    }

    public static final void launch(UriSaveLauncher uriSaveLauncher, Uri uri, ActivityResultCallback<Boolean> callback) {
        uriSaveLauncher.launch(uri, callback);
    }
}
