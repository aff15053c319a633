/*
 * Holds a points balance and three upcoming expiry amounts as strings, each defaulting to "-". It
 * implements Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must handle the
 * four fields in the same order.
 */
package jp.co.draratro.swish.model.mysony

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Point(
    @SerializedName("point") val point: String = "-",
    @SerializedName("soon_expire_point") val expirePoint1: String = "-",
    @SerializedName("next_month_expire_point") val expirePoint2: String = "-",
    @SerializedName("month_after_next_expire_point") val expirePoint3: String = "-",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in declaration order, which is the order createFromParcel reads them
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(point)
            writeString(expirePoint1)
            writeString(expirePoint2)
            writeString(expirePoint3)
        }
    }

    companion object CREATOR : Parcelable.Creator<Point> {
        /**
         * Every field is non-null when written, so the !! assertions only fail if the parcel is
         * out of step with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Point(
            point = parcel.readString()!!,
            expirePoint1 = parcel.readString()!!,
            expirePoint2 = parcel.readString()!!,
            expirePoint3 = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<Point?> = arrayOfNulls(size)
    }
}
