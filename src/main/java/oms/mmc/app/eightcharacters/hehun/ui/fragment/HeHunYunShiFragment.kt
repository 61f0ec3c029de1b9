/*
 * After the base refresh, it adds yunShi's entries, or passes null when the data is absent.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

/**
 * 合婚结果：运势
 */
class HeHunYunShiFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        addDecList(getAnalysisData()?.yunShi)
    }
}
