/*
 * Shows one list that mixes two kinds of check-in coupon rows. Items with no created_at value are
 * offered coupons, drawn by CouponViewHolder. Items that have one are received coupons, drawn by
 * HistoryCouponViewHolder. getItemViewType picks 0 or 1 from that field, and onCreateViewHolder
 * inflates the matching layout. The only click handling here is on an offered coupon's marker
 * button, which passes the row position, the button and the item to the listener.
 */
package jp.co.draratro.swish.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.util.DateUtil

class CheckInCouponListAdapter(itemClickListener: OnItemClickListener<CheckInCoupon>)
    : BaseAdapter<CheckInCoupon>(itemClickListener) {

    /**
     * Returns 0 when created_at is null, empty or only whitespace, and 1 otherwise. For example,
     * an item whose created_at is " " is treated as an offered coupon.
     */
    override fun getItemViewType(position: Int): Int {
        val item: CheckInCoupon = getItem(position)
        return if (item.created_at.isNullOrBlank()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 or 1 falls back to the offered-coupon row, although
        // getItemViewType only returns those two.
        return when (viewType) {
            0 -> CouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_coupon, parent, false))
            1 -> HistoryCouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_received_coupon, parent, false))
            else -> CouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_coupon, parent, false))
        }
    }

    inner class CouponViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val context: Context = itemView.context
        val name = itemView.requireViewById<TextView>(R.id.coupon_name)
        val description = itemView.requireViewById<TextView>(R.id.coupon_description)
        val marker = itemView.requireViewById<Button>(R.id.coupon_received_marker)
        val couponPeriod = itemView.requireViewById<TextView>(R.id.coupon_period)
        val couponContainer = itemView.requireViewById<LinearLayout>(R.id.coupon_container)

        @SuppressLint("SetTextI18n")
        override fun bind(data: Any) {
            // The cast throws ClassCastException if the list holds anything other than
            // CheckInCoupon.
            val item: CheckInCoupon = data as CheckInCoupon

            name.text = item.name
            // check gift is get before
            if (item.isRegister) {
                // Both branches set the background, enabled state and label on every bind because
                // holders are recycled. Leaving one out would carry the previous row's look into
                // this row.
                couponContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.CouponGiftReceivedItemBack))
                marker.isEnabled = false
                marker.text = context.resources.getString(R.string.coupon_receive)
            } else if (!item.isRegister) {
                couponContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.CouponGiftItemBackUnreceived))
                marker.isEnabled = true
                marker.text = context.resources.getString(R.string.coupon_unreceived)
            }
            // check gift is over before
            if (item.issue_start_date.isNullOrBlank().not() && item.issue_end_date.isNullOrBlank().not()) {
                // Both dates are parsed with a fixed pattern, so a value that does not match
                // yyyy-MM-dd makes parse throw ParseException and ends bind.
                val outFormat = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
                val start = outFormat.parse(item.issue_start_date)
                val end = outFormat.parse(item.issue_end_date)
                val now = System.currentTimeMillis()

                // Both ends are inclusive. Each parsed date is midnight of that day in the default
                // time zone, so the coupon stays valid until the end of its end date.
                if (!(now - start.time >= 0 && end.time + TimeUnit.DAYS.toMillis(1) - now > 0)) {
                    // Outside the issue window the card gets the received background and the
                    // marker is disabled, but the label keeps the text set by the branch above.
                    couponContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.CouponGiftReceivedItemBack))
                    marker.isEnabled = false
                }
            }

            // A blank start or end date is passed to coupon_period as an empty string, so the
            // period text shows only the side that is set.
            description.text = item.description
            // format time to period style
            couponPeriod.text = context.getString(R.string.coupon_period,
                    if (item.issue_start_date.isNullOrBlank()) "" else DateUtil.parseDate("yyyy-MM-dd", "yyyy年M月d日", item.issue_start_date),
                    if (item.issue_end_date.isNullOrBlank()) "" else DateUtil.parseDate("yyyy-MM-dd", "yyyy年M月d日", item.issue_end_date)
            )
            // The listener is replaced on each bind so a click reports the item now shown.
            // bindingAdapterPosition is read when the click happens, not at bind time.
            marker.setOnClickListener {
                itemClickListener?.onItemClick(bindingAdapterPosition, marker, item)
            }
        }
    }

    /**
     * Row for a coupon already received, showing coupon_name and the day it was received.
     */
    inner class HistoryCouponViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val name = itemView.requireViewById<TextView>(R.id.received_coupon_name)
        val createAt = itemView.requireViewById<TextView>(R.id.create_at)

        @SuppressLint("SetTextI18n")
        override fun bind(data: Any) {
            val item = data as CheckInCoupon

            name.text = item.coupon_name
            // getItemViewType sends only items with a non-blank created_at here. The date-time is
            // shown as a Japanese-style year, month and day, without the time part.
            createAt.text = DateUtil.parseDate("yyyy-MM-dd\'T\'HH:mm:ss", "yyyy年M月d日", item.created_at
                    ?: "")
        }
    }
}
