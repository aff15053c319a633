/*
 * Holds a repair-availability response parsed from JSON by its serialized names, and lets it
 * travel in an Android Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: the flag as an int, then display, then each nullable list as a
 * presence int, a count and its elements, then repair_type, then the string list.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 修理可否のレスポンス用データクラス
 **/
@Keep
data class RepairResponse(
        @SerializedName("repairable") val repairable: Boolean,
        @SerializedName("display") val display: String?,
        @SerializedName("components") val component: List<RepairProductComponent>?,
        @SerializedName("symptoms") val symptom: List<RepairProductSymptom>?,
        @SerializedName("repair_type") val repair_type: String,
        @SerializedName("selectable_services") val selectable_service: List<String>?
) : Parcelable {
    constructor(source: Parcel) : this(
            0 != source.readInt(),
            source.readString(),
            source.readInt().let {
                // A presence marker of 0 means the list was null, and any other value is followed
                // by the element count, so an empty list (marker 1, count 0) stays distinct from
                // null.
                if (it == 0) null else List(source.readInt(), {
                    RepairProductComponent.CREATOR.createFromParcel(source)
                })
            },
            source.readInt().let {
                if (it == 0) null else List(source.readInt(), {
                    RepairProductSymptom.CREATOR.createFromParcel(source)
                })
            },
            source.readString()!!,
            source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Booleans are written as 1 or 0, and the constructor reads any non-zero value as true.
        writeInt((if (repairable) 1 else 0))
        writeString(display)
        if (component == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(component?.size!!)
            component!!.forEach { it.writeToParcel(this, flags) }
        }
        if (symptom == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(symptom?.size!!)
            symptom!!.forEach { it.writeToParcel(this, flags) }
        }
        writeString(repair_type)
        writeStringList(selectable_service)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairResponse> = object : Parcelable.Creator<RepairResponse> {
            override fun createFromParcel(source: Parcel): RepairResponse = RepairResponse(source)
            override fun newArray(size: Int): Array<RepairResponse?> = arrayOfNulls(size)
        }
    }
}
