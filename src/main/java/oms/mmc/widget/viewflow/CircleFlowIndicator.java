/*
 * Draws one dot per ViewFlow page with a gap of one dot width between dots, using the on drawable
 * for the current page and the off drawable for the rest. Dot size comes from the off drawable's
 * width, and both setters request a new layout so the measured width follows the page count.
 */
package oms.mmc.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, one per page; the page shown gets the "on" dot.
 */
public class CircleFlowIndicator extends View {

    private Drawable onDrawable;
    private Drawable offDrawable;
    private ViewFlow viewFlow;

    public CircleFlowIndicator(Context context) {
        super(context);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotDrawables(Drawable on, Drawable off) {
        onDrawable = on;
        offDrawable = off;
        requestLayout();
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        requestLayout();
    }

    private int dotSize() {
        // At least 1 pixel, since a drawable with no intrinsic width reports -1; with no off
        // drawable the view measures 0.
        return offDrawable == null ? 0 : Math.max(offDrawable.getIntrinsicWidth(), 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = viewFlow == null ? 0 : viewFlow.getPageCount();
        // Width is dots plus gaps: 3 pages need 5 slots, so 5 × size.
        setMeasuredDimension(Math.max(0, count * 2 - 1) * dotSize(), dotSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until both a ViewFlow and the off drawable are set.
        if (viewFlow == null || offDrawable == null) {
            return;
        }
        int size = dotSize();
        for (int i = 0; i < viewFlow.getPageCount(); i++) {
            Drawable dot = i == viewFlow.getCurrentItem() ? onDrawable : offDrawable;
            // Dot i sits at x = 2 × i × size, so with size 10 the dots start at 0, 20 and 40.
            dot.setBounds(i * 2 * size, 0, i * 2 * size + size, size);
            dot.draw(canvas);
        }
    }
}
