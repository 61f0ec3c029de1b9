/*
 * Draws one gong cell of the chart from chartData. drawContent paints a white rounded base, an
 * optional background drawable and an optional centred bitmap, then calls drawGongs. drawGongs
 * reads the ming pan bean, caches its centre text and twelve-gong list, and passes them to
 * drawGongContent. drawGongContent picks the gong at indexGong and draws its top star columns and
 * bottom texts, and in big mode it also draws the ages line along the bottom.
 */
package elrevan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.privira.fenrotro.bean.CenterText;
import com.privira.fenrotro.bean.TwelveGong;
import com.privira.fenrotro.bean.ElreVanDataBean;
import com.privira.fenrotro.bean.ElreVanMingPanKanBean;

import java.util.List;

import oms.mmc.util.DisplayUtil;
import oms.mmc.util.StringUtils;

/**
 * Draws a single gong cell of the chart.
 */
public class ElreVanGridChart extends ChartBase {


    /**
     * Both caches are overwritten from chartData on every drawGongs call.
     */
    protected List<TwelveGong> twelveGongs = null;
    /**
     * Center picture resource id, -1 for none
     */
    protected int imageResId = -1;
    protected Drawable background;
    protected CenterText centerText = null;
    /**
     * Index into the twelve-gong list, passed on to drawGongs as its divideSize argument.
     */
    protected int indexGong;

    /**
     * @param indexGong 0 - 11
     */
    public ElreVanGridChart(Context context, ElreVanDataBean data, View view, int indexGong, int imageResId) {
        super(context, view);
        setChartData(data);
        this.indexGong = indexGong;
        this.imageResId = imageResId;

    }


    @Override
    public void drawContent(Canvas c) {
        if (chartData == null) {
            return;
        }
        int padding = DisplayUtil.dipToPx(context, 5);
        int width = getViewWidth();
        int height = getViewHeight();
        Rect rect = new Rect(0, 0, width, height);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        RectF r = new RectF(0, 0, width, height);
        // The white base is painted first so that the background and image cover it.
        c.drawRoundRect(r, 5, 5, p);

        // background
        drawBackground(c, rect);
        if (imageResId != -1) {
            Paint centerImgpaint = new Paint();
            centerImgpaint.setAntiAlias(true);
            // The bitmap is decoded again on every draw and keeps its natural pixel size unless it
            // is too large.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);
            // Central big picture
            int clientWidth = bitmap.getWidth();
            int clientHeight = bitmap.getHeight();

            // Width and height are clamped separately to the view size minus 50, leaving 25 pixels
            // each side. For example, a 400-pixel bitmap in a 300-pixel view becomes 250 wide,
            // with left = 150 - 125 = 25.
            if (clientWidth >= width) {
                clientWidth = width - 50;
            }
            if (clientHeight >= height) {
                clientHeight = height - 50;
            }

            int leftt = width / 2 - clientWidth / 2;
            int topt = height / 2 - clientHeight / 2;
            Rect rectClient = new Rect(leftt, topt, leftt + clientWidth, topt + clientHeight);
            c.drawBitmap(bitmap, null, rectClient, centerImgpaint);

        }
        // bigSize is true here, so the ages line is drawn and space is reserved for it at the
        // bottom.
        drawGongs(c, 0, 0, width, height, padding, padding, padding, padding, this.indexGong, true);
    }

    @Override
    public int getGongWidth(int divideSize) {
        // Both sizes come from the star font size alone, 15 and 13 glyphs, and divideSize is not
        // used.
        return xingdiFontSize * 15;
    }

    @Override
    public int getGongHeight(int divideSize) {
        return xingdiFontSize * 13;
    }

    protected void drawTopTexts(Canvas c, int x, int y, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, List<TwelveGong.TopTextBean> topTextBeans) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(xingdiFontSize);
        p.setStyle(Paint.Style.FILL_AND_STROKE);

        // Nine star columns of one font width are reserved, and the space left over is split into
        // nine gaps. For example, width 300, paddings 10 and 10, and font 20 give (280 - 180) / 9
        // = 11.
        int itemSpace = (width - paddingLeft - paddingRight - (9 * xingdiFontSize)) / 9;

        int currentY = y + paddingTop;

        // The first column starts one glyph width in from the right padding.
        int currentX = width + x - xingdiFontSize - paddingRight;

        for (int i = 0; i < topTextBeans.size(); i++) {
            // Stars are laid out in columns from right to left; stop at the left edge
            if (currentX <= x) {
                break;
            }
            TwelveGong.TopTextBean textBean = topTextBeans.get(i);
            int star = textBean.getTopXingDiText_xingtype();
            // Star types 0 to 3 choose a colour. Any other type keeps the colour of the previous
            // star, or the paint's default black for the first star.
            switch (star) {
                case 0:
                    p.setColor(colorPanel);
                    break;
                case 1:
                    p.setColor(colorDimText);
                    break;
                case 2:
                case 3:
                    p.setColor(colorSubtext);
                    break;
            }

            drawTopStar(c, textBean, currentX, currentY, p);
            currentX -= xingdiFontSize;
            // A negative gap is skipped so that columns abut, and the check at the top of the loop
            // stops drawing once a column would reach the cell's left edge.
            if (itemSpace > 0) {
                currentX -= itemSpace;
            }
        }
    }

    protected void drawBottomTexts(Canvas c, int x, int y, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int width, int height, int divideSize, TwelveGong gong) {
        int right = x + width - paddingRight;
        int startX = x + paddingLeft;
        Paint p = createPaint(daxianFontSize, colorTextSecondary);
        String daxianText = gong.getBottomText().getBottomText_daXian();
        int daxianTextWidth = (int) p.measureText(daxianText);
        // The da xian text is right-aligned, leaving room for one gong glyph and a divider at the
        // right.
        int daxianX = right - daxianTextWidth - gongFontSize - dividerSize;
        Paint.FontMetrics fmi = p.getFontMetrics();
        // Large limit
        float baseY = y + height - paddingBottom - (-fmi.ascent + fmi.descent) * 3;
        int daxianY = (int) (baseY + gongFontSize) - dividerSize;
        drawText(c, p, daxianX, daxianY, daxianText);


        int daxianText2 = gong.getBottomText().getBottomText_daXian2();
        // A nonzero second value is drawn as a number on a two-slot badge near the horizontal
        // centre. Raising daxianY here also moves the label drawn below it.
        if (daxianText2 != 0) {
            p = createPaint(daxianFontSize, Color.WHITE);
            daxianText = String.valueOf(daxianText2);
            int left = width / 2 + x - daxianFontSize;
            daxianY -= daxianFontSize - 5;
            drawTextWithBackground(c, p, 0xffe0ab45, daxianText, left, daxianY, 2);
        }


        p = createPaint(gongFontSize, colorLabel);
        p.setStyle(Paint.Style.FILL);
        daxianText = gong.getBottomText().getBottomText_text();

        // The label box is two gong glyph slots wide, placed to the left of the right margin and
        // one gong glyph plus a divider below daxianY.
        drawTextWithBackground(c, p, colorBottomText, daxianText, right - gongFontSize * 2 - gongFontSize - dividerSize, daxianY + gongFontSize + dividerSize, 2);
        // The boshi, liu and taisui rows stack downward from here, each one font size plus a
        // divider apart.
        int finalBaseY = (int) (baseY - dividerSize * 2);


        p = createPaint(xingdiFontSize, colorBoshi);


        drawText(c, p, startX, finalBaseY, gong.getBottomText().getBottomText_boshi());

        int textY = finalBaseY + xingdiFontSize;

        textY += dividerSize;
        drawText(c, p, startX, textY, gong.getBottomText().getBottomText_liu());

        textY += xingdiFontSize;
        textY += dividerSize;
        drawText(c, p, startX, textY, gong.getBottomText().getBottomText_taisui());

        //Lower right corner words
        int baseTextY = textY - xingdiFontSize;
        p = createPaint(xingdiFontSize, colorTgdz);
        int baseX = right - xingdiFontSize;
        drawVerticalText(c, gong.getBottomText().getBottomText_tgdz(), baseX, baseTextY, p);

        String daaText = gong.getBottomText().getBottomText_changsheng();
        p.setTextSize(littleFontSize);
        p.setColor(colorChangsheng);
        baseTextY -= xingdiFontSize * 2;
        baseX = right - littleFontSize;
        drawVerticalText(c, daaText, baseX, baseTextY, p);
    }

    /**
     * Draw shadow background
     */
    protected void drawBackground(Canvas c, Rect rect) {
        // The drawable is optional, is set through setBackground, and is stretched to the whole
        // view bounds.
        if (background != null) {
            background.setBounds(rect);
            background.draw(c);
        }
    }

    protected void drawGongs(Canvas c, int x, int y, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int divideSize, boolean bigSize) {
        if (chartData == null) {
            return;
        }
        ElreVanDataBean.DataBean resultBean = chartData.getData();
        if (resultBean == null) {
            return;
        }
        ElreVanMingPanKanBean mingPanKanBean = resultBean.getMingPanKan();
        centerText = mingPanKanBean.getCenterText();
        twelveGongs = mingPanKanBean.getTwelveGong();
        drawGongContent(c, x, y, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, divideSize, bigSize, centerText, twelveGongs);

    }

    protected void drawGongContent(Canvas c, int x, int y, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int divideSize, boolean bigSize, CenterText centerText, List<TwelveGong> twelveGongs) {
        int extTextSize = 0;
        // In big mode, gongFontSize is added to the bottom padding of the bottom texts, which
        // shifts them up and leaves a band for the ages line.
        extTextSize = bigSize ? gongFontSize : 0;
        // divideSize is used as the gong index, 0 to 11.
        TwelveGong gong = twelveGongs.get(divideSize);
        // The top texts get no bottom padding and the bottom texts get no top padding, so each
        // half only measures from its own edge.
        drawGongTopText(c, x, y, width, height, paddingLeft, paddingTop, paddingRight, 0, gong);
        drawBottomTexts(c, x, y, paddingLeft, 0, paddingRight, paddingBottom + extTextSize, width, height, divideSize, gong);
        if (!bigSize) {
            return;
        }
        String xiaoxian = gong.getCenterText_xiaoxian();
        // The ages are space-separated integers and parseInt throws on any other token. Only
        // values below 100 are kept, so "5 105 17" becomes "5 17".
        String[] limits = xiaoxian.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < limits.length; i++) {
            if (Integer.parseInt(limits[i]) < 100) {
                //Only ages below 100 are shown
                sb.append(limits[i]);
                if (i < limits.length - 1) {
                    sb.append(" ");
                }
            }
        }
        String limitsTxt = sb.toString();
        Paint txtPaint = createPaint(littleFontSize, Color.BLACK);
        float measureTextWidth = txtPaint.measureText(limitsTxt);

        int limitsX = (int) (x + width / 2 - (measureTextWidth / 2));
        int limitsY = y + height - paddingBottom - littleFontSize;
        // The ages text is centred vertically in the reserved band. For example, gongFontSize 30
        // and littleFontSize 20 give a top at bottom - 25, so the text spans bottom - 25 to bottom
        // - 5.
        limitsY -= (extTextSize - littleFontSize) / 2;
        drawText(c, txtPaint, limitsX, limitsY, limitsTxt);

    }

    protected void drawGongTopText(Canvas c, int x, int y, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, TwelveGong gong) {

        drawTopTexts(c, x, y, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, gong.getTopText());
    }


    /**
     * Top star
     */
    protected void drawTopStar(Canvas c, TwelveGong.TopTextBean textBean, int currentX, int currentY, Paint p) {
        //star, at most two characters
        String star = textBean.getTopXingDiText_starname();
        int starLength = star.length();
        // Only the first two characters of the star name are drawn, as a vertical column.
        star = star.substring(0, starLength <= 2 ? starLength : 2);
        drawVerticalText(c, star, currentX, currentY, p);

        // The next item starts below the name, at one font size per drawn character plus a
        // divider.
        currentY += (xingdiFontSize * star.length() + dividerSize);
        //Degrees
        String backText = textBean.getTopXingDiText_wangdu();
        // An empty degree text is skipped. Otherwise it is drawn in black on one line and the next
        // item moves down one font size plus 3 dp.
        backText = TextUtils.isEmpty(backText) ? null : backText;
        if (!StringUtils.isEmpty(backText)) {
            p = createPaint(xingdiFontSize, colorBlack);
            drawText(c, p, currentX, currentY, backText);
            currentY += (xingdiFontSize + dividerDp3);
        }
        backText = textBean.getTopXingDiText_huaxing();
        if (!StringUtils.isEmpty(backText)) {
            // The huaxing text is drawn in white on a colorShadow badge as wide as one font size
            // per character.
            drawXingdiText(c, backText, colorShadow, currentX, currentY);
        }
    }

    /**
     * Takes effect on the next drawContent call, and null removes the background.
     */
    public void setBackground(Drawable background) {
        this.background = background;
    }
}
