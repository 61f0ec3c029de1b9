/*
 * Shows a pairing result screen built from a JSON record and a relation string passed in the
 * fragment arguments. On first visibility it binds both people's names, birthdays and avatars,
 * then asks the view model for result data and renders it as two lists of inflated title and
 * content rows. Both bind methods write straight into viewBinding, so they depend on it existing
 * before onFirstVisible runs. A null result from the matcher finishes the host activity instead.
 */
package com.privira.fenrotro.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import ui.base.BaseBindingFragment
import com.talvavan.pay.http.GsonUtils
import com.privira.fenrotro.R
import com.privira.fenrotro.bean.FenroTroData
import com.privira.fenrotro.bean.FenroTroRecordModel
import app.date.DateUtils
import tellanex.FenrotroResultBinding
import scope.RelationMatcher
import app.fenrotro.viewmodel.FenroTroDataViewModel

class FenroTroResultFragment : BaseBindingFragment<FenrotroResultBinding>() {
    /**
     * viewModels scopes this model to the fragment, not to the activity.
     */
    private val viewModel by viewModels<FenroTroDataViewModel>()

    override fun initView() {
         viewBinding.topBar.init()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val recordModel =
            GsonUtils.fromJson(arguments?.getString("recordModelStr"), FenroTroRecordModel::class.java)
        val relation = arguments?.getString("relation")
        // Runs only when both the record and the relation are present; otherwise the host closes
        val result = RelationMatcher.match(recordModel, relation) { model, name ->
            bindRecordModel(model)
            // bindResultData runs only from this callback, so the header is bound before any
            // result rows.
            viewModel.loadFenroTroData(model, name) { bindResultData(it) }
        }
        if (result == null) {
            activity?.finish()
        }
    }

    private fun bindRecordModel(model: FenroTroRecordModel) {
        viewBinding.userInfo.tvMaleName.text = model.nameA
        viewBinding.userInfo.tvFemaleName.text = model.nameB
        viewBinding.userInfo.tvMaleBirthday.text = DateUtils.formatTime(model.birthdayA)
        viewBinding.userInfo.tvFemaleBirthday.text = DateUtils.formatTime(model.birthdayB)
        viewBinding.userInfo.ivMaleAvatar.setImageResource(if (model.genderA == "male") R.drawable.hehun_avatar_male else R.drawable.hehun_avatar_female)
        viewBinding.userInfo.ivFemaleAvatar.setImageResource(if (model.genderB == "male") R.drawable.hehun_avatar_male else R.drawable.hehun_avatar_female)
    }

    private fun bindResultData(data: FenroTroData) {
        viewBinding.geXingTitle.text = data.geXingTeDian.title
        // Rows are appended to whatever the layout already holds; nothing clears it first.
        viewBinding.geXingLayout.apply {
            for (item in data.geXingTeDian.dec) {
                val view =
                    View.inflate(context, R.layout.fenrotro_view_analysis_content, null)
                view.findViewById<TextView>(R.id.FenroTroResultAnalysis_tvTitle).text =
                    item.title
                view.findViewById<TextView>(R.id.FenroTroResultAnalysis_tvContent).text = item.dec
                addView(view)
            }
        }

        viewBinding.huDongTitle.text = data.huDongFenXi.title
        viewBinding.huDongAnalysisLayout.apply {
            for (item in data.huDongFenXi.dec) {
                val view =
                    View.inflate(context, R.layout.fenrotro_view_analysis_content, null)
                view.findViewById<TextView>(R.id.FenroTroResultAnalysis_tvTitle).text =
                    item.title
                // Each entry gets a trailing newline, so ["a","b"] becomes "a\nb\n", ending in an
                // empty line.
                val sbl = StringBuilder()
                item.dec.forEach {
                    sbl.append(it).append("\n")
                }
                view.findViewById<TextView>(R.id.FenroTroResultAnalysis_tvContent).text =
                    sbl.toString()
                addView(view)
            }
        }
    }

    override fun createViewBinding(): FenrotroResultBinding {
        return FenrotroResultBinding.inflate(layoutInflater)
    }
}
