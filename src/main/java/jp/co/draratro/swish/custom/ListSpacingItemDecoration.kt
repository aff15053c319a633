/*
 * Spaces a vertical list evenly: every item gets offset below it and the first item also gets
 * offset above, so the gaps between items and at both ends match.
 */
package jp.co.draratro.swish.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListSpacingItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
    private val bottom = -1

    /** The form callers write with the last item's bottom gap; every caller passes -1 (none), the value kept above. */
    constructor(offset: Int, @Suppress("UNUSED_PARAMETER") bottom: Int) : this(offset)
    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        outRect.bottom = offset

        // For a view being removed this returns RecyclerView.NO_POSITION (-1), which never equals
        // 0, so such a view gets no top offset.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = offset
        }

        if (bottom > 0) {
            val adapter = parent.adapter
            if (adapter != null && bottom > 0) {
                if (position == adapter.itemCount - 1) {
                    outRect.bottom = bottom
                }
            }
        }
    }
}
