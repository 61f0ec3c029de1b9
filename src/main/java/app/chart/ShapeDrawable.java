package app.chart;

import android.graphics.Canvas;

/**
 * A shape drawn on a chart: the chart draws each shape it holds through draw(Canvas).
 */
public abstract class ShapeDrawable {

    public void draw(Canvas c) {
        onDraw(c);
    }

    protected abstract void onDraw(Canvas c);
}
