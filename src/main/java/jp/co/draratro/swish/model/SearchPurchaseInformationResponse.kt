package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Purchase information records found by page or by own_product_mgt_no.
 */
@Keep
data class SearchPurchaseInformationResponse(
    @SerializedName("pops")
    val pops: List<UpdatePurchaseInformationResponse> = emptyList()
)
