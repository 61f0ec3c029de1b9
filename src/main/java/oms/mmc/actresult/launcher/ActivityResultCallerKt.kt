/*
 * Helpers that resolve an ActivityResultCaller to its Activity or Fragment, to get a Context or to
 * ask whether a permission rationale should be shown.
 */
package oms.mmc.actresult.launcher

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment

/**
 * 获取方法内部需要用的Context
 *
 * @return [Context]
 */
fun ActivityResultCaller.contextOf(): Context {
    // requireContext throws while the Fragment is detached.
    return when (this) {
        is Activity -> this
        is Fragment -> requireContext()
        else -> throw IllegalArgumentException(
            "The constructor's ActivityResultCaller argument must be Activity or Fragment."
        )
    }
}

/**
 * 返回是否应向用户展示申请该权限的理由，
 * 调用者既不是Activity也不是Fragment时返回false。
 *
 * @param permission 权限
 */
fun ActivityResultCaller.hasPermission(permission: String): Boolean {
    // For a Fragment, its host Activity is asked; the else branch returns false from the whole
    // function.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        when (this) {
            is Activity -> this
            is Fragment -> requireActivity()
            else -> return false
        }, permission
    )
}
