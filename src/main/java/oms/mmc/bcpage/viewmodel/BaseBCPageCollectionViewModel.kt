/*
 * Loads a sectioned list of blocks for a page and passes it to a caller-supplied callback instead
 * of displaying it itself. onLoadData starts a UI coroutine that suspends in getBCData until the
 * callback of AdApi.loadAdWithSections resumes it with the filtered list. config is lateinit, so
 * it must be assigned before onItemRegister or onLoadData runs. Subclasses change how blocks
 * render by overriding moreViewDelegate and moreClassLinker, which onItemRegister hands to
 * BCPageCommonHelper.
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

open class BaseBCPageCollectionViewModel : BaseListViewModel() {

    lateinit var config: BCPageConfig
    /**
     * Receives every loaded list, including an empty one; while it is null, loaded data is
     * dropped.
     */
    var callback: ((List<Any>) -> Unit)? = null

    protected open suspend fun getBCData(): List<Any> {
        // Turns the loader's callback into a suspend call; the isActive check skips resuming once
        // the coroutine has been cancelled or already resumed.
        return suspendCancellableCoroutine { cancellableContinuation ->
            config.apply {
                AdApi.loadAdWithSections(BCPageConfig.isDebug, adKey, extraParam?.invoke(), null, false, CacheMode.IF_NONE_CACHE_REQUEST, null) { adDataModel: AdDataModel? ->
                    val list = if (adDataModel != null) {
                        val result = mutableListOf<Any>()
                        // Keeps only enabled items, in their original order. For example, with
                        // showTopSpace set, [type 3 enabled, type 1 disabled, type 2 enabled]
                        // becomes [spacer, type 3, type 2]. The index is counted over the raw
                        // data, so if the first item is disabled, no spacer is added at all.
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
                    if (cancellableContinuation.isActive) {
                        cancellableContinuation.resume(list)
                    }
                }
            }
        }
    }

    /**
     * By default every block maps to AdBlockViewBinder; override this to choose among delegates
     * added in moreViewDelegate.
     */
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
     * The pager argument is not used, so each call reloads the whole list.
     */
    override fun onLoadData(recyclerView: RecyclerLayout, pager: Int) {
        launchUI {
            val list = getBCData()
            callback?.invoke(list)
        }
    }
}
