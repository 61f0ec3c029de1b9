/*
 * Backs the main screen by wiring app-wide modules and building its UI pieces. initOnCreate is the
 * start-up sequence: it requests online parameters, starts subscriptions, restores orders when
 * needed, registers module handlers and registers the web payment callback. createHomeFragment
 * picks the home tab from an online parameter, and getBCDragViewConfig describes the draggable
 * floating ad and reports its events. updateLanvaVikClientData copies a person's profile into the
 * client data object held on BaZiMainActivity.
 */
package oms.mmc.app.eightcharacters.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.plugin.PluginNavigator
import app.provider.OnlineParams
import app.purchase.OrderSyncer
import channel.ChannelManager
import oms.mmc.app.eightcharacters.BaZiCommonApplication
import com.talvavan.pay.paypal.PayPalCallback
import com.talvavan.pay.paypal.PayPalManager
import com.velviria.huangli.HuangLiModuleManager
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData
import com.privira.fenrotro.FenroTroModuleManager
import startup.ModuleInitializer
import id.AbstractPayHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import dragview.FloatAdConfig
import dragcallback.DragViewListener
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity
import oms.mmc.app.eightcharacters.activity.BaZiPersonCenterActivity
import oms.mmc.app.eightcharacters.activity.WebBrowserActivity
import oms.mmc.app.eightcharacters.fragment.BaziFragment
import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunInputFragment
import oms.mmc.app.eightcharacters.manaager.SubscribeManager
import oms.mmc.app.eightcharacters.tools.WebIntentHelper
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.repository.dto.model.BCData
import oms.mmc.user.PersonMap
import oms.mmc.util.AppIntentUtils
import config.BcConfig
import app.util.DensityUtils

/**
 * 这是主页面的视图模型
 */
class MainViewModel : BaseViewModel() {
    /**
     * Not read or written by any code here.
     */
    private var currentIndex = -1

    fun getBCDragViewConfig(): FloatAdConfig {
        return FloatAdConfig().apply {
            posId = "bazihehun_gm_homeFloatView"
            setIdProvider { BcConfig.getInstance().dragViewId }
            dragSize = DensityUtils.dpToPxInt(120)
            listener = object : DragViewListener {
                override fun onClick(data: BCData) {
                    val trackPoint = data.trackPoint
                    // Events are reported only when the ad carries a non-empty track point;
                    // otherwise the click still opens the ad, but nothing is logged.
                    if (trackPoint != null && (trackPoint.isNotEmpty())) {
                        Analytics.trackEvent("float_ad_click", trackPoint)
                    }
                    // The safe cast gives null when the view model's context is not an Activity.
                    PluginNavigator.getInstance().openBcData(this@MainViewModel.context as? Activity, data)
                }

                override fun onShow(data: BCData) {
                    val trackPoint = data.trackPoint
                    if (trackPoint != null && (trackPoint.isNotEmpty())) {
                        Analytics.trackEvent("float_ad_show", trackPoint)
                    }
                }

                override fun onDismiss(data: BCData) {
                    val trackPoint = data.trackPoint
                    if (trackPoint != null && (trackPoint.isNotEmpty())) {
                        Analytics.trackEvent("float_ad_dismiss", trackPoint)
                    }
                }
            }
        }
    }

    /**
     * 创建首页
     */
    fun createHomeFragment(): Fragment {
        // 从在线参数中读取URL
        val url: String? = OnlineParams.getInstance().getParam("index_tab_web_url", "")
        // A null or empty parameter, including the empty default, falls back to the local input
        // page; any other value is loaded as a web page in BaziFragment.
        return if (!url.isNullOrEmpty()) {
            val params = WebIntentHelper.buildWebParams(true)
            params.url = url
            params.title = "八字合婚"
            BaziFragment.newInstance(params)
        } else {
            // 如果没有从在线获取到首页的入口链接，则使用本地的合婚输入页
            HeHunInputFragment()
        }
    }

    fun initOnCreate(activity: FragmentActivity) {
        // 初始化线上参数
        OnlineParams.getInstance().requestParams(AbstractPayHelper.sourceId) { msg -> handleCallbackMessage(msg) }

        // 初始化订阅模块
        SubscribeManager.instance.init(activity)

        // When a restore is needed, the user sees a long toast and the paid orders are re-queried
        // through the application instance rather than the activity.
        if (AppIntentUtils.needsOrderRestore(activity.applicationContext)) {
            Toast.makeText(activity, "支付异常，正在为你恢复订单", Toast.LENGTH_LONG).show()
            OrderSyncer(BaZiCommonApplication.getInstance(), null).queryPaidOrders()
        }

        // The returned instance is discarded, so the call is made only for its side effects.
        ChannelManager.getInstance()

        // 初始化使用到的第三方模块
        ModuleInitializer.initCallbacks(activity)

        // 获取日历模块参数
        HuangLiModuleManager.instance.fetchZeriPaidStatus(activity)

        // 初始化合盘模块
        FenroTroModuleManager.instance.registerHandler(PersonCenterLauncher())

        // 注册支付回调
        registerPayCallback()
    }

    /**
     * A new WebPayCallback is created and registered on each call, so each initOnCreate registers
     * another one.
     */
    private fun registerPayCallback() {
        val callback = WebPayCallback()

        PayPalManager.getInstance().registerCallback(callback)
    }

    private fun handleCallbackMessage(msg: String) {
    }

    /**
     * 访问个人中心的Handler
     */
    internal class PersonCenterLauncher : FenroTroModuleManager.ModuleHandler {
        /**
         * Starts the person centre screen from whatever context the module supplies when it calls
         * back.
         */
        override fun onInit(context: Context) {
            val intent = Intent(context, BaZiPersonCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * 更新JieYiClientData中的客户信息
     */
    fun updateLanvaVikClientData(map: PersonMap?) {
        // A null profile leaves the client data untouched.
        if (map == null) return
        val calendar = Calendar.getInstance()
        val time = map.dateTime
        calendar.timeInMillis = time
        // Minute, second and millisecond are cleared, so the formatted birthday always ends in
        // "0000" and keeps only the date and hour.
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The fixed locale keeps the 14-digit output independent of the device's language
        // settings.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val birthday = format.format(calendar.time)
        // A missing key reads as true here.
        val hourOfBirthdayKnown = map.getBoolean("key_person_unknown_hourofbirthday", true)
        val lanvaVikClientData: LanvaVikClientData? = BaZiMainActivity.lanvaVikData
        // The fields are written in place on the shared object; if it has not been created yet,
        // the update is silently dropped.
        if (lanvaVikClientData != null) {
            lanvaVikClientData.name = map.name
            lanvaVikClientData.gender = map.gender
            lanvaVikClientData.isExactHour = hourOfBirthdayKnown
            lanvaVikClientData.birthday = birthday
            lanvaVikClientData.isExample = map.getBoolean("key_person_is_example")
        }
    }

    /**
     * Web页面的支付回调处理器
     */
    internal class WebPayCallback : PayPalCallback() {
        override fun launchWebPage(
            activity: FragmentActivity,
            url: String,
            callback: (Int, Intent?) -> Unit
        ) {
            // After the parent behaviour runs, the URL opens in WebBrowserActivity for a result,
            // and the callback receives that result code and Intent when the page returns.
            super.launchWebPage(activity, url, callback)
            // 启动Web支付页面
            val params = WebIntentHelper.buildWebParams(true)
            params.url = url
            WebBrowserActivity.startForResult(activity, params, callback)
        }
    }
}
