/*
 * Holds two optional banner lists mapped from JSON by their Gson field names and carries them
 * across Android Parcels. Each list is written as a presence flag, then a count, then each
 * element's fields in order. createFromParcel reads back that exact sequence, so the write and
 * read order must stay in step.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomeBanner(
    @SerializedName("common")
    val common: List<HomeBannerContent>? = null,
    @SerializedName("personalize")
    val personalize: List<PersonalizeBannerContent>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Layout per list is int 0 when null, otherwise int 1, the size, then every element inline; an
     * empty list writes 1 then 0 and comes back as an empty list, not null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (common == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(common.size)
            common.forEach {
                // No class name is written before each element, so the reader must already know
                // the concrete element type.
                it.writeToParcel(dest, flags)
            }
        }
        if (personalize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(personalize.size)
            personalize.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeBanner> {
        override fun createFromParcel(parcel: Parcel): HomeBanner {
            // Any nonzero flag means present; this block must finish reading before the
            // personalize flag, since both lists share one stream.
            val commonHasData = parcel.readInt()
            var common: ArrayList<HomeBannerContent>? = null
            if (commonHasData != 0) {
                val size = parcel.readInt()
                common = ArrayList()
                for (i in 0 until size) {
                    common.add(HomeBannerContent.createFromParcel(parcel))
                }
            }
            val personalizeHasData = parcel.readInt()
            var personalize: ArrayList<PersonalizeBannerContent>? = null
            if (personalizeHasData != 0) {
                val size = parcel.readInt()
                personalize = ArrayList()
                for (i in 0 until size) {
                    personalize.add(PersonalizeBannerContent.createFromParcel(parcel))
                }
            }
            return HomeBanner(common, personalize)
        }

        override fun newArray(size: Int): Array<HomeBanner?> = arrayOfNulls(size)
    }
}
