/*
 * Represents one row of an order list: either a header marker or an order's date, number, total
 * and optional OrderDetail. It parcels itself by hand and embeds the detail's own parcel data
 * inline, so the read side must consume exactly what the write side produced.
 */
package jp.co.draratro.swish.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Order(
    val isHeader: Boolean = false,
    val orderDate: String = "",
    val orderNumber: String = "",
    val orderTotalAmount: String = "",
    val orderDetail: OrderDetail? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int; any non-zero value reads back as true.
        dest.writeInt(if (isHeader) 1 else 0)
        dest.writeString(orderDate)
        dest.writeString(orderNumber)
        dest.writeString(orderTotalAmount)
        // A presence flag precedes the detail: 1 followed by the OrderDetail fields, or a lone 0
        // when it is null. createFromParcel checks this flag before handing the same parcel to
        // OrderDetail.CREATOR.
        orderDetail?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel) = Order(
            isHeader = (parcel.readInt() != 0),
            orderDate = parcel.readString()!!,
            orderNumber = parcel.readString()!!,
            orderTotalAmount = parcel.readString()!!,
            orderDetail = if (parcel.readInt() == 0) null else OrderDetail.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }
}
