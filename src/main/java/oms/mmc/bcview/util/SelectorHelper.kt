/*
 * Turns server-provided image pairs into checked and unchecked icons for navigation buttons. The
 * shared dataList and config live on this object. addSelector uses the cached list when one is
 * present; otherwise it loads the list through ModalApi with config and caches the result in
 * CacheModelCallback. For the entry at the button's index, two tasks of an ASYNC MultiAsyncTask
 * load the images into shared Ref holders. StateDrawableTask.onFinish then combines them into a
 * StateListDrawable placed above the button's text.
 */
package oms.mmc.bcview.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.widget.Button
import app.ad.ModalApi
import config.ModalConfig
import imageloader.ImageLoader
import imageloader.ImageLoaderManager
import kotlin.jvm.internal.Ref
import oms.mmc.fast.base.util.MultiAsyncTask
import oms.mmc.repository.dto.model.BCData
import oms.mmc.repository.dto.model.BCModel
import app.util.DensityUtils

object SelectorHelper {

    @JvmField
    var dataList: List<BCData>? = null
    @JvmField
    var config: ModalConfig? = null

    fun addSelector(context: Context?, index: Int, button: Button) {
        // Only an Activity context continues; the image tasks later cast the context to Activity
        // and rely on this check.
        if (context !is Activity) {
            return
        }

        val imageLoader = ImageLoaderManager.getInstance().getImageLoader() ?: return

        // Until a response sets dataList, each call starts its own load, so several tabs
        // configured at once each request the model.
        if (dataList == null) {
            if (config == null) return
            // config is a mutable property, so it is read once into a local to get a non-null
            // value.
            val configApply = config!!
            ModalApi.loadModal(
                ModalConfig.isDebug,
                configApply.getAppKey(),
                configApply.getChannel(),
                configApply.getUserIdProvider()?.invoke(),
                configApply.isTestEnvironment(),
                configApply.getExtras(),
                CacheModelCallback(context, index, button, imageLoader)
            )
        } else {
            addSelectorForIndex(context, index, button, imageLoader)
        }
    }

    private fun addSelectorForIndex(context: Context, index: Int, button: Button, imageLoader: ImageLoader) {
        // Entries match tabs by position: tab i uses list item i, and a missing item leaves the
        // button unchanged.
        val bcData = dataList?.getOrNull(index) ?: return
        if (bcData.img.isEmpty()) return
        // img must hold exactly two comma-separated URLs, the normal one first and the checked one
        // second; "a.png,b.png" passes, while "a.png" or "a,b,c" is skipped.
        val bcImgList = bcData.img.split(",")
        if (bcImgList.isEmpty() || bcImgList.size != 2) return
        asyncLoadImage(context, index, button, bcData, bcImgList, imageLoader)
    }

    private fun asyncLoadImage(
        context: Context,
        index: Int,
        button: Button,
        bcData: BCData,
        bcImgList: List<String>,
        imageLoader: ImageLoader
    ) {
        // The two load tasks write these holders, and the listener reads both of them in onFinish.
        val drawableNormalState = Ref.ObjectRef<Drawable>()
        val drawableSelectedState = Ref.ObjectRef<Drawable>()
        MultiAsyncTask(
            MultiAsyncTask.InvokeMode.ASYNC,
            StateDrawableTask(
                drawableNormalState,
                drawableSelectedState,
                bcData,
                index,
                button
            )
        ).apply {
            addTask(
                LoadFirstImageTask(
                    imageLoader,
                    context,
                    bcImgList,
                    drawableNormalState
                )
            )
            addTask(
                LoadSecondImageTask(
                    imageLoader,
                    context,
                    bcImgList,
                    drawableSelectedState
                )
            )
        }.start()
    }

    private class CacheModelCallback(
        private val context: Context,
        private val index: Int,
        private val button: Button,
        private val imageLoader: ImageLoader,
    ) : (BCModel?) -> Unit {
        override fun invoke(model: BCModel?) {
            // Caches the list for later addSelector calls; a null model leaves dataList null, so
            // the next call loads again.
            dataList = model?.data?.list
            addSelectorForIndex(context, index, button, imageLoader)
        }
    }

    private class FirstImageResultCallback(
        private val drawableNormalState: Ref.ObjectRef<Drawable>,
        private val task: LoadFirstImageTask,
    ) : (Drawable?) -> Unit {
        override fun invoke(resource: Drawable?) {
            // The drawable may be null, and in that case onFinish later leaves the button alone.
            drawableNormalState.element = resource
            task.cancel()
        }
    }

    private class SecondImageResultCallback(
        private val drawableSelectedState: Ref.ObjectRef<Drawable>,
        private val task: LoadSecondImageTask
    ) : (Drawable?) -> Unit {
        override fun invoke(resource: Drawable?) {
            drawableSelectedState.element = resource
            task.cancel()
        }
    }

    private class PreloadModelCallback(
        private val activity: Activity
    ) : (BCModel?) -> Unit {
        /**
         * Caches the list as CacheModelCallback does and warms the image loader with both URLs of
         * every entry that passes the same two-URL check, without touching any button.
         */
        override fun invoke(model: BCModel?) {
            dataList = model?.data?.list
            dataList?.forEach { data ->
                if (data.img.isEmpty()) return@forEach
                val bcImgList = data.img.split(",")
                if (bcImgList.isEmpty() || bcImgList.size != 2) return@forEach
                val imageLoader = ImageLoaderManager.getInstance().getImageLoader()
                imageLoader?.preload(activity, bcImgList[0])
                imageLoader?.preload(activity, bcImgList[1])
            }
        }
    }

    private class LoadFirstImageTask(
        private val imageLoader: ImageLoader,
        private val context: Context,
        private val bcImgList: List<String>,
        private val drawableNormalState: Ref.ObjectRef<Drawable>,
    ) : MultiAsyncTask.Task() {
        override fun execute() {
            imageLoader.loadDrawable(
                context as Activity,
                bcImgList[0],
                FirstImageResultCallback(
                    drawableNormalState,
                    this@LoadFirstImageTask
                )
            )
        }
    }

    private class LoadSecondImageTask(
        private val imageLoader: ImageLoader,
        private val context: Context,
        private val bcImgList: List<String>,
        private val drawableSelectedState: Ref.ObjectRef<Drawable>,
    ) : MultiAsyncTask.Task() {
        override fun execute() {
            imageLoader.loadDrawable(
                context as Activity,
                bcImgList[1],
                SecondImageResultCallback(
                    drawableSelectedState,
                    this@LoadSecondImageTask
                )
            )
        }
    }

    private class StateDrawableTask(
        private val drawableNormalState: Ref.ObjectRef<Drawable>,
        private val drawableSelectedState: Ref.ObjectRef<Drawable>,
        private val bcData: BCData,
        private val index: Int,
        private val button: Button,
    ) : MultiAsyncTask.Listener {
        override fun onResume() {

        }

        override fun onFinish() {
            // If either image is missing, the button keeps its current drawables and text.
            if (drawableNormalState.element == null || drawableSelectedState.element == null) return
            // The checked state shows the second URL's image, and every other state shows the
            // first.
            val stateDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    drawableSelectedState.element
                )
                addState(
                    intArrayOf(-android.R.attr.state_checked),
                    drawableNormalState.element
                )
            }
            // Sizes come from the entry as strings and are halved before the dp conversion: width
            // "48" gives 24 dp, and a non-numeric value gives 0. Without a width, tab index 2 gets
            // 44 dp and the others get 24 dp; height follows the same rule.
            val imgWidth = bcData.width?.let { DensityUtils.dpToPx((it.toIntOrNull() ?: 0) / 2) } ?: if (index == 2) {
                DensityUtils.dpToPx(44)
            } else {
                DensityUtils.dpToPx(24)
            }

            val imgHeight = bcData.height?.let { DensityUtils.dpToPx((it.toIntOrNull() ?: 0) / 2) } ?: if (index == 2) {
                DensityUtils.dpToPx(44)
            } else {
                DensityUtils.dpToPx(24)
            }

            // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
            // first.
            stateDrawable.setBounds(0, 0, imgWidth, imgHeight)
            button.compoundDrawablePadding = DensityUtils.dpToPx(2)
            // The icon goes in the top slot, above the title.
            button.setCompoundDrawables(null, stateDrawable, null, null)
            button.text = bcData.title
        }
    }
}
