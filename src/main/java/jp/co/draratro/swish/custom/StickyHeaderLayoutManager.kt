package jp.co.draratro.swish.custom

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose adapter, if it implements [StickyHeaders], keeps its current header pinned
 * at the top: once the header row scrolls off, a second copy of it is laid over the top edge and
 * stays there until the next header row pushes it up. The copy is a normal row of the list, so it
 * is clickable.
 */
class StickyHeaderLayoutManager : LinearLayoutManager(null, RecyclerView.VERTICAL, false) {

    private var headers: StickyHeaders? = null
    private var stickyView: View? = null
    private var stickyPosition = RecyclerView.NO_POSITION

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        headers = view.adapter as? StickyHeaders
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        headers = newAdapter as? StickyHeaders
        // The list has already removed every row, the copy included.
        stickyView = null
        stickyPosition = RecyclerView.NO_POSITION
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // The data may have changed, so the copy is made again after the layout.
        removeSticky(recycler)
        super.onLayoutChildren(recycler, state)
        if (!state.isPreLayout) updateSticky(recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = withoutSticky { super.scrollVerticallyBy(dy, recycler, state) }
        updateSticky(recycler)
        return scrolled
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        removeSticky(recycler)
        super.onDetachedFromWindow(view, recycler)
    }

    // The copy is left out of what the list reports about its rows.
    override fun findFirstVisibleItemPosition() = withoutSticky { super.findFirstVisibleItemPosition() }
    override fun findFirstCompletelyVisibleItemPosition() = withoutSticky { super.findFirstCompletelyVisibleItemPosition() }
    override fun findLastVisibleItemPosition() = withoutSticky { super.findLastVisibleItemPosition() }
    override fun findLastCompletelyVisibleItemPosition() = withoutSticky { super.findLastCompletelyVisibleItemPosition() }
    override fun computeVerticalScrollOffset(state: RecyclerView.State) = withoutSticky { super.computeVerticalScrollOffset(state) }
    override fun computeVerticalScrollExtent(state: RecyclerView.State) = withoutSticky { super.computeVerticalScrollExtent(state) }
    override fun computeVerticalScrollRange(state: RecyclerView.State) = withoutSticky { super.computeVerticalScrollRange(state) }

    private fun <R> withoutSticky(block: () -> R): R {
        val view = stickyView ?: return block()
        detachView(view)
        try {
            return block()
        } finally {
            attachView(view)
        }
    }

    /** Pins the header of the first visible row, or removes the copy when none is needed. */
    private fun updateSticky(recycler: RecyclerView.Recycler) {
        val headers = headers
        var first: View? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (child !== stickyView && getDecoratedBottom(child) > paddingTop) {
                first = child
                break
            }
        }
        if (headers == null || first == null) return removeSticky(recycler)
        val firstPosition = getPosition(first)
        var header = firstPosition
        while (header >= 0 && !headers.isStickyHeader(header)) header--
        // No header above, or the header row itself is still fully in view.
        if (header < 0 || (header == firstPosition && getDecoratedTop(first) >= paddingTop)) {
            return removeSticky(recycler)
        }
        if (stickyPosition != header) {
            removeSticky(recycler)
            val view = recycler.getViewForPosition(header)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            stickyView = view
            stickyPosition = header
        }
        val view = stickyView ?: return
        val height = getDecoratedMeasuredHeight(view)
        var top = paddingTop
        // The next header row pushes the pinned one up as it arrives.
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (child === view) continue
            val position = getPosition(child)
            if (position > header && headers.isStickyHeader(position) && getDecoratedTop(child) < top + height) {
                top = getDecoratedTop(child) - height
                break
            }
        }
        layoutDecoratedWithMargins(view, paddingLeft, top, width - paddingRight, top + height)
    }

    private fun removeSticky(recycler: RecyclerView.Recycler) {
        val view = stickyView ?: return
        stickyView = null
        stickyPosition = RecyclerView.NO_POSITION
        removeAndRecycleView(view, recycler)
    }
}
