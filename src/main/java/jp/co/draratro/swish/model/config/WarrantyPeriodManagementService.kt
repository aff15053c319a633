/*
 * Holds warranty hint and announcement texts that Gson fills from JSON, and passes them between
 * Android components as a Parcelable. Each text block is a Data triple of description, remark and
 * link, and SupportDedicateCounterProduct groups three of these. Each writeToParcel writes its
 * children in declaration order, and each Parcel constructor reads them back in that order through
 * the child CREATOR. The whole object therefore becomes twelve strings in a row, with no markers
 * between them. Default values give a no-argument instance made entirely of empty strings.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WarrantyPeriodManagementService(
    @SerializedName("unavailable_warranty_period_hint") val unavailableWarrantyPeriodHint: Data = Data(),
    @SerializedName("support_dedicate_counter_product") val supportDedicateCounterProduct: SupportDedicateCounterProduct = SupportDedicateCounterProduct()
) : Parcelable {
    @Keep
    data class Data(
        @SerializedName("description") val description: String = "",
        @SerializedName("remark") val remark: String = "",
        @SerializedName("link") val link: String = ""
    ) : Parcelable {
        /**
         * The order must match writeToParcel (description, remark, link), and readString()!!
         * throws if a null occupies any of these slots.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(description)
                writeString(remark)
                writeString(link)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class SupportDedicateCounterProduct(
        @SerializedName("product_register_announce") val productRegisterAnnounce: Data = Data(),
        @SerializedName("warranty_image_announce") val warrantyImageAnnounce: Data = Data(),
        @SerializedName("free_repair_policy_announce") val freeRepairPolicyAnnounce: Data = Data()
    ) : Parcelable {
        /**
         * Three Data reads in a row, each taking three strings: strings 1–3 become
         * productRegisterAnnounce, 4–6 warrantyImageAnnounce and 7–9 freeRepairPolicyAnnounce.
         * Swapping two argument lines would silently swap the texts rather than fail.
         */
        constructor(parcel: Parcel) : this(
            Data.CREATOR.createFromParcel(parcel),
            Data.CREATOR.createFromParcel(parcel),
            Data.CREATOR.createFromParcel(parcel)
        )

        /**
         * No length or type marker is written, so a reader out of step with this order cannot
         * detect the misalignment.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                productRegisterAnnounce.writeToParcel(this, flags)
                warrantyImageAnnounce.writeToParcel(this, flags)
                freeRepairPolicyAnnounce.writeToParcel(this, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SupportDedicateCounterProduct> {
            override fun createFromParcel(parcel: Parcel): SupportDedicateCounterProduct {
                return SupportDedicateCounterProduct(parcel)
            }

            override fun newArray(size: Int): Array<SupportDedicateCounterProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The hint Data takes the first three strings and the product group takes the next nine, which
     * mirrors writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        WarrantyPeriodManagementService.Data.CREATOR.createFromParcel(parcel),
        WarrantyPeriodManagementService.SupportDedicateCounterProduct.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            unavailableWarrantyPeriodHint.writeToParcel(this, flags)
            supportDedicateCounterProduct.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WarrantyPeriodManagementService> {
        override fun createFromParcel(parcel: Parcel): WarrantyPeriodManagementService {
            return WarrantyPeriodManagementService(parcel)
        }

        override fun newArray(size: Int): Array<WarrantyPeriodManagementService?> {
            return arrayOfNulls(size)
        }
    }
}
