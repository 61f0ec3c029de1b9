/*
 * Sets up the fortune-telling tab on top of BaseCeSuanFragment. It hides the back button, sets the
 * tab title, returns channel "150" and adds a top-bar menu item that opens the personal center.
 */
package oms.mmc.app.eightcharacters.fragment

import android.content.Intent
import android.view.View
import listconfig.ListConfig
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.activity.BaZiPersonCenterActivity
import oms.mmc.app.eightcharacters.fragment.base.BaseCeSuanFragment
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.util.ClickListener
import app.util.DensityUtils as ResourceUtils

/**
 * 测算
 */
class CeSuanFragment : BaseCeSuanFragment() {

    override fun onInitConfig(config: ListConfig) {
        super.onInitConfig(config)
        // 8 is View.GONE, so the back button is removed and takes up no space.
        config.setBackVisibility(8)
        config.setTitle(ResourceUtils.getString(R.string.bazi_main_tab_cesuan))
    }

    override fun getChannelId(): String {
        return "150"
    }

    override fun initView(inflate: View) {
        super.initView(inflate)

        val topBarView = inflate.findViewById<TopBarView>(R.id.vTopBarView)

        // The menu entry is built as a list holding the label first and its click listener second.
        // setMenuList receives a list of such entries, here just one.
        val listMenu = mutableListOf<Any>()
        listMenu.add(ResourceUtils.getString(R.string.hehun_input_top_menu_more))
        listMenu.add(object : ClickListener() {
            override fun onViewClick(v: View) {
                // Opens the personal center from the host activity held in _mActivity.
                startActivity(Intent(_mActivity, BaZiPersonCenterActivity::class.java))
            }
        })
        topBarView.setMenuList(listOf(listMenu))
    }

}
