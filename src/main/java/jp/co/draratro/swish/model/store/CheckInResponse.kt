package jp.co.draratro.swish.model.store

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import jp.co.draratro.swish.model.CheckInInfor

/**
 * Store check-in history, newest first.
 */
@Keep
data class CheckInResponse(
    @SerializedName("check_in_histories")
    val check_in_histories: List<CheckInInfor> = emptyList()
)
