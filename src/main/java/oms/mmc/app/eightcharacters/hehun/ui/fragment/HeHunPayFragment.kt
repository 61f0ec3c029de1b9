/*
 * Shows a paid marriage-match preview for one couple record and leads the user either to purchase
 * or to a rewarded ad before the result screen opens. On first visibility it first builds the pay
 * helper, then parses the record from the JSON arguments, then asks the view model for guide
 * analysis and fills the male and female panels, and last prepares the ad callback. Tapping any of
 * three views goes through requestPay, which either pays at once or first shows a tip dialog,
 * depending on an online parameter. A payment success or an earned reward both end in
 * navigateToResult. That call sends the record as JSON, together with a paid flag, to the result
 * activity.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ui.base.BaseBindingFragment
import id.AbstractPayHelper
import app.bazi.binding.HeHunPayBinding
import app.bazi.binding.HeHunPayGongInfoBinding
import app.bazi.binding.HeHunPayUserInfoBinding
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.RecordModel
import oms.mmc.actresult.launcher.IntentResultLauncher
import oms.mmc.app.eightcharacters.BaZiCommonApplication
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.hehun.bean.HeHunPayGuideAnalysisData
import oms.mmc.app.eightcharacters.hehun.bean.SinglePersonInfoBean
import oms.mmc.app.eightcharacters.hehun.ui.HeHunResultActivity
import oms.mmc.app.eightcharacters.hehun.ui.dialog.HeHunPayTipDialog
import oms.mmc.gmad.video.GoogleInterstitialVideoLifeCallback
import callback.ActivityCallback
import app.provider.OnlineParams
import app.util.DensityUtils
import couple.hehun.HeHunViewModel

/**
 * Implements ActivityCallback so the pay helper can report cancel, failure and success back to
 * this fragment once setCallback(this) has run.
 */
class HeHunPayFragment : BaseBindingFragment<HeHunPayBinding>(), ActivityCallback {

    private val viewModel by viewModels<HeHunViewModel>()
    /**
     * Stays null until parseRecordArguments runs, and every method that reads it returns silently
     * while it is null.
     */
    private var recordModel: RecordModel? = null


    private var interstitialCallback: GoogleInterstitialVideoLifeCallback? = null

    private var payManager: AbstractPayHelper? = null
    private var activityResultLauncher: IntentResultLauncher? = null
    override fun createViewBinding()= HeHunPayBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so that the launcher already exists before any click can reach
        // navigateToResult.
        activityResultLauncher = IntentResultLauncher(this)
    }

    private fun loadGuideData() {
        recordModel?.let {
            // A null analysis result is ignored, so the panels keep whatever the layout shows by
            // default.
            viewModel.requestPayGuideAnalysis(it) { data: HeHunPayGuideAnalysisData? ->
                if (data != null) {
                    bindGuideData(data)
                }
            }
        }
    }

    private fun pay() {
        // Nothing happens when the record is missing, or when payManager was never created because
        // the application is not a BaZiCommonApplication.
        val record = recordModel ?: return
        payManager?.purchaseHehun(_mActivity, record)
    }

    private fun navigateToResult(isPaid: Boolean) {
        recordModel?.let {
            val intent = Intent(context, HeHunResultActivity::class.java).apply {
                val bundle = Bundle()
                // The record is written under the same "recordModelStr" key that
                // parseRecordArguments reads, so the result screen receives the same JSON shape.
                bundle.putString("recordModelStr", GsonUtils.toJson(it))
                bundle.putBoolean("isPaid", isPaid)
                putExtras(bundle)
            }

            // When the result screen returns RESULT_OK, the host activity also finishes with
            // RESULT_OK, so that success reaches whatever opened this screen.
            activityResultLauncher?.launchIntent(intent) { resultCode, result ->
                if (resultCode == Activity.RESULT_OK) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }

            // On the paid path the host activity finishes right after the launch. On the reward
            // path (isPaid false) it stays open, so the user comes back to this pay screen.
            if (isPaid) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    private fun initAd() {
        interstitialCallback = GoogleInterstitialVideoLifeCallback(
            _mActivity,
            *arrayOf("ca-app-pub-0000000000000000/0000000000")
        )
        // Earning the reward opens the result screen in its unpaid form.
        interstitialCallback?.getRewardCallback = {
            navigateToResult(false)
        }
    }

    private fun initPayManager() {
        val application = activity?.application
        if (application is BaZiCommonApplication) {
            // The "as" cast throws ClassCastException if the factory returns any other type.
            payManager = application.payHelperFactory.create(activity) as AbstractPayHelper
            payManager?.setCallback(this)
        }
    }

    private fun parseRecordArguments() {
        recordModel = GsonUtils.fromJson(
            arguments?.getString("recordModelStr"),
            RecordModel::class.java
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindGuideData(data: HeHunPayGuideAnalysisData) {
        val maleInfo = data.maleInfo
        val maleBinding: HeHunPayUserInfoBinding = viewBinding.userInfoMale
        val maleGongBinding: HeHunPayGongInfoBinding = viewBinding.gongInfoMale
        bindPersonInfo(true, maleInfo, maleBinding, maleGongBinding)

        val femaleInfo = data.femaleInfo
        val femaleBinding: HeHunPayUserInfoBinding = viewBinding.userInfoFemale
        val femaleGongBinding: HeHunPayGongInfoBinding = viewBinding.gongInfoFemale
        bindPersonInfo(false, femaleInfo, femaleBinding, femaleGongBinding)


        viewBinding.gongRelationText.text = data.wuXingGuanXi

        // Needs at least two entries: index 0 fills the male text and index 1 fills the female
        // text. With zero or one entry, both value texts stay unchanged.
        data.mingJuTeDian?.let { list ->
            if (list.size > 1) {
                viewBinding.mingJuValueMaleText.text =
                    viewModel.joinLines(list[0].dec)
                viewBinding.mingJuValueFemaleText.text =
                    viewModel.joinLines(list[1].dec)
            }
        }
        viewBinding.mingJuTipMaleText.text = DensityUtils.getFormattedString(
            R.string.hehun_pay_content_service_detail_mingju_title,
            data.maleInfo.name
        )
        viewBinding.mingJuTipFemaleText.text = DensityUtils.getFormattedString(
            R.string.hehun_pay_content_service_detail_mingju_title,
            data.femaleInfo.name
        )

    }

    @SuppressLint("SetTextI18n")
    private fun bindPersonInfo(
        isMale: Boolean,
        bean: SinglePersonInfoBean,
        userInfo: HeHunPayUserInfoBinding,
        gongInfo: HeHunPayGongInfoBinding
    ) {
        userInfo.nameText.text = bean.name
        userInfo.birthText.text =
            bean.solarText + "\n" + bean.lunarText
        userInfo.zhuYearText.text =
            viewModel.insertNewlines(bean.baZi.year)
        userInfo.zhuMonthText.text = viewModel.insertNewlines(bean.baZi.month)
        userInfo.zhuDayText.text = viewModel.insertNewlines(bean.baZi.day)
        userInfo.zhuHourText.text = viewModel.insertNewlines(bean.baZi.hour)

        // The prefix chosen by sex is placed before the lunar date text further down.
        val prex =
            if (isMale) DensityUtils.getString(R.string.hehun_pay_info_date_prex_male)
            else DensityUtils.getString(R.string.hehun_pay_info_date_prex_female)
        gongInfo.zhuYearValueText.text = viewModel.insertNewlines(bean.baZi.year)
        gongInfo.zhuMonthValueText.text = viewModel.insertNewlines(bean.baZi.month)
        gongInfo.zhuDayValueText.text = viewModel.insertNewlines(bean.baZi.day)
        gongInfo.zhuHourValueText.text = viewModel.insertNewlines(bean.baZi.hour)
        gongInfo.shengXiaoText.text = bean.shengXiao
        gongInfo.ageText.text = bean.xuSui
        gongInfo.taoHuaText.text = bean.taoHua
        gongInfo.yinYuanXingText.text = bean.yinYuanXing
        gongInfo.gongDetailText.text = bean.baZi.day + "\n" + bean.baZi.day

        // The two panels mirror each other. The male panel uses wang2Text and dateText and hides
        // the right-side views. The female panel hides those two and uses wang1Text and
        // dateRightText instead.
        if (isMale) {
            gongInfo.wang1Text.visibility = View.GONE
            gongInfo.dateRightText.visibility = View.GONE
            gongInfo.wang2Text.text = viewModel.insertNewlines(bean.wuXingWang)
            gongInfo.dateText.text = viewModel.insertNewlines(prex + bean.lunarText)
        } else {
            gongInfo.wang2Text.visibility = View.GONE
            gongInfo.dateText.visibility = View.GONE
            gongInfo.wang1Text.text = viewModel.insertNewlines(bean.wuXingWang)
            gongInfo.dateRightText.text = viewModel.insertNewlines(prex + bean.lunarText)
            // Female pillars are laid out in reverse order, from hour to year
            gongInfo.zhuYearValueText.text = viewModel.insertNewlines(bean.baZi.hour)
            gongInfo.zhuMonthValueText.text = viewModel.insertNewlines(bean.baZi.day)
            gongInfo.zhuDayValueText.text = viewModel.insertNewlines(bean.baZi.month)
            gongInfo.zhuHourValueText.text = viewModel.insertNewlines(bean.baZi.year)

            // The titles are swapped to match the reversed values. For example, the slot that
            // normally reads "hour" now carries the year label above the year pillar.
            gongInfo.zhuHourTitleText.text = DensityUtils.getString(R.string.hehun_pay_info_tip_year)
            gongInfo.zhuDayTitleText.text = DensityUtils.getString(R.string.hehun_pay_info_tip_month)
            gongInfo.zhuMonthTitleText.text = DensityUtils.getString(R.string.hehun_pay_info_tip_day)
            gongInfo.zhuYearTitleText.text = DensityUtils.getString(R.string.hehun_pay_info_tip_hour)

        }
    }

    private fun requestPay() {
        // The default is "true", so the purchase starts at once unless the online value is
        // something other than exactly "true". Any other string, such as "false", shows the tip
        // dialog.
        if (("true" == OnlineParams.getInstance().getParam("hehun_pay_directly", "true"))) {
            pay()
        } else {
            // The dialog reports a choice: true starts the purchase, and false shows the rewarded
            // ad, whose reward opens the unpaid result.
            val payTipDialog = HeHunPayTipDialog(_mActivity) { isPay ->
                if (isPay) {
                    pay()
                } else {
                    interstitialCallback?.showRewardAd()
                }
            }
            payTipDialog.show()
        }
    }

    override fun initView() {
        viewBinding.topBar.init()
        // All three views share one handler, so a tap anywhere on the offer starts the same flow.
        viewBinding.typesIcon.setOnClickListener { requestPay() }
        viewBinding.contentLayout.setOnClickListener { requestPay() }
        viewBinding.confirmButton.setOnClickListener { requestPay() }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // This order matters: loadGuideData needs the parsed record, and pay() later needs both
        // the record and the pay helper.
        initPayManager()
        parseRecordArguments()
        loadGuideData()
        initAd()
    }

    /**
     * Cancel and failure leave the screen as it is, so the user can tap again to retry.
     */
    override fun onPayCancel() {
    }

    override fun onPayFailed() {
    }

    /**
     * A successful purchase opens the result as paid, which also finishes the host activity.
     */
    override fun onPaySuccess(orderId: String) {
        navigateToResult(true)
    }
}
