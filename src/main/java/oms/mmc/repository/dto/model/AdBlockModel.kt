package oms.mmc.repository.dto.model

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * One block of a server-configured ("BC") page: its layout type, title (text or title image),
 * margins and sizes in dp, background colour and its entries (adList). flag names it in analytics.
 */
class AdBlockModel : AdClickModel() {
    var layoutType: Int = 0
    var isEnableType: Boolean = true
    var flag: String = ""
    var title: String = ""
    var img: String? = null
    var isShowTitle: Boolean = true
    var top: Int = 0
    var left: Int = 0
    var right: Int = 0
    var bottom: Int = 0
    var width: Int = 0
    var height: Int = 0
    var titleMargin: Int = 0
    var blockVerticalMargin: Int = 0
    var blockPaddingLeft: Int = 0
    var blockPaddingTop: Int = 0
    var blockPaddingRight: Int = 0
    var blockPaddingBottom: Int = 0
    /** Background colour such as "#FFFFFF"; none when empty. */
    var blockBgColor: String? = null
    var adList: List<AdContentModel>? = null

    val blockBgDrawable: Drawable?
        get() = blockBgColor?.takeIf { it.isNotEmpty() }?.let { ColorDrawable(Color.parseColor(it)) }

    fun showTitle(): Boolean = isShowTitle && (title.isNotEmpty() || !img.isNullOrEmpty())
}
