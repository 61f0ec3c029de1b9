/*
 * Collects two people's details and a relation type, saves them as a record through the view
 * model, and opens the result screen for a new or archived record. When the remote config
 * "index_ad_config" sets showSaveArchiveAd, creating a record or opening an unpaid archived record
 * first goes through a tip dialog and a full-screen or reward ad. Once the ad is closed, rewarded
 * or unavailable, adDismissed is set and submitPendingOrInput resumes the interrupted action.
 * pendingRecord tells it what to resume: the tapped archive record, or the input form when null.
 * adDismissed is cleared after use, so each ad unlocks one action.
 */
package com.privira.fenrotro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.talvavan.pay.http.GsonUtils
import com.velviria.bazihehun.base.util.LoadingExt
import com.privira.common.ui.dialog.AddArchiveWatchAdTipDialog
import com.privira.fenrotro.FenroTroModuleManager
import com.privira.fenrotro.R
import com.privira.fenrotro.bean.FenroTroRecordModel
import com.privira.fenrotro.common.FenroTroRelation
import com.privira.fenrotro.ui.activity.FenroTroResultGongActivity
import toast.PayToast
import app.fenrotro.archive.FenroTroArchiveAdapter
import app.fenrotro.viewmodel.FenroTroRecordViewModel
import app.provider.OnlineParams
import tellanex.FenrotroInputBinding
import ui.base.BaseBindingFragment
import adapter.ItemAdapter
import oms.mmc.actresult.launcher.IntentResultLauncher
import oms.mmc.gmad.ad.view.fullscreen.FullScreenAdView
import oms.mmc.gmad.ad.view.base.BaseAdView
import oms.mmc.gmad.video.GoogleInterstitialVideoLifeCallback
import org.json.JSONObject

class FenroTroStartFragment : BaseBindingFragment<FenrotroInputBinding>() {

    private var loading: LoadingExt? = null
    private var resultLauncher: IntentResultLauncher? = null
    private var rewardVideoCallback: GoogleInterstitialVideoLifeCallback? = null
    private var fullScreenAdView: FullScreenAdView? = null
    // 广告已看完（或加载失败）后为 true，下一次操作可直接进行
    private var adDismissed = false
    /**
     * The archive record waiting behind an ad; null means the resumed action is creating a record
     * from the input form.
     */
    private var pendingRecord: FenroTroRecordModel? = null
    private val viewModel: FenroTroRecordViewModel by viewModels()
    /**
     * Starts as the couple flag and changes only for the four known radio ids; it is what the
     * result screen receives.
     */
    private var relation: String = FenroTroRelation.COUPLE.flag

    private val adapter = ItemAdapter()

    /**
     * Overwritten in initAds from the remote config, and kept at true if that JSON fails to parse.
     */
    private var fullScreenAdEnabled: Boolean = true

    /**
     * With no full-screen ad ready and no reward callback, this marks the ad as seen and resumes
     * at once. For example, showSaveArchiveAd false leaves fullScreenAdView null, so canShowNow()
     * is not true and the user proceeds without an ad.
     */
    private fun showAddArchiveWatchAdTip() {
        AddArchiveWatchAdTipDialog.showIfNeededOrCallback(_mActivity, 0) {
            if (fullScreenAdEnabled) {
                // 全屏广告模式：先直接显示全屏广告
                if (fullScreenAdView?.canShowNow() == true) {
                    fullScreenAdView?.show()
                } else {
                    // 广告未就绪时放行用户
                    adDismissed = true
                    submitPendingOrInput()
                }
            } else if (rewardVideoCallback != null) {
                rewardVideoCallback?.showRewardAd()
            } else {
                adDismissed = true
                submitPendingOrInput()
            }
        }
    }

    override fun createViewBinding(): FenrotroInputBinding {
        return FenrotroInputBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = LoadingExt(lifecycle)
        resultLauncher = IntentResultLauncher(this)
    }

    override fun initView() {
        viewBinding.rgRelations.setOnCheckedChangeListener { group, id ->
            relation = when (id) {
                R.id.FenroTroInput_rbCouple -> FenroTroRelation.COUPLE
                R.id.FenroTroInput_rbSpouse -> FenroTroRelation.SPOUSE
                R.id.FenroTroInput_rbBoss -> FenroTroRelation.BOSS
                R.id.FenroTroInput_rbFriend -> FenroTroRelation.FRIEND
                else -> return@setOnCheckedChangeListener
            }.flag
        }
        setupArchiveList()
        viewBinding.tvConfirm.setOnClickListener {
            saveInfoAndStartFenroTro()

        }

        viewBinding.topBar.init()
        // No arguments gives false and keeps the back icon; arguments without the key give true
        // and hide it.
        val hideBack = arguments?.getBoolean("hideBack", true) ?: false
        if (hideBack) {
            viewBinding.topBar.setBackIconVisibility(View.GONE)
        }
        viewBinding.topBar.rightContainer.setOnClickListener {

            FenroTroModuleManager.instance.handler?.onInit(_mActivity)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Ads and the archive list are prepared on first visibility, not in initView.
        initAds()
        setupFenroTroArchiveList()
    }

    private fun initAds() {
        if (activity == null) return

        // The fallback JSON has showSaveArchiveAd false, so without a remote value no ad is
        // prepared.
        val data = OnlineParams.getInstance().getParam(
            "index_ad_config",
            "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}"
        )
        var show = false
        try {
            val json = org.json.JSONObject(data)
            // Any type other than "fullScreenAd" selects the reward-video mode.
            fullScreenAdEnabled = json.optString("type") == "fullScreenAd"
            show = json.optBoolean("showSaveArchiveAd", false)
        } catch (_: Exception) {
        }

        if (!show) return

        if (fullScreenAdEnabled) {
            // 全屏广告模式
            fullScreenAdView = FullScreenAdView(_mActivity).apply {
                setUpSettings("YOUR_FULL_SCREEN_AD_UNIT_ID", null)
            }
            // Auto-show is off, so the ad appears only when the tip dialog's callback calls
            // show().
            fullScreenAdView!!.setIsAutoShow(false)
            fullScreenAdView!!.setOnAdViewListener(object : BaseAdView.AdViewListener() {
                override fun onCloseAd() {
                    super.onCloseAd()
                    // 广告关闭后继续原流程
                    adDismissed = true
                    submitPendingOrInput()
                }
            })
            fullScreenAdView!!.start()
        } else {
            // 激励视频广告模式
            rewardVideoCallback = GoogleInterstitialVideoLifeCallback(
                _mActivity,
                *arrayOf("YOUR_REWARD_VIDEO_AD_UNIT_ID")
            ).apply {
                // A load failure only sets the flag without resuming, so the user's next tap goes
                // ahead without an ad.
                loadFailCallback = { _ -> adDismissed = true }
                getRewardCallback = { _ ->
                    adDismissed = true
                    submitPendingOrInput()
                }
            }
        }
    }

    private fun saveInfoAndStartFenroTro() {
        // If either form returns null, nothing is saved and no ad is shown.
        val maleInfo = viewBinding.inputViewMale.getInputUserInfo() ?: return
        val femaleInfo = viewBinding.inputViewFemale.getInputUserInfo() ?: return

        // The flag is read again on every tap, so a config change takes effect without reloading
        // the ads.
        val data = OnlineParams.getInstance().getParam(
            "index_ad_config",
            "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}"
        )
        var show = false
        try {
            val json = JSONObject(data)
            show = json.optBoolean("showSaveArchiveAd")
        } catch (_: Exception) {
        }

        // Clearing pendingRecord makes the resumed action re-read both forms, not open an archived
        // record.
        if (!adDismissed && show) {
            pendingRecord = null
            showAddArchiveWatchAdTip()
        } else {
            loading?.showLoading()
            viewModel.createRecord(_mActivity, maleInfo, femaleInfo, relation) { record ->
                loading?.dismissLoading()
                if (record != null) {
                    setupFenroTroArchiveList()
                    goFenroTroGongAnalysis(record, false)
                } else {
                    PayToast.show(_mActivity, R.string.talvavan_login_hint_net_fail)
                }
            }
            // Cleared as soon as the request starts, before its callback runs, so one ad covers
            // one creation.
            adDismissed = false
        }
    }

    private fun setupArchiveList() {
        adapter.register(FenroTroRecordModel::class.java, FenroTroArchiveAdapter { record ->
            pendingRecord = record
            // A record with the service opens without an ad. Examples: service and no ad watched
            // gives isPaid true; after an ad, isPaid is false even if the record has the service.
            if (adDismissed || viewModel.hasGuanxiFenrotroService(record)) {
                goFenroTroGongAnalysis(record, !adDismissed)
                adDismissed = false
            } else {
                showAddArchiveWatchAdTip()
            }
        })
        viewBinding.rvArchiveList.adapter = adapter
    }

    private fun setupFenroTroArchiveList() {
        // A null list becomes empty and null entries are dropped before the adapter gets them.
        viewModel.loadRecords(_mActivity) { list ->
            adapter.submitList(list.orEmpty().filterNotNull())
        }
    }

    /**
     * The record travels as Gson JSON, with the relation currently selected in this fragment. When
     * the result screen returns, the archive list is reloaded.
     */
    private fun goFenroTroGongAnalysis(record: FenroTroRecordModel, isPaid: Boolean) {
        pendingRecord = null
        val intent = Intent(context, FenroTroResultGongActivity::class.java)
        val bundle = Bundle()
        bundle.putString("recordModelStr", GsonUtils.toJson(record))
        bundle.putString("relation", relation)
        bundle.putBoolean("isPaid", isPaid)
        intent.putExtras(bundle)
        resultLauncher?.launchIntent(intent) { _, _ ->
            setupFenroTroArchiveList()
        }
    }

    /**
     * Runs after an ad is dismissed or skipped, with adDismissed already true, so the resumed call
     * passes the ad check.
     */
    private fun submitPendingOrInput() {
        val record = pendingRecord
        if (record == null) {
            saveInfoAndStartFenroTro()
        } else {
            goFenroTroGongAnalysis(record, false)
            pendingRecord = null
        }
    }
}
