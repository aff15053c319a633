/*
 * Shows repair product info rows in a RecyclerView. The base adapter holds the data list and calls
 * bind on the holder made here, which fills in the title and content and draws a divider between
 * rows.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.databinding.LayoutItemRepairProductRowBinding

class RepairProductInfoAdapter(listener: OnItemClickListener<RepairProductInfoItem>? = null) : BaseBindingAdapter<RepairProductInfoItem>(listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutItemRepairProductRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RepairProductInfoVH(binding)
    }

    /**
     * Inner class so that bind can read the adapter's dataList.
     */
    inner class RepairProductInfoVH(val binding: LayoutItemRepairProductRowBinding) : BaseVH<RepairProductInfoItem>(binding.root) {
        override fun bind(position: Int, item: RepairProductInfoItem) {
            binding.apply {
                tvTitle.text = item.title
                tvContent.text = item.content
                // The divider shows under every row except the last. With 3 items, positions 0 and
                // 1 show it and position 2 hides it.
                divider.isVisible = position < dataList.size - 1
            }

        }
    }

}
