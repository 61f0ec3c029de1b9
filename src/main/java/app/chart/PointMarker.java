/*
 * Draws a bitmap centred on a point set through setX and setY, with both coordinates starting at
 * 0.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A bitmap drawn centred on one point of a chart. */
public class PointMarker extends ShapeDrawable {
    private final Bitmap bitmap;
    private float x;
    private float y;

    public PointMarker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap != null) {
            // The bitmap is offset by half its size: a 40x20 bitmap at (100, 50) is drawn from
            // (80, 40). A null bitmap draws nothing.
            c.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
        }
    }
}
