/*
 * Carries the is_logged_in flag from JSON and parcels it as an int, because the Boolean is stored
 * through writeInt and read back through readInt.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignStatus(
        @SerializedName("is_logged_in")
        val isLoggedIn: Boolean
): Parcelable {
    // パーセルから復元するためのコンストラクタ
    protected constructor(parcelable: Parcel) : this(
            parcelable.readInt() != 0
    )

    override fun describeContents() = 0

    // シリアライズ
    override fun writeToParcel(out: Parcel, flags: Int) {
        // true becomes 1 and false becomes 0; on restore, any non-zero int, such as 1, reads back
        // as true.
        out.writeInt(if (isLoggedIn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignStatus> {

            override fun createFromParcel(parcelable: Parcel) =
                    SignStatus(parcelable)

            override fun newArray(size: Int) =
                    arrayOfNulls<SignStatus?>(size)

        }
    }
}
