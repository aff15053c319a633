/*
 * Holds repair-service configuration that Gson maps from JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so the two methods must always
 * change together. Each object list goes out as a count followed by each element's own parcel
 * form. The optional link goes out as a presence flag, and string lists go through the platform's
 * string-list helpers.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RepairServices(
    @SerializedName("help_url")
    val helpUrl: String,
    @SerializedName("estimate_description")
    val estimate_description: String? = "",
    @SerializedName("repair_terms_url")
    val repair_terms_url: String? = "",
    @SerializedName("stores")
    val stores: List<Link2> = emptyList(),
    @SerializedName("products")
    val products: List<Link2> = emptyList(),
    @SerializedName("display_text")
    val display_text: List<RepairDisplayText> = emptyList(),
    @SerializedName("question_patterns")
    val question_patterns: List<RepairQuestionPattern> = emptyList(),
    @SerializedName("selectable_services")
    val selectable_services: List<RepairSelectableService> = emptyList(),
    @SerializedName("service_flow_link")
    var service_flow_link: Link? = null,
    @SerializedName("header")
    var header: RepairDesc,
    @SerializedName("notice")
    var notice: RepairDesc,
    @SerializedName("footer")
    var footer: RepairDesc,
    @SerializedName("ineligible_products")
    var ineligible_products: List<String> = emptyList(),
    @SerializedName("care_service_products")
    var care_service_products: List<String>? = emptyList(),
    @SerializedName("link_page_condition")
    var linkPageCondition: List<RepairDIYService> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairServices> = object : Parcelable.Creator<RepairServices> {
            override fun createFromParcel(parcel: android.os.Parcel): RepairServices {
                // Reads must follow writeToParcel's order exactly, because a field read out of
                // turn consumes another field's bytes and shifts every later value.
                val helpUrl = parcel.readString()
                val estimateDescription = parcel.readString()
                val repairTermsUrl = parcel.readString()
                
                // Each list is a count followed by that many elements, and the count also presizes
                // the ArrayList. For two stores, the reader gets 2 and then calls Link2.CREATOR
                // twice, with each call consuming one element written by Link2.writeToParcel.
                val storesSize = parcel.readInt()
                val storesList = ArrayList<Link2>(storesSize)
                repeat(storesSize) {
                    storesList.add(Link2.CREATOR.createFromParcel(parcel))
                }

                val productsSize = parcel.readInt()
                val productsList = ArrayList<Link2>(productsSize)
                repeat(productsSize) {
                    productsList.add(Link2.CREATOR.createFromParcel(parcel))
                }

                val displayTextSize = parcel.readInt()
                val displayTextList = ArrayList<RepairDisplayText>(displayTextSize)
                repeat(displayTextSize) {
                    displayTextList.add(RepairDisplayText.CREATOR.createFromParcel(parcel))
                }

                val questionPatternsSize = parcel.readInt()
                val questionPatternsList = ArrayList<RepairQuestionPattern>(questionPatternsSize)
                repeat(questionPatternsSize) {
                    questionPatternsList.add(RepairQuestionPattern.CREATOR.createFromParcel(parcel))
                }

                val selectableServicesSize = parcel.readInt()
                val selectableServicesList = ArrayList<RepairSelectableService>(selectableServicesSize)
                repeat(selectableServicesSize) {
                    selectableServicesList.add(RepairSelectableService.CREATOR.createFromParcel(parcel))
                }

                // Any nonzero flag means a Link follows. With 0, nothing is read here, so the next
                // bytes are taken as the header.
                val hasServiceFlowLink = parcel.readInt() != 0
                val serviceFlowLink = if (hasServiceFlowLink) {
                    Link.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }

                // header, notice and footer are always written without a presence flag, so they
                // are read unconditionally in the same order.
                val header = RepairDesc.CREATOR.createFromParcel(parcel)
                val notice = RepairDesc.CREATOR.createFromParcel(parcel)
                val footer = RepairDesc.CREATOR.createFromParcel(parcel)

                // createStringArrayList returns null when a null list was written, and that null
                // is kept for care_service_products, which is nullable.
                val ineligibleProducts = parcel.createStringArrayList()
                val careServiceProducts = parcel.createStringArrayList()

                val diyServicesSize = parcel.readInt()
                val diyServicesList = ArrayList<RepairDIYService>(diyServicesSize)
                repeat(diyServicesSize) {
                    diyServicesList.add(RepairDIYService.CREATOR.createFromParcel(parcel))
                }

                // helpUrl and ineligible_products are non-null properties, so their read values
                // are asserted with !!. This throws NullPointerException if the parcel held null
                // for either.
                return RepairServices(
                    helpUrl = helpUrl!!,
                    estimate_description = estimateDescription,
                    repair_terms_url = repairTermsUrl,
                    stores = storesList,
                    products = productsList,
                    display_text = displayTextList,
                    question_patterns = questionPatternsList,
                    selectable_services = selectableServicesList,
                    service_flow_link = serviceFlowLink,
                    header = header,
                    notice = notice,
                    footer = footer,
                    ineligible_products = ineligibleProducts!!,
                    care_service_products = careServiceProducts,
                    linkPageCondition = diyServicesList
                )
            }

            override fun newArray(size: Int): Array<RepairServices?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(helpUrl)
        parcel.writeString(estimate_description)
        parcel.writeString(repair_terms_url)
        
        parcel.writeInt(stores.size)
        stores.forEach { it.writeToParcel(parcel, flags) }
        
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
        
        parcel.writeInt(display_text.size)
        display_text.forEach { it.writeToParcel(parcel, flags) }
        
        parcel.writeInt(question_patterns.size)
        question_patterns.forEach { it.writeToParcel(parcel, flags) }
        
        parcel.writeInt(selectable_services.size)
        selectable_services.forEach { it.writeToParcel(parcel, flags) }
        
        // Writes 1 when the link is set and 0 when it is null, so the reader knows whether a Link
        // payload follows.
        parcel.writeInt(if (service_flow_link != null) 1 else 0)
        service_flow_link?.writeToParcel(parcel, flags)
        
        header.writeToParcel(parcel, flags)
        notice.writeToParcel(parcel, flags)
        footer.writeToParcel(parcel, flags)
        
        // writeStringList writes a length of -1 for a null list, so a null care_service_products
        // comes back as null rather than empty.
        parcel.writeStringList(ineligible_products)
        parcel.writeStringList(care_service_products)
        
        // Written last, matching the reader, which expects the RepairDIYService count right after
        // the two string lists.
        parcel.writeInt(linkPageCondition.size)
        linkPageCondition.forEach { it.writeToParcel(parcel, flags) }
    }
}
