/*
 * Models one service entry from a Gson-parsed service-info response and lets it pass between
 * Android components as a Parcelable. The six string fields go into a Parcel in declaration order
 * and come back out in that same order, and isJoining checks the membership status code.
 */
package jp.co.draratro.swish.model.serviceinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceInfoChildResponse(
    @SerializedName("service_name")
    val serviceName: String? = "",
    @SerializedName("serial_number")
    val serialNumber: String? = "",
    @SerializedName("order_number")
    val orderNumber: String? = "",
    @SerializedName("member_status")
    val memberStatus: String,
    @SerializedName("member_start")
    val memberStart: String,
    @SerializedName("member_end_plan")
    val memberEndPlan: String
) : Parcelable {

    companion object {
        private const val STATUS_NOT_JOINED = "0"
        private const val STATUS_JOINING = "1"
        private const val STATUS_UNREGISTERED = "2"
        private const val STATUS_JOIN_CANCELLED = "3"
        private const val STATUS_INVALID = "4"

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceInfoChildResponse> = object : Parcelable.Creator<ServiceInfoChildResponse> {
            // Reads the six strings in the order writeToParcel wrote them. The first three may
            // come back null, but a null status, start or end-plan value makes the !! throw
            // NullPointerException.
            override fun createFromParcel(source: Parcel): ServiceInfoChildResponse {
                return ServiceInfoChildResponse(
                    source.readString(), source.readString(), source.readString(), source.readString()!!, source.readString()!!, source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ServiceInfoChildResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True only when memberStatus equals "1" exactly, so "01" or "2" both give false.
     */
    fun isJoining(): Boolean {
        return this.memberStatus == STATUS_JOINING
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel layout; changing it without changing createFromParcel shifts
     * every value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.serviceName)
        dest.writeString(this.serialNumber)
        dest.writeString(this.orderNumber)
        dest.writeString(this.memberStatus)
        dest.writeString(this.memberStart)
        dest.writeString(this.memberEndPlan)
    }
}
