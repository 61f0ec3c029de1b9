/*
 * Draws the progress value as text over a standard horizontal bar fixed to a 0 to 100 range, in
 * dark grey at 12 scaled pixels. The text is placed from the current progress and centred
 * vertically.
 */
package oms.mmc.app.eightcharacters.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar (0-100) with its value written at the end of the filled part. */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = String.valueOf(getProgress());
        float width = getWidth() - textPaint.measureText(text);
        // The text's left edge moves with the progress over the width left after the text. For
        // example, view 200 wide and text 20 wide at progress 50 gives x = 180 * 50 / 100 = 90.
        float x = Math.min(width, width * getProgress() / getMax());
        // Ascent is negative, so (height - ascent - descent) / 2 centres the text vertically;
        // Math.max keeps x at 0 or more when the text is wider than the view.
        canvas.drawText(text, Math.max(0, x), (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }
}
