/*
 * Copies JSON values fetched through Firebase Remote Config into the fields of a Config, then
 * writes those fields into shared preferences under fixed string keys, and gives getters that read
 * them back for the screens. Only loadConfigSave writes. The getters read the same keys, and
 * several fall back to the field's value on a fresh Config() when the stored text is empty or will
 * not parse. Lists go in as JSON text, or as an empty string when null or empty, and readers treat
 * that empty string as missing. Until loadConfigSave has run, the getters see nothing it stored.
 */
package jp.co.draratro.swish.helper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.beacon.Beacon
import jp.co.draratro.swish.model.CheckIn
import jp.co.draratro.swish.model.CheckInStatus
import jp.co.draratro.swish.model.HomeBanner
import jp.co.draratro.swish.model.InappChat
import jp.co.draratro.swish.model.MyStore
import jp.co.draratro.swish.model.ProductConfig
import jp.co.draratro.swish.model.PurchaseInfoConfig
import jp.co.draratro.swish.model.config.Config
import jp.co.draratro.swish.model.config.Contents
import jp.co.draratro.swish.model.config.Home
import jp.co.draratro.swish.model.config.Link
import jp.co.draratro.swish.model.config.Link2
import jp.co.draratro.swish.model.config.LinkUrl
import jp.co.draratro.swish.model.config.Maintenance
import jp.co.draratro.swish.model.config.Optin
import jp.co.draratro.swish.model.config.RepairDisplayText
import jp.co.draratro.swish.model.config.RepairSelectableService
import jp.co.draratro.swish.model.config.RepairServices
import jp.co.draratro.swish.model.config.ShopTypeCode
import jp.co.draratro.swish.model.config.VersionUp
import jp.co.draratro.swish.model.config.WarrantyPeriodManagementService
import jp.co.draratro.swish.model.repair.RepairPolicy
import jp.co.draratro.swish.util.SharedPreferenceProvider

// Parses the JSON into T, or returns null when it cannot be parsed
private inline fun <reified T> fromJsonOrNull(json: String): T? =
    try {
        // Gson gets only the raw class of T here, with no type arguments, so any generic shape of
        // the target is not passed on.
        Gson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        // Any exception from Gson, such as malformed JSON or a type mismatch, becomes null, and
        // each caller in loadConfigSave then keeps the field's previous value.
        null
    }

/**
 * A singleton with no fields of its own: each call builds a new Gson, and all state lives in the
 * Config passed in and in the preference store.
 */
object ConfigHelper {

    /**
     * Maps each remote parameter name to rawValue, and loadConfigSave matches every fetched key
     * against these strings. A fetched key with no entry here matches no branch and is ignored.
     */
    enum class KeyName(val rawValue: String) {
        VERSION_UP("version_up"),
        MAINTENANCE("maintenance"),
        OPTIN("optin"),
        LINK_URLS("link_urls"),
        SHOP_TYPE_CODES("shop_type_codes"),
        /**
         * The remote name for this entry is mystore, and its value lands in appConfig.stores.
         */
        SONY_STORES("mystore"),
        HOME_BANNER("home_banner"),
        CATEGORIES("categories"),
        REPAIR_SERVICES("repair_services"),
        DEFAULT_BROWSER_URLS("default_browser_urls"),
        ID_INFO_LINKS("id_info_links"),
        PRODUCT_REGISTRATION("product_registration"),
        PRODUCT_CATALOG("product_catalog"),
        PURCHASE_INFO("purchase_info"),
        INAPP_CHAT("inapp_chat"),
        CONTENT_NEW_ARRIVAL_DATE("content_new_arrival_date"),
        HOME("home"),
        /**
         * STAGE reads the remote name home_status; its value goes to appConfig.stages and is
         * stored under KEY_CONFIG_HOME_STAGE_TITLE.
         */
        STAGE("home_status"),
        CONTENTS("contents"),
        REPAIR_POLICY("repair_policy"),
        WARRANTY_PERIOD_MANAGEMENT_SERVICE("warranty_period_management_service"),
        CHECK_IN("check_in")
    }

    /**
     * Stores the whole Link as one JSON string under key, and getLink parses the same string back,
     * so both must agree on the Link shape.
     */
    fun setLink(
        provider: SharedPreferenceProvider,
        key: String,
        link: Link
    ) {
        provider.setValue(Gson().toJson(link), key)
    }

    /**
     * Works in two phases on the same appConfig. First the loop overwrites fields from remote
     * values that parse, then the run block writes the merged fields to preferences. The order
     * matters because the second phase reads only appConfig, never the remote values.
     */
    fun loadConfigSave(remoteConfig: FirebaseRemoteConfig, appConfig: Config) {
        // Copy every parsable remote value into the matching config field
        for ((key, value) in remoteConfig.all) {
            // Both forms used below, ?.let with an assignment and ?: with the old value, leave the
            // field unchanged when parsing gives null, so one bad remote value does not erase a
            // default.
            when (key) {
                KeyName.VERSION_UP.rawValue ->
                    fromJsonOrNull<VersionUp>(value.asString())?.let { appConfig.version = it }
                KeyName.MAINTENANCE.rawValue ->
                    fromJsonOrNull<Maintenance>(value.asString())?.let { appConfig.maintenance = it }
                KeyName.OPTIN.rawValue ->
                    fromJsonOrNull<Optin>(value.asString())?.let { appConfig.optin = it }
                KeyName.LINK_URLS.rawValue ->
                    fromJsonOrNull<LinkUrl>(value.asString())?.let { appConfig.linkUrls = it }
                KeyName.SHOP_TYPE_CODES.rawValue ->
                    appConfig.shopTypeCodes = fromJsonOrNull(value.asString()) ?: appConfig.shopTypeCodes
                KeyName.SONY_STORES.rawValue ->
                    fromJsonOrNull<MyStore>(value.asString())?.let { appConfig.stores = it }
                KeyName.HOME_BANNER.rawValue ->
                    fromJsonOrNull<HomeBanner>(value.asString())?.let { appConfig.homeBanner = it }
                KeyName.CATEGORIES.rawValue ->
                    appConfig.categories = fromJsonOrNull(value.asString()) ?: appConfig.categories
                KeyName.REPAIR_SERVICES.rawValue ->
                    fromJsonOrNull<RepairServices>(value.asString())?.let { appConfig.repairServices = it }
                KeyName.DEFAULT_BROWSER_URLS.rawValue ->
                    appConfig.defaultBrowserUrls = fromJsonOrNull(value.asString()) ?: appConfig.defaultBrowserUrls
                KeyName.ID_INFO_LINKS.rawValue ->
                    appConfig.idInfoLinks = fromJsonOrNull(value.asString()) ?: appConfig.idInfoLinks
                // product_registration and product_catalog both parse as ProductConfig, but each
                // copies only its own fields: review and category ids here, search and favorite
                // URLs below.
                KeyName.PRODUCT_REGISTRATION.rawValue ->
                    fromJsonOrNull<ProductConfig>(value.asString())?.let {
                        appConfig.reviewUrl = it.review_url
                        appConfig.utilize_content_category_ids = it.utilize_content_category_ids
                    }
                KeyName.PRODUCT_CATALOG.rawValue ->
                    fromJsonOrNull<ProductConfig>(value.asString())?.let {
                        appConfig.search_url = it.search_url
                        appConfig.favorite_url = it.favorite_url
                    }
                KeyName.PURCHASE_INFO.rawValue ->
                    fromJsonOrNull<PurchaseInfoConfig>(value.asString())?.let {
                        appConfig.help_url = it.help_url
                        appConfig.terms_of_use_url = it.terms_of_use_url
                        appConfig.caution_img_url = it.caution_img_url
                        appConfig.serial_number_url = it.serial_number_url
                    }
                KeyName.INAPP_CHAT.rawValue ->
                    fromJsonOrNull<InappChat>(value.asString())?.let { appConfig.inappChat = it }
                // A remote value such as 14 is read by Gson as a JSON number and becomes the Int
                // stored later under KEY_CONFIG_CONTENT_NEW_ARRIVAL_DATE.
                KeyName.CONTENT_NEW_ARRIVAL_DATE.rawValue ->
                    fromJsonOrNull<Int>(value.asString())?.let { appConfig.content_new_arrival_date = it }
                KeyName.HOME.rawValue ->
                    fromJsonOrNull<Home>(value.asString())?.let { appConfig.home = it }
                KeyName.STAGE.rawValue ->
                    appConfig.stages = fromJsonOrNull(value.asString()) ?: appConfig.stages
                KeyName.CONTENTS.rawValue ->
                    fromJsonOrNull<Contents>(value.asString())?.let { appConfig.contents = it }
                KeyName.REPAIR_POLICY.rawValue ->
                    fromJsonOrNull<RepairPolicy>(value.asString())?.let { appConfig.repairPolicy = it }
                KeyName.WARRANTY_PERIOD_MANAGEMENT_SERVICE.rawValue ->
                    fromJsonOrNull<WarrantyPeriodManagementService>(value.asString())?.let {
                        appConfig.warranty_period_management_service = it
                    }
                KeyName.CHECK_IN.rawValue ->
                    fromJsonOrNull<CheckIn>(value.asString())?.let { appConfig.checkIn = it }
            }
        }

        // Every key below is written on every call, including keys whose remote entry was missing
        // or failed to parse; in that case the value already on appConfig is stored, so
        // preferences always mirror the whole config.
        BaseApp.getInstance().run {
            val pref = presenter.sharedPref
            // Only the android part of the version data is stored; its four fields each go under a
            // key of their own.
            val thisVersion = appConfig.version.android

            // Version Up バージョンアップ
            thisVersion.message.run { pref.setValue(this, "KEY_CONFIG_VERSION_MESSAGE") }
            thisVersion.url.run { pref.setValue(this, "KEY_CONFIG_VERSION_URL") }
            thisVersion.startAt.run { pref.setValue(this, "KEY_CONFIG_VERSION_START_AT") }
            thisVersion.versionCode.run { pref.setValue(this, "KEY_CONFIG_VERSION_CODE") }

            // Maintenance メンテナンス
            appConfig.maintenance.available.run { pref.setValue(this, "KEY_CONFIG_MAINTENANCE_AVAILABLE") }
            appConfig.maintenance.message.run { pref.setValue(this, "KEY_CONFIG_MAINTENANCE_MESSAGE") }
            appConfig.maintenance.startAt.run { pref.setValue(this, "KEY_CONFIG_MAINTENANCE_START_AT") }
            appConfig.maintenance.endAt.run { pref.setValue(this, "KEY_CONFIG_MAINTENANCE_END_AT") }

            // Whole objects are stored as Gson JSON and read back by parsing that text, so a
            // change to a model's field names changes what older stored text parses into.
            Gson().toJson(appConfig.stores).run { pref.setValue(this, "KEY_CONFIG_MY_STORE") }
            Gson().toJson(appConfig.homeBanner).run { pref.setValue(this, "KEY_CONFIG_HOME_BANNER") }
            Gson().toJson(appConfig.stages).run { pref.setValue(this, "KEY_CONFIG_HOME_STAGE_TITLE") }

            // A null or empty list is stored as an empty string, not as the JSON text []. For
            // example, an empty categories list from the remote side leaves "" under
            // KEY_CONFIG_CATEGORIES.
            if (appConfig.categories.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_CATEGORIES")
            else Gson().toJson(appConfig.categories).run { pref.setValue(this, "KEY_CONFIG_CATEGORIES") }


            // Because an empty list is stored as "", getOpenByWebviewUrls later sees empty text
            // and returns Config().defaultBrowserUrls, so a remote empty list reads back as the
            // default list.
            if (appConfig.defaultBrowserUrls.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_OPEN_WEBVIEW_URLS")
            else Gson().toJson(appConfig.defaultBrowserUrls).run { pref.setValue(this, "KEY_CONFIG_OPEN_WEBVIEW_URLS") }
            if (appConfig.idInfoLinks.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_MY_SONY_INFO_LINKS")
            else Gson().toJson(appConfig.idInfoLinks).run { pref.setValue(this, "KEY_CONFIG_MY_SONY_INFO_LINKS") }

            if (appConfig.shopTypeCodes.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_SHOP_TYPE_CODE")
            else Gson().toJson(appConfig.shopTypeCodes).run { pref.setValue(this, "KEY_CONFIG_SHOP_TYPE_CODE") }
            // The repair stores, together with the products and info links, are read back through
            // getRepairLinks, which has a Config() fallback for exactly these three keys.
            if (appConfig.repairServices.stores.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_STORES")
            else Gson().toJson(appConfig.repairServices.stores).run { pref.setValue(this, "KEY_CONFIG_REPAIR_STORES") }
            if (appConfig.repairServices.display_text.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_DISPLAY_TEXT")
            else Gson().toJson(appConfig.repairServices.display_text).run { pref.setValue(this, "KEY_CONFIG_REPAIR_DISPLAY_TEXT") }
            if (appConfig.repairServices.question_patterns.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_PATTERN")
            else Gson().toJson(appConfig.repairServices.question_patterns).run { pref.setValue(this, "KEY_CONFIG_REPAIR_PATTERN") }
            if (appConfig.repairServices.selectable_services.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_SELECTABLE")
            else Gson().toJson(appConfig.repairServices.selectable_services).run { pref.setValue(this, "KEY_CONFIG_REPAIR_SELECTABLE") }
            // The first run turns the object into JSON text, and the second stores that text.
            appConfig.repairServices.header.run { Gson().toJson(this) }.run { pref.setValue(this, "KEY_CONFIG_REPAIR_HEADER") }
            appConfig.repairServices.notice.run { Gson().toJson(this) }.run { pref.setValue(this, "KEY_CONFIG_REPAIR_NOTICE") }
            appConfig.repairServices.footer.run { Gson().toJson(this) }.run { pref.setValue(this, "KEY_CONFIG_REPAIR_FOOTER") }
            appConfig.repairServices.helpUrl.run { pref.setValue(this, "KEY_CONFIG_REPAIR_HELP_LINK") }
            appConfig.repairServices.estimate_description.run { pref.setValue(this, "KEY_CONFIG_REPAIR_DESCRIPTION") }
            appConfig.repairServices.repair_terms_url.run { pref.setValue(this, "KEY_CONFIG_REPAIR_TERM_URL") }
            // service_flow_link is stored as JSON under KEY_CONFIG_REPAIR_FOLLOW_URL, and
            // getServiceRepairFlow parses it back as a Link.
            appConfig.repairServices.service_flow_link.run { Gson().toJson(this) }.run { pref.setValue(this, "KEY_CONFIG_REPAIR_FOLLOW_URL") }
            if (appConfig.repairServices.products.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_PRODUCTS")
            else Gson().toJson(appConfig.repairServices.products).run { pref.setValue(this, "KEY_CONFIG_REPAIR_PRODUCTS") }
            if (appConfig.repairServices.ineligible_products.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_INELIGIBLE_PRODUCTS")
            else Gson().toJson(appConfig.repairServices.ineligible_products).run { pref.setValue(this, "KEY_CONFIG_REPAIR_INELIGIBLE_PRODUCTS") }
            if (appConfig.repairServices.care_service_products.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_CARE_SERVICE_PRODUCTS")
            else Gson().toJson(appConfig.repairServices.care_service_products).run { pref.setValue(this, "KEY_CONFIG_REPAIR_CARE_SERVICE_PRODUCTS") }
            if (appConfig.repairServices.linkPageCondition.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_REPAIR_DIY_SERVICES")
            else Gson().toJson(appConfig.repairServices.linkPageCondition).run { pref.setValue(this, "KEY_CONFIG_REPAIR_DIY_SERVICES") }
            Gson().toJson(appConfig.stores).run { pref.setValue(this, "KEY_CONFIG_MY_STORE") }

            // getWarrantyPeriodManagementService parses this JSON back and uses Config()'s value
            // when the text is empty or will not parse.
            Gson().toJson(appConfig.warranty_period_management_service).run {
                pref.setValue(this, "KEY_CONFIG_WARRANTY_PERIOD_MANAGEMENT_SERVICE")
            }

            // ******
            // linkUrls
            // ******
            appConfig.linkUrls.accountSettingLink1.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK1" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK1",
                this
            ) }
            // apply sets linkType on the Link object held by appConfig itself before setLink
            // serializes it, so the stored JSON carries its own preference key as linkType. Only
            // the account links and helpLink2 get this; the other links keep the linkType they
            // already had.
            appConfig.linkUrls.accountSettingLink2.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK2" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK2",
                this
            ) }
            appConfig.linkUrls.accountSettingLink3.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK3" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK3",
                this
            ) }
            appConfig.linkUrls.accountSettingLink4.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK4" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK4",
                this
            ) }
            appConfig.linkUrls.accountSettingLink5.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK5" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK5",
                this
            ) }
            appConfig.linkUrls.accountSettingLink6.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK6" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK6",
                this
            ) }
            appConfig.linkUrls.accountSettingLink7.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK7" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK7",
                this
            ) }
            appConfig.linkUrls.accountSettingLink8.apply { linkType = "KEY_CONFIG_ACCOUNT_LINK8" }.run { setLink(
                pref,
                "KEY_CONFIG_ACCOUNT_LINK8",
                this
            ) }

            // These links are stored without a linkType change, so their stored linkType is
            // whatever came from the remote JSON or the Config default.
            appConfig.linkUrls.relatedLink1.run { setLink(pref, "KEY_CONFIG_RELATED_LINK1", this) }
            appConfig.linkUrls.relatedLink2.run { setLink(pref, "KEY_CONFIG_RELATED_LINK2", this) }
            appConfig.linkUrls.relatedLink3.run { setLink(pref, "KEY_CONFIG_RELATED_LINK3", this) }
            appConfig.linkUrls.helpLink1.run { setLink(pref, "KEY_CONFIG_HELP_LINK1", this) }
            appConfig.linkUrls.helpLink2.apply { linkType = "KEY_CONFIG_HELP_LINK2" }.run { setLink(
                pref,
                "KEY_CONFIG_HELP_LINK2",
                this
            ) }
            appConfig.linkUrls.helpLink3.run { setLink(pref, "KEY_CONFIG_HELP_LINK3", this) }
            appConfig.linkUrls.helpLink4.run { setLink(pref, "KEY_CONFIG_HELP_LINK4", this) }
            appConfig.linkUrls.helpLink5.run { setLink(pref, "KEY_CONFIG_HELP_LINK5", this) }
            appConfig.linkUrls.helpLink6.run { setLink(pref, "KEY_CONFIG_HELP_LINK6", this) }

            // Reading this key back through getLink matches none of its named cases, so when its
            // text is empty or will not parse, getLink returns a new Link().
            appConfig.linkUrls.productsSupportLink1.run {
                setLink(
                    pref,
                    "KEY_CONFIG_PRODUCTS_SUPPORT_LINK1",
                    this
                )
            }
            appConfig.linkUrls.productsSupportLink2.run {
                setLink(
                    pref,
                    "KEY_CONFIG_PRODUCTS_SUPPORT_LINK2",
                    this
                )
            }

            appConfig.linkUrls.alertLink.run { setLink(pref, "KEY_CONFIG_ALERT_LINK", this) }

            appConfig.linkUrls.officialSiteLink.run { setLink(pref, "KEY_OFFICIAL_LINK", this) }
            appConfig.linkUrls.lineLink.run { setLink(pref, "KEY_LINE_LINK", this) }
            appConfig.linkUrls.chatLink.run { setLink(pref, "KEY_CHAT_LINK", this) }
            appConfig.linkUrls.serviceLink.run { setLink(pref, "KEY_CONFIG_SERVICE_LINK", this) }

            // The two id links go under the event and academy keys, and getLink falls back to the
            // same two fields of Config() for those keys.
            appConfig.linkUrls.mysonyidLink1.run { setLink(pref, "KEY_CONFIG_EVENT_LINK", this) }
            appConfig.linkUrls.mysonyidLink2.run { setLink(pref, "KEY_CONFIG_ACADEMY_LINK", this) }

            appConfig.linkUrls.myPageLink.run { setLink(pref, "KEY_CONFIG_MY_PAGE_LINK", this) }

            // product_registration
            appConfig.reviewUrl.run { pref.setValue(this, "KEY_CONFIG_PRODUCT_REVIEW_URL") }
            // The empty-string rule applies, and getProductUtilizeContentCategoryIds turns an
            // empty stored value back into Config().utilize_content_category_ids.
            if (appConfig.utilize_content_category_ids.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_PRODUCT_UTILIZE_CONTENT_CATEGORY_IDS")
            else Gson().toJson(appConfig.utilize_content_category_ids).run { pref.setValue(this, "KEY_CONFIG_PRODUCT_UTILIZE_CONTENT_CATEGORY_IDS") }

            // product_catalog
            appConfig.search_url.run { pref.setValue(this, "KEY_CONFIG_PRODUCT_SEARCH_URL") }
            appConfig.favorite_url.run { pref.setValue(this, "KEY_CONFIG_PRODUCT_FAVORITE_URL") }

            // purchase_info
            appConfig.help_url.run { pref.setValue(this, "KEY_CONFIG_PURCHASE_HELP_URL") }
            appConfig.terms_of_use_url.run { pref.setValue(this, "KEY_CONFIG_PURCHASE_TERM_URL") }
            appConfig.caution_img_url.run { pref.setValue(this, "KEY_CONFIG_CAUTION_IMAGE_URL") }
            appConfig.serial_number_url.run { pref.setValue(this, "KEY_CONFIG_SERIAL_NUMBER_URL") }

            // Inapp_chat
            appConfig.inappChat.run { Gson().toJson(this) }.run { pref.setValue(this, "KEY_CONFIG_INAPP_CHAT") }

            // Content
            appConfig.content_new_arrival_date.run { pref.setValue(this, "KEY_CONFIG_CONTENT_NEW_ARRIVAL_DATE") }

            // Home
            appConfig.home.recommendation_manual_content_id_registered.run { pref.setValue(this, "KEY_CONFIG_HOME_RECOMMENDATION_MANUAL_CONTENT_ID_REGISTERED") }
            appConfig.home.recommendation_manual_content_id_not_registered.run { pref.setValue(this, "KEY_CONFIG_HOME_RECOMMENDATION_MANUAL_CONTENT_ID_NOT_REGISTERED") }
            // An empty PR category list stored as "" reads back through
            // getRecommendationPrContentCategoryIds as an empty list, not as a Config() value.
            if (appConfig.home.recommendation_utilize_content_category_ids.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_HOME_RECOMMENDATION_UTILIZE_CONTENT_CATEGORY_IDS")
            else Gson().toJson(appConfig.home.recommendation_utilize_content_category_ids).run { pref.setValue(this, "KEY_CONFIG_HOME_RECOMMENDATION_UTILIZE_CONTENT_CATEGORY_IDS") }
            if (appConfig.home.recommendation_pr_content_category_ids.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_HOME_RECOMMENDATION_PR_CONTENT_CATEGORY_IDS")
            else Gson().toJson(appConfig.home.recommendation_pr_content_category_ids).run { pref.setValue(this, "KEY_CONFIG_HOME_RECOMMENDATION_PR_CONTENT_CATEGORY_IDS") }

            // Contents
            if (appConfig.contents.tabs.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_CONTENTS_TABS")
            else Gson().toJson(appConfig.contents.tabs).run { pref.setValue(this, "KEY_CONFIG_CONTENTS_TABS") }
            // The product category and store filter lists are stored here as JSON, while
            // getContentsFilterProductCategory and getContentsFilterSonyStore read other keys as
            // comma-separated text.
            if (appConfig.contents.filter.product_categories.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_CONTENTS_FILTER_PRODUCT_CATEGORIES")
            else Gson().toJson(appConfig.contents.filter.product_categories).run { pref.setValue(this, "KEY_CONFIG_CONTENTS_FILTER_PRODUCT_CATEGORIES") }
            if (appConfig.contents.filter.sony_store.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_CONTENTS_FILTER_SONY_STORE")
            else Gson().toJson(appConfig.contents.filter.sony_store).run { pref.setValue(this, "KEY_CONFIG_CONTENTS_FILTER_SONY_STORE") }
            if (appConfig.contents.filter.sony_store_content_category_ids.isNullOrEmpty()) pref.setValue("", "KEY_CONFIG_CONTENTS_FILTER_SONY_STORE_CONTENT_CATEGORY_IDS")
            else Gson().toJson(appConfig.contents.filter.sony_store_content_category_ids).run { pref.setValue(this, "KEY_CONFIG_CONTENTS_FILTER_SONY_STORE_CONTENT_CATEGORY_IDS") }

            // Repair Policy
            appConfig.repairPolicy.run { Gson().toJson(this) }.run { pref.setValue(this, "KEY_CONFIG_REPAIR_POLICY") }

            // Check-in: the beacon units, and the screen texts under the keys of the screen's states
            Gson().toJson(appConfig.checkIn.beacon_units).run { pref.setValue(this, "KEY_CONFIG_CHECK_IN_BEACON_UNITS") }
            // The inactive, active and success texts each go under a key of their own, and
            // getCheckInStatus reads any one of them by key.
            Gson().toJson(appConfig.checkIn.inactive).run { pref.setValue(this, "KEY_CONFIG_CHECK_IN_DEACTIVATE") }
            Gson().toJson(appConfig.checkIn.active).run { pref.setValue(this, "KEY_CONFIG_CHECK_IN_ACTIVATE") }
            Gson().toJson(appConfig.checkIn.success).run { pref.setValue(this, "KEY_CONFIG_CHECK_IN_SUCCESS") }
        }
    }


    /**
     * Returns the URL list stored by loadConfigSave, or Config().defaultBrowserUrls when the
     * stored text is empty or is not a JSON list of strings.
     */
    fun getOpenByWebviewUrls(pref: SharedPreferenceProvider): List<String> {
        val itemType = object : TypeToken<List<String>>() {}.type
        // The cast assumes a String is stored under this key; if another type is found, the cast
        // throws instead of falling back.
        val urls = pref.get("", "KEY_CONFIG_OPEN_WEBVIEW_URLS") as String
        val result = if (urls.isNotEmpty()) {
        try {
            Gson().fromJson<List<String>>(urls, itemType)
        } catch (e: Exception) {
            null
            }
        } else {
            null
        }

        // This default applies both when nothing was stored and when an empty list was stored as
        // "".
        return result ?: Config().defaultBrowserUrls
    }

    fun getContentsNewArrivalDate(pref: SharedPreferenceProvider): Int {
        // The cast to Number accepts any numeric type that get returns and narrows it with toInt;
        // there is no fallback to Config() here.
        return (pref.get(14, "KEY_CONFIG_CONTENT_NEW_ARRIVAL_DATE") as Number).toInt()
    }

    fun getContentsFilterProductCategory(pref: SharedPreferenceProvider): List<String> {
        // This key holds comma-separated text, not JSON. For example, "a,b" gives [a, b], "" gives
        // an empty list, and "a," gives [a, ""] because split keeps the trailing empty piece.
        val list = pref.get("", "KEY_CONTENTS_FILTER_PRODUCT_CATEGORY") as String
        return if (list == "") {
            listOf()
        } else {
            list.split(",").toList()
        }
    }

    fun getContentsFilterSonyStore(pref: SharedPreferenceProvider): List<String> {
        // Read the same way as the product category filter above: "" gives an empty list, and
        // anything else is split on commas.
        val list = pref.get("", "KEY_CONTENTS_FILTER_SONY_SOTRE") as String
        return if (list == "") {
            listOf()
        } else {
            list.split(",").toList()
        }
    }

    /**
     * Returns the raw stored string with no fallback, so before loadConfigSave runs the caller
     * gets whatever get returns for an absent key.
     */
    fun getPurchaseHelpUrl(pref: SharedPreferenceProvider): String {
        return pref.get("", "KEY_CONFIG_PURCHASE_HELP_URL") as String
    }

    /**
     * Parses a JSON list of Link2 stored under any key. When the text is empty or will not parse,
     * only the products, stores and info-links keys fall back to Config() values; every other key
     * gets an empty list.
     */
    fun getRepairLinks(pref: SharedPreferenceProvider, key: String): List<Link2> {
        val itemType = object : TypeToken<List<Link2>>() {}.type
        val json = pref.get("", key) as String
        val result = if (json.isNotEmpty()) {
            try {
                Gson().fromJson<List<Link2>>(json, itemType)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // For example, if KEY_CONFIG_REPAIR_PRODUCTS holds "" because the remote product list was
        // empty, the result is Config().repairServices.products.
        return result ?: when (key) {
            "KEY_CONFIG_REPAIR_PRODUCTS" -> Config().repairServices.products
            "KEY_CONFIG_REPAIR_STORES" -> Config().repairServices.stores
            "KEY_CONFIG_MY_SONY_INFO_LINKS" -> Config().idInfoLinks
            else -> listOf()
        }
    }

    /**
     * Reverses setLink by parsing the JSON stored under key. When that fails, it picks the
     * Config() link named for the key, or a new Link() for a key not listed.
     */
    fun getLink(
        pref: SharedPreferenceProvider,
        key: String
    ): Link {
        val itemType = object : TypeToken<Link>() {}.type
        val json = pref.get("", key) as String
        val result = if (json.isNotEmpty()) {
            try {
                Gson().fromJson<Link>(json, itemType)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // A fallback Link comes from a fresh Config(), so unlike the stored copy it lacks the
        // linkType that loadConfigSave sets with apply.
        return result ?: when (key) {
            "KEY_CONFIG_ACCOUNT_LINK1" -> Config().linkUrls.accountSettingLink1
            "KEY_CONFIG_ACCOUNT_LINK2" -> Config().linkUrls.accountSettingLink2
            "KEY_CONFIG_ACCOUNT_LINK3" -> Config().linkUrls.accountSettingLink3
            "KEY_CONFIG_ACCOUNT_LINK4" -> Config().linkUrls.accountSettingLink4
            "KEY_CONFIG_ACCOUNT_LINK5" -> Config().linkUrls.accountSettingLink5
            "KEY_CONFIG_ACCOUNT_LINK6" -> Config().linkUrls.accountSettingLink6
            "KEY_CONFIG_RELATED_LINK1" -> Config().linkUrls.relatedLink1
            "KEY_CONFIG_RELATED_LINK2" -> Config().linkUrls.relatedLink2
            "KEY_CONFIG_RELATED_LINK3" -> Config().linkUrls.relatedLink3
            "KEY_CONFIG_HELP_LINK1" -> Config().linkUrls.helpLink1
            "KEY_CONFIG_HELP_LINK2" -> Config().linkUrls.helpLink2
            "KEY_CONFIG_HELP_LINK3" -> Config().linkUrls.helpLink3
            "KEY_LINE_LINK" -> Config().linkUrls.lineLink
            "KEY_CONFIG_ACADEMY_LINK" -> Config().linkUrls.mysonyidLink2
            "KEY_OFFICIAL_LINK" -> Config().linkUrls.officialSiteLink
            "KEY_CONFIG_EVENT_LINK" -> Config().linkUrls.mysonyidLink1
            "KEY_CHAT_LINK" -> Config().linkUrls.chatLink
            "KEY_CONFIG_MY_PAGE_LINK" -> Config().linkUrls.myPageLink
            "KEY_CONFIG_SERVICE_LINK" -> Config().linkUrls.serviceLink
            else -> Link()
        }
    }

    /**
     * Same shape as getLink but with one fixed key, falling back to
     * Config().warranty_period_management_service.
     */
    fun getWarrantyPeriodManagementService(pref: SharedPreferenceProvider): WarrantyPeriodManagementService {
        val itemType = object : TypeToken<WarrantyPeriodManagementService>() {}.type
        val result = (pref.get("", "KEY_CONFIG_WARRANTY_PERIOD_MANAGEMENT_SERVICE") as String).let {
            if (it.isNotEmpty()) {
                try {
                    Gson().fromJson<WarrantyPeriodManagementService>(it, itemType)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        return result ?: Config().warranty_period_management_service
    }

    // The readers below return what loadConfigSave stored, or the value of a fresh Config() when the
    // stored JSON is empty or cannot be parsed.

    fun getBeaconUnits(pref: SharedPreferenceProvider): List<Beacon>? =
        readJson(pref, "KEY_CONFIG_CHECK_IN_BEACON_UNITS")

    /**
     * The check-in screen texts stored under key: KEY_CONFIG_CHECK_IN_ACTIVATE, _DEACTIVATE or
     * _SUCCESS.
     */
    fun getCheckInStatus(pref: SharedPreferenceProvider, key: String): CheckInStatus? = readJson(pref, key)

    /**
     * Reads the tabs written from appConfig.contents.tabs; an empty stored list ("") and
     * unparsable text both give Config().contents.tabs.
     */
    fun getContentsTabs(pref: SharedPreferenceProvider): List<Contents.Tab> =
        readJson(pref, "KEY_CONFIG_CONTENTS_TABS") ?: Config().contents.tabs

    /**
     * Falls back to the Config() filter ids when the stored value is "" or will not parse.
     */
    fun getSonyStoreContentCategoryIds(pref: SharedPreferenceProvider): List<String> =
        readJson(pref, "KEY_CONFIG_CONTENTS_FILTER_SONY_STORE_CONTENT_CATEGORY_IDS")
            ?: Config().contents.filter.sony_store_content_category_ids

    /**
     * The list of Link2 stored under key, as getRepairLinks reads it.
     */
    fun getLinks(pref: SharedPreferenceProvider, key: String): List<Link2> = getRepairLinks(pref, key)

    /**
     * Like the caution image and serial number getters below, this returns the stored string as it
     * is, with no parsing and no Config() fallback.
     */
    fun getProductSearchUrl(pref: SharedPreferenceProvider): String =
        pref.get("", "KEY_CONFIG_PRODUCT_SEARCH_URL") as String

    fun getProductFavoriteUrl(pref: SharedPreferenceProvider): String =
        pref.get("", "KEY_CONFIG_PRODUCT_FAVORITE_URL") as String

    /**
     * Unlike its neighbours, this falls back to an empty list rather than to a Config() value.
     */
    fun getRecommendationPrContentCategoryIds(pref: SharedPreferenceProvider): List<String> =
        readJson(pref, "KEY_CONFIG_HOME_RECOMMENDATION_PR_CONTENT_CATEGORY_IDS") ?: emptyList()

    fun getProductUtilizeContentCategoryIds(pref: SharedPreferenceProvider): List<String> =
        readJson(pref, "KEY_CONFIG_PRODUCT_UTILIZE_CONTENT_CATEGORY_IDS") ?: Config().utilize_content_category_ids

    fun getCautionImageUrl(pref: SharedPreferenceProvider): String =
        pref.get("", "KEY_CONFIG_CAUTION_IMAGE_URL") as String

    fun getSerialNumberUrl(pref: SharedPreferenceProvider): String =
        pref.get("", "KEY_CONFIG_SERIAL_NUMBER_URL") as String

    /** The shop types a registered product may be bought at, for the register screens' choice. */
    fun getShopTypeCodes(pref: SharedPreferenceProvider): List<ShopTypeCode> =
        readJson(pref, "KEY_CONFIG_SHOP_TYPE_CODE") ?: Config().shopTypeCodes

    /**
     * The display texts come from the repair services' display_text, with Config()'s list as the
     * fallback.
     */
    fun getRepairDisplayText(pref: SharedPreferenceProvider): List<RepairDisplayText> =
        readJson(pref, "KEY_CONFIG_REPAIR_DISPLAY_TEXT") ?: Config().repairServices.display_text

    /**
     * The whole repair policy; the caller picks the terms for productName from it.
     */
    fun getRepairPolicy(pref: SharedPreferenceProvider, @Suppress("UNUSED_PARAMETER") productName: String?): RepairPolicy =
        readJson(pref, "KEY_CONFIG_REPAIR_POLICY") ?: Config().repairPolicy

    /**
     * Takes no provider argument and reads the app-wide presenter.sharedPref, the same store
     * loadConfigSave writes to, so both must point at one preference store.
     */
    fun getRepairSelectableServices(): List<RepairSelectableService> =
        readJson(BaseApp.getInstance().presenter.sharedPref, "KEY_CONFIG_REPAIR_SELECTABLE")
            ?: Config().repairServices.selectable_services

    /**
     * Returns null when the flow link text is empty or will not parse; there is no Config()
     * fallback here.
     */
    fun getServiceRepairFlow(): Link? =
        readJson(BaseApp.getInstance().presenter.sharedPref, "KEY_CONFIG_REPAIR_FOLLOW_URL")

    // The JSON stored under key, with its full generic type, or null when it is empty or cannot be
    // parsed
    private inline fun <reified T> readJson(pref: SharedPreferenceProvider, key: String): T? =
        (pref.get("", key) as String).takeIf { it.isNotEmpty() }?.let {
            try {
                // The TypeToken built from the reified T keeps its type arguments, so for
                // List<Beacon> Gson builds Beacon elements rather than generic maps; any parse
                // failure gives null.
                Gson().fromJson<T>(it, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                null
            }
        }
}
