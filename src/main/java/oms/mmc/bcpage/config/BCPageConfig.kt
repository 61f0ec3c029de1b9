package oms.mmc.bcpage.config

import android.graphics.Color
import listener.ViewDecorator

/**
 * Settings of one server-configured ("BC") page: the ad page it loads (adKey, with the sections
 * of extraParam), a space above a leading banner, the "privacy like" entry of another app's page
 * and what a tap does (viewDecorator).
 */
class BCPageConfig {
    var adKey: String = ""
    var extraParam: (() -> Array<String>?)? = null
    var showTopSpace: Boolean = false
    var privacyAppId: String = ""
    var privacyAdKey: Int = 0
    var privacyIndex: Int = -1
    var viewDecorator: ViewDecorator? = null

    /** Entries of a block's grid report their taps here, as the banner's do to viewDecorator. */
    val adClickListener: ViewDecorator? get() = viewDecorator

    fun setDecorator(decorator: ViewDecorator?) {
        viewDecorator = decorator
    }

    fun showPrivacyLike(): Boolean = privacyAppId.isNotEmpty() && privacyIndex >= 0

    fun privacyLikeIndex(): Int = privacyIndex

    /** How banners and their page indicators look. */
    open class Style {
        open fun bannerRatio(): Float = 8f
        open fun showIndicator(): Boolean = true
        open fun normalColor(): Int = Color.parseColor("#66FFFFFF")
        open fun selectedColor(): Int = Color.WHITE
    }

    companion object {
        /** Sandbox hosts instead of the live ones. */
        @JvmField
        var isDebug: Boolean = false

        @JvmField
        var style: Style = Style()

        /** Runs the given action once the user is signed in; none set: such taps do nothing. */
        @JvmField
        var loginInterceptor: ((() -> Unit) -> Unit)? = null

        @JvmField
        var clickCallback: ((() -> Unit) -> Unit)? = null
    }
}
