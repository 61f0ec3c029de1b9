/*
 * Draws one palace cell through a ChartBase adapter. Without an adapter, it measures like a plain
 * View and draws nothing. Once an adapter is set, the view sizes itself to the adapter's first
 * palace within the parent's limits and lets the adapter paint the canvas.
 */
package com.privira.fenrotro.ziweipan

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import elrevan.view.ChartBase

/**
 * Shows one palace cell that its chart adapter draws, at the size the adapter gives.
 */
class MingPanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var mingAdapter: ChartBase? = null

    fun setMingAdapter(adapter: ChartBase) {
        mingAdapter = adapter
        // Layout is requested as well as a redraw, because a new adapter can change the measured
        // size.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val adapter = mingAdapter ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // resolveSize honours EXACTLY and caps at AT_MOST: a wish of 300 px under an AT_MOST of
        // 200 gives 200.
        setMeasuredDimension(
            resolveSize(adapter.getGongWidth(0), widthMeasureSpec),
            resolveSize(adapter.getGongHeight(0), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mingAdapter?.drawContent(canvas)
    }
}
