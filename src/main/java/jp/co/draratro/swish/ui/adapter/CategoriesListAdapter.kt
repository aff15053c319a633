/*
 * Lists product categories with two row layouts. getItemViewType picks a layout for each item from
 * its sub-category list, and onCreateViewHolder inflates the matching holder. Each holder's bind
 * sets the name and loads image_url with Glide, falling back to a placeholder on error and showing
 * GIFs without animation. Clicks go through the listener passed to BaseAdapter.
 */
package jp.co.draratro.swish.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.ProductCategory

class CategoriesListAdapter(itemClickListener: OnItemClickListener<ProductCategory>) :
        BaseAdapter<ProductCategory>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 uses the current_category layout, and any unknown type falls back to it as
            // well.
            0 -> CategoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.current_category, parent, false)
            )
            1 -> SubCategoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.sub_category, parent, false)
            )
            else -> CategoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.current_category, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Null or empty sub_categories gives type 1, the sub_category row; a category with two
        // sub-categories gives 0.
        return if (getItem(position).sub_categories.isNullOrEmpty()) {
            1
        } else {
            0
        }
    }

    inner class CategoryViewHolder(view: View) : BaseViewHolder<ProductCategory>(view) {
        val context: Context = view.context
        /**
         * The !! makes a missing view id fail when the holder is created rather than later in
         * bind.
         */
        val image: ImageView = view.findViewById(R.id.category_image)!!
        val name: TextView = view.findViewById(R.id.category_name)!!

        override fun bind(category: ProductCategory) {
            name.text = category.name
            Glide.with(context)
                    .load(category.image_url)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .into(image)
        }

    }

    inner class SubCategoryViewHolder(view: View) : BaseViewHolder<ProductCategory>(view) {
        val context: Context = view.context
        val image: ImageView = view.findViewById(R.id.sub_category_image)!!
        val name: TextView = view.findViewById(R.id.sub_category_name)!!

        override fun bind(category: ProductCategory) {
            name.text = category.name
            // The link button shows only when link_url is set; both branches set visibility
            // because a recycled row may still carry the previous item's state.
            if(category.link_url == null){
                itemView.findViewById<ImageView>(R.id.link_button)!!.visibility = View.GONE
            }else{
                itemView.findViewById<ImageView>(R.id.link_button)!!.visibility = View.VISIBLE
            }

            Glide.with(context)
                    .load(category.image_url)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .into(image)
        }

    }
}
