/*
 * Wraps a service count and a list of ServiceInfoChildResponse entries parsed by Gson. In the
 * parcel it writes the count, then the list size, then each child's fields in list order.
 */
package jp.co.draratro.swish.model.serviceinfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceInfoResponse(
    @SerializedName("service_count")
    val serviceCount: Int = 0,
    @SerializedName("service_info_list")
    val serviceInfoList: MutableList<ServiceInfoChildResponse> = ArrayList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceInfoResponse> = object : Parcelable.Creator<ServiceInfoResponse> {
            override fun createFromParcel(source: Parcel): ServiceInfoResponse {
                // The count is restored as it was written and is never checked against the list
                // length, so the two can differ.
                val serviceCount = source.readInt()
                val listSize = source.readInt()
                val serviceInfoList = ArrayList<ServiceInfoChildResponse>(listSize)
                for (i in 0 until listSize) {
                    // Each child reads exactly the six strings its own writeToParcel wrote, which
                    // keeps the parcel position aligned for the next element.
                    val element = ServiceInfoChildResponse.CREATOR.createFromParcel(source)
                    serviceInfoList.add(element)
                }
                return ServiceInfoResponse(serviceCount, serviceInfoList)
            }

            override fun newArray(size: Int): Array<ServiceInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.serviceCount)
        // The size prefix tells createFromParcel how many children to read; an empty list writes 0
        // and is restored as an empty list.
        dest.writeInt(serviceInfoList.size)
        serviceInfoList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

}
