/*
 * Shows the products of a series as cards with an image, names, release date, price, copy text and
 * a new badge. Every item uses row_products and the same ViewHolder. No click handling is set up
 * in this file.
 */
package jp.co.draratro.swish.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.SeriesProduct

class ProductListAdapter(itemClickListener: OnItemClickListener<SeriesProduct>) :
        BaseAdapter<SeriesProduct>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_products, parent, false))
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val context = itemView.context
        val image = itemView.findViewById<ImageView>(R.id.product_image)!!
        val date = itemView.findViewById<TextView>(R.id.sale_plan_date)!!
        val title = itemView.findViewById<TextView>(R.id.open_form_name)!!
        val type = itemView.findViewById<TextView>(R.id.product_name)!!
        val isNew = itemView.findViewById<TextView>(R.id.product_is_new)!!
        val copy = itemView.findViewById<TextView>(R.id.product_copy)!!
        val dispPrice = itemView.findViewById<TextView>(R.id.disp_price)!!
        override fun bind(data: Any) {
            // The cast throws ClassCastException for any item that is not a SeriesProduct.
            data as SeriesProduct

            // Visibility is set in both branches because a recycled holder would otherwise keep
            // the previous product's badge state.
            if (data.is_new) isNew.visibility = View.VISIBLE
            else isNew.visibility = View.GONE

            type.text = data.product_name

            // Text sizes are set on every bind in sp, the unit that TextView.setTextSize(float)
            // uses, and override whatever the layout declares.
            title.textSize = 15f
            title.text = data.open_form_name

            val copyText = data.copy
            copy.run {
                this.text = copyText
                this.textSize = 13f
            }
            date.text = data.disp_release_date
            dispPrice.text = data.disp_price

            // Glide loads image_url scaled to fit inside the view, and shows the placeholder
            // drawable if the load fails.
            Glide.with(context)
                    .load(data.image_url)
                    .error(R.drawable.ic_no_image_placeholder)
                    .fitCenter()
                    .into(image)
        }
    }
}
