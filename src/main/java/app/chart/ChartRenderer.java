package app.chart;

/** Adds a chart's shapes to its view on setup and lets them go on release. */
public abstract class ChartRenderer {

    protected void setup() {
    }

    protected abstract void release();
}
