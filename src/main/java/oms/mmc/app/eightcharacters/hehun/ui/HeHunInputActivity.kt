/*
 * Its one override returns HeHunInputFragment's class to BaseCommonActivity, and it adds no other
 * code.
 */
package oms.mmc.app.eightcharacters.hehun.ui

import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunInputFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * 合婚输入页（带参数 personInfo 时预填）
 */
class HeHunInputActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return HeHunInputFragment::class.java
    }
}
