/*
 * Shows two people's chart panels for a chosen relation and gates an analysis screen behind a
 * payment flow. On first visibility it reads a JSON-serialized record and a relation flag from the
 * arguments, fills the header, then asks RoleDataViewModel for both roles and draws four chart
 * panels into each of four containers. Each panel set centres on a palace index taken from the
 * minggong text of the role's chart data, shifted by a base index tied to the panel title. The pay
 * button either opens FenroTroResultAnalysisActivity or starts FenroTroPayService with this
 * fragment as callback, and once paid, back navigation finishes the activity with RESULT_OK.
 */
package com.privira.fenrotro.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.talvavan.pay.http.GsonUtils
import com.privira.fenrotro.FenroTroModuleManager
import com.privira.fenrotro.FenroTroPayService
import com.privira.fenrotro.R
import com.privira.fenrotro.bean.FenroTroRecordModel
import com.privira.fenrotro.bean.Role
import com.privira.fenrotro.bean.ElreVanDataBean
import com.privira.fenrotro.common.FenroTroRelation
import com.privira.fenrotro.ui.activity.FenroTroResultAnalysisActivity
import com.privira.fenrotro.ziweipan.MingPanView
import app.date.DateUtils
import app.fenrotro.viewmodel.RoleDataViewModel
import app.util.DensityUtils
import tellanex.FenrotroGongGuideBinding
import scope.RelationMatcher
import callback.ActivityCallback
import ui.base.BaseBindingFragment
import elrevan.view.ElreVanGridChart

class FenroTroRelationshipGongFragment : BaseBindingFragment<FenrotroGongGuideBinding>(),
    ActivityCallback {

    /**
     * Deserialized from the "recordModelStr" argument; stays null if the argument is missing or
     * parsing yields null, in which case bindHeader and openResultAnalysis return early.
     */
    private var recordModel: FenroTroRecordModel? = null
    /**
     * Relation flag compared against FenroTroRelation flags; it picks the header image and is
     * forwarded unchanged to the analysis screen.
     */
    private var relation: String? = null
    private val viewModel by viewModels<RoleDataViewModel>()
    private var payService: FenroTroPayService? = null
    /**
     * Set only by onPaySuccess and never cleared, so after one successful payment every back
     * action finishes the activity with RESULT_OK.
     */
    private var paid: Boolean = false

    override fun createViewBinding(): FenrotroGongGuideBinding =
        FenrotroGongGuideBinding.inflate(layoutInflater)

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The view model gets its context before any call below uses it.
        viewModel.context = activity
        initPayService()
        // Must run before bindHeader and getGongData, which both read recordModel and relation.
        readArguments()
        bindHeader()
        getGongData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pay service may have started an activity for its result, so the result is forwarded
        // to it.
        payService?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // A paid state consumes the back press after finishing the activity; otherwise default
        // handling applies.
        if (finishIfPaid()) {
            return true
        }
        return super.onBackPressed()
    }

    override fun onDismiss() {
        // no-op
    }

    override fun onRefresh() {
        // no-op
    }

    /**
     * Called by the pay service because goPay passes this fragment as the callback.
     */
    override fun onPaySuccess(transactionId: String?) {
        paid = true
        openResultAnalysis()
    }

    private fun readArguments() {
        recordModel = GsonUtils.fromJson(
            arguments?.getString("recordModelStr"),
            FenroTroRecordModel::class.java
        )
        relation = arguments?.getString("relation")
    }

    private fun initPayService() {
        payService = FenroTroModuleManager.instance.payService
    }

    private fun bindHeader() {
        val model = recordModel ?: return
        // The A fields go into the "male" views and the B fields into the "female" views; the
        // avatars themselves follow each person's gender string.
        viewBinding.userInfo.tvMaleName.text = model.nameA
        viewBinding.userInfo.tvFemaleName.text = model.nameB
        viewBinding.userInfo.tvMaleBirthday.text = DateUtils.formatTime(model.birthdayA)
        viewBinding.userInfo.tvFemaleBirthday.text = DateUtils.formatTime(model.birthdayB)
        viewBinding.userInfo.ivMaleAvatar.setImageResource(
            if ("male" == model.genderA) R.drawable.hehun_avatar_male else R.drawable.hehun_avatar_female
        )
        viewBinding.userInfo.ivFemaleAvatar.setImageResource(
            if ("male" == model.genderB) R.drawable.hehun_avatar_male else R.drawable.hehun_avatar_female
        )
        val relationValue = relation
        viewBinding.otherGongImage.setImageResource(
            when (relationValue) {
                FenroTroRelation.COUPLE.flag, FenroTroRelation.SPOUSE.flag -> R.drawable.fenrotro_fuqi_gong
                FenroTroRelation.PARENT.flag -> R.drawable.fenrotro_parents_gong
                FenroTroRelation.BOSS.flag, FenroTroRelation.FRIEND.flag -> R.drawable.fenrotro_friendship_gong
                else -> R.drawable.fenrotro_fuqi_gong
            }
        )
    }

    override fun initView() {
        viewBinding.topBar.showBackIcon()
        viewBinding.topBar.findViewById<View>(R.id.vTopBarBackIcon).setOnClickListener { onBackClick(it) }
        viewBinding.jieDuBtn.setOnClickListener { onPayClick(it) }
    }

    private fun getGongData() {
        val record = recordModel
        // Both fetchRoles callbacks draw the same two panel sets, the self minggong and the
        // relation palace, one into the "your" containers and one into the "other" containers.
        val matched = RelationMatcher.match(record, relation) { recordModel, name ->
            viewModel.fetchRoles(
                recordModel,
                {
                    bindGongRole(
                        it,
                        DensityUtils.getString(R.string.fenrotro_zishen_minggong),
                        viewBinding.yourMingGongLayout
                    )
                    bindGongRole(
                        it,
                        FenroTroRelation.fromFlag(name).relationName,
                        viewBinding.yourGongLayout
                    )
                },
                {
                    bindGongRole(
                        it,
                        DensityUtils.getString(R.string.fenrotro_zishen_minggong),
                        viewBinding.otherMingGongLayout
                    )
                    bindGongRole(
                        it,
                        FenroTroRelation.fromFlag(name).relationName,
                        viewBinding.otherGongLayout
                    )
                }
            )
        }
        // A null result from the matcher closes the host activity, leaving nothing drawn.
        if (matched == null) {
            activity?.finish()
        }
    }

    private fun computeGongOffset(elreVanDataBean: ElreVanDataBean, baseIndex: Int): Int {
        val ganzhi = elreVanDataBean.data.mingPanKan.centerText.minggong
        // Stays 0 when the activity is gone or no entry of the string array appears in the
        // minggong text.
        var minggongIndex = 0
        if (activity != null) {
            val diZhi = DensityUtils.getStringArray(R.array.oms_mmc_di_zhi)
            // No break, so if several entries occur in the text the last one in array order wins.
            for (i in diZhi.indices) {
                if (ganzhi.contains(diZhi[i])) {
                    minggongIndex = i
                }
            }
        }
        // Shifts the found index back by the title's base and wraps into 0..11, e.g. found 1 with
        // base 2 gives -1, then 11.
        var offset = minggongIndex - baseIndex
        if (offset < 0) {
            offset += 12
        }
        return offset
    }

    private fun resolveGongIndex(title: String, elreVanDataBean: ElreVanDataBean): Int {
        // Titles are matched by exact equality with localized resource strings, so a title that
        // matches none of them gets index 0.
        return when (title) {
            DensityUtils.getString(R.string.fenrotro_zishen_minggong) ->
                computeGongOffset(elreVanDataBean, 0)

            DensityUtils.getString(R.string.fenrotro_archive_couples),
            DensityUtils.getString(R.string.fenrotro_archive_spouse) ->
                computeGongOffset(elreVanDataBean, 2)

            DensityUtils.getString(R.string.fenrotro_archive_boss),
            DensityUtils.getString(R.string.fenrotro_archive_friend) ->
                computeGongOffset(elreVanDataBean, 7)

            DensityUtils.getString(R.string.fenrotro_archive_parent) ->
                computeGongOffset(elreVanDataBean, 11)

            else -> 0
        }
    }

    private fun buildGongList(zhengGongIndex: Int): List<GongItem> {
        // Builds the opposite palace at +6 and the two palaces at -4 and +4; e.g. zheng 10 gives
        // 4, 6 and 2.
        val tuoGongIndex = normalizeIndex(zhengGongIndex + 6)
        val xieGongIndex = normalizeIndex(zhengGongIndex - 4)
        val kangGongIndex = normalizeIndex(zhengGongIndex + 4)
        val gongItems = mutableListOf<GongItem>()
        // The main palace gets -1 as its icon resource; the other three get the drawables shown.
        gongItems.add(GongItem(zhengGongIndex, -1))
        gongItems.add(GongItem(tuoGongIndex, R.drawable.elrevan_plug_zhao))
        gongItems.add(GongItem(xieGongIndex, R.drawable.elrevan_plug_hui))
        gongItems.add(GongItem(kangGongIndex, R.drawable.elrevan_plug_hui))
        return gongItems
    }

    private fun normalizeIndex(index: Int): Int {
        // Adding 12 times the absolute value makes the sum non-negative before the modulo, e.g. -3
        // becomes 33, which gives 9, and 14 becomes 182, which gives 2.
        return (index + 12 * kotlin.math.abs(index)) % 12
    }

    private fun renderGongViews(gongItems: List<GongItem>, elreVanDataBean: ElreVanDataBean, container: ViewGroup) {
        val layoutInflater = LayoutInflater.from(activity)
        // Reads exactly four items, matching the four that buildGongList produces.
        for (index in 0..3) {
            // Inflated without a parent, so explicit LinearLayout parameters are set on the chart
            // view next.
            val gongMingPanView = layoutInflater.inflate(R.layout.fenrotro_gong_wei_layout, null)
            val elreVanGongMingPanView = gongMingPanView.findViewById<View>(R.id.vMingGongView) as MingPanView
            // 把要绘制的画板添加进来
            elreVanGongMingPanView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val item = gongItems[index]
            // Each chart shares the same data bean and differs only in the palace position and
            // icon from its item.
            val mingGongAdapter = ElreVanGridChart(
                activity,
                elreVanDataBean,
                elreVanGongMingPanView,
                item.position,
                item.iconRes
            )
            // 绘制
            mingGongAdapter.setBackground(
                DensityUtils.getDrawable(R.drawable.elrevan_plug_mingpan_center_bg)
            )
            mingGongAdapter.setColorBottomText(
                DensityUtils.getColor(R.color.elrevan_plug_gong_name_bg_color)
            )
            mingGongAdapter.setColorSkyBlue(
                DensityUtils.getColor(R.color.elrevan_plug_gong_line_color)
            )
            mingGongAdapter.setColorTranslucent(
                DensityUtils.getColor(R.color.elrevan_plug_gong_sanfangsizheng_line_color)
            )
            mingGongAdapter.setColorMuted(
                DensityUtils.getColor(R.color.elrevan_plug_gong_bgfocus_color)
            )
            mingGongAdapter.setColorShadow(
                DensityUtils.getColor(R.color.elrevan_plug_gong_sihua_bg_color)
            )
            // The adapter is attached only after all its colours are set.
            elreVanGongMingPanView.setMingAdapter(mingGongAdapter)
            // Panels are appended and the container is not cleared first, so each call adds four
            // more views.
            container.addView(gongMingPanView)
        }
    }

    private fun bindGongRole(role: Role?, title: String, container: ViewGroup) {
        // A null role draws nothing into the container.
        role?.let {
            val elreVanDataBean = ElreVanDataBean()
            elreVanDataBean.data = ElreVanDataBean.DataBean()
            elreVanDataBean.data.mingPanDetail = role.mingPanDetail
            elreVanDataBean.data.mingPanKan = role.mingPanKan
            // The bean must already hold mingPanKan, because resolveGongIndex reads its centre
            // text.
            val zhengGongIndex = resolveGongIndex(title, elreVanDataBean)
            val gongItems = buildGongList(zhengGongIndex)
            renderGongViews(gongItems, elreVanDataBean, container)
        }
    }

    private fun onBackClick(view: View) {
        if (!finishIfPaid()) {
            activity?.finish()
        }
    }

    private fun onPayClick(view: View) {
        // The analysis opens directly if the view model reports an existing service for this
        // record or a payment has succeeded in this fragment; otherwise payment starts.
        if (viewModel.hasGuanxiFenrotroService(recordModel) || paid) {
            openResultAnalysis()
        } else {
            goPay()
        }
    }

    private fun openResultAnalysis() {
        val record = recordModel ?: return
        val intent = Intent(context, FenroTroResultAnalysisActivity::class.java)
        val bundle = Bundle()
        // Uses the same keys that readArguments reads, so the analysis screen receives the record
        // and relation in the same form.
        bundle.putString("recordModelStr", GsonUtils.toJson(record))
        bundle.putString("relation", relation)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 如果已经支付成功，则终止活动
     */
    private fun finishIfPaid(): Boolean {
        if (paid) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        // The return value tells callers whether the activity is already finishing.
        return paid
    }

    /**
     * 去支付
     */
    private fun goPay() {
        // The pay service receives this fragment as the callback that later triggers onPaySuccess.
        RelationMatcher.match(payService, recordModel) { payService, recordModel ->
            payService.pay(_mActivity, recordModel, this)
        }
    }

    /**
     * Holds a palace index in 0..11 and the drawable drawn on it, with -1 for the main palace.
     */
    class GongItem(val position: Int, val iconRes: Int)

    companion object
}
