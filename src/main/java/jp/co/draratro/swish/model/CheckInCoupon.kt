/*
 * Describes a check-in coupon read by Gson, with the issue window accepted under either the
 * issue_start_at/issue_end_at keys or the alternate _date keys. isRegister and decIssuerNo carry
 * no SerializedName annotation. Parcel support writes all nine properties in declaration order,
 * and CREATOR reads them back in exactly that order, so both sides must change together.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CheckInCoupon(
    @SerializedName("issuer_no")
    val issuer_no: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName(value = "issue_start_at", alternate = ["issue_start_date"])
    val issue_start_date: String?,
    @SerializedName(value = "issue_end_at", alternate = ["issue_end_date"])
    val issue_end_date: String?,
    @SerializedName("coupon_name")
    val coupon_name: String,
    @SerializedName("created_at")
    val created_at: String? = "",
    var isRegister: Boolean = false,
    var decIssuerNo: String? = ""
) : Parcelable {
    /**
     * This constructor sets coupon_name and created_at to empty strings and leaves isRegister
     * false and decIssuerNo empty. Its description and date parameters are non-null, although the
     * primary constructor's are nullable.
     */
    constructor(
        issuer_no: String,
        name: String,
        description: String,
        issue_start_at: String,
        issue_end_at: String
    ) : this(
        issuer_no,
        name,
        description,
        issue_start_at,
        issue_end_at,
        "",
        ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(issuer_no)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(issue_start_date)
        dest.writeString(issue_end_date)
        dest.writeString(coupon_name)
        dest.writeString(created_at)
        // Parcel has no Boolean write here, so the flag travels as an Int, 1 for true and 0 for
        // false; the reader treats any non-zero value as true.
        dest.writeInt(if (isRegister) 1 else 0)
        dest.writeString(decIssuerNo)
    }

    companion object CREATOR : Parcelable.Creator<CheckInCoupon> {
        override fun createFromParcel(parcel: Parcel): CheckInCoupon {
            // The !! on the first, second and sixth reads (issuer_no, name, coupon_name) throws a
            // NullPointerException if the parcel holds null there. The other strings may come back
            // null.
            return CheckInCoupon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckInCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
