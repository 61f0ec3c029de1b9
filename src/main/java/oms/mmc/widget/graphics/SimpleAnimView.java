/*
 * Draws a list of ShapeDrawable shapes on its canvas, shifted inside the padding, and owns a
 * ChartDrawManager made with this view, asking it to redraw on every size change. Shapes stay
 * until clearDrawables, and extras are read from the manager by key.
 */
package oms.mmc.widget.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.chart.ShapeDrawable;
import draw.ChartDrawManager;

/** A view that draws the shapes of the chart its ChartDrawManager was given. */
public class SimpleAnimView extends View {
    private final ChartDrawManager drawManager = new ChartDrawManager(this);
    /**
     * Drawn in the order added, so later shapes cover earlier ones.
     */
    private final List<ShapeDrawable> drawables = new ArrayList<>();

    public SimpleAnimView(Context context) {
        super(context);
    }

    public SimpleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartDrawManager getDrawManager() {
        return drawManager;
    }

    /**
     * Adding or clearing does not call invalidate, so the change shows on the next draw pass.
     */
    public void addDrawable(ShapeDrawable drawable) {
        drawables.add(drawable);
    }

    public void clearDrawables() {
        drawables.clear();
    }

    /**
     * The area inside the padding; before the first layout the width is 0, so this can be
     * negative.
     */
    public int getChartWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getChartHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public Object getExtra(String key) {
        return drawManager.get(key);
    }

    public int getExtraInt(String key, int defValue) {
        Object value = drawManager.get(key);
        // Any Number is truncated by intValue, so 2.9 gives 2; a missing key or a non-number gives
        // defValue.
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawManager.redraw();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the padding corner so shapes draw from 0,0 up to getChartWidth and
        // getChartHeight.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (ShapeDrawable drawable : drawables) {
            drawable.draw(canvas);
        }
    }
}
