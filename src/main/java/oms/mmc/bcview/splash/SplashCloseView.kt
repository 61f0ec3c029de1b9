/*
 * Draws a circular progress ring over a countdown label. onDraw lets the text view draw first.
 * drawProgress then strokes a full background circle and, on top of it, an arc whose sweep follows
 * pbProgress.
 */
package oms.mmc.bcview.splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.DensityUtils

/**
 * 闭屏时的倒计时View
 */
class SplashCloseView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var pbBgColor = Color.parseColor("#cccccc")
    var pbProgressColor = Color.parseColor("#3A61CD")
    private var pbProgress: Float = 0f
    var pbWidth = DensityUtils.dpToPxFloat(3f)
    val mPaint = Paint()

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = pbWidth
        mPaint.isAntiAlias = true
    }

    private fun drawProgress(canvas: Canvas) {
        // The square uses width for both sides and is inset by half the stroke so the ring stays
        // inside the view; for example, 100 px wide with a 6 px stroke gives 3 to 97.
        val rectF = RectF(
            pbWidth / 2,
            pbWidth / 2,
            width.toFloat() - pbWidth / 2,
            width.toFloat() - pbWidth / 2
        )
        // 背景
        mPaint.color = pbBgColor
        canvas.drawArc(rectF, 0f, 360f, false, mPaint)
        // 圆环进度
        val progress = (pbProgress / 100) * 360
        mPaint.color = pbProgressColor
        canvas.drawArc(rectF, 0f, progress, false, mPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }
}
