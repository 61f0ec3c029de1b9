package com.privira.fenrotro.ui.activity

import com.privira.fenrotro.ui.fragment.FenroTroRelationshipGongFragment
import oms.mmc.fast.base.BaseCommonActivity
import ui.common.BaseFragment

/**
 * Hosts the palace guide of a relationship record (extras: recordModelStr, relation, isPaid).
 */
class FenroTroResultGongActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return FenroTroRelationshipGongFragment::class.java
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The guide consumes back after a payment, finishing with RESULT_OK.
        if ((getFragment() as? BaseFragment)?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}
