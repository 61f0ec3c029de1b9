/*
 * After the base refresh, it adds shengHuo's entries, or passes null when the data is absent.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

/**
 * 合婚结果：生活
 */
class HeHunShengHuoFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        addDecList(getAnalysisData()?.shengHuo)
    }
}
