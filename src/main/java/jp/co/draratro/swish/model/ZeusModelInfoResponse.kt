/*
 * Holds device model info that Gson fills from JSON. It derives a display label from the service
 * classification code and computes a warranty end date by adding the warranty period to a purchase
 * date. All four strings are parcelled in declaration order, and the creator reads them back in
 * that same order. Only warrantyPeriod may be null.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
data class ZeusModelInfoResponse(
    @SerializedName("cs_model_name")
    val csModelName: String = "",
    @SerializedName("user_classification")
    val userClassification: String = "",
    @SerializedName("business_trip_service_classification")
    val businessTripServiceClassification: String = "",
    @SerializedName("warranty_period")
    val warrantyPeriod: String?
) : Parcelable {

    /**
     * 出張サービス分類  A:訪問修理 B:持込修理 C:引き取り修理
     */
    val freeServiceName: String?
        get() {
            // Maps the code to a Japanese service label, so "B" gives the carry-in label. Any code
            // other than A, B or C gives null.
            val result = when (businessTripServiceClassification) {
                "A" -> "出張修理サービス"
                "B" -> "持ち込み修理サービス"
                "C" -> "引き取り修理サービス"
                else -> null
            }
            return result
        }

    fun getWarrantyEndDate(ymdPurchaseDate: String): Date? {
        // Returns null when warrantyPeriod is null or is not a whole number, so a text period
        // yields no end date.
        val warrantyPeriod = this.warrantyPeriod?.toIntOrNull() ?: return null
        // A parse failure becomes null and the method returns null, so a malformed purchase date
        // never throws to the caller.
        val purchaseDate = try {
            // 購入年月日
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(ymdPurchaseDate)
        } catch (e: Exception) {
            null
        } ?: return null

        return Calendar.getInstance().apply {
            time = purchaseDate
            // The period counts as months, so "24" moves the purchase date forward two years.
            // Calendar clamps the day when the target month is shorter.
            add(Calendar.MONTH, warrantyPeriod)

        }.time
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(csModelName)
            writeString(userClassification)
            writeString(businessTripServiceClassification)
            writeString(warrantyPeriod)
        }

    }

    companion object CREATOR : Parcelable.Creator<ZeusModelInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ZeusModelInfoResponse {
            // Reads in the same order as writeToParcel. The first three use !! because those
            // properties are non-null, and warrantyPeriod may come back null.
            return ZeusModelInfoResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ZeusModelInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
