/*
 * Its one override returns HeHunArchiveListFragment's class to BaseCommonActivity, and it adds no
 * other code.
 */
package oms.mmc.app.eightcharacters.hehun.ui

import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunArchiveListFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * 合婚档案列表
 */
class HeHunArchiveListActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return HeHunArchiveListFragment::class.java
    }
}
