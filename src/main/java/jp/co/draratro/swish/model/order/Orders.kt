/*
 * Wraps the order summary, which holds two counters and a list of OrderPaymentList entries, parsed
 * by Gson and passed around as a Parcelable. Serialization writes the two longs, then the list
 * size, then each entry's fields inline. The Parcel constructor reads in that same sequence.
 */
package jp.co.draratro.swish.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 注文明細
 */
@Keep
data class Orders (
    /** 全件数 */
    @SerializedName("all_count")
    val allCount:Long = 0L,
    /** 注文件数 */
    @SerializedName("order_count")
    val orderCount:Long = 0L,
    /** 注文リスト */
    @SerializedName("order_payment_list")
    val orderPaymentList:List<OrderPaymentList> = emptyList(),
    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        mutableListOf<OrderPaymentList>().apply {
            // 要素は writeToParcel と同じく型情報なしで直接読み込む
            for (i in 0 until parcel.readInt()) {
                this.add(OrderPaymentList.CREATOR.createFromParcel(parcel))
        }
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(allCount)
        parcel.writeLong(orderCount)
        // Elements are written without any type marker, so only the read order tells the reader
        // what each block is.
        parcel.writeInt(orderPaymentList.size)
        orderPaymentList.map { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Orders>{
        override fun createFromParcel(parcel: Parcel): Orders {
            return Orders(parcel)
        }

        override fun newArray(size: Int): Array<Orders?> {
            return arrayOfNulls(size)
        }
    }
}
