/*
 * Groups the questions that share one pattern code, built by Gson and passed between Android
 * components as a Parcelable. Each question is written inline through RepairQuestion's
 * writeToParcel after a count, and read back with RepairQuestion.CREATOR.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairQuestionPattern(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("questions")
    val questions: List<RepairQuestion> = emptyList()
) : Parcelable {
    /**
     * Reads the count first and then builds that many questions in sequence from the same parcel.
     * For three questions, it reads 3 and then three RepairQuestion records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MutableList(parcel.readInt()) { RepairQuestion.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(questions.size)
        for (value in questions) {
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RepairQuestionPattern> {
            override fun createFromParcel(parcel: Parcel): RepairQuestionPattern {
                return RepairQuestionPattern(parcel)
            }

            override fun newArray(size: Int): Array<RepairQuestionPattern?> {
                return arrayOfNulls(size)
            }
        }
    }
}
