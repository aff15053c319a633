/*
 * Lists warranties as rows with a title and an end date, both built from string resources with the
 * item's values filled in. It passes null as the click listener to the base adapter, and the
 * holder only sets text.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.LayoutWarrantyItemBinding

class WarrantyAdapter : BaseBindingAdapter<WarrantyItem>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutWarrantyItemBinding.inflate(inflater, parent, false)
        return WarrantyVH(binding)
    }

    inner class WarrantyVH(val binding: LayoutWarrantyItemBinding) : BaseVH<WarrantyItem>(binding.root) {

        override fun bind(position: Int, t: WarrantyItem) {
            with(binding) {
                // warranty_title takes the name as its format argument, and ended_at below takes
                // endDate.
                tvWarranty.text =
                    root.context.getString(R.string.warranty_title, t.name)
                tvWarrantyEndDate.text =
                    root.context.getString(R.string.ended_at, t.endDate)
            }
        }

    }
}
