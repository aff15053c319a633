/*
 * Holds one repair form question, built by Gson from the JSON keys named in @SerializedName and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. The values list is stored as a count and then each element.
 * link is stored as a 0/1 presence flag followed by Link's own parcel data. selected_value and
 * checked_value are the only mutable fields.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairQuestion(
    @SerializedName("param_name")
    val param_name: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("input_type")
    val input_type: String = "",
    @SerializedName("values")
    val values: List<Any> = emptyList(),
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("link")
    val link: Link?,

    // 選択された選択肢のID
    var selected_value: String? = "",

    var checked_value: String? = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null strings can use !!
     * because writeToParcel only writes them from non-null properties. values is rebuilt by
     * reading the count and then calling readValue that many times with this class's loader.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        MutableList(parcel.readInt()) { parcel.readValue(RepairQuestion::class.java.classLoader) } as List<Any>,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(param_name)
        parcel.writeString(title)
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeString(input_type)
        // The size goes first so the reader knows how many readValue calls to make. For example, a
        // two-item list writes 2 and then two typed values.
        parcel.writeInt(values.size)
        for (value in values) {
            parcel.writeValue(value)
        }
        parcel.writeString(description)
        // The 0 or 1 flag tells the reader whether Link data follows inline.
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
        parcel.writeString(selected_value)
        parcel.writeString(checked_value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RepairQuestion> {
            override fun createFromParcel(parcel: Parcel): RepairQuestion {
                return RepairQuestion(parcel)
            }

            override fun newArray(size: Int): Array<RepairQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
