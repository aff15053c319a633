/*
 * Gives grid items equal horizontal gaps by splitting spacing across the columns, and adds top
 * spacing to every row after the first.
 */
package jp.co.draratro.swish.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val verticalSpacing: Int?
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int): this(2, spacing, null)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        val spacing = spacing
        val verticalSpacing = verticalSpacing

        // With spanCount 2 and spacing 16, column 0 gets left 0 and right 8, and column 1 gets
        // left 8 and right 0, so the gap between them totals 16.
        outRect.left = column * spacing / spanCount
        outRect.right =
            spacing - (column + 1) * spacing / spanCount

        if (position >= spanCount) {
            outRect.top = verticalSpacing ?: spacing
        }
    }
}
