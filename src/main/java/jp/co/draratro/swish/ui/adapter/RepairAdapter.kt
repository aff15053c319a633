/*
 * Lists repair options in a RecyclerView with three row kinds, plain descriptions, text rows and
 * link rows, picked from each RepairDisplayModel. getItemViewType decides the kind,
 * onCreateViewHolder inflates the matching layout, and each holder sets whether its item view is
 * enabled, with only link rows enabled. A click listener can be passed to the base through the
 * second constructor, or left null with the first.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.CustomRepairLinkBinding
import jp.co.draratro.swish.databinding.ItemRepairDescNoButtonBinding
import jp.co.draratro.swish.databinding.ItemRepairTextBinding
import jp.co.draratro.swish.model.repair.RepairDisplayModel

class RepairAdapter : BaseBindingAdapter<RepairDisplayModel> {
    companion object {
        const val VIEW_TYPE_TEXT = 0
        const val VIEW_TYPE_DESC = 1
        const val VIEW_TYPE_LINK = 2
    }

    constructor():super(null)
    constructor(itemClickListener: OnItemClickListener<RepairDisplayModel>?):super(itemClickListener)

    /**
     * The checks run in order, so desc wins over a link: desc true with a non-null link still
     * gives VIEW_TYPE_DESC, and only desc false with link null gives VIEW_TYPE_TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        val repairLink = dataList[position]
        return when {
            // テキスト説明
            repairLink.desc -> VIEW_TYPE_DESC
            // Linkあり
            repairLink.link != null -> VIEW_TYPE_LINK
            // ボタンtext
            else -> VIEW_TYPE_TEXT
        }
    }

    /*
    リンク
     */
    inner class LinkViewHolder(val binding: CustomRepairLinkBinding) :
        BaseVH<RepairDisplayModel>(binding.root) {
        /**
         * Captured once from the inflated layout, so a holder that showed the support image for an
         * earlier item can put the original image back for a web link.
         */
        private val defaultButtonImage = binding.linkButton.drawable
        override fun bind(position: Int, item: RepairDisplayModel) {
            item.let {
                // Link rows are the only kind whose item view is bound as enabled.
                itemView.isEnabled = true
                binding.run {
                    linkTitle.text = it.link?.title
                    if (!it.webLink) {
                        // Only non-web links replace the button image with the support drawable.
                        // Web links show the image the layout was inflated with.
                        binding.linkButton.setImageResource(R.drawable.support)
                    } else {
                        binding.linkButton.setImageDrawable(defaultButtonImage)
                    }
                }
            }
        }
    }
    /*
    ボタンがない説明TextView
     */
    inner class DescViewHolder(view: View) :
        BaseVH<RepairDisplayModel>(view) {
        /**
         * Only disables the item view; the holder keeps no binding, so whatever it shows comes
         * from the inflated layout.
         */
        override fun bind(position: Int, item: RepairDisplayModel) {
            item.let {
                itemView.isEnabled = false

            }
        }
    }
    /*
    テキスト
     */
    inner class TextViewHolder(val binding: ItemRepairTextBinding) :
        BaseVH<RepairDisplayModel>(binding.root) {
        override fun bind(position: Int, item: RepairDisplayModel) {
            item.let {
                itemView.isEnabled = false
                // Text rows are disabled but still show the model's text.
                binding.textSelect.text = it.text
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // VIEW_TYPE_DESC falls into the else branch, which inflates the no-button description
        // layout and gives only its root to DescViewHolder.
        return when (viewType) {
            VIEW_TYPE_TEXT -> {
                val binding = ItemRepairTextBinding.inflate(layoutInflater, parent, false)
                TextViewHolder(binding)
            }
            VIEW_TYPE_LINK ->
                LinkViewHolder(CustomRepairLinkBinding.inflate(layoutInflater, parent, false))
            else -> {
                val binding =
                    ItemRepairDescNoButtonBinding.inflate(layoutInflater, parent, false)
                DescViewHolder(binding.root)
            }
        }

    }
}
