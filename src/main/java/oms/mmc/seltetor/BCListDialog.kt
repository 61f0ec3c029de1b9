/*
 * Shows a dialog with a two-column list of ad blocks fetched for the data's page id. onCreate
 * sizes the list view and hands it a list config; refresh() then fires the load listener, which
 * calls onLoadData, and the AdApi callback filters the items and finishes or fails the load.
 * During item registration a fresh BCPageConfig is written into the activity-scoped view model,
 * and currentBcPageConfig reads it back. Subclasses can add view delegates and pick binder classes
 * through the two open hooks.
 */
package oms.mmc.seltetor

import adapter.ItemAdapter as RAdapter
import app.ad.AdApi
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewDelegate
import fastlist.FastListConfig
import kotlin.reflect.KClass
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.BCPageCommonHelper
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder0
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fastlist.view.FastListView
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.BCData
import app.seltetor.SelteTorConfig

/**
 * 多行模式的弹窗
 */
open class BCListDialog(
    activity: FragmentActivity,
    config: SelteTorConfig,
    data: BCData
) : SelteTor(activity, config, data) {

    /**
     * Null until onCreate finds the view, so every use goes through a safe call.
     */
    private var listView: FastListView? = null

    /**
     * Scoped to the activity, so this view model is shared with anything else in that activity
     * that reads it.
     */
    private val viewModel: BaseBCPageViewModel by activity.viewModels()
    protected val currentBcPageConfig: BCPageConfig get() = viewModel.config

    override fun onCreate() {
        super.onCreate()
        // Looked up after super.onCreate(), once the layout from getImplLayoutId is in place.
        listView = findViewById(R.id.vDialogListView)
        listView?.run {
            layoutParams.width = widthDP
            layoutParams.height = heightDP
        }
        initFastList()
    }

    /**
     * Each read builds a new BCPageConfig that carries the decorator from config.
     */
    private val bcPageConfig: BCPageConfig
        get() {
            return BCPageConfig().apply {
                setDecorator(config.decorator)
            }
        }

    /**
     * quick config
     */
    private val fastListConfig: FastListConfig
        get() = FastListConfig(context).apply {
            // The getter builds a new FastListConfig on every read, so initFastList reads it once
            // and applies that copy.
            setHasFixedSize(true)
            setCheckItemType(false)
            setShowDivider(false)
            setSpanCount(2)
            // 衔接注册ViewBinder
            setItemRegister(::itemRegister)
            // Both listener arguments are ignored; when pageId is null, no load starts and the
            // list gets neither finishLoad nor loadFailed.
            setOnLoadDataListener { _, _ ->
                data.pageId?.let { onLoadData(it) }
            }
        }

    /**
     * Quick init Fast-List
     */
    private fun initFastList() {
        val listConfig = fastListConfig
        listView?.run {
            applyConfig(listConfig)
            refresh()
        }
    }

    /**
     * Fast-List的viewBinder
     */
    private fun itemRegister(adapter: RAdapter) {
        // Assigned before registering, because currentBcPageConfig reads viewModel.config and must
        // return this new config.
        viewModel.config = bcPageConfig
        BCPageCommonHelper.registerBCPageCommonViewBinder(
            activity = activity,
            adapter = adapter,
            config = currentBcPageConfig,
            viewDelegate = ::moreViewDelegate,
            moreClassLinker = ::moreClassLinker
        )
    }

    private fun onLoadData(pageId: String) {
        AdApi.loadAd(
            isSandbox = BCPageConfig.isDebug,
            pageId = pageId,
            accessToken = config.titleSupplier?.invoke(),
            useCache = config.cancelable,
            cacheMode = config.cacheMode,
            callback = { data ->
                data?.let { dataModel ->
                    val list = arrayListOf<AdBlockModel>()
                    // Keeps only items whose isEnableType is true, in their original order. If
                    // none pass, an empty list is still sent to finishLoad.
                    dataModel.data.forEach { item ->
                        if (item.isEnableType) {
                            list.add(item)
                        }
                    }

                    listView?.finishLoad(
                        dataList = list,
                        currentPage = Int.MAX_VALUE
                    )
                    // Returning here skips loadFailed, so that call is reached only when the
                    // callback gets null data.
                    return@loadAd
                }
                listView?.loadFailed()
            }
        )
    }

    /**
     * 处理其它的 ViewBinder 或 ClassLinker
     */
    protected open fun moreViewDelegate(
        activity: FragmentActivity,
        list: MutableList<ItemViewDelegate<AdBlockModel, *>>
    ) {
    }

    /**
     * By default every item maps to AdBlockViewBinder0.
     */
    protected open fun moreClassLinker(
        item: AdBlockModel
    ): KClass<out ItemViewDelegate<AdBlockModel, *>> {
        return AdBlockViewBinder0::class
    }

    override fun getImplLayoutId() = R.layout.dialog_background_control_list
}
