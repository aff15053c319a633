/*
 * Parcelable warranty name and end date, shown in WarrantyAdapter rows.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WarrantyItem(val name: String, val endDate: String) : Parcelable
