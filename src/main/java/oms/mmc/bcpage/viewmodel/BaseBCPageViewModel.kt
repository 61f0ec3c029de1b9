/*
 * Loads a page's sectioned block list and shows it. It can also insert one item from a second
 * source. onLoadData runs in a UI coroutine: it awaits getBCData, and if config.showPrivacyLike()
 * is true it then awaits getPrivacyLikeData. It inserts the first item from that second list at
 * config.privacyLikeIndex(), capped at the list size, and passes the result to showData. config is
 * lateinit and must be set before loading or registering items. Subclasses adjust rendering
 * through moreViewDelegate and moreClassLinker.
 */
package oms.mmc.bcpage.viewmodel

import app.ad.AdApi
import com.lzy.okgo.cache.CacheMode
import androidx.fragment.app.FragmentActivity
import adapter.ItemAdapter
import com.drakeet.multitype.ItemViewDelegate
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import listpage.BaseListViewModel
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.BCPageCommonHelper
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdDataModel
import oms.mmc.repository.dto.model.AdTopSpaceModel
import oms.mmc.fastlist.view.FastListView as RecyclerLayout

open class BaseBCPageViewModel : BaseListViewModel() {

    lateinit var config: BCPageConfig

    protected open suspend fun getBCData(): List<Any> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            config.apply {
                AdApi.loadAdWithSections(BCPageConfig.isDebug, adKey, extraParam?.invoke(), null, false, CacheMode.IF_NONE_CACHE_REQUEST, null) { adDataModel: AdDataModel? ->
                    val list = if (adDataModel != null) {
                        val result = mutableListOf<Any>()
                        // The spacer rule uses the index in the raw data, so a type-3 block that
                        // becomes first only because earlier items were disabled gets no spacer.
                        adDataModel.data.forEachIndexed { index, item ->
                            if (item.isEnableType) {
                                // a leading type-3 block gets a spacer in front of it when enabled
                                if (item.layoutType == 3) {
                                    if (index == 0 && showTopSpace) {
                                        result.add(AdTopSpaceModel())
                                    }
                                }
                                result.add(item)
                            }
                        }
                        result
                    } else emptyList<Any>()
                    // Resumes only while the coroutine is still active, so a cancelled load does
                    // not try to deliver its result.
                    if (cancellableContinuation.isActive) {
                        cancellableContinuation.resume(list)
                    }
                }
            }
        }
    }

    /**
     * Wraps loadAdByAppId using privacyAdKey and privacyAppId; unlike getBCData, it copies every
     * entry unfiltered, and a null result gives an empty list.
     */
    protected open suspend fun getPrivacyLikeData(): List<Any> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            AdApi.loadAdByAppId(BCPageConfig.isDebug, config.privacyAdKey, config.privacyAppId) { adData ->
                val list = if (adData != null) {
                    mutableListOf<Any>().apply {
                        adData.data.forEach {
                            add(it)
                        }
                    }
                } else emptyList<Any>()
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(list)
                }
            }
        }
    }

    protected open fun moreClassLinker(item: AdBlockModel): KClass<out ItemViewDelegate<AdBlockModel, *>> {
        return AdBlockViewBinder::class
    }

    protected open fun moreViewDelegate(
            activity: FragmentActivity,
            list: MutableList<ItemViewDelegate<AdBlockModel, *>>
    ) {
    }

    fun onItemRegister(activity: FragmentActivity, adapter: ItemAdapter) {
        BCPageCommonHelper.registerBCPageCommonViewBinder(activity, adapter, config, ::moreViewDelegate, ::moreClassLinker)
    }

    /**
     * The two requests run one after the other, not in parallel, and the pager argument is not
     * used.
     */
    override fun onLoadData(recyclerView: RecyclerLayout, pager: Int) {
        launchUI {
            var allData = getBCData()
            if (config.showPrivacyLike()) {
                //此处为获取privacy like数据
                val privacyData = getPrivacyLikeData()
                // Only the first privacy item is inserted and the rest are discarded; if the list
                // is empty, the main data is shown unchanged.
                if (privacyData.isNotEmpty()) {
                    allData = allData.toMutableList().apply {
                        // Caps the insert position at the list size. For example, with 4 items, an
                        // index of 10 appends at 4, while an index of 2 inserts before the third
                        // item.
                        val index = if (config.privacyLikeIndex() > size) {
                            size
                        } else config.privacyLikeIndex()
                        add(index, privacyData.getOrNull(0) ?: emptyList<Any>())
                    }
                }

            }
            showData(allData, Int.MAX_VALUE)
        }
    }

}
