/*
 * Its one override returns HeHunResultFragment's class to BaseCommonActivity, and it adds no other
 * code.
 */
package oms.mmc.app.eightcharacters.hehun.ui

import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunResultFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * 合婚结果页（参数 recordModelStr、isPaid）
 */
class HeHunResultActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return HeHunResultFragment::class.java
    }
}
