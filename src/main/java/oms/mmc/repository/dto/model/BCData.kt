package oms.mmc.repository.dto.model

import app.data.JsonHolder
import app.util.DensityUtils

/**
 * One server-configured ("BC") item: a tab icon, pop-up or floating ad. img holds the image URL
 * (for a tab, "normal,checked"); width and height are in px of a 2x design; trackPoint names it in
 * analytics. A pop-up's type is "0" (one image) or "1" (a list of the ad page pageId); extendStr
 * is its extra JSON (close buttons); contentType and content say what a tap opens.
 */
class BCData {
    var img: String = ""
    var title: String = ""
    var trackPoint: String? = null
    var width: String? = null
    var height: String? = null
    var type: String = "0"
    var pageId: String? = null
    var extendStr: String? = null
    /** What a click opens: "internal-url", "model" (module JSON) or "app" (a class name), given in content. */
    var contentType: String = ""
    var content: String = ""
    var isCloseButtonShow: Boolean = true
    var isDismissOnBackPressed: Boolean = true
    var isDismissOnTouchOutside: Boolean = false

    /** extendStr parsed once, kept with the item. */
    @Transient
    var json: JsonHolder? = null

    /** The width in px on this screen, or def when none is given. */
    fun getWidthDp(def: Int): Int = toPx(width, def)

    fun getHeightDp(def: Int): Int = toPx(height, def)

    private fun toPx(size: String?, def: Int): Int =
        size?.toFloatOrNull()?.takeIf { it > 0 }?.let { DensityUtils.dp2px(it / 2) } ?: def
}
