/*
 * Its one override returns HeHunPayFragment's class to BaseCommonActivity, and it adds no other
 * code.
 */
package oms.mmc.app.eightcharacters.hehun.ui

import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunPayFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * 合婚付费引导页（参数 recordModelStr）
 */
class HeHunPayActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return HeHunPayFragment::class.java
    }
}
