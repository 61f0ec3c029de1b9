/*
 * Base class for painters that draw a chart onto a Canvas for a host View. The constructor turns
 * screen metrics and dimension resources into pixel sizes, and the subclasses implement
 * drawContent and the gong size methods. Shared helpers place text by its top edge instead of its
 * baseline, draw text over rounded colour boxes, and draw text vertically one character at a time.
 * Colours are plain fields that the subclasses read at draw time, and chartData is supplied
 * through setChartData before drawing.
 */
package elrevan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.privira.fenrotro.R;
import com.privira.fenrotro.bean.ElreVanDataBean;

public abstract class ChartBase {
    protected int colorPurple = 0xff7e58c4;
    protected int colorOrange = 0xffffa823;
    protected int colorBlue = 0xff34bbf6;
    protected int colorDarkBlue = 0xff005bd6;
    protected int colorTeal = 0xff00aeb0;
    protected int colorMuted = 0xff7f00bf;
    protected int colorPanel = 0xfff30000;
    protected int colorDimText = 0xff784fc4;
    protected int colorSubtext = 0xff666666;
    protected int colorBlack = Color.BLACK;
    protected int colorWhite = Color.WHITE;
    protected int colorShadow = 0xff7100d0;
    protected int colorLabel = 0xffffffff;
    protected int colorBottomText = 0xff7e58c4;
    protected int colorBoshi = 0xff008000;
    protected int colorDaxian = 0xff008000;
    protected int colorLiuText = 0xff008000;
    protected int colorChangsheng = 0xff666666;
    protected int colorTgdz = 0xff5e6eee;
    protected int colorIndigo = 0xff5e6eee;
    protected int colorTranslucent = 0x907100d0;
    protected int colorSkyBlue = 0x809c8cd1;
    protected int colorTextSecondary = 0xff666666;
    protected int colorDarkGray = 0xff333333;
    protected int colorPink = 0xffeb4e7a;
    protected Context context;
    protected Resources resources;
    protected View view;
    protected int screenWidth;
    protected int screenHeight;
    protected int borderFontSize;
    protected int gongFontSize;
    protected int xingdiFontSize;
    protected int daxianFontSize;
    protected int littleFontSize;
    protected int dividerSize;
    protected int dividerDp3;
    protected int dividerDp8;
    protected int dividerDp1;
    protected ElreVanDataBean chartData;


    public ChartBase(Context context, View view) {
        this.context = context;
        this.view = view;
        // With no context, resources stays null and every font and divider size stays 0.
        if (context == null) {
            //Init fail
            return;
        }
        resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // getDimension returns pixels already scaled for the display, and the int cast drops the
        // fraction.
        borderFontSize = (int) resources.getDimension(R.dimen.elrevan_plug_boder_fontsize);
        gongFontSize = (int) resources.getDimension(R.dimen.elrevan_plug_gong_fontsize);
        xingdiFontSize = (int) resources.getDimension(R.dimen.elrevan_plug_xingdi_fontsize);
        daxianFontSize = (int) resources.getDimension(R.dimen.elrevan_plug_daxian_fontsize);
        littleFontSize = (int) resources.getDimension(R.dimen.elrevan_plug_little_fontsize);


        dividerSize = (int) resources.getDimension(R.dimen.elrevan_plug_divider);
        dividerDp3 = (int) resources.getDimension(R.dimen.elrevan_plug_divider_dp3);
        dividerDp8 = (int) resources.getDimension(R.dimen.elrevan_plug_divider_dp8);
        dividerDp1 = (int) resources.getDimension(R.dimen.elrevan_plug_divider_dp1);
    }

    public void onTouchDown(MotionEvent e) {
    }

    public void onTouchUp(MotionEvent e) {
    }

    /**
     * Builds a new anti-aliased text paint on each call, so later colour changes apply on the next
     * draw.
     */
    protected Paint createPaint(int size, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        return paint;
    }

    /**
     * Draws text with y as the top of the text instead of the baseline.
     */
    void drawText(Canvas c, Paint p, int x, int y, String text) {
        Paint.FontMetrics fmi = p.getFontMetrics();
        // Ascent is negative, so subtracting it moves the baseline down far enough for the glyph
        // tops to sit at y. For example, y=100 with ascent=-30 gives a baseline of 130.
        int newY = (int) (y - (fmi.ascent));
        if (text != null) {
            c.drawText(text, x, newY, p);
        }
    }

    /**
     * The box is sized to one text-size slot per character of the text, drawn in white on
     * backColor.
     */
    protected void drawXingdiText(Canvas c, String text, int backColor, int x, int y) {
        Paint p = createPaint(xingdiFontSize, colorWhite);
        drawTextWithBackground(c, p, backColor, text, x, y, text.length());
    }

    protected void drawTextWithBackground(Canvas c, Paint p, int backgroundColor, String text, int left, int top, int size) {
        if (text == null) {
            return;
        }
        // The width assumes each of the size character slots is about as wide as the text size,
        // and the text is centred inside it. For example, text size 20 with size 2 gives a width
        // of 40, and text measuring 30 starts 5 pixels in.
        float backWidth = p.getTextSize() * size;
        float des = (backWidth - p.measureText(text)) / 2;
        float startX = left;
        float startY = top;
        Paint.FontMetrics fmi = p.getFontMetrics();
        // Line height is the ascent plus the descent, which matches the top-aligned placement used
        // by drawText.
        float height = -fmi.ascent + fmi.descent;
        Paint poi = new Paint();
        poi.setColor(backgroundColor);
        poi.setAntiAlias(true);
        poi.setStyle(Paint.Style.FILL);
        // The box extends 3 pixels beyond the text area on every side and has a corner radius of
        // 5.
        RectF r = new RectF(startX - 3, startY - 3, startX + backWidth + 3, startY + height + 3);
        c.drawRoundRect(r, 5, 5, poi);
        drawText(c, p, (int) (startX + des), top, text);
    }

    /**
     * 画竖排文本（从上到下）
     */
    protected void drawVerticalText(Canvas c, String text, int left, int top, Paint p) {
        if (text == null) {
            return;
        }
        int textCount = text.length();
        for (int i = 0; i < textCount; i++) {
            int start = i;
            int end = start + 1;
            // Each character's measured width is used as its vertical step, so the spacing is even
            // only for glyphs that are roughly square.
            float charW = p.measureText(text, start, end);
            drawText(c, p, left, top, String.valueOf(text.charAt(i)));
            top = (int) (top + charW);
        }
    }

    /**
     * Returns 0 until a view is attached, and 0 before layout.
     */
    public int getViewHeight() {
        return view != null ? view.getHeight() : 0;
    }

    public int getViewWidth() {
        return view != null ? view.getWidth() : 0;
    }

    /**
     * Preferred cell size, which subclasses may compute without using divideSize.
     */
    public abstract int getGongWidth(int divideSize);

    public abstract int getGongHeight(int divideSize);

    public abstract void drawContent(Canvas c);

    public void setChartData(ElreVanDataBean data) {
        this.chartData = data;
    }

    /**
     * Each setter replaces a default colour. It takes effect on the next draw because paints are
     * created at draw time.
     */
    public void setColorTranslucent(int colorTranslucent) {
        this.colorTranslucent = colorTranslucent;
    }

    public void setColorMuted(int colorMuted) {
        this.colorMuted = colorMuted;
    }

    public void setColorSkyBlue(int colorSkyBlue) {
        this.colorSkyBlue = colorSkyBlue;
    }

    public void setColorBottomText(int colorBottomText) {
        this.colorBottomText = colorBottomText;
    }

    public void setColorShadow(int colorShadow) {
        this.colorShadow = colorShadow;
    }

}
