/*
 * Shows a compatibility grade as a score header followed by a list of titled analysis blocks.
 * refreshViews first reveals the content area and hides the lock shadow. When the analysis data
 * has a grade bean, it inflates the score header into the top layout and appends one
 * single-content view per analysis entry. The grade text is mapped to one of seven cells. A
 * one-shot layout listener then shifts the score label over that cell once the grade bar has a
 * measured width.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.hehun.bean.HeHunJiXiongBean
import oms.mmc.app.eightcharacters.hehun.ui.view.HeHunAnalysisSingleContentView
import oms.mmc.util.TextConverter
import app.util.DensityUtils

class HeHunJiXiongFragment : BaseHeHunResultAnalysisFragment() {


    /**
     * Inflated without a parent, so the margin params built below set its size and its 15 dp top
     * gap.
     */
    private fun addScoreView(jiXiongBean: HeHunJiXiongBean) {
        val scoreLayout = layoutInflater.inflate(
            R.layout.view_hehun_analysis_jixiong_fenshu,
            null, false
        )
        val tvScore = scoreLayout.findViewById<TextView>(R.id.JiXiongScore_tvScore)
        val scoreValue = scoreLayout.findViewById<TextView>(R.id.JiXiongScore_tvScoreValue)
        val llGrade = scoreLayout.findViewById<View>(R.id.JiXiongScore_llGrade)

        val scoreStr =
            DensityUtils.getString(R.string.hehun_jixiong_score_tip, jiXiongBean.score)
        scoreValue.text = scoreStr
        tvScore.text = scoreStr

        // Cell index runs 0..6 from worst to best grade; a null or unrecognised converted grade
        // falls back to the middle cell 3.
        val index = when (TextConverter.convert(jiXiongBean.jiXiongStr)) {
            "大凶" -> 0
            "凶" -> 1
            "小凶" -> 2
            "平", null -> 3
            "小吉" -> 4
            "吉" -> 5
            "大吉" -> 6
            else -> 3
        }
        // The bar's width is known only after layout, so alignment waits for the listener; for
        // example "吉" gives index 5.
        llGrade.viewTreeObserver.addOnGlobalLayoutListener(
            JiXiongScoreAlignListener(
                llGrade,
                tvScore,
                index
            )
        )

        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = DensityUtils.dp2px(15)
        viewBinding.topContentLayout.addView(scoreLayout, lp)
    }

    override fun refreshViews() {
        viewBinding.contentLayout.visibility = View.VISIBLE
        viewBinding.lockShadowLayout.visibility = View.GONE

        getAnalysisData()?.jiXiongBean?.let { jiXiongBean ->
            addScoreView(jiXiongBean)

            val contentViewLp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // One params object is shared by every entry view, and each view gets a 15 dp bottom
            // gap.
            contentViewLp.bottomMargin = DensityUtils.dp2px(15)
            jiXiongBean.fenxiList.forEach { titleDescListBean ->
                val singleContentView =
                    HeHunAnalysisSingleContentView(_mActivity)
                singleContentView.setData(titleDescListBean)
                viewBinding.contentLayout.addView(
                    singleContentView,
                    contentViewLp
                )
            }
        }
    }

    class JiXiongScoreAlignListener : ViewTreeObserver.OnGlobalLayoutListener {

        private var view: View
        private var textView: TextView
        private var index: Int = 0

        constructor(view: View, textView: TextView, index: Int) {
            this.view = view
            this.textView = textView
            this.index = index
        }

        override fun onGlobalLayout() {

            // The grade bar is split into seven equal cells; move the label over the cell of the grade
            val width = view.width.toFloat() / 7.0f
            val lp = textView.layoutParams

            // The label's params must be MarginLayoutParams; any other type makes this cast throw.
            val mLp = lp as ViewGroup.MarginLayoutParams
            // Example: a 700 px bar gives 100 px cells, so index 4 puts the label 400 px from the
            // left.
            mLp.leftMargin = (index * width).toInt()
            textView.layoutParams = mLp
            // Removed after the first pass so the margin is set once rather than on every later
            // layout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

}
