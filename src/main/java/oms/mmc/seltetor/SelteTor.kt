/*
 * Shows a server-configured image popup: it sizes the image to the data, caps its height at 80% of
 * the screen, and wires a click on the image and an optional close button. onCreate does the
 * setup, and buildAndShow wraps the popup in an XPopup builder that controls dismissal. Each of
 * show, click and close is tracked through trackEvent and reported to config.listener. Optional
 * close-button settings are read from the JSON in data.extendStr.
 */
package oms.mmc.seltetor

import analytics.event.EventTracker
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.seltetor.SelteTorConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import imageloader.ImageLoaderManager
import app.data.JsonHolder
import com.velviria.huangli.util.ScreenUtils
import oms.mmc.repository.dto.model.BCData
import org.json.JSONObject
import app.util.DensityUtils
import util.clickWithTrigger
import util.setOnClickWithTrigger

/**
 * 后台需求的弹窗
 */
open class SelteTor(
    var activity: FragmentActivity,
    var config: SelteTorConfig,
    var data: BCData
) : CenterPopupView(activity) {

    /** 弹窗宽度 */
    protected var widthDP = 0

    /** 弹窗高度 */
    protected var heightDP = 0

    /** 展示回调 */
    private var onShowCallback: (() -> Unit)? = null

    /**
     * The callback is stored and only invoked from onShow, so setting it after the popup has shown
     * has no effect on that showing.
     */
    fun setOnShowCallback(callback: (() -> Unit)?) {
        onShowCallback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_background_control
    }

    /**
     * Tracking, then the listener, then dismiss() run in that order, and config.dismissOnClick is
     * set to true before any of them.
     */
    private val clickListener =
        View.OnClickListener { v: View? ->
            config.dismissOnClick = true
            // The click is tracked and reported to the listener before dismiss() runs.
            trackEvent("click")
            config.listener?.onClick(data)
            dismiss()
        }

    override fun onShow() {
        super.onShow()
        // Runs after the base class has handled the show, so the callback sees the popup already
        // shown.
        onShowCallback?.invoke()
    }

    /**
     * 事件
     */
    private fun trackEvent(type: String) {
        // The event name joins the message, the type and the title as message_type|title, for
        // example "ad_click|Spring", and data.trackPoint is sent as the value.
        EventTracker.onEventWithValue(
            config.message + "_" + type + "|" + data.title,
            data.trackPoint
        )
    }

    /**
     * 从 extendStr 解析出的 JSON 中读取字段，读取或转换失败时返回 null
     */
    private inline fun <reified T> BCData.getExtendValue(key: String): T? {
        // The holder is attached to the data object, so it is created even when extendStr turns
        // out to be empty.
        if (json == null) {
            json = JsonHolder()
        }
        val holder = json ?: return null
        val extendStr = this.extendStr
        if (TextUtils.isEmpty(extendStr)) {
            return null
        }
        return try {
            // extendStr is parsed only once per data object, and later reads reuse the cached
            // JSONObject.
            if (holder.json == null) {
                holder.json = JSONObject(extendStr)
            }
            val jsonObject = holder.json ?: return null
            // The branch that picks the opt* reader is chosen by testing against the reified T,
            // and a key missing from the JSON falls through to the result of that reader or of
            // opt().
            when {
                String is T -> jsonObject.optString(key) as T
                Int is T -> jsonObject.optInt(key) as T
                Double is T -> jsonObject.optDouble(key) as T
                Long is T -> jsonObject.optLong(key) as T
                Boolean is T -> jsonObject.optBoolean(key) as T
                else -> jsonObject.opt(key) as T
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    override fun onCreate() {
        super.onCreate()
        trackEvent("show")
        config.listener?.onShow(data)
        val vDialogBg = findViewById<ImageView>(R.id.vDialogBg)
        var vDialogClose = findViewById<ImageView>(R.id.vDialogClose)
        val vDialogLeftClose = findViewById<ImageView>(R.id.vDialogLeftClose)
        val vDialogRightClose = findViewById<ImageView>(R.id.vDialogRightClose)
        val vDialogSvgContainer = findViewById<FrameLayout>(R.id.vDialogSvgContainer)

        widthDP = data.getWidthDp(DensityUtils.dp2px(345))
        heightDP = data.getHeightDp(DensityUtils.dp2px(345))

        // Index 1 of the screen size is the height, and 80% of it is the largest height allowed.
        val height = ScreenUtils.getScreenSize(activity)[1] * 0.8f

        // The width shrinks by the same ratio to keep the aspect ratio. For example, with a 2000
        // screen height the cap is 1600, so 1000×2000 becomes 800×1600.
        if (heightDP > height) {
            // 高度大于屏幕高度的 80% 时，宽高按照比例缩小
            widthDP = (widthDP * height / heightDP).toInt()
            heightDP = height.toInt()
        }

        vDialogBg.layoutParams.width = widthDP
        vDialogBg.layoutParams.height = heightDP

        vDialogSvgContainer.layoutParams.width = widthDP
        vDialogSvgContainer.layoutParams.height = heightDP

        // Both the image view and the SVG container get the same size and the same click listener,
        // whichever of them shows the loaded content.
        ImageLoaderManager.getInstance().imageLoader
            ?.loadImageOrSvg(activity, data.img, vDialogBg, vDialogSvgContainer)
        vDialogBg.setOnClickWithTrigger(clickListener)
        vDialogSvgContainer.setOnClickWithTrigger(clickListener)
        // 显示关闭按钮
        if (data.isCloseButtonShow) {
            val shouLeft: Boolean = data.getExtendValue<Boolean>("showLeftClose") ?: false
            val shouRight: Boolean = data.getExtendValue<Boolean>("showRightClose") ?: false
            val width: Int = data.getExtendValue<Int>("closeWidth") ?: 25
            val width_px = DensityUtils.dp2px(width)
            val closeHeight: Int = data.getExtendValue<Int>("closeHeight") ?: 25
            val height_px = DensityUtils.dp2px(closeHeight)
            // Left takes priority if both flags are set. The opposite button is INVISIBLE rather
            // than GONE, so it keeps its layout space at the same size as the visible one.
            if (shouLeft) {
                vDialogClose.visibility = View.GONE
                vDialogLeftClose.visibility = View.VISIBLE
                vDialogRightClose.visibility = View.INVISIBLE
                vDialogRightClose.layoutParams.width = width_px
                vDialogRightClose.layoutParams.height = height_px
                // Reassigning vDialogClose makes the sizing, icon and click handler below apply to
                // whichever button is visible.
                vDialogClose = vDialogLeftClose
            } else if (shouRight) {
                vDialogClose.visibility = View.GONE
                vDialogLeftClose.visibility = View.INVISIBLE
                vDialogRightClose.visibility = View.VISIBLE
                vDialogLeftClose.layoutParams.width = width_px
                vDialogLeftClose.layoutParams.height = height_px
                vDialogClose = vDialogRightClose
            } else {
                vDialogClose.visibility = View.VISIBLE
                vDialogLeftClose.visibility = View.GONE
                vDialogRightClose.visibility = View.GONE
            }
            vDialogClose.layoutParams.width = width_px
            vDialogClose.layoutParams.height = height_px

            val closeIcon = data.getExtendValue<String>("closeUrl") ?: ""
            // An empty closeUrl uses the config.closeIcon resource, and otherwise the URL is
            // loaded with config.closeIcon passed along.
            if (TextUtils.isEmpty(closeIcon)) vDialogClose.setImageResource(config.closeIcon)
            else ImageLoaderManager.getInstance().imageLoader
                ?.loadImage(activity, closeIcon, vDialogClose, config.closeIcon)

            vDialogClose.clickWithTrigger {
                trackEvent("close")
                config.listener?.onClose(data)
                dismiss()
            }
        } else {
            vDialogClose.visibility = View.GONE
            vDialogRightClose.visibility = View.GONE
        }

        // 自定义 View 绑定回调
        config.viewBinder?.invoke(this, contentView as ConstraintLayout)
    }

    /**
     * Back-press and outside-touch dismissal come from the data, and asCustom(this).show()
     * displays this instance.
     */
    override fun buildAndShow() {
        // 初始化一个弹窗Popup
        val builder = XPopup.Builder(context)
            .dismissOnBackPressed(data.isDismissOnBackPressed) // 设置： 返回键点击是否可关闭
            .dismissOnTouchOutside(data.isDismissOnTouchOutside) // 设置： 触摸外部是否可关闭
        config.requestParams
        builder.asCustom(this)
            .show()
    }

}
