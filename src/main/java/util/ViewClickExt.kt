package util

import android.view.View
import app.util.ViewClickUtils

/** Click handlers that drop a click coming too soon after the last one (ViewClickUtils.onClick). */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) {
    ViewClickUtils.onClick(this) { block(this) }
}

fun View.setOnClickWithTrigger(listener: View.OnClickListener) {
    ViewClickUtils.onClick(this) { listener.onClick(this) }
}

fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener { block(this) }
}
