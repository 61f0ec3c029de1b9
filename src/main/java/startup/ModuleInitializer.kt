package startup

import androidx.fragment.app.FragmentActivity
import app.lanvavik.LanvaVikConfig
import app.plugin.PluginNavigator
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData
import jieyicall.LanvaVikCallModel
import jieyicall.LanvaVikClickListener
import oms.mmc.app.eightcharacters.BaZiCommonApplication
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity
import oms.mmc.app.eightcharacters.tools.WebIntentHelper

/**
 * Hands the app's side to the modules it embeds. The JieYi (LanvaVik) web pages read the app's
 * channel and id and the chosen person (BaZiMainActivity.lanvaVikData) through the call model; no
 * one is signed in, so the user id is empty. A couple sent by a page opens the HeHun screen.
 */
object ModuleInitializer {

    @JvmStatic
    fun initCallbacks(activity: FragmentActivity) {
        val appId = activity.packageName
        LanvaVikConfig.getInstance().setCallModel(object : LanvaVikCallModel {
            override fun getChannel(): String =
                WebIntentHelper.buildWebParams(BaZiCommonApplication.getInstance().isGmChannel).channel

            override fun getAppId(): String = appId

            override fun getUserId(): String = ""

            override fun getClientData(): LanvaVikClientData = BaZiMainActivity.lanvaVikData
        }).setClickListener(object : LanvaVikClickListener {
            override fun onCoupleInfo(male: LanvaVikClientData, female: LanvaVikClientData) {
                PluginNavigator.getInstance().openModule(activity, "bazi_hehun", "")
            }
        })
    }
}
