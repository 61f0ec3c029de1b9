package draw;

import java.util.HashMap;
import java.util.Map;

import app.chart.ChartView;
import oms.mmc.widget.graphics.SimpleAnimView;

/** The extras a chart reads (put) and the chart that its SimpleAnimView shows (draw). */
public class ChartDrawManager {
    private final SimpleAnimView view;
    private final Map<String, Object> extras = new HashMap<>();
    private ChartView chart;

    public ChartDrawManager(SimpleAnimView view) {
        this.view = view;
    }

    public void reset() {
        extras.clear();
        chart = null;
        view.clearDrawables();
        view.invalidate();
    }

    public void put(String key, Object value) {
        extras.put(key, value);
    }

    public Object get(String key) {
        return extras.get(key);
    }

    public void draw(ChartView chart) {
        this.chart = chart;
        chart.init(view);
    }

    /** Builds the chart again, as when the view's size changes. */
    public void redraw() {
        if (chart != null) {
            chart.init(view);
        }
    }
}
