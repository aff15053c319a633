/*
 * Holds a component's form name and its categories, read from JSON through Gson. It passes through
 * a Parcel by writing and reading both strings in the same fixed order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairProductComponent(
    @SerializedName("comp_form_name")
    val comp_form_name: String,
    @SerializedName("component_categories")
    val component_categories: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comp_form_name)
        parcel.writeString(component_categories)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RepairProductComponent> {
        override fun createFromParcel(parcel: Parcel): RepairProductComponent {
            // Both properties are non-null, so each read asserts a value with !!. Swapping the
            // order in either method would silently exchange the two fields.
            return RepairProductComponent(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RepairProductComponent?> {
            return arrayOfNulls(size)
        }
    }
}
