/*
 * Base holder whose subclasses fill their view from one item in bind, which BaseAdapter calls.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(val containerView: View) : RecyclerView.ViewHolder(containerView)
{

    private val cachedViews = mutableMapOf<Int, View?>()

    abstract fun bind(item: T)
}
