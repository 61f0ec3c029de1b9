package app.util

import android.view.View

object ViewClickUtils {

    /** Clicks closer together than this are dropped. */
    private const val CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    @JvmStatic
    fun select(view: View) {
        view.isSelected = true
    }

    @JvmStatic
    fun unselect(view: View) {
        view.isSelected = false
    }

    /** Runs block on a click, unless another click ran it less than CLICK_INTERVAL before. */
    @JvmStatic
    fun onClick(view: View, block: () -> Unit) {
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= CLICK_INTERVAL) {
                lastClickTime = now
                block()
            }
        }
    }
}
