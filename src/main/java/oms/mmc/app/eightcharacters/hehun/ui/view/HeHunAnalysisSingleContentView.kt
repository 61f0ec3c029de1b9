/*
 * A titled text card whose setData fills the title and shows the subtitle only when it has text.
 * It also joins the description lines into a single body.
 */
package oms.mmc.app.eightcharacters.hehun.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bazi.binding.HuHunAnalysisContentBinding
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.hehun.bean.TitleDecListBean

class HeHunAnalysisSingleContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    /**
     * Inflating with attachToRoot true makes the layout's views children of this ConstraintLayout,
     * so the binding is bound to that root.
     */
    private val binding: HuHunAnalysisContentBinding =
        HuHunAnalysisContentBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.view_hehun_analysis_single_content, this, true)
        )

    fun setData(titleDecListBean: TitleDecListBean) {
        binding.titleText.text = titleDecListBean.title
        if (titleDecListBean.subTitle.isNullOrEmpty()) {
            binding.subTitleText.visibility = View.GONE
        } else {
            binding.subTitleText.text = titleDecListBean.subTitle
            binding.subTitleText.visibility = View.VISIBLE
        }

        // Lines are separated by one blank line with none after the last, so two lines a and b
        // give a, a blank line, then b; an empty list leaves the body empty.
        val stringStringBuffer = StringBuffer()
        titleDecListBean.dec.forEachIndexed { index, s ->
            stringStringBuffer.append(s)
            if (index < titleDecListBean.dec.size - 1) {
                stringStringBuffer.append("\n\n")
            }
        }
        binding.contentText.text = stringStringBuffer.toString()
    }
}
