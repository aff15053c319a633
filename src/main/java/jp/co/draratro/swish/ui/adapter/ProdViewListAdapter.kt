/*
 * Shows a list of content records. Records whose contentType is NO_CONTENT get a placeholder row,
 * and every other record gets a full card. getItemViewType maps a Records item to 3 or 2 and
 * throws for any other item type. onCreateViewHolder turns 3 into NoContentViewHolder and anything
 * else into ViewHolder. The card's bind fills the date, title, category names and optional store
 * name, and loads the image with Glide.
 */
package jp.co.draratro.swish.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.SquareImageView
import jp.co.draratro.swish.model.content.ContentType
import jp.co.draratro.swish.model.content.Records

class ProdViewListAdapter(itemClickListener: OnItemClickListener<Any>) :
        BaseAdapter<Any>(itemClickListener) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any item that is not Records throws ClassNotFoundException here, so in practice the list
        // can hold only Records even though the adapter is typed Any.
        return when (item) {
            is Records -> {
                when (item.contentType) {
                    ContentType.NO_CONTENT -> return 3
                    else -> return 2
                }
            }
            else -> throw ClassNotFoundException("not found data class")
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BaseViewHolder<Any>
        // Only 3 selects the empty layout; 2 and any other type get the full card.
        when (viewType) {
            3 -> {
                viewHolder = NoContentViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.row_product_view_no_content, parent,
                                false))
            }
            else -> {
                viewHolder = ViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.row_product_view, parent, false))
            }
        }
        return viewHolder
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val context = itemView.context
        val image = itemView.findViewById<SquareImageView>(R.id.row_product_view_image)!!
        val date = itemView.findViewById<TextView>(R.id.row_product_view_date)!!
        val title = itemView.findViewById<TextView>(R.id.row_product_view_title)!!
        val contentCategory = itemView.findViewById<TextView>(R.id.content_category_name)!!
        val productCategory = itemView.findViewById<TextView>(R.id.product_category_name)!!
        val storeName = itemView.findViewById<TextView>(R.id.store_name)!!
        override fun bind(data: Any) {
            // For a non-Records item, bind returns early and the views keep what a previous bind
            // set.
            if (data !is Records) {
                return
            }

            // publishedAt is treated as seconds. Multiplying by 1000 gives the milliseconds that
            // format expects, so 60 becomes 60000.
            val created_at = data.publishedAt
            // Formatting uses the device's default time zone and does not zero-pad the month or
            // day.
            date.text = SimpleDateFormat("yyyy/M/d", Locale.JAPAN).format(created_at * 1000)
            title.text = data.title
            contentCategory.text = data.contentCategoryName
            productCategory.text = data.productCategoryName
            // Visibility is set both ways on every bind, because a recycled holder may still be
            // hidden or shown from an earlier record.
            storeName.isVisible = TextUtils.isEmpty(data.storeName).not()
            storeName.text = data.storeName

            // Disabling GIF animation shows animated images as a still frame. fitCenter scales the
            // whole image to fit inside the square view.
            Glide.with(context)
                    .load(data.imageUrl)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .into(image)
        }
    }

    inner class NoContentViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        /**
         * Nothing is bound here; the inflated layout is the whole row.
         */
        override fun bind(data: Any) {
        }
    }
}
