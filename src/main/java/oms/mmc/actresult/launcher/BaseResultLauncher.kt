package oms.mmc.actresult.launcher

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/**
 * 基础结果启动器
 *
 * @param I 输入的类型
 * @param O 输出的类型
 * @param caller [ActivityResultCaller]
 * @param contract [ActivityResultContract]
 */
open class BaseResultLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {

    /** 上下文 */
    protected val context: Context by lazy { caller.contextOf() }

    private val launcher: ActivityResultLauncher<I>

    /**
     * Registration runs in the constructor because AndroidX rejects registerForActivityResult once
     * the caller is STARTED, so create launchers as fields or in onCreate.
     */
    init {
        launcher = caller.registerForActivityResult(contract) { output -> dispatchResult(output) }
    }

    /** 用于回调的ActivityResultCallback */
    private var resultCallback: ActivityResultCallback<O>? = null

    /**
     * 分发结果
     */
    private fun dispatchResult(output: O) {
        // A result arriving while no callback is set is dropped without notice.
        if (resultCallback != null) resultCallback?.onActivityResult(output)
    }

    /**
     * 开始启动（无输入）
     *
     * @param callback [ActivityResultCallback]
     */
    open fun launch(callback: ActivityResultCallback<O>? = null) {
        launchWithOptions(null, null, callback)
    }

    /**
     * 开始启动
     *
     * @param input [I]
     * @param callback [ActivityResultCallback]
     */
    open fun launch(input: I, callback: ActivityResultCallback<O>?) {
        launchWithOptions(input, null, callback)
    }

    /**
     * 开始启动
     *
     * @param input [I]
     * @param options [ActivityOptionsCompat]
     * @param callback [ActivityResultCallback]
     */
    open fun launchWithOptions(input: I?, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>?) {
        // Only one callback is held: launching again before the first result arrives replaces it,
        // so the earlier result reaches the newer callback.
        resultCallback = callback
        launcher.launch(input, options)
    }
}
