/*
 * Shows one floating ad inside this FrameLayout. init asks ModalApi for the position and preloads
 * the first item's image; only then does show build the ad. That ad is a box holding the image at
 * the bottom left and a close button at the top right. dragWith turns touches on the image into
 * drags of the box, or into a tap. floatView holds the box currently shown, so a second show
 * replaces the first and the close button clears it.
 */
package oms.mmc.bcview.drag

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.ad.ModalApi
import app.util.ActivityChecker
import app.util.DensityUtils
import com.lzy.okgo.cache.CacheMode
import dragview.FloatAdConfig
import imageloader.ImageLoaderManager
import oms.mmc.app.eightcharacters.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.BCData
import kotlin.math.abs

/**
 * The floating ad over a screen: the first item that the modal API lists for the position
 * config.posId, shown as its image (dragSize px) at the lower right once the image has loaded.
 * It can be dragged within this view; a tap reports onClick, its close button removes it and
 * reports onDismiss. Without an item nothing shows and the screen beneath takes every touch.
 */
class BCDragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The box currently on screen, or null; show removes it before adding a new one.
     */
    private var floatView: View? = null

    fun init(activity: FragmentActivity, config: FloatAdConfig) {
        // NO_CACHE makes each init ask the server again instead of reusing a stored answer; a
        // missing idProvider passes null as the id.
        ModalApi.loadModal(
            BCPageConfig.isDebug, activity.packageName, config.posId,
            config.idProvider?.invoke(), false, CacheMode.NO_CACHE
        ) { model ->
            val data = model?.data?.list?.firstOrNull() ?: return@loadModal
            // The box is built only after the image has loaded, so it never appears empty. The
            // activity is checked again because this callback can arrive after the activity has
            // been finished or destroyed.
            ImageLoaderManager.getInstance().imageLoader.loadImage(activity, data.img) { loaded ->
                if (loaded && !ActivityChecker.isInvalid(activity)) show(activity, config, data)
            }
        }
    }

    private fun show(activity: FragmentActivity, config: FloatAdConfig, data: BCData) {
        floatView?.let { removeView(it) }
        // A dragSize of 0 or less falls back to 120dp.
        val size = if (config.dragSize > 0) config.dragSize else DensityUtils.dp(120)
        val closeSize = DensityUtils.dp(20)
        val box = FrameLayout(context)
        val image = ImageView(context).apply {
            contentDescription = data.title
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // The top margin leaves a closeSize strip above the image for the close button. The box
        // therefore wraps to size wide and size + closeSize high, e.g. 120dp by 140dp.
        box.addView(image, LayoutParams(size, size, Gravity.BOTTOM or Gravity.START).apply { topMargin = closeSize })
        ImageLoaderManager.getInstance().imageLoader.displayImage(activity, data.img, image)
        val close = ImageView(context).apply {
            setImageResource(R.drawable.bc_dialog_close)
            contentDescription = context.getString(R.string.bc_dialog_close)
            setOnClickListener {
                removeView(box)
                floatView = null
                config.listener?.onDismiss(data)
            }
        }
        box.addView(close, LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.END))
        image.setOnClickListener { config.listener?.onClick(data) }
        dragWith(image, box)
        // The box is placed at the lower right with 16dp side margins and 80dp from the bottom.
        // Drags move it only by translation from this spot.
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
            val margin = DensityUtils.dp(16)
            setMargins(margin, margin, margin, DensityUtils.dp(80))
        })
        floatView = box
        // onShow is reported only after the box is attached.
        config.listener?.onShow(data)
    }

    /** Moving a finger on handle moves box, kept inside this view; a touch that doesn't move is a tap. */
    @SuppressLint("ClickableViewAccessibility")
    private fun dragWith(handle: View, box: View) {
        // Moves up to the touch slop on both axes still count as a tap.
        val slop = ViewConfiguration.get(context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        handle.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates are used because the handle moves with the box, which
                    // would shift coordinates taken relative to the view.
                    downX = event.rawX; downY = event.rawY
                    // The box's current translation is saved, so a new drag continues from where
                    // the last one left it.
                    startX = box.translationX; startY = box.translationY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (!dragging && (abs(dx) > slop || abs(dy) > slop)) dragging = true
                    if (dragging) {
                        // This clamps the translation so the box's edges stay within this view.
                        // E.g. left 500, right 860 and width 1080 allow -500 to 220.
                        box.translationX = (startX + dx).coerceIn(-box.left.toFloat(), (width - box.right).toFloat())
                        box.translationY = (startY + dy).coerceIn(-box.top.toFloat(), (height - box.bottom).toFloat())
                    }
                }
                // A release without a drag calls performClick, which runs the image's click
                // listener and reports onClick; ACTION_CANCEL does nothing.
                MotionEvent.ACTION_UP -> if (!dragging) v.performClick()
            }
            // Every event is consumed, so taps reach the click listener only through performClick
            // above.
            true
        }
    }
}
