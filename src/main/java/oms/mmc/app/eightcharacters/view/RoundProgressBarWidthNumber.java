/*
 * Draws a ring progress indicator in place of the standard bar, since super.onDraw is never
 * called. A grey track is drawn with a coloured arc for progress 0 to 100, and the number is
 * written in the middle. Sizes scale with screen density.
 */
package oms.mmc.app.eightcharacters.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A ring filled clockwise to its progress (0-100), with the value written in its middle. */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view.
        float inset = ringPaint.getStrokeWidth();
        // The ring fits the smaller side as a square at the top-left; for example, a view 200 by
        // 300 draws in a 200 square.
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        ringPaint.setColor(Color.LTGRAY);
        // The grey full circle is drawn first as the track so the coloured arc covers it.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFE0452E);
        // The arc starts at the top (-90 degrees) and sweeps clockwise 360 * progress / max; for
        // example, progress 25 gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, ringPaint);
        // CENTER alignment centres the text horizontally on size / 2, and (size - ascent -
        // descent) / 2 centres it vertically in the square.
        canvas.drawText(String.valueOf(getProgress()), size / 2, (size - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }
}
