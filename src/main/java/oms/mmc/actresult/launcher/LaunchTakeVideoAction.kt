/*
 * Bundles a launcher, a Uri and a callback as a () -> Unit to be stored and fired later.
 */
package oms.mmc.actresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * 通过[TakeVideoLauncher]启动-录制视频-Action
 *
 * @property launcher [TakeVideoLauncher]
 * @property uri 传给启动器的Uri
 * @property callback [ActivityResultCallback]
 */
internal class LaunchTakeVideoAction(
    private val launcher: TakeVideoLauncher,
    private val uri: Uri,
    private val callback: ActivityResultCallback<Uri>
) : () -> Unit {
    override fun invoke() = launchNow()

    /**
     * invoke and launchNow both forward the stored Uri and callback to launch.
     */
    fun launchNow() = launcher.launch(uri, callback)
}
