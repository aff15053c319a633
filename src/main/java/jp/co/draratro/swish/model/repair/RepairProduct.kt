/*
 * Holds one product's repair and warranty details, filled by Gson from the serialized keys and
 * passed between Android components through a hand-written Parcel format. The secondary
 * constructor must read the fields in exactly the order writeToParcel writes them. The warranties
 * list is encoded as a presence flag, then a count, then each item. Three helpers derive warranty
 * state: an end date from purchaseDate plus warrantyPeriod months, a check of freeWarrantyEndDate
 * against the current time, and a formatted period string for display.
 */
package jp.co.draratro.swish.model.repair

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.draratro.swish.R
import jp.co.draratro.swish.ui.adapter.WarrantyItem
import jp.co.draratro.swish.util.DateUtil
import kotlinx.parcelize.parcelableCreator

@Keep
data class RepairProduct(
    @SerializedName("product_name")
    var productName: String = "",
    @SerializedName("purchase_date")
    var purchaseDate: String = "",
    @SerializedName("order_number")
    val orderNumber: String = "",
    @SerializedName("serial_number")
    val serialNumber: String?,
    @SerializedName("warranty_product_name")
    val warrantyProductName: String?,
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("product_code")
    val productCode: String = "",
    @SerializedName("product_model")
    val productModel: String = "",
    @SerializedName("warranty_product_code")
    val warrantyProductCode: String? = "",
    @SerializedName("warranty_product_model")
    val warrantyProductModel: String? = "",
    var repair_service: String? = "",
    var serviceName: String? = "",
    var warranties: List<WarrantyItem>? = emptyList(),
    var showWarrantyWarning: Boolean = false,
    var popId: String? = "",
    var supportInfoRegistered: Boolean = false,
    var purchaseStore: String? = null,
    var freeWarrantyEndDate: String? = "",

    // レスポンスから取り出す
    @SerializedName("warranty_period")
    val warrantyPeriod: String? = null,

    var freeServiceName: String? = null,

    var ownProductId: String? = null,
    var isStorePurchased: Boolean = false,

    // POP IDの状態
    var popStatus: Int = 1
) : Parcelable {
    /**
     * Non-null parameters use !!, which holds because writeToParcel writes them from non-null
     * properties. Adding or reordering a field on one side without matching it on the other shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then item count, then the items themselves
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read only after a presence flag of 1, so a null list takes one int and
            // an empty list takes two.
            val size = parcel.readInt()
            ArrayList<WarrantyItem>(size).apply {
                // Each item is rebuilt with WarrantyItem's parcelize creator, matching the
                // item.writeToParcel calls in writeToParcel.
                repeat(size) { add(parcelableCreator<WarrantyItem>().createFromParcel(parcel)) }
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(purchaseDate)
        parcel.writeString(orderNumber)
        parcel.writeString(serialNumber)
        parcel.writeString(warrantyProductName)
        parcel.writeString(imageUrl)
        parcel.writeString(productCode)
        parcel.writeString(productModel)
        parcel.writeString(warrantyProductCode)
        parcel.writeString(warrantyProductModel)
        parcel.writeString(repair_service)
        parcel.writeString(serviceName)
        // A local copy lets the mutable property be smart-cast after the null check.
        val items = warranties
        // Writing 0 for null and 1 plus a size for a list keeps null and empty distinct after a
        // round trip.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Booleans travel as 1 or 0 and are read back with != 0.
        parcel.writeInt(if (showWarrantyWarning) 1 else 0)
        parcel.writeString(popId)
        parcel.writeInt(if (supportInfoRegistered) 1 else 0)
        parcel.writeString(purchaseStore)
        parcel.writeString(freeWarrantyEndDate)
        parcel.writeString(warrantyPeriod)
        parcel.writeString(freeServiceName)
        parcel.writeString(ownProductId)
        parcel.writeInt(if (isStorePurchased) 1 else 0)
        parcel.writeInt(popStatus)
    }

    /**
     * The companion is named CREATOR because the Parcelable framework looks up a static field with
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<RepairProduct> {
        override fun createFromParcel(parcel: Parcel): RepairProduct {
            return RepairProduct(parcel)
        }

        override fun newArray(size: Int): Array<RepairProduct?> {
            return arrayOfNulls(size)
        }
    }

    fun getFreeWarrantyEndDateFromPeriod(): Date? {
        // A null or non-numeric period such as "12M" yields null before any date work.
        val period = warrantyPeriod?.toIntOrNull() ?: return null

        val sdf = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)

        // Parsing expects a compact form such as 20240115. An unparsable or empty purchaseDate
        // makes parse throw, which is caught here and turned into null.
        val date = try {
            sdf.parse(purchaseDate)
        } catch (e: Exception) {
            null
        }

        if (date == null) {
            return null
        }

        val calendar = Calendar.getInstance().apply {
            time = date
            // Calendar adds whole months, so a period of 12 moves the date one year ahead. When
            // the target month is shorter, the day is clamped, so the 31st plus one month lands on
            // the last day of the next month.
            add(Calendar.MONTH, period)
        }

        // A result of null therefore covers three cases: no usable period, an unparsable date, or
        // a warranty that has already ended.
        if (calendar.time.before(Date())) {
            return null
        }

        return calendar.time
    }

    fun isWarrantyValid(): Boolean {
        // This parses a different format from the purchase date, the Japanese year-month-day
        // display form.
        val sdf = SimpleDateFormat("yyyy年M月d日", Locale.JAPAN)

        val freeWarrantyEndDateAsDate = try {
            // A null end date becomes an empty string, which fails to parse and so yields false.
            sdf.parse(freeWarrantyEndDate ?: "")
        } catch (e: Exception) {
            null
        }

        // An end instant equal to the current time counts as expired.
        return freeWarrantyEndDateAsDate != null && freeWarrantyEndDateAsDate.time > System.currentTimeMillis()
    }

    /**
     * This expects purchaseDate in hyphenated yyyy-MM-dd form. DateUtil converts it to the
     * Japanese form, and freeWarrantyEndDate is inserted into the template unchanged.
     */
    fun warrantyPeriod(ctx: Context) = String.format(
        ctx.getString(R.string.register_product_period_value),
        DateUtil.parseDate("yyyy-MM-dd", "yyyy年M月d日", purchaseDate),
        freeWarrantyEndDate
    )
}
