/*
 * Holds the app's configuration links, each a Link, as one immutable value. Gson fills it from the
 * JSON keys named by @SerializedName, and Android can pass it between components as a Parcelable.
 * Writing and reading a parcel are positional: writeToParcel hands the same Parcel to each Link in
 * declaration order, and Creator.createFromParcel reads the links back in that same order through
 * Link.CREATOR. equals, hashCode and toString are written out by hand over the same 27 properties.
 * Adding, removing or reordering a property therefore means updating the constructor, both parcel
 * methods and all three of these.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

// Multiplier used when combining the link hashes
private const val PRIME = 31

@Keep
data class LinkUrl(
    @SerializedName("line_link")
    val lineLink: Link = Link(),
    @SerializedName("chat_link")
    val chatLink: Link = Link(),
    @SerializedName("mypage_link")
    val myPageLink: Link = Link(),
    @SerializedName("official_site_link")
    val officialSiteLink: Link = Link(),
    @SerializedName("service_link")
    val serviceLink: Link = Link(),
    @SerializedName("mysonyid_link1")
    val mysonyidLink1: Link = Link(),
    @SerializedName("mysonyid_link2")
    val mysonyidLink2: Link = Link(),
    @SerializedName("account_setting_link1")
    val accountSettingLink1: Link = Link(),
    @SerializedName("account_setting_link2")
    val accountSettingLink2: Link = Link(),
    @SerializedName("account_setting_link3")
    val accountSettingLink3: Link = Link(),
    @SerializedName("account_setting_link4")
    val accountSettingLink4: Link = Link(),
    @SerializedName("account_setting_link5")
    val accountSettingLink5: Link = Link(),
    @SerializedName("account_setting_link6")
    val accountSettingLink6: Link = Link(),
    @SerializedName("account_setting_link7")
    val accountSettingLink7: Link = Link(),
    @SerializedName("account_setting_link8")
    val accountSettingLink8: Link = Link(),
    @SerializedName("related_link1")
    val relatedLink1: Link = Link(),
    @SerializedName("related_link2")
    val relatedLink2: Link = Link(),
    @SerializedName("related_link3")
    val relatedLink3: Link = Link(),
    @SerializedName("help_link1")
    val helpLink1: Link = Link(),
    @SerializedName("help_link2")
    val helpLink2: Link = Link(),
    @SerializedName("help_link3")
    val helpLink3: Link = Link(),
    @SerializedName("help_link4")
    val helpLink4: Link = Link(),
    @SerializedName("help_link5")
    val helpLink5: Link = Link(),
    @SerializedName("help_link6")
    val helpLink6: Link = Link(),
    @SerializedName("products_support_link1")
    val productsSupportLink1: Link = Link(),
    @SerializedName("products_support_link2")
    val productsSupportLink2: Link = Link(),
    @SerializedName("alert_link")
    val alertLink: Link = Link()
) : Parcelable {

    // Each Link appends its own data to the shared parcel in turn. Nothing but a link's position
    // in this sequence identifies it on the reading side, so this order must match the argument
    // order in Creator.createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        lineLink.writeToParcel(parcel, flags)
        chatLink.writeToParcel(parcel, flags)
        myPageLink.writeToParcel(parcel, flags)
        officialSiteLink.writeToParcel(parcel, flags)
        serviceLink.writeToParcel(parcel, flags)
        mysonyidLink1.writeToParcel(parcel, flags)
        mysonyidLink2.writeToParcel(parcel, flags)
        accountSettingLink1.writeToParcel(parcel, flags)
        accountSettingLink2.writeToParcel(parcel, flags)
        accountSettingLink3.writeToParcel(parcel, flags)
        accountSettingLink4.writeToParcel(parcel, flags)
        accountSettingLink5.writeToParcel(parcel, flags)
        accountSettingLink6.writeToParcel(parcel, flags)
        accountSettingLink7.writeToParcel(parcel, flags)
        accountSettingLink8.writeToParcel(parcel, flags)
        relatedLink1.writeToParcel(parcel, flags)
        relatedLink2.writeToParcel(parcel, flags)
        relatedLink3.writeToParcel(parcel, flags)
        helpLink1.writeToParcel(parcel, flags)
        helpLink2.writeToParcel(parcel, flags)
        helpLink3.writeToParcel(parcel, flags)
        helpLink4.writeToParcel(parcel, flags)
        helpLink5.writeToParcel(parcel, flags)
        helpLink6.writeToParcel(parcel, flags)
        productsSupportLink1.writeToParcel(parcel, flags)
        productsSupportLink2.writeToParcel(parcel, flags)
        alertLink.writeToParcel(parcel, flags)
    }

    // Returning 0 sets no content flags, such as CONTENTS_FILE_DESCRIPTOR, for this object.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkUrl> = Creator()
    }

    // Rebuilds a LinkUrl from a parcel written by writeToParcel, sharing one Link.CREATOR for
    // every property.
    class Creator : Parcelable.Creator<LinkUrl> {
        override fun createFromParcel(parcel: Parcel): LinkUrl {
            val creator = Link.CREATOR
            // Arguments are evaluated left to right, so each call consumes the next Link in the
            // parcel: the first read becomes lineLink and the last becomes alertLink, mirroring
            // writeToParcel.
            return LinkUrl(
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel)
            )
        }

        /**
         * Called when a typed array of LinkUrl is unparcelled.
         */
        override fun newArray(size: Int): Array<LinkUrl?> {
            // Every slot of the returned array starts as null.
            return arrayOfNulls(size)
        }
    }

    // Two LinkUrl values are equal only when all 27 links are pairwise equal by Link's own equals.
    // The checks stop at the first link that differs.
    override fun equals(other: Any?): Boolean {
        // The same instance short-circuits without comparing any link.
        if (this === other) return true
        // This check also rejects null, since null is not a LinkUrl.
        if (other !is LinkUrl) return false
        if (lineLink != other.lineLink) return false
        if (chatLink != other.chatLink) return false
        if (myPageLink != other.myPageLink) return false
        if (officialSiteLink != other.officialSiteLink) return false
        if (serviceLink != other.serviceLink) return false
        if (mysonyidLink1 != other.mysonyidLink1) return false
        if (mysonyidLink2 != other.mysonyidLink2) return false
        if (accountSettingLink1 != other.accountSettingLink1) return false
        if (accountSettingLink2 != other.accountSettingLink2) return false
        if (accountSettingLink3 != other.accountSettingLink3) return false
        if (accountSettingLink4 != other.accountSettingLink4) return false
        if (accountSettingLink5 != other.accountSettingLink5) return false
        if (accountSettingLink6 != other.accountSettingLink6) return false
        if (accountSettingLink7 != other.accountSettingLink7) return false
        if (accountSettingLink8 != other.accountSettingLink8) return false
        if (relatedLink1 != other.relatedLink1) return false
        if (relatedLink2 != other.relatedLink2) return false
        if (relatedLink3 != other.relatedLink3) return false
        if (helpLink1 != other.helpLink1) return false
        if (helpLink2 != other.helpLink2) return false
        if (helpLink3 != other.helpLink3) return false
        if (helpLink4 != other.helpLink4) return false
        if (helpLink5 != other.helpLink5) return false
        if (helpLink6 != other.helpLink6) return false
        if (productsSupportLink1 != other.productsSupportLink1) return false
        if (productsSupportLink2 != other.productsSupportLink2) return false
        if (alertLink != other.alertLink) return false

        return true
    }

    // Folds the link hashes in declaration order as a base-31 polynomial. It starts with lineLink
    // times PRIME; each hashCombine then adds the next link's hash and multiplies by PRIME, and
    // alertLink is added last without a multiply. For example, if lineLink hashed to 2 and
    // chatLink to 3, the first two steps give 2 * 31 = 62 and (62 + 3) * 31 = 2015. Int overflow
    // wraps silently. It stays consistent with equals because both use the same fields.
    override fun hashCode(): Int {
        // The explicit multiply on lineLink gives the first link the same treatment that
        // hashCombine gives every later one.
        return (lineLink.hashCode() * PRIME)
            .hashCombine(chatLink, PRIME)
            .hashCombine(myPageLink, PRIME)
            .hashCombine(officialSiteLink, PRIME)
            .hashCombine(serviceLink, PRIME)
            .hashCombine(mysonyidLink1, PRIME)
            .hashCombine(mysonyidLink2, PRIME)
            .hashCombine(accountSettingLink1, PRIME)
            .hashCombine(accountSettingLink2, PRIME)
            .hashCombine(accountSettingLink3, PRIME)
            .hashCombine(accountSettingLink4, PRIME)
            .hashCombine(accountSettingLink5, PRIME)
            .hashCombine(accountSettingLink6, PRIME)
            .hashCombine(accountSettingLink7, PRIME)
            .hashCombine(accountSettingLink8, PRIME)
            .hashCombine(relatedLink1, PRIME)
            .hashCombine(relatedLink2, PRIME)
            .hashCombine(relatedLink3, PRIME)
            .hashCombine(helpLink1, PRIME)
            .hashCombine(helpLink2, PRIME)
            .hashCombine(helpLink3, PRIME)
            .hashCombine(helpLink4, PRIME)
            .hashCombine(helpLink5, PRIME)
            .hashCombine(helpLink6, PRIME)
            .hashCombine(productsSupportLink1, PRIME)
            .hashCombine(productsSupportLink2, PRIME) + alertLink.hashCode()
    }

    // Builds the text by concatenation, so each Link contributes its own toString. The property
    // names in these literals are typed by hand and do not follow renames automatically.
    override fun toString(): String {
        return "LinkUrl(lineLink=" + lineLink + ", chatLink=" + chatLink + ", myPageLink=" + myPageLink +
            ", officialSiteLink=" + officialSiteLink + ", serviceLink=" + serviceLink + ", mysonyidLink1=" +
            mysonyidLink1 + ", mysonyidLink2=" + mysonyidLink2 + ", accountSettingLink1=" + accountSettingLink1 +
            ", accountSettingLink2=" + accountSettingLink2 + ", accountSettingLink3=" + accountSettingLink3 +
            ", accountSettingLink4=" + accountSettingLink4 + ", accountSettingLink5=" + accountSettingLink5 +
            ", accountSettingLink6=" + accountSettingLink6 + ", accountSettingLink7=" + accountSettingLink7 +
            ", accountSettingLink8=" + accountSettingLink8 + ", relatedLink1=" + relatedLink1 + ", relatedLink2=" +
            relatedLink2 + ", relatedLink3=" + relatedLink3 + ", helpLink1=" + helpLink1 + ", helpLink2=" +
            helpLink2 + ", helpLink3=" + helpLink3 + ", helpLink4=" + helpLink4 + ", helpLink5=" + helpLink5 +
            ", helpLink6=" + helpLink6 + ", productsSupportLink1=" + productsSupportLink1 +
            ", productsSupportLink2=" + productsSupportLink2 + ", alertLink=" + alertLink + ")"
    }
}
