/*
 * Carries one check-in screen state as a Parcelable. writeToParcel writes the four texts in
 * declaration order, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The texts of one state of the store check-in screen (remote config check_in inactive, active,
 * success).
 */
@Keep
data class CheckInStatus(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("button_text")
    val button_text: String = "",
    @SerializedName("coupon_description")
    val coupon_description: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(button_text)
        // coupon_description may be null; Parcel keeps the null, so it alone comes back without a
        // fallback.
        parcel.writeString(coupon_description)
    }

    /**
     * Nothing here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckInStatus> {
        /**
         * The first three properties are non-null, so a null read falls back to the empty string,
         * the same as their defaults.
         */
        override fun createFromParcel(parcel: Parcel): CheckInStatus = CheckInStatus(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CheckInStatus?> = arrayOfNulls(size)
    }
}
