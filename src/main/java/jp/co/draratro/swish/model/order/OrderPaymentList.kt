/*
 * Holds one order as parsed from JSON by Gson, and makes it Parcelable so it can be passed between
 * Android components. writeToParcel writes three strings, a count, and then each order detail
 * inline. The Parcel constructor, reached through CREATOR, reads them back in exactly that order,
 * so any change to one side must be made to the other.
 */
package jp.co.draratro.swish.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 注文リスト
 */
@Keep
data class OrderPaymentList(
    /** 注文日 */
    @SerializedName("order_date")
    val orderDate: String = "",
    /** 注文番号 */
    @SerializedName("order_number")
    val orderNumber: String = "",
    /** 注文合計金額 */
    @SerializedName("order_total_amount")
    val orderTotalAmount: String = "",
    /** 商品リスト */
    @SerializedName("order_detail_list")
    val orderDetailList:List<OrderDetail> = emptyList(),
) : Parcelable{

    /**
     * Each readString result is asserted non-null. The writer only writes the non-null String
     * properties, so only a mismatched parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<OrderDetail>().apply {
            // 要素は writeToParcel と同じく型情報なしで直接読み込む
            for (i in 0 until parcel.readInt()) {
                this.add(OrderDetail.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderDate)
        parcel.writeString(orderNumber)
        parcel.writeString(orderTotalAmount)
        // This size prefix tells the reader how many inline detail blocks follow.
        parcel.writeInt(orderDetailList.size)
        orderDetailList.map { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPaymentList> {
        override fun createFromParcel(parcel: Parcel): OrderPaymentList {
            return OrderPaymentList(parcel)
        }

        override fun newArray(size: Int): Array<OrderPaymentList?> {
            return arrayOfNulls(size)
        }
    }
}
