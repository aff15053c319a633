/*
 * Describes one product master record, parsed from JSON by Gson and made Parcelable so it can be
 * passed between components. Fourteen values go through the parcel in a fixed order: two longs,
 * five strings, one long, then six strings. The Parcel constructor reads by position, so any
 * property that is added, removed or reordered must change at the same position in both the
 * constructor and writeToParcel.
 */
package jp.co.draratro.swish.model.products

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson fills in by
 * reflection. The id property has no SerializedName, so its JSON key is the property name itself.
 */
@Keep
data class Master(
    val id: Long = 0L,
    @SerializedName("product_id")
    val productId: Long = 0L,
    @SerializedName("middle_category_name")
    val middleCategoryName: String? = null,
    @SerializedName("form_name")
    val formName: String? = null,
    @SerializedName("jan_code")
    val janCode: String? = null,
    @SerializedName("series_name")
    val seriesName: String? = null,
    @SerializedName("sale_plan_date")
    val salePlanDate: String? = null,
    @SerializedName("rep_product_flg")
    val repProductFlg: Long = 0L,
    @SerializedName("chat_link")
    val chatLink: String? = null,
    @SerializedName("support_link")
    val supportLink: String? = null,
    @SerializedName("image_path")
    val imagePath: String? = null,
    @SerializedName("sub_brand_name_en")
    val subBrandNameEn: String? = null,
    @SerializedName("sub_brand_name_jp")
    val subBrandNameJp: String? = null,
    @SerializedName("note_kit_name")
    val noteKitName: String? = null
) : Parcelable {

    /**
     * Nullable strings come back as null, because readString returns null wherever writeString
     * wrote null. The long fields never carry null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(productId)
        parcel.writeString(middleCategoryName)
        parcel.writeString(formName)
        parcel.writeString(janCode)
        parcel.writeString(seriesName)
        parcel.writeString(salePlanDate)
        // This long sits between the fifth and sixth strings, matching the eighth read in the
        // constructor.
        parcel.writeLong(repProductFlg)
        parcel.writeString(chatLink)
        parcel.writeString(supportLink)
        parcel.writeString(imagePath)
        parcel.writeString(subBrandNameEn)
        parcel.writeString(subBrandNameJp)
        parcel.writeString(noteKitName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Master> {
        override fun createFromParcel(parcel: Parcel): Master = Master(parcel)
        override fun newArray(size: Int): Array<Master?> = arrayOfNulls(size)
    }
}
