/*
 * Lists orders in a RecyclerView that mixes header rows and order rows, choosing the row kind from
 * each Order's isHeader flag. Header rows show the order date, order number and total amount.
 * Order rows read the Order's orderDetail and fill in title, status, price, quantity, purchase
 * date, warranty and image. Each order row owns a nested SerialAdapter that gets the detail's
 * serial-number-to-service map as a list of pairs, one small row per pair. RecyclerView reuses
 * holders, so an order bind empties the nested adapter and sets each optional view's visibility
 * both ways rather than keeping earlier values.
 */
package jp.co.draratro.swish.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentMySonyOrderHeaderBinding
import jp.co.draratro.swish.databinding.FragmentMySonyOrderRowBinding
import jp.co.draratro.swish.databinding.LayoutItemOrderSerialWithServiceBinding
import jp.co.draratro.swish.model.order.Order
import jp.co.draratro.swish.util.DateUtil

/**
 * The base adapter receives a null listener, so no click callback is passed in for these rows.
 */
class OrderListAdapter() : BaseBindingAdapter<Order>(null) {
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Headers and items share one data list: an Order with isHeader true becomes a header row and
     * any other Order an item row, so only 0 or 1 is ever returned.
     */
    override fun getItemViewType(position: Int): Int {
        val model = dataList[position]
        return when {
            model.isHeader -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    /*
    サブアイテムのRecyclerViewAdapter
     */
    inner class SerialAdapter(listener: OnItemClickListener<Pair<String, String>>? = null) : BaseBindingAdapter<Pair<String, String>>(listener) {
        /**
         * Inflates one serial/service row per pair without attaching it to parent, since
         * RecyclerView does the attaching.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_order_serial_with_service, parent, false)
            return SerialHolder(LayoutItemOrderSerialWithServiceBinding.bind(view))
        }

        /*
        サブアイテムのView
         */
        inner class SerialHolder(val binding: LayoutItemOrderSerialWithServiceBinding) :
            BaseVH<Pair<String, String>>(binding.root) {
            val context = binding.root.context
            /**
             * first is the serial number and second the service name, and an empty string hides
             * its view; for example ("", "Support") hides the serial line and shows Support.
             */
            override fun bind(position: Int, item: Pair<String, String>) {
                item.let {
                    binding.run {
                        val serialVisibility = if (item.first.isNotEmpty()) View.VISIBLE else View.GONE
                        // The serial line is the order_row_serial string with the serial appended,
                        // and it is set even when the view is hidden.
                        val serialNumber = context.getString(R.string.order_row_serial) + item.first
                        tvSerialNumber.visibility = serialVisibility
                        tvSerialNumber.text = serialNumber

                        val serviceVisibility = if (item.second.isNotEmpty()) View.VISIBLE else View.GONE
                        tvServiceName.visibility = serviceVisibility
                        tvServiceName.text = item.second
                    }
                }
            }
        }
    }

    /*
    アイテムのView
     */
    inner class ViewHolder(val binding: FragmentMySonyOrderRowBinding) :
        BaseVH<Order>(binding.root) {
        val context = binding.root.context
        /**
         * Created on the first bind and kept for the life of this holder, so the same nested
         * adapter is refilled for every order the holder is reused for.
         */
        private val serialAdapter by lazy { SerialAdapter(null) }

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int, item: Order) {
            // Nothing is written when orderDetail is null; otherwise the nested adapter is emptied
            // first so that serials from an order this holder showed earlier do not stay.
            item.orderDetail?.let { data ->
                serialAdapter.clear()
                binding.run {
                    rowOrderTitle.text = data.name
                    rowOrderStatus.text = data.sendStatus
                    rowOrderPrice.text = context.getString(R.string.order_list_price, data.price)
                    rowOrderAmount.text = context.getString(R.string.order_list_amount, data.number)

                    /*
                    RecyclerViewに渡しやすいようにMapをPairのリストへ変換
                     */
                    val serialNumbersWithService: Map<String, String> = data.serialNumbersWithServices
                    // Each map entry becomes a Pair(serial, service), so {"S1" to "Ext"} gives one
                    // row ("S1", "Ext"); a new LinearLayoutManager is assigned on every bind
                    // before the adapter is set.
                    rvOrderSerialWithService.run {
                        layoutManager = LinearLayoutManager(context)
                        serialAdapter.addItems(serialNumbersWithService.toList())
                        adapter = serialAdapter
                    }

                    /*
                    購入日付
                     */
                    data.purchaseDate?.run {
                        // run returns Unit, a non-null value, whenever purchaseDate is non-null,
                        // so also then makes the date visible; a null purchaseDate skips both and
                        // the elvis branch hides the date.
                        rowOrderDate.text =
                            context.getString(
                                R.string.order_list_date,
                                DateUtil.parseDate("yyyyMMddHHmmss", "yyyy年M月d日", this)
                            )
                    }?.also {
                        rowOrderDate.visibility = View.VISIBLE
                    } ?: run {
                        rowOrderDate.visibility = View.GONE
                    }
                    /*
                    保証拡張の表示
                     */
                    data.warrantType?.takeUnless {
                        // "0" is treated as no extended warranty, so the view is hidden. Any other
                        // non-null value is shown as it is.
                        it.contentEquals("0")
                    }?.also {
                        rowOrderWarrant.text = it
                        rowOrderWarrant.visibility = View.VISIBLE
                    } ?: run {
                        rowOrderWarrant.visibility = View.GONE
                    }
                    // Loads productUrl into the image view, scaled to fit inside it, and shows the
                    // placeholder drawable if the load fails.
                    Glide.with(context).load(data.productUrl).error(R.drawable.ic_no_image_placeholder).fitCenter().into(rowOrderImage)
                }
            }
        }
    }

    /*
    ヘッダーのView
     */
    inner class HeaderHolder(val binding: FragmentMySonyOrderHeaderBinding) :
        BaseVH<Order>(binding.root) {
        val context = binding.root.context
        /**
         * orderDate goes to DateUtil.parseDate with the yyyyMMddHHmmss source pattern and a
         * year-month-day display pattern, and the result, like the order number and total, is
         * placed through a format string.
         */
        override fun bind(position: Int, item: Order) {
            item.run {
                binding.run {
                    headerOrderDate.text = context.getString(
                        R.string.order_header_date,
                        DateUtil.parseDate("yyyyMMddHHmmss", "yyyy年M月d日", orderDate)
                    )
                    headerOrderNumber.text =
                        context.getString(R.string.order_header_order_number, orderNumber)
                    headerOrderAmount.text =
                        context.getString(R.string.order_header_amount, orderTotalAmount)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // getItemViewType returns only 0 or 1, so the throwing branch is reached only by some
        // other view type value.
        return when (viewType) {
            VIEW_TYPE_HEADER ->
                HeaderHolder(
                    FragmentMySonyOrderHeaderBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.fragment_my_sony_order_header,
                            parent,
                            false
                        )
                    )
                )
            VIEW_TYPE_ITEM ->
                ViewHolder(
                    FragmentMySonyOrderRowBinding.bind(
                        LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.fragment_my_sony_order_row, parent, false)
                    )
                )
            else -> throw ClassCastException("it is not supported view holder")
        }
    }
}
