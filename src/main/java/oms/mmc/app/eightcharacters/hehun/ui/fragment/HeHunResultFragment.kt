/*
 * Hosts the result screen: nine analysis tabs in a ViewPager2, a pay button and the couple's names
 * and birthdays. Record JSON and the paid flag are read from the arguments. The view model's
 * analysis result is pushed into every tab, and the paid state goes to each tab through setPaid.
 * Payment runs through an AbstractPayHelper with this fragment as its callback. On success, both
 * paid flags are set and the tabs unlock. tabPages must be filled by setupTabs before
 * readArguments and loadAnalysisData run, or their loops reach no tabs.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

import adapter.TabPagerAdapter
import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import ui.base.BaseBindingFragment
import app.bazi.binding.HeHunResultBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.RecordModel
import id.AbstractPayHelper
import app.date.DateUtils
import lunar.LunarConfig
import oms.mmc.app.eightcharacters.BaZiCommonApplication
import oms.mmc.app.eightcharacters.R
import callback.ActivityCallback
import tab.TabItem
import app.util.DensityUtils
import couple.hehun.HeHunViewModel

class HeHunResultFragment :
    BaseBindingFragment<HeHunResultBinding>(),
    ActivityCallback {
    /**
     * Parsed from the "recordModelStr" argument; while null, no analysis is requested and startPay
     * does nothing.
     */
    private var recordModel: RecordModel? = null
    private var paid = false
    /**
     * Unlike paid, which can come from the arguments, this is set only by onPaySuccess and decides
     * whether RESULT_OK is returned.
     */
    private var paySuccess = false
    private var payManager: AbstractPayHelper? = null

    private val viewModel by viewModels<HeHunViewModel>()

    /**
     * Filled once in setupTabs; index i holds the page titled logTabNames[i].
     */
    private val tabPages = ArrayList<TabItem>(9)

    override fun createViewBinding(): HeHunResultBinding = HeHunResultBinding.inflate(layoutInflater)

    private fun setupTabs() {
        // 最后一个标题用当前年份格式化
        val yearStr = LunarConfig.get().year.toString()
        val tabTitles =
            arrayOf(
                DensityUtils.getString(R.string.hehun_pay_tip_zhishu),
                DensityUtils.getString(R.string.hehun_pay_tip_dianping),
                DensityUtils.getString(R.string.hehun_pay_tip_xingge),
                DensityUtils.getString(R.string.hehun_pay_tip_wangfuqi),
                DensityUtils.getString(R.string.hehun_pay_tip_caifu),
                DensityUtils.getString(R.string.hehun_pay_tip_shenghuo),
                DensityUtils.getString(R.string.hehun_pay_tip_weiji),
                DensityUtils.getString(R.string.hehun_pay_tip_buhe),
                DensityUtils.getString(R.string.hehun_pay_tip_yunshi, yearStr)
            )

        // 标签文字去掉换行
        val logTabNames =
            ArrayList<String>(9).apply {
                // Titles may contain line breaks; the stripped copies serve as both tab label text
                // and TabItem titles.
                for (i in tabTitles.indices) {
                    add(tabTitles[i].replace("\n", ""))
                }
            }

        // 配置 TabLayout
        viewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        viewBinding.tabLayout.isTabIndicatorFullWidth = false

        // Every fragment here must extend BaseHeHunResultAnalysisFragment, since loadAnalysisData
        // and updateContentVisibility cast each one with as and would throw otherwise.
        tabPages.add(TabItem(fragment = HeHunJiXiongFragment(), title = logTabNames[0], id = 0L))
        tabPages.add(TabItem(fragment = HeHunDianPingFragment(), title = logTabNames[1], id = 1L))
        tabPages.add(TabItem(fragment = HeHunXingGeFragment(), title = logTabNames[2], id = 2L))
        tabPages.add(TabItem(fragment = HeHunWangFuQiFragment(), title = logTabNames[3], id = 3L))
        tabPages.add(TabItem(fragment = HeHunCaiFuFragment(), title = logTabNames[4], id = 4L))
        tabPages.add(TabItem(fragment = HeHunShengHuoFragment(), title = logTabNames[5], id = 5L))
        tabPages.add(TabItem(fragment = HeHunWeiJiFragment(), title = logTabNames[6], id = 6L))
        tabPages.add(TabItem(fragment = HeHunFangAnFragment(), title = logTabNames[7], id = 7L))
        tabPages.add(TabItem(fragment = HeHunYunShiFragment(), title = logTabNames[8], id = 8L))

        val tabAdapter = TabPagerAdapter(_mActivity, tabPages)
        viewBinding.viewPager.adapter = tabAdapter
        // With the limit equal to the page count (9), every page can be created and kept, not
        // rebuilt on each swipe.
        viewBinding.viewPager.offscreenPageLimit = tabPages.size

        // The empty configure block leaves the tabs without text; the custom views set below
        // supply the labels.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { _, _ ->
        }.attach()

        val layoutInflater = LayoutInflater.from(_mActivity)
        // Runs after attach because getTabAt only returns tabs once the mediator has created them.
        for (index in 0 until tabAdapter.itemCount) {
            val tab = viewBinding.tabLayout.getTabAt(index)
            if (tab != null) {
                val customView = layoutInflater.inflate(R.layout.tab_item_in_hehun_result, null)
                val textView = customView.findViewById<TextView>(R.id.tab_text)
                textView.text = logTabNames[index]
                tab.customView = customView
                // Tab 0 gets the selected style by hand because the listener is added only
                // afterwards.
                updateTabStyle(tab, selected = index == 0)
            }
        }

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun updateTabStyle(
        tab: TabLayout.Tab?,
        selected: Boolean
    ) {
        if (tab == null) return
        val customView = tab.customView ?: return
        val tabTextView = customView.findViewById<TextView>(R.id.tab_text)
        if (selected) {
            tabTextView.setBackgroundResource(R.drawable.hehun_tab_bg_selected)
            tabTextView.setTextColor(_mActivity.resources.getColor(R.color.hehun_tab_selected))
            tabTextView.typeface = Typeface.DEFAULT_BOLD
        } else {
            tabTextView.setBackgroundResource(R.drawable.hehun_tab_bg_normal)
            tabTextView.setTextColor(_mActivity.resources.getColor(R.color.text_color_666))
            tabTextView.typeface = Typeface.DEFAULT
        }
        // Keeps the view's selected state in step with the style set above.
        tabTextView.isSelected = selected
    }

    override fun initView() {
        // Must run before readArguments and loadAnalysisData so that their loops over tabPages
        // reach all nine tabs.
        setupTabs()
        viewBinding.topBar.init()
        viewBinding.topBar.findViewById<View>(R.id.vTopBarBackIcon).setOnClickListener { onBackClick(it) }
        viewBinding.payText.setOnClickListener { onPayClick(it) }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // The pay manager comes first, and readArguments must precede loadAnalysisData because
        // loading needs recordModel.
        initPayManager()
        readArguments()
        loadAnalysisData()
    }

    private fun readArguments() {
        val args = arguments
        recordModel = GsonUtils.fromJson(args?.getString("recordModelStr"), RecordModel::class.java)
        // Missing arguments count as unpaid.
        paid = args?.getBoolean("isPaid", false) ?: false

        // Runs before the user info is filled; tabs not yet added store the flag and apply it in
        // onViewCreated.
        updateContentVisibility()

        recordModel?.let { rec ->
            viewBinding.userInfo.tvMaleName.text = rec.maleName
            viewBinding.userInfo.tvFemaleName.text = rec.femaleName
            viewBinding.userInfo.tvMaleBirthday.text =
                DateUtils.formatTime(rec.getMaleBirthday())
            viewBinding.userInfo.tvFemaleBirthday.text =
                DateUtils.formatTime(rec.getFemaleBirthday())
        }
    }

    private fun loadAnalysisData() {
        val aModel = recordModel ?: return
        viewModel.requestAnalysis(aModel) { data ->
            if (data != null) {
                tabPages.forEach { tabItem ->
                    (tabItem.fragment as BaseHeHunResultAnalysisFragment).setAnalysisData(data)
                }
            }
        }
    }

    private fun initPayManager() {
        val app = activity?.application
        // For any other application type, payManager stays null and startPay silently does
        // nothing.
        if (app is BaZiCommonApplication) {
            val pHelper = app.payHelperFactory.create(activity)
            payManager = pHelper as AbstractPayHelper
            payManager?.setCallback(this)
        }
    }

    private fun onBackClick(v: View?) {
        if (paySuccess) {
            // RESULT_OK is set only when payment succeeded in this session; the activity closes
            // either way.
            activity?.setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    private fun onPayClick(v: View?) {
        startPay()
    }

    private fun updateContentVisibility() {
        viewBinding.payText.visibility = if (paid) View.GONE else View.VISIBLE
        tabPages.forEach { tabItem ->
            (tabItem.fragment as BaseHeHunResultAnalysisFragment).setPaid(paid)
        }
    }

    /**
     * Public because each tab's lock overlay calls it through BaseHeHunResultAnalysisFragment.
     */
    fun startPay() {
        recordModel?.let { aModel ->
            payManager?.purchaseHehun(_mActivity, aModel)
        }
    }

    override fun onPayStart() {
    }

    /**
     * orderNo is not used; the flags change, then the pay button hides and every tab unlocks.
     */
    override fun onPaySuccess(orderNo: String?) {
        paid = true
        paySuccess = true
        updateContentVisibility()
    }

    override fun onPayFailed() {
    }

    /**
     * The analysis tabs delegate back presses here; after a payment this returns RESULT_OK and
     * consumes the event.
     */
    override fun onBackPressed(): Boolean {
        if (paySuccess) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
            return true
        }
        return super.onBackPressed()
    }
}
