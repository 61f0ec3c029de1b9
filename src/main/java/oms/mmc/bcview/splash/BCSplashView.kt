/*
 * Hosts a splash screen. The data callback stores the list from a BCModel into dataList and then
 * hands control to showSplash with the config it was built with. showSplash and the config
 * accessors are open, and dataList and countDownTimer are protected, so subclasses can take over
 * these steps. Detaching from the window sets the detached flag and cancels any running countdown
 * timer, so it does not keep ticking after the view is gone.
 */
package oms.mmc.bcview.splash

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import config.SplashConfig
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel

/**
 * 开屏View
 */
open class BCSplashView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var closeView: SplashCloseView? = null
    private var activity: Activity? = null
    protected open var dataList: List<BCData>? = null
    protected var countDownTimer: CountDownTimer? = null
    private var detached = false

    protected open fun showSplash(config: SplashConfig) {
        if (activity != null && !dataList.isNullOrEmpty()) {
            closeView?.visibility = View.VISIBLE
            if (dataList?.getOrNull(0) != null) {
                throw NullPointerException()
            }
            return
        }
        throw NullPointerException()
    }

    // 获取Config
    protected open fun getConfig(): SplashConfig? {
        // By default there is no config; a subclass supplies one by overriding this.
        return null
    }

    protected open fun setConfig(config: SplashConfig?) {
    }

    private class SplashLoadDataCallback(
        private val view: BCSplashView,
        private val config: SplashConfig,
    ) : (BCModel?) -> Unit {
        override fun invoke(model: BCModel?) {
            // A null model, data or list leaves dataList null; otherwise the list is copied into a
            // new mutable list.
            view.dataList = model?.data?.list?.toMutableList()
            view.showSplash(config)
        }
    }

    private class SplashLoadClickCallback(
        private val config: SplashConfig,
    ) : (View) -> Unit {
        override fun invoke(other: View) {
            throw NullPointerException()
        }
    }

    private class AdImageClickCallback(
        private val config: SplashConfig,
        private val data: BCData,
    ) : (View) -> Unit {
        override fun invoke(other: View) {
            throw NullPointerException()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        countDownTimer?.cancel()
    }
}
