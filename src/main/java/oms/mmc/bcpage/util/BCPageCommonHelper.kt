/*
 * Sets up a MultiTypeAdapter for a business page. Placeholders get one binder, and ad blocks get a
 * one-to-many registration whose binder is chosen per item by its layoutType. The binder list
 * built in createViewBinders and the class returned by the linker must agree, because the adapter
 * can only pick a class that was registered. Callers extend both sides through viewDelegate and
 * moreClassLinker.
 */
package oms.mmc.bcpage.util

import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import kotlin.reflect.KClass
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder0
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder1
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder2
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder4
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder5
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder6
import oms.mmc.bcpage.viewbinder.AdBlockViewBinder7
import oms.mmc.bcpage.viewbinder.PlaceholderViewBinder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.PlaceholderModel

object BCPageCommonHelper {

    private fun internalMoreViewDelegate(activity: FragmentActivity, list: MutableList<ItemViewDelegate<AdBlockModel, *>>) {
        // 默认不追加额外的 ViewDelegate
    }

    /**
     * Default fallback for layout types without a case, such as 6 or negative values: they render
     * with AdBlockViewBinder0.
     */
    private fun internalMoreClassLinker(model: AdBlockModel): KClass<out ItemViewDelegate<AdBlockModel, *>> {
        return AdBlockViewBinder0::class
    }

    /**
     * 注册商用的 ViewBinder
     */
    @JvmStatic
    fun registerBCPageCommonViewBinder(
        activity: FragmentActivity,
        adapter: MultiTypeAdapter,
        config: BCPageConfig,
        viewDelegate: ((FragmentActivity, MutableList<ItemViewDelegate<AdBlockModel, *>>) -> Unit)? = ::internalMoreViewDelegate,
        moreClassLinker: ((AdBlockModel) -> KClass<out ItemViewDelegate<AdBlockModel, *>>)? = ::internalMoreClassLinker
    ) {
        adapter.register(PlaceholderModel::class.java, PlaceholderViewBinder())
        adapter.register(AdBlockModel::class.java).to(*createViewBinders(activity, config, viewDelegate)).withKotlinClassLinker { _, item ->
            when (item.layoutType) {
                0 -> AdBlockViewBinder0::class
                1 -> AdBlockViewBinder1::class
                2 -> AdBlockViewBinder2::class
                // Types 3, 4 and 5 map to the binder numbered one higher, and type 6 has no case,
                // so it reaches moreClassLinker.
                3 -> AdBlockViewBinder4::class
                4 -> AdBlockViewBinder5::class
                5 -> AdBlockViewBinder6::class
                7 -> AdBlockViewBinder7::class
                else -> moreClassLinker!!.invoke(item)
            }
        }
    }

    private fun createViewBinders(activity: FragmentActivity, config: BCPageConfig, viewDelegate: ((FragmentActivity, MutableList<ItemViewDelegate<AdBlockModel, *>>) -> Unit)? = ::internalMoreViewDelegate): Array<ItemViewDelegate<AdBlockModel, *>> {
        // All binders share the same activity and config.
        val list = mutableListOf<ItemViewDelegate<AdBlockModel, *>>(
            AdBlockViewBinder0(activity, config),
            AdBlockViewBinder1(activity, config),
            AdBlockViewBinder2(activity, config),
            AdBlockViewBinder4(activity, config),
            AdBlockViewBinder5(activity, config),
            AdBlockViewBinder6(activity, config),
            AdBlockViewBinder7(activity, config)
        )
        // The delegate may append binders to the list in place before it becomes the array passed
        // to to(); callers must pass a non-null delegate.
        viewDelegate!!.invoke(activity, list)
        return list.toTypedArray()
    }

}
