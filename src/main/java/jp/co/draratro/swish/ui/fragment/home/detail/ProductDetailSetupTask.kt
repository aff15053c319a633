/*
 * Matches the fragment's product against order payment history and fills the purchase information
 * and the warranty list. First it finds the order detail whose orderDetailId equals the product's.
 * With no match it shows empty purchase info and stops. Otherwise it looks up a repair product by
 * the first serial number and stores it on the fragment, where it is updated along the way. It
 * parses the purchase date, adds a manufacturer row, and may replace that row with a
 * product-specific warranty row or a warning hint. Finally, rows from unexpired service infos
 * replace the manufacturer row, and showSupportMenus is called last.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentProductDetailBinding
import jp.co.draratro.swish.helper.ConfigHelper
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.model.repair.RepairProduct
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoChildResponse
import jp.co.draratro.swish.ui.adapter.WarrantyItem

class ProductDetailSetupTask(
    private val fragment: ProductDetailFragment,
    private val contents: List<OrderPaymentList>
) : Runnable {

    override fun run() {
        // The task runs later, so the fragment may have been detached or removed in the meantime.
        if (!fragment.isAdded) return

        val findOrderDetailByProductUseCase = fragment.findOrderDetailByProductUseCase

        val product = fragment.product
        // Each payment's detail list is searched in order, and the first non-null hit wins. A
        // product without an orderDetailId never matches.
        val orderDetail = if (product.orderDetailId != null) {
            contents
                .map { orderPayment ->
                    val orderDetails =
                        orderPayment.orderDetailList.find { it.orderDetailId == product.orderDetailId }
                    orderDetails
                }
                .find { it != null }
        } else {
            // 注文明細IDがない場合は購入履歴と照合しない
            null
        }
        // Without a matching order detail no warranty rows are added, but the support menus are
        // still shown.
        if (orderDetail == null) {
            // もう購入履歴にはない場合、購入修理情報は表示しない
            fragment.showPurchaseInfo(null, null)
            fragment.showSupportMenus()
            return
        }
        val findRepairProductByProductUseCase = fragment.findRepairProductByProductUseCase

        // If the order detail has no serial list, or the list is empty, the lookup gives null. If
        // the presenter has no repair product list, it searches an empty list.
        val repairProducts = fragment.repairProductListPresenter.repairProducts
        // 1つ目のシリアル番号のみで修理製品を照合する
        val findRepairProductByProductResponse: RepairProduct? = orderDetail.serialNumber?.firstOrNull()?.let { serialNumber ->
            (repairProducts?.repairProductList ?: emptyList()).find { it.serialNumber == serialNumber }
        }

        // Later steps write purchaseDate, freeWarrantyEndDate and serviceName into this same
        // object.
        fragment.repairProductFoundInStoreData = findRepairProductByProductResponse

        // All serials are joined with commas, so ["A","B"] becomes "A,B".
        val serialNumberText = orderDetail.serialNumber?.joinToString(",")
        // YYYYMMDDHH24MISS
        val purchaseDate: Date? = try {
            // A null purchaseDate becomes "" and fails to parse; the exception is caught and gives
            // null, as any malformed value does.
            SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).parse(orderDetail.purchaseDate ?: "")
        } catch (exception: Exception) {
            null
        }

        val purchaseDateText = if (purchaseDate != null) {
            // When no repair product was found, the safe calls skip this step and no manufacturer
            // row is added. Otherwise the purchase date is set in yyyyMMdd form before
            // getFreeWarrantyEndDateFromPeriod is called.
            fragment.repairProductFoundInStoreData?.purchaseDate = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(purchaseDate)
            val freeWarrantyEndDateStrMod = fragment.repairProductFoundInStoreData?.getFreeWarrantyEndDateFromPeriod()
            if (freeWarrantyEndDateStrMod != null) {
                val freeWarrantyEndDateFormatter = SimpleDateFormat("yyyy年M月d日", Locale.JAPAN)
                val freeWarrantyEndDateMod = freeWarrantyEndDateFormatter.format(freeWarrantyEndDateStrMod)
                fragment.warrantyAdapter.addItem(WarrantyItem(fragment.getString(R.string.warranty_manufacturer), freeWarrantyEndDateMod))
                // The `!!` holds because freeWarrantyEndDateStrMod is non-null only when
                // repairProductFoundInStoreData was non-null.
                fragment.repairProductFoundInStoreData!!.freeWarrantyEndDate = freeWarrantyEndDateMod
            }
            SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(purchaseDate)
        } else {
            null
        }

        if (serialNumberText != null) {
            // The product keeps its old serialNumber when the order detail has no serial list.
            product.serialNumber = serialNumberText
        }

        fragment.showPurchaseInfo(serialNumberText, purchaseDateText)

        // True only when a repair product was found and its warrantyProductName is non-empty.
        val isFreeWarrantyEndDateFromAlps = !fragment.repairProductFoundInStoreData?.warrantyProductName.isNullOrEmpty()

        if (isFreeWarrantyEndDateFromAlps && purchaseDate != null) {
            // 購入日5年未満の場合は新品保証期間を有効とする
            val today = Date()
            val calFi = Calendar.getInstance()
            calFi.time = purchaseDate
            calFi.add(Calendar.YEAR, 5)
            // True while purchase date plus five years is still after now: a purchase made three
            // years ago gives true, one made six years ago gives false.
            val freeWarrantyEnd5y = calFi.time.after(today)

            // 購入情報詳細に保証有効期間が含まれている場合
            val calendar2 = Calendar.getInstance()
            if (orderDetail.getWarrantyYear() != null) {
                calendar2.time = purchaseDate
                // With a warranty year of 3, the end is the purchase date plus three years.
                // Clearing the adapter replaces the manufacturer row with one row named after
                // warrantyProductName.
                calendar2.add(Calendar.YEAR, orderDetail.getWarrantyYear()!!)
                val warrantyEndDate = calendar2.time
                // 保証期限を過ぎていなければ有効
                if (warrantyEndDate.after(today)) {
                    fragment.warrantyAdapter.clear()
                    fragment.warrantyAdapter.addItem(
                        WarrantyItem(
                            fragment.repairProductFoundInStoreData!!.warrantyProductName!!,
                            SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(warrantyEndDate)
                        )
                    )
                }
            } else if (freeWarrantyEnd5y) {
                // This path is reached only when the order detail has no warranty year and the
                // five-year check passed. The warning text comes from the warranty-period config
                // in shared preferences and is hidden when its description is empty.
                val period = ConfigHelper.getWarrantyPeriodManagementService(BaseApp.instance.presenter.sharedPref)
                val unavailableHint = period.unavailableWarrantyPeriodHint
                if (unavailableHint.description.isNotEmpty()) {
                    (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvWarning.visibility = View.VISIBLE
                    val description = unavailableHint.description
                    val spannableString = SpannableString(description)
                    val linkPattern = "「([^「」]+)」"
                    val matches = linkPattern.toRegex().findAll(spannableString)
                    // Only the first 「…」 pair becomes a link. For "A「B」", the match range is 1..3,
                    // the span start is 2 and the exclusive end is 3, so only "B" is linked,
                    // without the brackets.
                    matches.firstOrNull()?.range?.let { range ->
                        val linkStart = range.first + 1
                        val linkEnd = range.last
                        if (linkEnd > linkStart) {
                            spannableString.setSpan(WarrantyLinkSpan(unavailableHint, fragment), linkStart, linkEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvWarning.text = spannableString
                    (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvWarning.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvWarning.visibility = View.GONE
                }
            }
        }

        // 有効なサービス情報の保証期限を追加する
        val orderPayment = contents.first { it.orderDetailList.contains(orderDetail) }
        // orderPayment always exists, because orderDetail was taken from one of these payments'
        // detail lists.
        val warrantyOfExchange = mutableListOf<WarrantyItem>()

        // A service info is kept when its orderNumber equals the payment's (TextUtils.equals also
        // treats two nulls as equal) and its serial is one of the order detail's serials.
        val serviceInfo: List<ServiceInfoChildResponse> = fragment.repairProductListPresenter.serviceInfos
            .filter { info ->
                TextUtils.equals(info.orderNumber, orderPayment.orderNumber) && orderDetail.serialNumber != null && orderDetail.serialNumber.contains(info.serialNumber)
            }

        serviceInfo.forEach { serviceInfoEntry ->
            try {
                // memberEndPlan is read as yyyyMMdd. Any exception during parsing skips that
                // entry, and expired entries add nothing.
                SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(serviceInfoEntry.memberEndPlan).let { endResult ->
                    val today = Date()
                    // Service names pile up on the repair product one per line: an existing "X"
                    // plus "Y" gives "X\nY", and a blank existing name gives just "Y".
                    if (endResult.after(today)) {
                        warrantyOfExchange.add(
                            WarrantyItem(
                                serviceInfoEntry.serviceName ?: "",
                                SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(endResult)
                            )
                        )
                        // サービス名をセット
                        serviceInfoEntry.serviceName?.let { service ->
                            fragment.repairProductFoundInStoreData?.let { repairProduct ->
                                repairProduct.serviceName = repairProduct.serviceName?.takeIf { servName -> servName.isNotBlank() }?.let { servName -> "$servName\n" }.orEmpty() + service
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 日付を解析できない場合は無視する
            }
        }

        if (warrantyOfExchange.isNotEmpty()) {
            // When any exchange-service row exists, the manufacturer row is removed, whichever
            // step added it, and the adapter is notified of that position.
            val pos = fragment.warrantyAdapter.dataList.indexOfFirst { fragment.getString(R.string.warranty_manufacturer) == it.name }
            if (pos >= 0) {
                fragment.warrantyAdapter.let { adapter ->
                    adapter.dataList.removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                }
            }

            // The rows are appended in the reverse of the filtered serviceInfos order.
            warrantyOfExchange.reverse()
            fragment.warrantyAdapter.addItems(warrantyOfExchange)
        }
        // Support menus are shown only after every warranty row has been settled.
        fragment.showSupportMenus()
    }
}
