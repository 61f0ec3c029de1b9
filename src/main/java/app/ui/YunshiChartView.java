/*
 * Draws a line chart on a ChartView. onInit reads the values and layout settings from the chart's
 * extras, adds a GridDrawable inset by margin on every side, and installs a ChartRenderer whose
 * setup builds the shapes. Each value in points is a row index counted from the bottom and is
 * placed at the column matching its position, with a marker on every point.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import oms.mmc.app.eightcharacters.R;
import app.chart.ChartRenderer;
import app.chart.ChartView;
import app.chart.PointMarker;

public class YunshiChartView extends ChartView {
    private GridDrawable grid;
    private int[] points;
    private int column;
    private int row;
    private boolean liunian;
    private int margin;

    private void drawChart(final boolean liunian) {
        setRenderer(new ChartRenderer() {
            PathDrawable linePath;
            PathDrawable fillPath;
            PointMarker[] pointMarkers;

            @Override
            protected void setup() {
                super.setup();
                // lineRoute becomes a closed area from the baseline through every point and back
                // down; fillRoute is the stroked line through the points.
                Path lineRoute = new Path();
                Path fillRoute = new Path();
                linePath = new PathDrawable(lineRoute);
                fillPath = new PathDrawable(fillRoute);

                pointMarkers = new PointMarker[points.length];

                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.eightcharacters_point);

                getChartView().addDrawable(linePath);
                getChartView().addDrawable(fillPath);
                for (int i = 0; i < points.length; i++) {
                    pointMarkers[i] = new PointMarker(bitmap);
                    getChartView().addDrawable(pointMarkers[i]);
                }

                // 画路线
                float risingPointX = grid.getColumnX(0);
                float risingPointY = grid.getRowY(0);
                lineRoute.moveTo(risingPointX, risingPointY);

                for (int i = 0; i < points.length; i++) {
                    float x = grid.getColumnX(i);
                    float y = grid.getRowY(points[i]);

                    lineRoute.lineTo(x, y);

                    // In liunian mode the stroke is a step: on a change it first runs level to the
                    // new column at the previous row, then goes straight to the new row. For
                    // example, points {2, 5} go from (x0, row 2) to (x1, row 2), then to (x1, row
                    // 5). Otherwise the points are joined by straight segments.
                    if (liunian) {
                        if (i == 0) {
                            fillRoute.moveTo(x, y);
                        } else {
                            if (points[i - 1] != points[i]) {
                                fillRoute.lineTo(x, grid.getRowY(points[i - 1]));
                                y = grid.getRowY(points[i]);
                            }
                            fillRoute.lineTo(x, y);
                        }
                    } else {
                        if (i == 0) {
                            fillRoute.moveTo(x, y);
                        }
                        fillRoute.lineTo(x, y);
                    }
                    pointMarkers[i].setX(x);
                    pointMarkers[i].setY(y);
                }
                // Drops from the last point to the baseline at the last column before closing, so
                // the fill covers the area under the line.
                lineRoute.lineTo(grid.getColumnX(points.length - 1), grid.getRowY(0));
                lineRoute.close();

                linePath.setColor(getContext().getResources().getColor(R.color.oms_mmc_transparent_background));
                linePath.setStyle(Paint.Style.FILL);

                fillPath.setColor(getContext().getResources().getColor(R.color.eightcharacters_color_line));
                fillPath.setStyle(Paint.Style.STROKE);
                // This uses integer division, so margin 30 gives a width of 7.
                fillPath.setStrokeWidth(margin / 4);
            }

            @Override
            protected void release() {
            }
        });
    }

    private void initGrid(int row, int column) {
        // 画表格线
        grid = new GridDrawable(margin, margin, getChartView().getChartWidth() - margin, getChartView().getChartHeight() - margin);
        grid.setRowCount(row);
        grid.setColumnCount(column);
        // Grid lines are a seventh of margin wide; for example, margin 35 gives 5.
        grid.setStrokeWidth(margin / 7f);
        grid.setColor(0xffcfd0cd);
        getChartView().addDrawable(grid);
    }

    @Override
    protected void onInit() {
        super.onInit();
        getChartView().setBackgroundColor(Color.WHITE);
        //从extras中取出图表展示所需要的坐标的y值
        points = (int[]) getChartView().getExtra("yunshi_piont");
        // Without points nothing is drawn, not even the grid.
        if (points == null) return;
        // If an extra is missing or has the wrong type, the cast throws here, and the fields from
        // that one onward keep their earlier values, by default 0 or false.
        try {
            //margin表示距离每一个方向边界的距离
            margin = getChartView().getExtraInt("margin", 0);
            //图表纵向格线数
            row = (int) getChartView().getExtra("row");
            //图表横向格线数
            column = (int) getChartView().getExtra("column");
            //是否是流年
            liunian = (boolean) getChartView().getExtra("isLiunian");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initGrid(row, column);
        drawChart(liunian);
    }
}
