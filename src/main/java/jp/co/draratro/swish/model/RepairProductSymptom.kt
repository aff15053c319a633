/*
 * Describes a repair symptom that is loaded from JSON and moved between components as a
 * Parcelable. Every property is nullable. The strings carry their own null marker. The two fee
 * integers and the nested trouble-shooting object are each preceded by a 0 or 1 presence flag,
 * which createFromParcel reads before deciding whether to read a value.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairProductSymptom(
    @SerializedName("title")
    var title: String?,
    @SerializedName("broken_parts")
    val broken_parts: String?,
    @SerializedName("question_pattern")
    val question_pattern: String?,
    @SerializedName("shipping_fee")
    val shipping_fee: Int?,
    @SerializedName("example_fee")
    val example_fee: Int?,
    @SerializedName("trouble_shooting")
    val trouble_shooting: RepairProductTroubleShooting?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(broken_parts)
        parcel.writeString(question_pattern)
        // A fee of 500 is written as 1 followed by 500, while null is written as a lone 0. This
        // tells the reader whether a second int follows.
        if (shipping_fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shipping_fee)
        }
        if (example_fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(example_fee)
        }
        if (trouble_shooting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields straight into this parcel with no type header,
            // so the reader must call its CREATOR directly.
            trouble_shooting.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RepairProductSymptom> {
        override fun createFromParcel(parcel: Parcel): RepairProductSymptom {
            return RepairProductSymptom(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RepairProductTroubleShooting.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RepairProductSymptom?> {
            return arrayOfNulls(size)
        }
    }
}
