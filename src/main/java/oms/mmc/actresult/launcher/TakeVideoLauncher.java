package oms.mmc.actresult.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Launcher that takes a Uri as input and yields a Uri result: the camera records a video into the
 * given Uri and hands back the video's Uri (null when nothing was recorded).
 */
public final class TakeVideoLauncher extends BaseResultLauncher<Uri, Uri> {

    public TakeVideoLauncher(ActivityResultCaller caller) {
        super(caller, new ActivityResultContract<Uri, Uri>() {
            @Override
            public Intent createIntent(Context context, Uri input) {
                return new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input);
            }

            @Override
            public Uri parseResult(int resultCode, Intent intent) {
                return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
            }
        });
    }
}
