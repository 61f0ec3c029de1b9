/*
 * After the base refresh, it adds caiFu's entries, or passes null when the data is absent.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

/**
 * 合婚结果：财富
 */
class HeHunCaiFuFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        addDecList(getAnalysisData()?.caiFu)
    }
}
