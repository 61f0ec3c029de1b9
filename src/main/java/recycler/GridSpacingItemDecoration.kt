package recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the cells of a grid of spanCount columns, in px: horizontalSpace between columns,
 * edgeSpace at the grid's left and right, verticalSpace between rows ("grid_vertical_type") or
 * between columns of a sideways grid (any other type).
 */
class GridSpacingItemDecoration(
    private val horizontalSpace: Int,
    private val edgeSpace: Int,
    private val type: String,
    private val spanCount: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (type == "grid_vertical_type") {
            outRect.left = if (column == 0) edgeSpace else horizontalSpace / 2
            outRect.right = if (column == spanCount - 1) edgeSpace else horizontalSpace / 2
            outRect.top = if (position >= spanCount) verticalSpace else 0
        } else {
            outRect.left = if (position >= spanCount) verticalSpace else 0
        }
    }
}
