/*
 * Wraps a single close-dialog configuration so it can travel in a Parcel, handing its entire
 * parcel layout to CloseDialogConfig.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InappChat(
    @SerializedName("close_dialog")
    val close_dialog: CloseDialogConfig
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null marker or header is written, so close_dialog must be non-null and the reader
        // calls CloseDialogConfig.createFromParcel directly.
        close_dialog.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<InappChat> {
        override fun createFromParcel(parcel: Parcel) = InappChat(
            close_dialog = CloseDialogConfig.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<InappChat?> = arrayOfNulls(size)
    }
}
