/*
 * Holds the Android version-up notice that Gson fills from JSON by the SerializedName keys, and
 * lets it travel between Android components as a Parcelable. VersionUp writes no data of its own
 * and hands the parcel to the nested Android record, so the outer layout is exactly the inner one:
 * a long followed by three strings.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VersionUp(
    @SerializedName("Android") val android: Android
) : Parcelable {
    @Keep
    data class Android(
        @SerializedName("version_code") var versionCode: Long = 0,
        @SerializedName("message") var message: String = "",
        @SerializedName("url") var url: String = "",
        @SerializedName("start_at") var startAt: String = ""
    ) : Parcelable {
        /**
         * Reads in the same order writeToParcel writes (versionCode, message, url, startAt);
         * changing only one side shifts every later field, and readString()!! throws if a null
         * sits in a string slot.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(versionCode)
                writeString(message)
                writeString(url)
                writeString(startAt)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Android> {
            override fun createFromParcel(parcel: Parcel): Android {
                return Android(parcel)
            }

            override fun newArray(size: Int): Array<Android?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the Android record inline with no null marker, which matches writeToParcel always
     * writing android directly.
     */
    constructor(parcel: Parcel) : this(
        Android.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            android.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VersionUp> {
        override fun createFromParcel(parcel: Parcel): VersionUp {
            return VersionUp(parcel)
        }

        override fun newArray(size: Int): Array<VersionUp?> {
            return arrayOfNulls(size)
        }
    }

}
