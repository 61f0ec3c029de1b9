/*
 * Draws one caller-supplied Path with an anti-aliased Paint whose color, stroke width and style
 * come from the setters. The path is held by reference, so later edits appear on the next draw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.ShapeDrawable;

public class PathDrawable extends ShapeDrawable {
    private Path path;
    private Paint paint;

    public PathDrawable(Path path) {
        this.path = path;
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas c) {
        c.drawPath(path, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }
}
