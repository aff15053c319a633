/*
 * Lists Link2 items as rows and hands each row's display to the row view's setLinkItem. The base
 * adapter is given a null listener.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentMySonyInfoItemBinding
import jp.co.draratro.swish.model.config.Link2

class MySonyCustomLinksAdapter : BaseBindingAdapter<Link2>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rowItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_my_sony_info_item, parent, false)
        // Views are inflated with attachToRoot false, because RecyclerView attaches them itself.
        val bindItem = FragmentMySonyInfoItemBinding.bind(rowItem)

        return ViewHolder(bindItem)
    }

    inner class ViewHolder(val binding: FragmentMySonyInfoItemBinding) : BaseVH<Link2>(binding.root) {
        override fun bind(position: Int, item: Link2) {
            // Binding is a single call, and position is unused.
            binding.rowMySonyInfoLink.setLinkItem(item)
        }
    }
}
