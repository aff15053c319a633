/*
 * Renders a list of ProductCategory rows. A category with products gets a row holding a ViewPager
 * of SeriesProductAdapter pages and a page counter. A category whose products are null or empty
 * gets a blank layout. getItemViewType picks the type and onCreateViewHolder maps it to a holder.
 * In a full row, the show-all link passes clicks to the itemClickListener that BaseAdapter holds.
 */
package jp.co.draratro.swish.ui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CustomViewPager
import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.model.SeriesProduct

class SeriesListAdapter(itemClickListener: OnItemClickListener<ProductCategory>) :
    BaseAdapter<ProductCategory>(itemClickListener) {

    /**
     * Type 0 means at least one product. A null list also yields type 1, because the safe call
     * gives null and null == false is false.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.products?.isNullOrEmpty() == false) {
            0
        } else {
            1
        }
    }

    /**
     * Only type 1 gets the empty holder; any other value gets the full row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_product_series_list_empty,
                    parent, false))
            else -> ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_product_series_list_item,
                    parent, false))
        }
    }

    inner class EmptyViewHolder(view: View) : BaseViewHolder<ProductCategory>(view) {
        /**
         * Binds nothing; the empty layout is shown as inflated.
         */
        override fun bind(obj: ProductCategory) {
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder<ProductCategory>(view) {

        private val context = view.context
        private val name: TextView = view.findViewById(R.id.sub_series_name)
        private val paperView: CustomViewPager = view.findViewById(R.id.row_view_pager)
        private val count: TextView = view.findViewById(R.id.paper_count)
        private val showAll: TextView = view.findViewById(R.id.product_show_all)
        /**
         * Kept so that a recycled holder can detach the listener from its previous bind before
         * adding a new one. Otherwise old listeners would keep writing counts based on an earlier
         * category's adapter.
         */
        private var pageListener: ViewPager.OnPageChangeListener? = null

        override fun bind(obj: ProductCategory) {
            val products = obj.products
            if (!products.isNullOrEmpty()) {
                // A new pager adapter is built on every bind, so the pages always match the
                // category being bound.
                val spa = SeriesProductAdapter(itemView.context, products, obj.id, obj.name)
                name.text = obj.name
                paperView.adapter = spa
                paperView.clipToPadding = false
                // Converts 10dp to pixels and rounds to the nearest integer; for example, at
                // density 2.625, 26.25 becomes 26.
                paperView.pageMargin = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toDouble()).toInt()
                val dp = Math.rint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toDouble()).toInt()
                // Equal side padding of 20dp, combined with clipToPadding set to false, lets the
                // edges of the neighbouring pages show.
                paperView.setPadding(dp, 0, dp, 0)
                // Keeps up to three pages on each side of the current one alive.
                paperView.offscreenPageLimit = 3
                paperView.setCurrentItem(0)
                // The counter starts on the first page, so five products give 1 and 5 to the
                // count_str format.
                count.text = context.getString(R.string.count_str, 1, spa.count)
                pageListener?.let { paperView.removeOnPageChangeListener(it) }
                val listener = object : ViewPager.OnPageChangeListener {

                    override fun onPageSelected(position: Int) {
                        // position is zero-based, so it is shifted by one; the third page shows 3.
                        count.text = context.getString(R.string.count_str, position + 1, spa.count)
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }
                pageListener = listener
                paperView.addOnPageChangeListener(listener)
                // A single product hides the show-all link. Otherwise the link's click listener is
                // replaced on every bind.
                if (products.size == 1) {
                    showAll.visibility = View.GONE
                } else {
                    showAll.visibility = View.VISIBLE
                    showAll.setOnClickListener {
                        // The position is read when the click happens rather than at bind time, so
                        // it reflects any moves made since binding. It can be
                        // RecyclerView.NO_POSITION if the holder is detached.
                        val pos = bindingAdapterPosition
                        itemClickListener?.onItemClick(pos, it, obj)
                    }
                }
            }
        }
    }
}
