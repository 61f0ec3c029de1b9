/*
 * Supplies banner pages that are each a full-size, center-cropped ImageView, rounded when radius
 * is above zero. Each view is filled with whatever image source a subclass pulls from its data
 * item through resolveImage.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import app.util.DensityUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import imageloader.ImageLoader
import imageloader.ImageLoaderManager
import adapter.AdapterViewHolder

open class RoundImageBannerAdapter<T>(list: List<T>?, private val radius: Float) : BannerAdapter<T, AdapterViewHolder>(list) {
    override fun onBindView(holder: AdapterViewHolder?, data: T, position: Int, size: Int) {
        val imageLoader: ImageLoader? = ImageLoaderManager.getInstance().getLoader()
        // If no loader is registered, nothing is loaded. A context that is not an Activity is
        // passed on as null.
        imageLoader?.load(holder?.context as? Activity, resolveImage(data), holder?.itemView as? ImageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder? {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (radius > 0f) {
            // The radius is given in dp and converted to pixels.
            BannerUtils.setBannerRound(imageView, DensityUtils.dp2pxFloat(radius))
        }
        return AdapterViewHolder(imageView)
    }

    /**
     * Subclasses must override this, because the base version throws for every item.
     */
    protected open fun resolveImage(data: T): Any? {
        throw NullPointerException()
    }
}
