/*
 * Fills the shared content layout with two description blocks from the analysis result: the plan
 * data first, then the caution data.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

class HeHunFangAnFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        val hehunFangAnData = getAnalysisData()?.wanJiuFangAn?.fangAnData
        addDecItem(viewBinding.contentLayout, hehunFangAnData)

        val hehunZhuYiData = getAnalysisData()?.wanJiuFangAn?.zhuYiData
        addDecItem(viewBinding.contentLayout, hehunZhuYiData)
    }
}
