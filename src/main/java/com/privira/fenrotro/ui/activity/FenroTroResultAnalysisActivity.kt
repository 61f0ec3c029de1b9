package com.privira.fenrotro.ui.activity

import com.privira.fenrotro.ui.fragment.FenroTroResultFragment
import oms.mmc.fast.base.BaseCommonActivity

/**
 * Hosts the relationship analysis of a record (extras: recordModelStr, relation).
 */
class FenroTroResultAnalysisActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return FenroTroResultFragment::class.java
    }
}
