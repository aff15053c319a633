package jp.co.draratro.swish.ui.adapter

import android.view.View

/**
 * define itemClick listener for ListAdapter
 */
interface OnItemClickListener<T> {
    /**
     * position is the adapter position at bind time, and view is the row's itemView.
     */
    fun onItemClick(position: Int, view: View, item: T)
}
