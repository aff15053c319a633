/*
 * Supplies ViewPager pages for a list of series products, inflating one card view per position.
 * Each card shows the product's texts and price and an image loaded with Glide. A click logs a
 * CategorySelected tracking event with this adapter's category id and name, then opens the product
 * URL in CommonWebViewActivity. Pages are keyed by their own views, so isViewFromObject compares
 * views and destroyItem removes the view it is given.
 */
package jp.co.draratro.swish.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.model.SeriesProduct
import jp.co.draratro.swish.ui.CommonWebViewActivity

class SeriesProductAdapter(
    private val context: Context,
    val data: List<SeriesProduct>,
    private val categoryID: String,
    private val categoryName: String
) : PagerAdapter() {

    override fun getCount(): Int = data.size

    /**
     * instantiateItem returns the inflated view itself as the page key, so this equality check
     * matches a view to its page.
     */
    override fun isViewFromObject(v: View, o: Any): Boolean {
        return v == o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        val pagerView = layoutInflater.inflate(R.layout.layout_series_product_item, container, false)
        val entry = data[position]
        // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not shift
        // between new and other products.
        pagerView.findViewById<TextView>(R.id.product_is_new)!!.visibility = if (entry.is_new) View.VISIBLE else View.INVISIBLE
        pagerView.findViewById<TextView>(R.id.product_name)!!.text = entry.product_name
        pagerView.findViewById<TextView>(R.id.open_form_name)!!.text = entry.open_form_name
        pagerView.findViewById<TextView>(R.id.product_copy)!!.text = entry.copy
        // With no release date, the text view keeps whatever the layout gives it.
        entry.disp_release_date?.let {
            pagerView.findViewById<TextView>(R.id.sale_plan_date)!!.text = it
        }
        pagerView.findViewById<TextView>(R.id.disp_price)!!.apply {
            visibility = View.VISIBLE
            text = entry.disp_price
        }
        // The placeholder drawable is shown when the image fails to load.
        Glide.with(context).load(entry.image_url).error(R.drawable.ic_no_image_placeholder).fitCenter().into(
            pagerView.findViewById<ImageView>(R.id.product_image)!!
        )

        pagerView.setOnClickListener {
            // Null fields are sent as empty strings. The event is logged even when url is null, in
            // which case no screen opens.
            TrackingManager.trackingAction(
                TrackingEvent.CategorySelected(
                    entry.name.orEmpty(), entry.product_name.orEmpty(), entry.open_form_name.orEmpty(),
                    entry.url.orEmpty(), categoryID, categoryName
                )
            )
            entry.url?.let {
                context.startActivity(
                    Intent(context, CommonWebViewActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("EXTRA_URL", it)
                )
            }
        }
        // The page has to be added to the container here, because ViewPager leaves that to
        // instantiateItem.
        container.addView(pagerView)
        return pagerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        container.removeView(o as View)
    }

}
