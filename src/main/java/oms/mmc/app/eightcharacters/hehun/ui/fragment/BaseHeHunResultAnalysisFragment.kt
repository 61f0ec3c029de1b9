/*
 * Shows one analysis tab of the result screen: content when paid, and a lock overlay otherwise.
 * HeHunResultFragment pushes the analysis data and paid flag in through setAnalysisData and
 * setPaid. Both setters only store the value while the fragment is detached, and onViewCreated
 * applies it later. Tapping the overlay finds HeHunResultFragment in the activity's fragment
 * manager and calls its startPay. Subclasses override refreshViews and use addDecList or
 * addDecItem to build their content views.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ui.base.BaseBindingFragment
import app.bazi.binding.HeHunResultAnalysisBinding
import extension.FragmentUtils
import oms.mmc.app.eightcharacters.hehun.bean.CommonTitleAndDecBean
import oms.mmc.app.eightcharacters.hehun.bean.HeHunAnalysisDataBean
import oms.mmc.app.eightcharacters.hehun.bean.TitleDecListBean
import oms.mmc.app.eightcharacters.hehun.ui.view.HeHunAnalysisSingleContentView
import app.util.DensityUtils

open class BaseHeHunResultAnalysisFragment : BaseBindingFragment<HeHunResultAnalysisBinding>() {
    /**
     * Starts false, so content stays hidden behind the lock overlay until setPaid(true) arrives.
     */
    private var paid = false
    private var analysisData: HeHunAnalysisDataBean? = null

    override fun createViewBinding(): HeHunResultAnalysisBinding {
        return HeHunResultAnalysisBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lockShadowLayout.setOnClickListener { onRetryClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies values stored by setPaid or setAnalysisData before the view existed, since those
        // setters skip refreshing while not added.
        refreshViews()
    }

    /**
     * 为 item 的每条内容创建一个 HeHunAnalysisSingleContentView 并添加到内容容器中。
     */
    protected fun addDecList(item: CommonTitleAndDecBean?) {
        item?.let {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a 15dp gap under each
            // entry.
            val lp = ViewGroup.MarginLayoutParams(-1, -2).apply { bottomMargin = DensityUtils.dp2px(15) }
            // Each entry in dec becomes one view appended after the existing children; nothing is
            // removed first, so a second call adds duplicates.
            item.dec.forEach { itemDec ->
                val v = HeHunAnalysisSingleContentView(_mActivity)
                v.setData(itemDec)
                viewBinding.contentLayout.addView(v, lp)
            }
        }
    }

    /**
     * Adds one view to the caller's container rather than contentLayout; null data adds nothing.
     */
    protected fun addDecItem(
        container: ViewGroup,
        data: TitleDecListBean?
    ) {
        data?.let {
            val lp = ViewGroup.MarginLayoutParams(-1, -2).apply { bottomMargin = DensityUtils.dp2px(15) }
            val v = HeHunAnalysisSingleContentView(_mActivity)
            v.setData(it)
            container.addView(v, lp)
        }
    }

    private fun onRetryClick(v: View?) {
        // Does nothing if the result fragment is not found in the activity's fragment manager.
        findHeHunResultFragment()?.startPay()
    }

    private fun findHeHunResultFragment(): HeHunResultFragment? {
        return activity?.supportFragmentManager?.let { fm ->
            FragmentUtils.find(fm, HeHunResultFragment::class.java)
        }
    }

    /** 由 HeHunResultFragment 调用，传入分析数据，已添加时刷新视图 */
    fun setAnalysisData(data: HeHunAnalysisDataBean) {
        this.analysisData = data
        // Skipped until added, because viewBinding may not exist yet; onViewCreated refreshes
        // afterwards.
        if (isAdded) refreshViews()
    }

    protected fun getAnalysisData(): HeHunAnalysisDataBean? = analysisData

    fun setPaid(paid: Boolean) {
        this.paid = paid
        if (isAdded) refreshContentVisibility()
    }

    /**
     * Subclasses override this to render analysisData and should call super so the lock visibility
     * is still applied.
     */
    open fun refreshViews() {
        refreshContentVisibility()
    }

    private fun refreshContentVisibility() {
        if (paid) {
            viewBinding.contentLayout.visibility = View.VISIBLE
            viewBinding.lockShadowLayout.visibility = View.GONE
        } else {
            viewBinding.contentLayout.visibility = View.GONE
            viewBinding.lockShadowLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Falls back to default handling when the result fragment is absent or returns null.
     */
    override fun onBackPressed(): Boolean {
        // Delegate to the result fragment if it is present
        return findHeHunResultFragment()?.onBackPressed() ?: super.onBackPressed()
    }
}
