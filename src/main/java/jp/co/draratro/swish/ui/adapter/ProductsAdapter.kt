/*
 * Shows registered products in a RecyclerView, optionally topped by a title row and a
 * register-button row. When showRegisterButton is set, positions 0 and 1 take those two row kinds
 * and are still bound to entries of the same Product list; every other position is a product row.
 * The register-button row at position 1 is also reported as a sticky header, and a tap on its
 * button goes to the click listener with position 1.
 */
package jp.co.draratro.swish.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.StickyHeaders
import jp.co.draratro.swish.databinding.FragmentProductRegisterButtonBinding
import jp.co.draratro.swish.databinding.FragmentProductsRowBinding
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.util.DateUtil

class ProductsAdapter(val itemClickListener: OnItemClickListener<Product>, val context: Context) :
    BaseBindingAdapter<Product>(itemClickListener),
    StickyHeaders {
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_TOP = 0
        const val VIEW_TYPE_TOP_TITLE = 2
    }
    /**
     * Read on each getItemViewType and isStickyHeader call, so changing it changes which positions
     * are treated as top rows from then on.
     */
    var showRegisterButton = false

    /**
     * Example with showRegisterButton true: 0 gives the title row, 1 the register button and 2
     * onward product rows; with it false every position is a product row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showRegisterButton && position == 0) {
            VIEW_TYPE_TOP_TITLE
        } else if (showRegisterButton && position == 1) {
            VIEW_TYPE_TOP
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Position 1 is reported sticky only when showRegisterButton is set. With the button
        // shown, it is the register-button row.
        return showRegisterButton && position == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TOP -> {
                val binding = FragmentProductRegisterButtonBinding.inflate(layoutInflater, parent, false)
                // Each root view gets a string tag that names its row kind.
                binding.root.tag = "TOP"
                TopViewHolder(binding)
            }
            VIEW_TYPE_TOP_TITLE -> {
                val view = layoutInflater.inflate(R.layout.fragment_products_title_row, parent, false)
                view.tag = "TOP_TITLE"
                TopTitleViewHolder(view)
            }
            else -> {
                val binding = FragmentProductsRowBinding.inflate(layoutInflater, parent, false)
                binding.root.tag = "ITEM"
                ViewHolder(binding)
            }
        }
    }

    inner class ViewHolder(val binding: FragmentProductsRowBinding) :
        BaseVH<Product>(binding.root) {
        override fun bind(position: Int, item: Product) {
            item.run {
                binding.run {
                    rowProductsCategory.text = mCategoryName
                    rowProductsModel.text = openFormName
                    // registeredAt goes to DateUtil.parseDate with an ISO-like source pattern and
                    // a year-month-day output pattern, and the result is placed into
                    // product_list_date.
                    rowProductsDate.text =
                        context.getString(
                            R.string.product_list_date,
                            DateUtil.parseDate("yyyy-MM-dd'T'HH:mm:ss", "yyyy年M月d日", registeredAt)
                        )
                    // Uses the adapter's constructor Context rather than the view's; the image is
                    // center-cropped and falls back to the placeholder on error.
                    Glide.with(context!!).load(imageUrl).error(R.drawable.ic_no_image_placeholder).centerCrop().into(rowProductsImage)
                }
            }
        }
    }

    inner class TopViewHolder(val binding: FragmentProductRegisterButtonBinding) :
        BaseVH<Product>(binding.root) {
        override fun bind(position: Int, item: Product) {
            item.run {
                // Inside the click lambda, this is the bound Product from item.run, and the
                // position passed is fixed at 1 whatever the holder's adapter position is.
                binding.button.setOnClickListener {
                    itemClickListener.onItemClick(1, it, this)
                }
            }
        }
    }

    inner class TopTitleViewHolder(view: View) :
        BaseVH<Product>(view) {
        /**
         * The title row has no content that changes per item; everything it shows comes from its
         * layout.
         */
        override fun bind(position: Int, item: Product) {
            item.run {
            }
        }
    }
}
