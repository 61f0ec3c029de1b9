/*
 * After the base refresh, it adds dianPing's entries, or passes null when the data is absent.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

/**
 * 合婚结果：点评
 */
class HeHunDianPingFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        addDecList(getAnalysisData()?.dianPing)
    }
}
