/*
 * After the base refresh, it adds wangFuQi's entries, or passes null when the data is absent.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

/**
 * 合婚结果：旺夫妻
 */
class HeHunWangFuQiFragment : BaseHeHunResultAnalysisFragment() {

    override fun refreshViews() {
        super.refreshViews()
        addDecList(getAnalysisData()?.wangFuQi)
    }
}
