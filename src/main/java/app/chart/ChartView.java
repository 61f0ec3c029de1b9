package app.chart;

import android.content.Context;

import oms.mmc.widget.graphics.SimpleAnimView;

/**
 * A chart that a SimpleAnimView shows: ChartDrawManager.draw hands it the view, and onInit builds
 * its shapes on that view from the view's extras.
 */
public abstract class ChartView {
    private SimpleAnimView chartView;
    private ChartRenderer renderer;

    /** Binds this chart to the view and builds its shapes afresh. */
    public void init(SimpleAnimView view) {
        chartView = view;
        view.clearDrawables();
        onInit();
        view.invalidate();
    }

    protected void onInit() {
    }

    public SimpleAnimView getChartView() {
        return chartView;
    }

    public Context getContext() {
        return chartView.getContext();
    }

    /** Releases the previous renderer and lets the new one add its shapes. */
    public void setRenderer(ChartRenderer renderer) {
        if (this.renderer != null) {
            this.renderer.release();
        }
        this.renderer = renderer;
        renderer.setup();
    }
}
