/*
 * Builds the display rows for one page of store purchases and appends them to the fragment's list,
 * attaching warranty entries to each product as it goes. Entries come from three sources in turn:
 * order details matched by order number and serial, service plans matched the same way, and a
 * free-warranty end date that adds a generic entry only when nothing else did. The results are
 * written back onto each response object before it is wrapped in a display model. The code touches
 * the fragment's binding and adapter directly, so the fragment's view must exist when it runs.
 */
package jp.co.draratro.swish.ui.fragment.support

import android.text.TextUtils
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.model.repair.RepairProductResponse
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoChildResponse
import jp.co.draratro.swish.ui.adapter.WarrantyItem

/**
 * isRefresh marks the first page: an empty first page shows the empty text, while an empty later
 * page turns load-more off because no further pages are expected.
 */
class AddProductsRunnable(
    private val response: RepairProductResponse?,
    private val fragment: StoreTabFragment,
    private val isRefresh: Boolean,
    private val serviceInfos: ArrayList<ServiceInfoChildResponse>,
    private val orders: ArrayList<OrderPaymentList>
) : Runnable {

    override fun run() {
        response?.let { result ->
            if (result.repairProductList.isEmpty()) {
                if (isRefresh) fragment.binding.textEmpty.visibility = View.VISIBLE
                else fragment.binding.widgetRefreshView.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                val items = ArrayList<RepairProductDisplayModel>()
                // A first page with data hides any empty text left from before.
                if (isRefresh) fragment.binding.textEmpty.visibility = View.GONE
                result.repairProductList.forEach { repairProductResponse ->
                    var warranties = mutableListOf<WarrantyItem>()
                    // Order-based warranties and the warning flag are only worked out for products
                    // that carry a warranty product name.
                    if (!repairProductResponse.warrantyProductName.isNullOrEmpty()) {
                        // The purchase date is read as yyyyMMdd; it is parsed outside any try,
                        // unlike the plan end dates below.
                        val purchaseCalendar = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
                            .parse(repairProductResponse.purchaseDate)
                        val date = Calendar.getInstance()
                        date.time = purchaseCalendar
                        date.add(Calendar.YEAR, 5)

                        // True while the purchase is under five years old: a product bought four
                        // years ago gets true, one bought six years ago gets false.
                        val showWarning = date.time.after(Date())
                        orders.filter {
                            TextUtils.equals(
                                repairProductResponse.orderNumber,
                                it.orderNumber
                            )
                        }.forEach { payment ->
                            val orderDetails = payment.orderDetailList.filter { orderDetail ->
                                orderDetail.serialNumber.orEmpty().any {
                                    TextUtils.equals(it, repairProductResponse.serialNumber)
                                }
                            }
                            // Every matching detail is visited in list order, so the last one
                            // decides the warning flag and the order-based entry.
                            orderDetails.forEach { orderDetail ->
                                if (orderDetail.getWarrantyYear() == null) {
                                    // A detail without warranty years only raises the warning, and
                                    // only within the five-year window; it never clears it.
                                    if (showWarning) {
                                        repairProductResponse.showWarrantyWarning = true
                                    }
                                } else {
                                    // A detail with warranty years clears the warning even when
                                    // that warranty has already run out.
                                    repairProductResponse.showWarrantyWarning = false
                                    val cal = Calendar.getInstance()
                                    cal.time = purchaseCalendar!!
                                    cal.add(Calendar.YEAR, orderDetail.getWarrantyYear()!!)
                                    // Purchase date plus the warranty years, e.g. three years on a
                                    // product bought two years ago ends one year from now and is
                                    // shown in the yyyy年M月d日 form.
                                    if (cal.time.after(Date())) {
                                        val warrantyEndDate =
                                            SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(
                                                cal.time
                                            )
                                        // Assigning a new list drops any entry set by an earlier
                                        // matching detail, keeping one order-based entry at most.
                                        warranties = mutableListOf(
                                            WarrantyItem(
                                                repairProductResponse.warrantyProductName,
                                                warrantyEndDate
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // A service plan belongs to a product only when both order number and serial
                    // number match.
                    val serviceInfo = serviceInfos.filter {
                        TextUtils.equals(it.orderNumber, repairProductResponse.orderNumber)
                                && TextUtils.equals(it.serialNumber, repairProductResponse.serialNumber)
                    }
                    // All matched plan names are joined one per line; no match gives an empty
                    // string.
                    repairProductResponse.serviceName = serviceInfo.joinToString("\n") { it.serviceName ?: "" }
                    serviceInfo.forEach {
                        // An end date that fails to parse is skipped, and only plans ending in the
                        // future are listed.
                        try {
                            val time = SimpleDateFormat(
                                "yyyyMMdd",
                                Locale.JAPAN
                            ).parse(it.memberEndPlan)
                            if (time.after(Date())) {
                                val warrantyEndDate =
                                    SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(time)
                                warranties.add(WarrantyItem(it.serviceName ?: "", warrantyEndDate))
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }
                    }

                    val freeWarrantyEndDateFromPeriod = repairProductResponse.getFreeWarrantyEndDateFromPeriod()
                    if (freeWarrantyEndDateFromPeriod != null) {
                        val warrantyEndDate =
                            SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(
                                freeWarrantyEndDateFromPeriod
                            )
                        // The generic warranty label is added only when no order or plan entry
                        // exists, but the free end date is stored either way.
                        if (warranties.isEmpty()) {
                            warranties.add(
                                WarrantyItem(
                                    fragment.getString(R.string.repair_label_warranty_type),
                                    warrantyEndDate
                                )
                            )
                        }

                        repairProductResponse.freeWarrantyEndDate = warrantyEndDate
                    }

                    repairProductResponse.warranties = warranties
                    items.add(RepairProductDisplayModel(repairProductResponse))
                }
                fragment.adapter.addItems(items)
            }
        }
        // Runs in every case, including a null response, so each load-more request is always
        // ended.
        fragment.binding.widgetRefreshView.smartRefreshLayout.finishLoadMore(false)
    }
}
