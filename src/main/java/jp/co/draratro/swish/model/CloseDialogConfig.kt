/*
 * Lets the in-app chat close dialog texts travel as a Parcelable. The four strings are written and
 * read back in one fixed order: title, message, then the positive and negative button.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The dialog asking to close the in-app chat (remote config inapp_chat.close_dialog).
 */
@Keep
data class CloseDialogConfig(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("positive_button")
    val positive_button: String = "",
    @SerializedName("negative_button")
    val negative_button: String = ""
) : Parcelable {

    /**
     * This order must match the constructor arguments in createFromParcel; swapping two lines
     * would swap the labels on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(positive_button)
        parcel.writeString(negative_button)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CloseDialogConfig> {
        /**
         * Every property is non-null, so a null string from the parcel becomes the empty default.
         */
        override fun createFromParcel(parcel: Parcel): CloseDialogConfig = CloseDialogConfig(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<CloseDialogConfig?> = arrayOfNulls(size)
    }
}
