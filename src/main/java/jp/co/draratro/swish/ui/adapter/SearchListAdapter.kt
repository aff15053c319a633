/*
 * Shows a paged list of product search results, each row with category, model, date, series name
 * and image. PagedListAdapter fetches items page by page and uses diffCallback to compare lists.
 * onCreateViewHolder inflates rows, and onBindViewHolder fills them through ViewHolder.bind and
 * attaches a click handler that reports the row to itemClickListener.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.ActivityProductSearchRowBinding
import jp.co.draratro.swish.model.products.Master

class SearchListAdapter(
    val itemClickListener: OnItemClickListener<Master>
) : PagedListAdapter<Master, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Kept in the companion so it already exists when the constructor passes it to the
     * PagedListAdapter superclass.
     */
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Master>() {
            override fun areItemsTheSame(oldItem: Master, newItem: Master): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Master, newItem: Master): Boolean {
                return oldItem.productId == newItem.productId
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only returns ViewHolder, which is a BaseVH of
     * Master. getItem can return null for a page that is not yet loaded, and then the row is
     * neither bound nor given a listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseVH<Master>).let { vh ->
            getItem(position)?.let { item ->
                vh.bind(position, item)
                vh.itemView.setOnClickListener {
                    itemClickListener.onItemClick(
                        position,
                        vh.itemView,
                        item
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_product_search_row, parent, false)
        val binding = ActivityProductSearchRowBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ActivityProductSearchRowBinding) : BaseVH<Master>(binding.root) {
        override fun bind(position: Int, t: Master) {
            with(binding) {
                rowProductSearchCategory.text = t.middleCategoryName
                rowProductSearchModel.text = t.formName
                rowProductSearchDate.text = t.salePlanDate
                rowProductSearchName.text = t.seriesName

                // Glide loads the image asynchronously and shows the placeholder drawable if
                // loading fails.
                Glide.with(binding.root.context)
                    .load(t.imagePath)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .into(rowProductSearchImage)
            }
        }
    }
}
