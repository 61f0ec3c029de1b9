/*
 * Converts dp to pixels using the density of Resources.getSystem() or of a given context. Colours,
 * drawables and strings are read through the application context, which is fetched from
 * AppContextHolder on each access, so the holder must be filled before these are called. The many
 * alias names all funnel into dp2px and dp2pxFloat.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

/**
 * dp to pixel conversions, and resources read through the application context that
 * AppContextHolder holds.
 */
object DensityUtils {

    /**
     * This is read on every call rather than cached, and it comes from the system resources, not
     * from any activity's context.
     */
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    private val context: Context
        get() = AppContextHolder.getInstance().appContext

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
     * 2.75 is 27.5 + 0.5 = 28 px. For negative dp, truncation moves toward zero, so -10 dp gives
     * -27.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    /**
     * The result is not rounded, for drawing at fractional pixels.
     */
    @JvmStatic
    fun dp2pxFloat(dp: Float): Float = dp * density

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    /**
     * Unlike dpToPx(Int), this Float overload returns an unrounded Float.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp2pxFloat(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp2pxFloat(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun getColor(res: Int): Int = ContextCompat.getColor(context, res)

    @JvmStatic
    fun getDrawable(res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    /**
     * args fill the resource's format placeholders.
     */
    @JvmStatic
    fun getString(res: Int, vararg args: Any?): String = context.getString(res, *args)

    @JvmStatic
    fun getFormattedString(res: Int, vararg args: Any?): String = getString(res, *args)

    @JvmStatic
    fun getStringArray(res: Int): Array<String> = context.resources.getStringArray(res)
}
