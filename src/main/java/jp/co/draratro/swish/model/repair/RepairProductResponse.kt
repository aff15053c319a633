/*
 * Gson fills allCount, count and repairProductList from their snake_case keys; when built without
 * arguments, both counts are zero and the list is empty.
 */
package jp.co.draratro.swish.model.repair

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RepairProductResponse constructor(

        @SerializedName("all_count")
        val allCount: Long = 0,
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("repair_product_list")
        val repairProductList: List<RepairProduct> = listOf()
) : Parcelable
