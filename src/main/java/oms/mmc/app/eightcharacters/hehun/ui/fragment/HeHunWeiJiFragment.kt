/*
 * Only when the analysis data has a weiJiBean, appends one description block per hunBianYuCe
 * entry, then the weiJiFenXi block.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

class HeHunWeiJiFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()

        getAnalysisData()?.weiJiBean?.let { weiJiBean ->
            weiJiBean.hunBianYuCe.forEach { hehuncontent ->
                addDecItem(viewBinding.contentLayout, hehuncontent)
            }
            addDecItem(viewBinding.contentLayout, weiJiBean.weiJiFenXi)
        }
    }
}
