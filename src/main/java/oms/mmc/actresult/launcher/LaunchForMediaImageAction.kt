/*
 * Packs a launcher, a Uri and a callback into a no-argument function that can be kept and run
 * later.
 */
package oms.mmc.actresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * 通过[TakeVideoLauncher]启动-获取媒体图片-Action
 *
 * @property launcher [TakeVideoLauncher]
 * @property uri 传给启动器的Uri
 * @property callback [ActivityResultCallback]
 */
internal class LaunchForMediaImageAction(
    private val launcher: TakeVideoLauncher,
    private val uri: Uri,
    private val callback: ActivityResultCallback<Uri>
) : () -> Unit {
    /**
     * Calling the object as a function simply runs launchNow.
     */
    override fun invoke() = launchNow()

    fun launchNow() = launcher.launch(uri, callback)

}
