/*
 * Holds a device record decoded from JSON, with each property bound to its snake_case key, and
 * lets it travel between Android components as a Parcel. writeToParcel writes all seven strings in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetDeviceResponse(

    @SerializedName("device_id")
    val device_id: String = "",

    @SerializedName("os")
    val os: String = "",

    @SerializedName("os_version")
    val os_version: String? = null,

    @SerializedName("device_model")
    val device_model: String? = null,

    @SerializedName("enc_ccid")
    val enc_ccid: String = "",

    @SerializedName("created_at")
    val created_at: String? = null,

    @SerializedName("updated_at")
    val updated_at: String? = null
) : Parcelable {

    // パーセルから復元するためのコンストラクタ
    protected constructor(parcelable: Parcel) : this(
        parcelable.readString()!!,
        parcelable.readString()!!,
        parcelable.readString(),
        parcelable.readString(),
        parcelable.readString()!!,
        parcelable.readString(),
        parcelable.readString()
    )

    override fun describeContents() = 0

    // シリアライズ
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in the Parcel constructor; device_id, os and
        // enc_ccid are non-null here, which is why the constructor reads them with !!.
        out.writeString(device_id)
        out.writeString(os)
        out.writeString(os_version)
        out.writeString(device_model)
        out.writeString(enc_ccid)
        out.writeString(created_at)
        out.writeString(updated_at)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetDeviceResponse> {

            override fun createFromParcel(parcelable: Parcel) =
                GetDeviceResponse(parcelable)

            override fun newArray(size: Int) =
                arrayOfNulls<GetDeviceResponse?>(size)

        }
    }
}
