/*
 * Collects a male and a female person's details in two input views and, when the confirm image is
 * tapped, submits them through the view model as a couple record. It then opens the result screen
 * if the model already has every service recorded, and the pay screen otherwise. For unsubscribed
 * users, an online ad config can require a full-screen ad or a rewarded video before saving. The
 * ad callbacks set adRewardEarned and click the confirm image again, so the same save path reruns
 * and passes the gate. initAds runs on first visibility to prepare the ad, and the flag is cleared
 * after each submission, so every save needs its own ad.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.RecordModel
import com.velviria.bazihehun.base.util.LoadingExt
import com.privira.common.ui.dialog.AddArchiveWatchAdTipDialog
import app.bazi.binding.HeHunInputFragmentBinding
import couple.hehun.HeHunViewModel
import toast.PayToast
import oms.mmc.actresult.launcher.IntentResultLauncher
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity
import oms.mmc.app.eightcharacters.activity.BaZiPersonCenterActivity
import oms.mmc.app.eightcharacters.hehun.ui.HeHunPayActivity
import oms.mmc.app.eightcharacters.hehun.ui.HeHunResultActivity
import oms.mmc.app.eightcharacters.manaager.SubscribeManager
import oms.mmc.gmad.ad.view.fullscreen.FullScreenAdView
import oms.mmc.gmad.ad.view.base.BaseAdView
import oms.mmc.gmad.video.GoogleInterstitialVideoLifeCallback
import oms.mmc.user.PersonMap
import app.provider.OnlineParams
import org.json.JSONObject
import ui.base.BaseBindingFragment

class HeHunInputFragment : BaseBindingFragment<HeHunInputFragmentBinding>() {
    private var loadingExt: LoadingExt? = null
    private var actResultLauncher: IntentResultLauncher? = null
    private var rewardVideoCallback: GoogleInterstitialVideoLifeCallback? = null
    private var fullScreenAdView: FullScreenAdView? = null
    /**
     * Set by an ad closing, a reward, a failed video load or a no-ad fallback; lets the next save
     * pass the ad gate.
     */
    private var adRewardEarned: Boolean = false
    private val viewModel by viewModels<HeHunViewModel>()
    /**
     * Taken from the config "type": true uses the full-screen ad path, false the rewarded video
     * path.
     */
    private var isFullScreenAd: Boolean = true
    private fun clearInputViews() {
        viewBinding.inputViewMale.clearInput()
        viewBinding.inputViewFemale.clearInput()
    }

    private fun startPayActivity(record: RecordModel) {
        val intent = Intent(context, HeHunPayActivity::class.java)
        val bundle = Bundle()
        // The record travels as a JSON string under "recordModelStr", the key the receiving
        // activity reads.
        bundle.putString("recordModelStr", GsonUtils.toJson(record))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun startResultActivity(record: RecordModel?) {
        val intent = Intent(context, HeHunResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("recordModelStr", GsonUtils.toJson(record))
        // Only reached from openResultOrPay when the view model reports all services recorded,
        // hence always marked paid.
        bundle.putBoolean("isPaid", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 打开开支付页或结询结果页
     * @param model RecordModel
     */
    private fun openResultOrPay(model: RecordModel) {
        if (viewModel.hasHehunAllServiceRecord(model)) {
            startResultActivity(model)
        } else {
            startPayActivity(model)
        }
    }

    private fun initAds() {
        // Subscribers get no ad objects, and saveInfoAndStartHeHun skips its gate for them as
        // well.
        if (SubscribeManager.instance.isSubscribed()) {
            return
        }

        activity?.let {
            // The fallback JSON has showSaveArchiveAd false, so without an online value no ad is
            // prepared.
            val paramZongHe =
                OnlineParams.getInstance().getParam(
                    "index_ad_config",
                    "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}"
                )
            try {
                val jsonObject = JSONObject(paramZongHe)
                this.isFullScreenAd =
                    ("fullScreenAd" == jsonObject.optString("type"))
                // isFullScreenAd is updated before this check, even when the gate is off and
                // nothing is loaded.
                if (!jsonObject.optBoolean("showSaveArchiveAd", false)) {
                    return
                }
            } catch (e: Exception) {
                // Unparseable config means no ad is prepared.
                return
            }

            if (isFullScreenAd) {
                fullScreenAdView = FullScreenAdView(this._mActivity).apply {
                    setUpSettings("ca-app-pub-0000000000000000/0000000000", null)
                }

                // Loaded but held back; showAddArchiveWatchAdTip shows it once the user agrees in
                // the tip dialog.
                fullScreenAdView?.setIsAutoShow(false)
                fullScreenAdView?.setOnAdViewListener(object : BaseAdView.AdViewListener() {
                    override fun onCloseAd() {
                        super.onCloseAd()
                        // Closing the ad counts as the reward; the synthetic click re-enters
                        // saveInfoAndStartHeHun, which now skips the gate.
                        adRewardEarned = true
                        viewBinding.confirmImage.performClick()
                    }
                })
                fullScreenAdView?.start()
            } else {
                //激励视频逻辑
                rewardVideoCallback =
                    GoogleInterstitialVideoLifeCallback(
                        this._mActivity,
                        "ca-app-pub-0000000000000000/1111111111"
                    )

                // A failed load only grants the flag, so the user's next tap saves without an ad.
                rewardVideoCallback!!.loadFailCallback = {
                    adRewardEarned = true
                }

                // Same re-entry as the full-screen close: grant the flag, then click confirm to
                // resume saving.
                rewardVideoCallback!!.getRewardCallback = { _ ->
                    adRewardEarned = true
                    viewBinding.confirmImage.performClick()
                }
            }
        }
    }

    private fun saveInfoAndStartHeHun() {
        // Saving stops when either view yields no info.
        val maleInfo: PersonMap = viewBinding.inputViewMale.getInputUserInfo() ?: return
        val femaleInfo = viewBinding.inputViewFemale.getInputUserInfo() ?: return
        val subscribeManager = SubscribeManager.instance.isSubscribed()
        val params = OnlineParams.getInstance().getParam(
            "index_ad_config",
            "{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}"
        )
        var showSaveArchiveAd = false

        try {
            val jsonObject = JSONObject(params)
            showSaveArchiveAd = jsonObject.optBoolean("showSaveArchiveAd")
        } catch (e: Exception) {
        }

        // Example: unsubscribed, no reward yet and showSaveArchiveAd true, so the tip is shown and
        // saving waits for an ad callback to click confirm again.
        if (!subscribeManager && !adRewardEarned && showSaveArchiveAd) {
            this@HeHunInputFragment.showAddArchiveWatchAdTip()
            return
        }

        loadingExt?.showLoading()

        // On success, route to result or pay and clear both inputs; a null model means failure and
        // a network toast.
        viewModel.submitCoupleRecord(_mActivity, maleInfo, femaleInfo) { model: RecordModel? ->
            loadingExt?.dismissLoading()
            if (model != null) {
                openResultOrPay(model)
                clearInputViews()
            } else {
                PayToast.show(_mActivity, R.string.talvavan_login_hint_net_fail)
            }
        }
        // Cleared as soon as the request starts, not in the callback, so one reward covers only
        // this submission.
        adRewardEarned = false
    }

    private fun showAddArchiveWatchAdTip() {
        val onClickOK: () -> Unit = {
            if (isFullScreenAd) {
                // An unready or missing ad does not block the user: the reward is granted and the
                // save rerun at once.
                if (fullScreenAdView != null && fullScreenAdView!!.canShowNow()) {
                    fullScreenAdView!!.show()
                } else {
                    adRewardEarned = true
                    viewBinding.confirmImage.performClick()
                }
            } else if (rewardVideoCallback != null) {
                // The video's reward callback set in initAds performs the later click.
                rewardVideoCallback?.showRewardAd()
            } else {
                adRewardEarned = true
                viewBinding.confirmImage.performClick()
            }
        }
        AddArchiveWatchAdTipDialog.showIfNeededOrCallback(
            _mActivity,
            0, onClickOK
        )
    }

    override fun initView() {
        viewBinding.confirmImage.setOnClickListener {
            saveInfoAndStartHeHun()
        }

        viewBinding.topBar.init()
        viewBinding.topBar.rightContainer.setOnClickListener {
            startActivity(
                Intent(
                    this@HeHunInputFragment._mActivity,
                    BaZiPersonCenterActivity::class.java
                )
            )
        }

        // Gender selectors are hidden because each view already stands for one side of the couple.
        viewBinding.inputViewFemale.setNeedGenderView(false)
        viewBinding.inputViewMale.setNeedGenderView(false)

        // 在主页中隐藏返回按钮
        if (activity is BaZiMainActivity) {
            viewBinding.topBar.setBackIconVisibility(View.GONE)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Prepared once, on first visibility, so an ad may be loaded by the time confirm is
        // tapped.
        initAds()

        // An optional PersonMap JSON argument prefills one of the two sides.
        val personInfo = arguments?.getString("personInfo")
        if (!personInfo.isNullOrEmpty()) {
            val map = GsonUtils.fromJson(personInfo, PersonMap::class.java)
            if (map != null) {
                // Gender 0.0 fills the female view; every other value fills the male view.
                val gender = map.getDouble("PersonMap_key_gender")
                val inputItem =
                    if (gender == 0.0) viewBinding.inputViewFemale else viewBinding.inputViewMale
                inputItem.setUserInfo(map)
            }
        }
    }

    override fun createViewBinding(): HeHunInputFragmentBinding {
        return HeHunInputFragmentBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are created here so they exist before any click handler runs; the loader is bound
        // to this fragment's lifecycle.
        loadingExt = LoadingExt(lifecycle)
        actResultLauncher = IntentResultLauncher(this)
    }
}
