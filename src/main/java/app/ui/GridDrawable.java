/*
 * Draws a stroked border with evenly spaced lines inside it, and lets callers query column and row
 * positions so they can place content on the same grid.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.ShapeDrawable;

public class GridDrawable extends ShapeDrawable {
    private RectF rect;
    private Paint paint;
    private int rowCount;
    private int columnCount;

    public GridDrawable(int left, int top, int right, int bottom) {
        rect = new RectF(left, top, right, bottom);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas c) {
        // 边框
        c.drawRect(rect, paint);

        // 横格
        for (int i = 1; i < rowCount; i++) {
            float y = getRowY(i);
            c.drawLine(rect.left, y, rect.right, y, paint);
        }

        // 竖格
        for (int i = 1; i < columnCount; i++) {
            float x = getColumnX(i);
            c.drawLine(x, rect.top, x, rect.bottom, paint);
        }
    }

    /**
     * Column 0 is the left edge and column columnCount is the right edge; for example, left 0,
     * width 300 and 3 columns give x 100 for i 1.
     */
    public float getColumnX(int i) {
        return rect.left + rect.width() / columnCount * i;
    }

    /**
     * Rows count upward from the bottom edge; for example, bottom 200, height 200 and 4 rows give
     * y 150 for i 1.
     */
    public float getRowY(int i) {
        return rect.bottom - rect.height() / rowCount * i;
    }

    public void setColumnCount(int n) {
        columnCount = n;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setRowCount(int n) {
        rowCount = n;
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

}
