/*
 * Base holder that BaseBindingAdapter casts each holder to before calling bind.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVH<T>(val view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(position: Int, item: T)
}
