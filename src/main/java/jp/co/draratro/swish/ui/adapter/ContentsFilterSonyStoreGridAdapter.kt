/*
 * Lays out store entries as toggle buttons, checking those whose id appears in the selected filter
 * list and reporting every toggle to the listener. The selection list is only read at bind time;
 * toggles are not written back to it.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ButtonContentsFilterBinding
import jp.co.draratro.swish.model.config.V3SonyStore

/**
 * ソニーストアフィルタ項目のアダプター
 */
class ContentsFilterSonyStoreGridAdapter(
    private val itemClickListener: OnItemClickListener<V3SonyStore>,
    private val selectedFilter: List<String>
) : BaseBindingAdapter<V3SonyStore>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.button_contents_filter, parent, false)
        val binding: ButtonContentsFilterBinding = ButtonContentsFilterBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ButtonContentsFilterBinding) : BaseVH<V3SonyStore>(binding.root) {
        override fun bind(position: Int, item: V3SonyStore) {
            binding.filterBtn.textOff = item.name
            binding.filterBtn.textOn = item.name
            // The old listener is removed before isChecked is set, so rebinding a recycled button
            // does not report a toggle for the entry it showed before.
            binding.filterBtn.setOnCheckedChangeListener(null)
            binding.filterBtn.isChecked = selectedFilter.contains(item.id)
            binding.filterBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                binding.filterBtn.isChecked = isChecked
                // The position is always passed as 0, so the listener has only the store entry to
                // tell items apart.
                itemClickListener.onItemClick(0, buttonView, item)
            }
        }
    }
}
