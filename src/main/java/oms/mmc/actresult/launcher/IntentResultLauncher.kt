/*
 * Starts an Intent for a result and hands the outcome to a plain Kotlin lambda as a result code
 * and data, instead of an ActivityResult.
 */
package oms.mmc.actresult.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Intent结果启动器
 */
class IntentResultLauncher(caller: ActivityResultCaller) : BaseResultLauncher<Intent, ActivityResult>(
    caller, ActivityResultContracts.StartActivityForResult()
) {

    /**
     * 启动意图
     */
    fun launchIntent(intent: Intent, onActivityResult: (Int, Intent?) -> Unit) =
        launch(
            intent
        ) { onActivityResult.dispatchActivityResult(it) }

    /**
     * Unpacks the ActivityResult; for a null result the lambda is never called.
     */
    private fun ((Int, Intent?) -> Unit).dispatchActivityResult(
        result: ActivityResult?
    ) {
        result?.run { this@dispatchActivityResult(resultCode, data) }
    }
}
