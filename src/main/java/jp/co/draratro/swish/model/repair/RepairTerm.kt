/*
 * Holds title, content and annotation text plus a list of product ids; the strings default to
 * empty, not null, and only annotation can be reassigned.
 */
package jp.co.draratro.swish.model.repair

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class RepairTerm constructor(
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("annotation")
        var annotation: String? = "",
        @SerializedName("productIds")
        val productIds: List<String> = listOf()
) : Parcelable
