/*
 * Holds direct references to the named views of the bazi_chart layout, so callers can fill the
 * chart without searching the tree again. inflate builds the layout with no parent and hands its
 * NestedScrollView root to the private constructor. The constructor resolves all 75 public fields
 * by id in one pass. The fields stay fixed for the life of the binding and point into that one
 * view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import oms.mmc.app.eightcharacters.view.NoScrollListView;

import androidx.viewbinding.ViewBinding;

import oms.mmc.app.eightcharacters.R;

/** 基本命盘页（bazi_chart）：七列的主行、副行、下行、五行线、干支格、四至六行，神煞与胎元命宫身宫列表，干支关系。 */
public final class BaziChartBinding implements ViewBinding {
    /**
     * The inflated top view, returned by getRoot; the caller attaches it, since inflate does not.
     */
    private final NestedScrollView rootView;
    /**
     * Looked up by id under the root. It is the root itself when the root carries that id, because
     * findViewById also checks the view it is called on.
     */
    public final NestedScrollView scrollView;
    /**
     * Each row group has seven text views suffixed 0 to 6, declared in the order 4, 5, 6, 3, 2, 1,
     * 0. The suffix, not the field order, gives the position, so code that gathers them into an
     * array must go by suffix.
     */
    public final TextView mainRowText4;
    public final TextView mainRowText5;
    public final TextView mainRowText6;
    public final TextView mainRowText3;
    public final TextView mainRowText2;
    public final TextView mainRowText1;
    public final TextView mainRowText0;
    public final TextView subRowText4;
    public final TextView subRowText5;
    public final TextView subRowText6;
    public final TextView subRowText3;
    public final TextView subRowText2;
    public final TextView subRowText1;
    public final TextView subRowText0;
    public final TextView lowerRowText4;
    public final TextView lowerRowText5;
    public final TextView lowerRowText6;
    public final TextView lowerRowText3;
    public final TextView lowerRowText2;
    public final TextView lowerRowText1;
    public final TextView lowerRowText0;
    /**
     * The element line views use the same 0 to 6 suffixes and the same declaration order as the
     * text rows.
     */
    public final TextView elementLine4;
    public final TextView elementLine5;
    public final TextView elementLine6;
    public final TextView elementLine3;
    public final TextView elementLine2;
    public final TextView elementLine1;
    public final TextView elementLine0;
    /**
     * The grid holds 21 cells named gridR{row}C{column}, with rows 0 to 6 and columns 0 to 2; for
     * example, gridR5C2 is row 5, column 2. Fields are grouped by column, C0 first, and within
     * each column they follow the 4, 5, 6, 3, 2, 1, 0 order.
     */
    public final TextView gridR4C0;
    public final TextView gridR5C0;
    public final TextView gridR6C0;
    public final TextView gridR3C0;
    public final TextView gridR2C0;
    public final TextView gridR1C0;
    public final TextView gridR0C0;
    public final TextView gridR4C1;
    public final TextView gridR5C1;
    public final TextView gridR6C1;
    public final TextView gridR3C1;
    public final TextView gridR2C1;
    public final TextView gridR1C1;
    public final TextView gridR0C1;
    public final TextView gridR4C2;
    public final TextView gridR5C2;
    public final TextView gridR6C2;
    public final TextView gridR3C2;
    public final TextView gridR2C2;
    public final TextView gridR1C2;
    public final TextView gridR0C2;
    /**
     * The fourth, fifth and sixth rows repeat the seven-suffix scheme, giving 49 row views across
     * the seven row groups.
     */
    public final TextView fourthRowText4;
    public final TextView fourthRowText5;
    public final TextView fourthRowText6;
    public final TextView fourthRowText3;
    public final TextView fourthRowText2;
    public final TextView fourthRowText1;
    public final TextView fourthRowText0;
    public final TextView fifthRowText4;
    public final TextView fifthRowText5;
    public final TextView fifthRowText6;
    public final TextView fifthRowText3;
    public final TextView fifthRowText2;
    public final TextView fifthRowText1;
    public final TextView fifthRowText0;
    public final TextView sixthRowText4;
    public final TextView sixthRowText5;
    public final TextView sixthRowText6;
    public final TextView sixthRowText3;
    public final TextView sixthRowText2;
    public final TextView sixthRowText1;
    public final TextView sixthRowText0;
    /**
     * Both lists sit inside the scrolling root; the binding only finds them and sets no adapter.
     */
    public final NoScrollListView shenShaList;
    public final NoScrollListView taiMingShenList;
    /**
     * These are two single text views; the binding sets no text on any view, leaving that to the
     * caller.
     */
    public final TextView tianGanGuanXiText;
    public final TextView diZhiGuanXiText;

    /**
     * Private, so every instance comes from inflate, whose root is bazi_chart's root. Every lookup
     * runs once here, so later reads are field accesses, not tree searches.
     */
    private BaziChartBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, and these fields carry no
        // @NonNull. A missing id in bazi_chart therefore surfaces where the field is used, not
        // here.
        scrollView = rootView.findViewById(R.id.scrollView);
        mainRowText4 = rootView.findViewById(R.id.mainRowText4);
        mainRowText5 = rootView.findViewById(R.id.mainRowText5);
        mainRowText6 = rootView.findViewById(R.id.mainRowText6);
        mainRowText3 = rootView.findViewById(R.id.mainRowText3);
        mainRowText2 = rootView.findViewById(R.id.mainRowText2);
        mainRowText1 = rootView.findViewById(R.id.mainRowText1);
        mainRowText0 = rootView.findViewById(R.id.mainRowText0);
        subRowText4 = rootView.findViewById(R.id.subRowText4);
        subRowText5 = rootView.findViewById(R.id.subRowText5);
        subRowText6 = rootView.findViewById(R.id.subRowText6);
        subRowText3 = rootView.findViewById(R.id.subRowText3);
        subRowText2 = rootView.findViewById(R.id.subRowText2);
        subRowText1 = rootView.findViewById(R.id.subRowText1);
        subRowText0 = rootView.findViewById(R.id.subRowText0);
        lowerRowText4 = rootView.findViewById(R.id.lowerRowText4);
        lowerRowText5 = rootView.findViewById(R.id.lowerRowText5);
        lowerRowText6 = rootView.findViewById(R.id.lowerRowText6);
        lowerRowText3 = rootView.findViewById(R.id.lowerRowText3);
        lowerRowText2 = rootView.findViewById(R.id.lowerRowText2);
        lowerRowText1 = rootView.findViewById(R.id.lowerRowText1);
        lowerRowText0 = rootView.findViewById(R.id.lowerRowText0);
        elementLine4 = rootView.findViewById(R.id.elementLine4);
        elementLine5 = rootView.findViewById(R.id.elementLine5);
        elementLine6 = rootView.findViewById(R.id.elementLine6);
        elementLine3 = rootView.findViewById(R.id.elementLine3);
        elementLine2 = rootView.findViewById(R.id.elementLine2);
        elementLine1 = rootView.findViewById(R.id.elementLine1);
        elementLine0 = rootView.findViewById(R.id.elementLine0);
        // The grid lookups follow the field order: column by column, with rows 4, 5, 6, 3, 2, 1, 0
        // within each column.
        gridR4C0 = rootView.findViewById(R.id.gridR4C0);
        gridR5C0 = rootView.findViewById(R.id.gridR5C0);
        gridR6C0 = rootView.findViewById(R.id.gridR6C0);
        gridR3C0 = rootView.findViewById(R.id.gridR3C0);
        gridR2C0 = rootView.findViewById(R.id.gridR2C0);
        gridR1C0 = rootView.findViewById(R.id.gridR1C0);
        gridR0C0 = rootView.findViewById(R.id.gridR0C0);
        gridR4C1 = rootView.findViewById(R.id.gridR4C1);
        gridR5C1 = rootView.findViewById(R.id.gridR5C1);
        gridR6C1 = rootView.findViewById(R.id.gridR6C1);
        gridR3C1 = rootView.findViewById(R.id.gridR3C1);
        gridR2C1 = rootView.findViewById(R.id.gridR2C1);
        gridR1C1 = rootView.findViewById(R.id.gridR1C1);
        gridR0C1 = rootView.findViewById(R.id.gridR0C1);
        gridR4C2 = rootView.findViewById(R.id.gridR4C2);
        gridR5C2 = rootView.findViewById(R.id.gridR5C2);
        gridR6C2 = rootView.findViewById(R.id.gridR6C2);
        gridR3C2 = rootView.findViewById(R.id.gridR3C2);
        gridR2C2 = rootView.findViewById(R.id.gridR2C2);
        gridR1C2 = rootView.findViewById(R.id.gridR1C2);
        gridR0C2 = rootView.findViewById(R.id.gridR0C2);
        fourthRowText4 = rootView.findViewById(R.id.fourthRowText4);
        fourthRowText5 = rootView.findViewById(R.id.fourthRowText5);
        fourthRowText6 = rootView.findViewById(R.id.fourthRowText6);
        fourthRowText3 = rootView.findViewById(R.id.fourthRowText3);
        fourthRowText2 = rootView.findViewById(R.id.fourthRowText2);
        fourthRowText1 = rootView.findViewById(R.id.fourthRowText1);
        fourthRowText0 = rootView.findViewById(R.id.fourthRowText0);
        fifthRowText4 = rootView.findViewById(R.id.fifthRowText4);
        fifthRowText5 = rootView.findViewById(R.id.fifthRowText5);
        fifthRowText6 = rootView.findViewById(R.id.fifthRowText6);
        fifthRowText3 = rootView.findViewById(R.id.fifthRowText3);
        fifthRowText2 = rootView.findViewById(R.id.fifthRowText2);
        fifthRowText1 = rootView.findViewById(R.id.fifthRowText1);
        fifthRowText0 = rootView.findViewById(R.id.fifthRowText0);
        sixthRowText4 = rootView.findViewById(R.id.sixthRowText4);
        sixthRowText5 = rootView.findViewById(R.id.sixthRowText5);
        sixthRowText6 = rootView.findViewById(R.id.sixthRowText6);
        sixthRowText3 = rootView.findViewById(R.id.sixthRowText3);
        sixthRowText2 = rootView.findViewById(R.id.sixthRowText2);
        sixthRowText1 = rootView.findViewById(R.id.sixthRowText1);
        sixthRowText0 = rootView.findViewById(R.id.sixthRowText0);
        // No cast is written because the generic findViewById takes its type from the field. A
        // view of another type under this id would throw ClassCastException at this assignment.
        shenShaList = rootView.findViewById(R.id.shenShaList);
        taiMingShenList = rootView.findViewById(R.id.taiMingShenList);
        tianGanGuanXiText = rootView.findViewById(R.id.tianGanGuanXiText);
        diZhiGuanXiText = rootView.findViewById(R.id.diZhiGuanXiText);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static BaziChartBinding inflate(LayoutInflater inflater) {
        // The cast requires bazi_chart's root element to be a NestedScrollView. With a null
        // parent, the root gets no parent layout params and stays off screen until the caller adds
        // it.
        return new BaziChartBinding((NestedScrollView) inflater.inflate(R.layout.bazi_chart, null, false));
    }
}
