/*
 * Shows the scan history as a list of rows, each with the scanned product's name, model and image,
 * plus a delete button. onCreateViewHolder inflates each row and ViewHolder.bind fills it. Item
 * clicks go to the listener handed to the base adapter, while deletes go to deleteCallback.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ScannedHistoryItemBinding
import jp.co.draratro.swish.model.ScannedProduct
import jp.co.draratro.swish.ui.DeleteCallback

class ScanHistoryListAdapter(
    itemClickListener: OnItemClickListener<ScannedProduct>,
    val deleteCallback: DeleteCallback
) : BaseBindingAdapter<ScannedProduct>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scanned_history_item, parent, false)
        val binding = ScannedHistoryItemBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ScannedHistoryItemBinding) : BaseVH<ScannedProduct>(binding.root) {
        override fun bind(position: Int, t: ScannedProduct) {
            with(binding) {
                // A null product name is shown as empty text.
                productCd.text = t.product_name ?: ""
                productModel.text = t.product_model
                btnDelete.setOnClickListener {
                    // The position is read when the button is tapped, not when the row was bound,
                    // and the item's created_at is sent with it.
                    deleteCallback.notifyDelete(bindingAdapterPosition, t.created_at)
                }
                Glide.with(itemView.context)
                    .load(t.image_url)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .into(productImage)
            }
        }
    }
}
