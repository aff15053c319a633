/*
 * Shows the user's registered products plus an add row for items that have neither a category name
 * nor an open-form name. getItemViewType splits on those two fields. onCreateViewHolder inflates
 * the add or product layout and tags its root view "ADD" or "ITEM". The attach and detach
 * callbacks publish through _showRegisterButton whether the row at position 0 is on screen. Only
 * the add row forwards clicks to the listener.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.picasso.PicassoProvider

class HomeProductListAdapter(itemClickListener: OnItemClickListener<Product>)
    : BaseAdapter<Product>(itemClickListener) {

    /**
     * Holds false while the holder at position 0 is attached to the window, and true after it
     * detaches. It has no value until the first attach or detach.
     */
    val _showRegisterButton = MutableLiveData<Boolean>()

    override fun getItemViewType(position: Int): Int {
        val item: Product = getItem(position)
        // Example: a product with mCategoryName "" and openFormName "" gets type 0, the add row.
        // If either field is non-empty, it gets 1.
        return if (item.mCategoryName.isEmpty() && item.openFormName.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val holder = AddViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.row_add_product, parent, false))
                // The tag records the row kind on the view itself, so code that holds only the
                // View can read it.
                holder.itemView.tag = "ADD"
                holder
            }
            else -> {
                val holder = ViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.row_registered_product, parent, false))
                holder.itemView.tag = "ITEM"
                holder
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only the position is checked, not the view type, so whatever row sits at position 0
        // drives the flag.
        if ((holder as BaseViewHolder<*>).bindingAdapterPosition == 0) {
            _showRegisterButton.value = false
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if ((holder as BaseViewHolder<*>).bindingAdapterPosition == 0) {
            _showRegisterButton.value = true
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        /**
         * Each findViewById result is forced with !!, so creating the holder throws
         * NullPointerException if the layout lacks one of these ids.
         */
        val image = itemView.findViewById<ImageView>(R.id.registered_product_image)!!
        val productName = itemView.findViewById<TextView>(R.id.product_name)!!
        val modelNumber = itemView.findViewById<TextView>(R.id.model_number)!!

        override fun bind(data: Any) {
            data as Product

            productName.text = data.mCategoryName
            modelNumber.text = data.openFormName
            // Picasso loads imageUrl, scales it to the view's size and center-crops it. A failed
            // load shows the placeholder.
            PicassoProvider.get()
                    .load(data.imageUrl)
                    .error(R.drawable.ic_no_image_placeholder)
                    .centerCrop()
                    .fit()
                    .into(image)
        }
    }

    inner class AddViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        override fun bind(data: Any) {
            data as Product
            itemView.setOnClickListener {
                // The listener always receives position 0 here, not bindingAdapterPosition,
                // together with the bound Product.
                this@HomeProductListAdapter.itemClickListener?.onItemClick(0, itemView, data)
            }
        }
    }
}
