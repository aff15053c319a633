/*
 * Fills the purchase section of the product detail screen from a purchase-information response and
 * writes the response values back into the fragment's product. It runs as a Runnable against a
 * ProductDetailFragment and reads and mutates that fragment's binding, product and warranty
 * adapter. One of three branches picks the shop text. Only the last branch, for products with
 * store_purchased false, uses the response, shows the receipt line and calls showPurchaseInfo and
 * showSupportMenus.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.view.View
import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.FragmentProductDetailBinding
import jp.co.draratro.swish.model.UpdatePurchaseInformationResponse
import jp.co.draratro.swish.ui.adapter.WarrantyItem
import jp.co.draratro.swish.util.DateUtil

class ProductDetailPurchaseUpdateTask(
    private val fragment: ProductDetailFragment,
    private val response: UpdatePurchaseInformationResponse?
) : Runnable {

    override fun run() {
        // The task is posted and may run after the fragment has been detached; in that case
        // nothing is touched.
        if (fragment.isDetached) return

        // 登録日を表示する
        val buyDateTextView = (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvBuyDate
        // DateUtil.parseDate gets the source pattern, the display pattern and registeredAt, in
        // that order.
        buyDateTextView.text = fragment.getString(
            R.string.product_detail_purchase_info_buy_date,
            DateUtil.parseDate(
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy年M月d日",
                fragment.product.registeredAt
            )
        )

        // Clearing first means a later run starts from an empty warranty list; at most the single
        // manufacturer row below is added again.
        fragment.warrantyAdapter.clear()

        // The first branch needs store_purchased and a purchaseShopTypeCode of exactly "ST0001".
        // The second branch takes any other store purchase. Both hide the receipt line and take
        // the shop text from the product.
        var shopStr: String? = if (fragment.product.store_purchased && fragment.product.purchaseShopTypeCode == "ST0001") {
            // 自社店舗で購入して、対象店舗の場合領収書はなし
            var purchaseShopStr = fragment.getString(R.string.purchase_shop_store_01).toString()
            if (fragment.product.purchaseStore.isNotEmpty()) {
                purchaseShopStr += "　${fragment.product.purchaseStore}"
            }
            (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvReceipt.visibility = View.GONE
            purchaseShopStr
        } else if (fragment.product.store_purchased) {
            val purchaseStore = fragment.product.purchaseStore
            (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvReceipt.visibility = View.GONE
            purchaseStore
        } else {
            // The serial number is written back only when it is non-empty, so an empty response
            // value keeps the product's existing serial.
            response?.serial_no?.let {
                if (it.isEmpty()) return@let
                fragment.product.serialNumber = response.serial_no
            }
            val serialNumberValue = response?.serial_no?.takeIf { it.isNotEmpty() }
            val purchaseDateValue = response?.purchase_date?.let {
                DateUtil.parseDate("yyyy-MM-dd", "yyyy年M月d日", it)
            }
            // \R+ collapses each run of line breaks into one space, so "A\r\nB" becomes "A B".
            val purchaseShopValue = response?.purchase_shop?.replace(Regex("\\R+"), " ")

            // 領収書情報を表示
            val receiptStatus = if (!response?.getReceiptStatus().isNullOrBlank()) response?.getReceiptStatus() else fragment.getString(R.string.receipt_status_none)
            (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvReceipt.text = fragment.getString(R.string.receipt_status, receiptStatus)
            (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvReceipt.visibility = View.VISIBLE

            // A missing or unparseable warranty_end yields null, and then no warranty row is
            // added.
            val warrantyEndDate = response?.warranty_end?.let {
                try {
                    SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(it)
                } catch (exception: Exception) {
                    null
                }
            }

            if (warrantyEndDate != null && warrantyEndDate.after(Date())) {
                // The `!!` cannot fail here, because warrantyEndDate is non-null only when
                // response was non-null.
                if (response!!.getSupportInfoRegistered()) {
                    fragment.warrantyAdapter.addItem(WarrantyItem(fragment.getString(R.string.warranty_manufacturer), SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(warrantyEndDate)))
                }
            }

            // These fields are overwritten even with null; purchaseStore falls back to "" and
            // supportInfoRegistered to false.
            fragment.product.purchaseDate = response?.purchase_date
            fragment.product.purchaseStore = response?.purchase_shop ?: ""
            fragment.product.warrantyEndDate = response?.warranty_end
            fragment.product.supportInfoRegistered = response?.getSupportInfoRegistered() ?: false

            fragment.showPurchaseInfo(serialNumberValue, purchaseDateValue)
            fragment.showSupportMenus()
            purchaseShopValue
        }

        // A null or empty shop string from any branch is shown as the receipt_status_none text.
        shopStr = if (shopStr.isNullOrEmpty()) {
            fragment.getString(R.string.receipt_status_none)
        } else {
            shopStr
        }
        (fragment.binding as FragmentProductDetailBinding).viewProductDetail.tvPurchaseStore.text = fragment.getString(R.string.product_detail_purchase_info_shop, shopStr)
    }
}
