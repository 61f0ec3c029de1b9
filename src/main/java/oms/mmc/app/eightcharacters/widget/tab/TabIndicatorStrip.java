/*
 * Draws a coloured underline beneath a row of tab child views, plus a full-width bottom border.
 * The underline tracks the selected tab and slides toward the next one as the page scroll offset
 * grows. The owning layout pushes scroll progress through onPageScrolled and may swap the colour
 * source, and each setter invalidates so onDraw repaints with the current position, offset and
 * colorizer. Colours come from a custom TabColorizer when one is set, and otherwise from the
 * internal cycling scheme.
 */
package oms.mmc.app.eightcharacters.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabIndicatorStrip extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 38;
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = -13388315;

    private static class TabColorScheme implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat by position: with colors {A, B}, position 3 gives 3 % 2 = 1, so B.
            // The array must be non-empty, since the modulo divides by its length.
            return colors[position % colors.length];
        }

        void setIndicatorColors(int... colors) {
            this.colors = colors;
        }
    }

    private final int selectedIndicatorHeight;
    private final Paint selectedIndicatorPaint;

    private final int bottomBorderHeight;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorColor;

    private int selectedPosition;
    private float positionOffset;

    private SlidingTabLayout.TabColorizer customTabColorizer;
    private final TabColorScheme defaultTabColorizer;

    TabIndicatorStrip(Context context) {
        this(context, null);
    }

    TabIndicatorStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw when it has no background; clearing this flag makes onDraw run
        // so the indicator is painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // The theme foreground colour, with alpha set to 38 out of 255, becomes the bottom border
        // paint colour.
        selectedIndicatorColor = setColorAlpha(themeForegroundColor,
                DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);
        defaultTabColorizer = new TabColorScheme();
        defaultTabColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);

        // Dips are scaled by screen density. The border constant is 0, so its height is 0 pixels
        // at any density, while the indicator's 3 dips give 9 pixels at density 3.0.
        bottomBorderHeight = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(selectedIndicatorColor);

        selectedIndicatorHeight = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        selectedIndicatorPaint = new Paint();
    }

    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clears any custom colorizer so the given colours take effect on the next draw.
     */
    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ?
                customTabColorizer :
                defaultTabColorizer;

        if (childCount > 0) {
            // selectedPosition must be a valid child index here, since getChildAt returns null
            // outside that range.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation happens only mid-scroll and only when a next tab exists; on the last
            // tab the indicator stays under that tab.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer
                        .getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // At offset 0.25 the result is 25% of the next colour and 75% of the current
                    // one.
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of the edges: with current left 0, next left 200 and offset
                // 0.25, left becomes 0.25*200 + 0.75*0 = 50.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset)
                        * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset)
                        * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorHeight, right,
                    height, selectedIndicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderHeight, getWidth(), height,
                bottomBorderPaint);
    }

    /**
     * Blends channel by channel, with ratio weighting color1. Fractions are truncated by the int
     * casts, and alpha is dropped because Color.rgb yields a fully opaque colour.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color),
                Color.blue(color));
    }
}
