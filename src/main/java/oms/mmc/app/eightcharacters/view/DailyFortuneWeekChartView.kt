/*
 * Draws a seven-day trend chart: six evenly spaced horizontal grid lines, with one dot per day
 * joined by a line. onMeasure splits the measured size into 7 columns and 6 rows, and both drawing
 * steps place everything from those sizes. setupData replaces the stored scores and triggers a
 * redraw; onDraw paints the grid first, then the curve on top.
 */
package oms.mmc.app.eightcharacters.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util.DensityUtils

/**
 * 说明：每日运势中的七天趋势图
 */
class DailyFortuneWeekChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * 每一列的宽度
     */
    private var columnWidth: Int = 0
    private var rowHeight: Int = 0


    /**
     * Holds the seven daily scores; drawCurve reads them by index 0..6, with each index being one
     * column.
     */
    private val dataList = ArrayList<Int>(7)

    private val gridPaint = Paint()
    private val linePaint = Paint()

    init {
        gridPaint.color = Color.parseColor("#dddddd")
        gridPaint.strokeWidth = DensityUtils.dpToPx(0.6f)
        gridPaint.isAntiAlias = true

        linePaint.color = Color.parseColor("#D2A871")
        linePaint.isAntiAlias = true
    }

    private fun drawGrid(canvas: Canvas) {
        // 绘制6个等分的横线
        for (i in 0..5) {
            // Line i sits at the centre of row i counted up from the bottom; with height 600,
            // rowHeight is 100 and i=3 gives y=600-300-50=250.
            val y = (viewHeight - i * rowHeight) - (rowHeight / 2f)
            canvas.drawLine(0f, y, viewWidth.toFloat(), y, gridPaint)
        }
    }

    private fun drawCurve(canvas: Canvas) {
        val path = Path()
        // Any size other than seven skips the curve entirely, so the grid still shows for empty or
        // partial data.
        if (dataList.size != 7) {
            return
        }

        for (i in 0..6) {
            val x = columnWidth * i + (columnWidth / 2f)
            val score = dataList[i]
            // A score of 6 maps to the top grid line and 1 to the bottom one. With rowHeight 100,
            // a score of 4 gives y=200+50=250, the same y as grid line i=3.
            val y = (rowHeight * (6 - score)) + (rowHeight / 2f)
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }

            // The style is set back to fill on every dot because the path stroke at the end of the
            // previous draw left the shared paint in STROKE mode.
            linePaint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(x, y, DensityUtils.dpToPx(7f), linePaint)
        }
        // The stroke width is set only after the dots are drawn, and linePaint keeps it for later
        // draws.
        linePaint.strokeWidth = DensityUtils.dpToPx(2f)
        linePaint.style = Paint.Style.STROKE
        canvas.drawPath(path, linePaint)


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制网格
        drawGrid(canvas)
        drawCurve(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Integer division drops any remainder, so the last few pixels on the right and bottom can
        // stay unused.
        columnWidth = viewWidth / 7
        rowHeight = viewHeight / 6
    }

    fun setupData(list: List<Int>) {
        dataList.clear()
        // The list is copied, so later changes to the caller's list do not reach the chart until
        // setupData is called again.
        dataList.addAll(list)
        invalidate()
    }
}
