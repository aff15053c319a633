/*
 * Pairs a default RepairTerm with a list of RepairTerm; when built without arguments, neither
 * field is null.
 */
package jp.co.draratro.swish.model.repair

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class RepairPolicy constructor(
        @SerializedName("defaultTerms")
        val defaultTerms: RepairTerm = RepairTerm(),
        @SerializedName("productTerms")
        val productTerms: List<RepairTerm> = listOf()
) : Parcelable
