/*
 * Adds space after each RecyclerView item and paints a drawable divider in it. getItemOffsets adds
 * that space at the bottom for vertical lists or at the right for horizontal ones. onDraw then
 * paints the divider into that gap for each attached child.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    private int orientation = LinearLayoutManager.VERTICAL;

    private int[] attrs = {android.R.attr.listDivider};

    /**
     * The divider comes from a resource id. setOrientation checks the orientation and throws for
     * anything other than VERTICAL or HORIZONTAL.
     */
    public DividerItemDecoration(Context context, int orientation, int resId) {
        divider = context.getResources().getDrawable(resId);
        setOrientation(orientation);
    }

    /**
     * Used for horizontal lists. Each divider is a vertical strip that starts at the child's right
     * edge plus its right margin and translation, is as wide as the drawable, and spans the
     * parent's height inside the top and bottom padding. Here left and right hold the vertical
     * bounds. For example, child right 200, margin 4, translation 0 and intrinsic width 2 give a
     * strip from x 204 to 206.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingTop();
        int right = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getRight() + params.rightMargin + (int) ViewCompat.getTranslationX(child);
            final int bottom = top + divider.getIntrinsicWidth();
            divider.setBounds(top, left, bottom, right);
            divider.draw(c);
        }
    }

    /**
     * Used for vertical lists. Each divider is a horizontal strip below the child, as tall as the
     * drawable's intrinsic height, running across the width inside the left and right padding.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin +
                    (int) ViewCompat.getTranslationY(child);
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("this orientation is error!");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
