package jp.co.draratro.swish.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] above every header row (the rows of view type [headerViewType]) and below the
 * last row, so groups of rows are set apart and the list ends with a gap.
 */
class HeaderSpacingItemDecoration(private val spacing: Int, private val headerViewType: Int = 0) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.getItemViewType(position) == headerViewType) outRect.top = spacing
        if (position == adapter.itemCount - 1) outRect.bottom = spacing
    }
}
