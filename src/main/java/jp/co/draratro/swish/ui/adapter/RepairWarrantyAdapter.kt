/*
 * Shows warranty entries in a RecyclerView, one inflated row per WarrantyItem, with its name and
 * end date set as text. It passes no click listener to the base adapter and has a single view
 * type, so onCreateViewHolder ignores viewType.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.draratro.swish.databinding.LayoutRepairWarrantyItemBinding

class RepairWarrantyAdapter : BaseBindingAdapter<WarrantyItem>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutRepairWarrantyItemBinding.inflate(layoutInflater, parent, false)
        return WarrantyVH(binding)
    }

    inner class WarrantyVH(val binding: LayoutRepairWarrantyItemBinding) :
        BaseVH<WarrantyItem>(binding.root) {

        override fun bind(position: Int, warranty: WarrantyItem) {

            binding.apply {
                val content = this.root.context
                tvWarranty.text = warranty.name
                // The end date is shown as given, with no formatting.
                tvWarrantyPeriod.text = warranty.endDate
            }
        }
    }
}
