/*
 * Turns app-level TrackingEvent values into Firebase Analytics events. firebaseEventName picks the
 * event name, screenName picks a screen label, and firebaseData builds the string parameters.
 * trackingAction and trackingScreen are the two entry points; both call firebaseData, copy its map
 * into a Bundle and pass it to TrackingHelper.firebaseAnalytics.logEvent. trackingAction logs only
 * events that have a name, while trackingScreen always logs a screen_view and forces screen_name
 * to screenName(e). Every call reads shared preferences through BaseApp.instance.presenter, so
 * BaseApp.instance and TrackingHelper.firebaseAnalytics must be ready before either entry point
 * runs.
 */
package jp.co.draratro.swish.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

import jp.co.draratro.swish.BaseApp

/**
 * Handle tags.
 */
object TrackingManager {

    /**
     * Get the event name.
     */
    @JvmStatic
    fun firebaseEventName(event: TrackingEvent): String? = when (event) {
        is TrackingEvent.OptinButton -> "term_of_use_agree"
        is TrackingEvent.SignInButtonA03,
        is TrackingEvent.SignInButtonC01,
        is TrackingEvent.SignInButtonE04,
        is TrackingEvent.SignInButtonE05,
        is TrackingEvent.SignInButtonF04 -> "start_login"
        is TrackingEvent.SignInOK -> "login"
        is TrackingEvent.SignUpButtonA03,
        is TrackingEvent.SignUpButtonC01,
        is TrackingEvent.SignUpButtonE04,
        is TrackingEvent.SignUpButtonE05,
        is TrackingEvent.SignUpButtonF04 -> "start_sign_up"
        is TrackingEvent.SignUpOK -> "sign_up"
        is TrackingEvent.ClipButtonD01,
        is TrackingEvent.ClipButtonB01,
        is TrackingEvent.ClipButtonC06 -> "clip"
        is TrackingEvent.ClipDeleteD01,
        is TrackingEvent.ClipDeleteB01,
        is TrackingEvent.ClipDeleteC06 -> "clip_delete"
        is TrackingEvent.MystoreRegisteredButton -> "mystore"
        is TrackingEvent.MystoreDelete -> "mystore_delete"

        is TrackingEvent.ChatButton -> "support_chat"
        is TrackingEvent.LineButton -> "support_line"
        is TrackingEvent.ProductDeletionButton -> "product_unregister"
        is TrackingEvent.BarcodeScanningButton -> "product_barcode"
        is TrackingEvent.RegisterByFormNameButton -> "product_form_input"
        is TrackingEvent.ProductConfirmationButton -> "product_barcode_confirm"
        is TrackingEvent.ProductRegistrationButton -> "product_register"

            is TrackingEvent.SupportRepair -> "support_repair"
            is TrackingEvent.ProductRepairRegister -> "product_repair_register"
            is TrackingEvent.ProductRepairLink -> "product_repair_link"
            is TrackingEvent.NotificationLink -> "notification_link"
            is TrackingEvent.AppOpen -> "app_open"
            is TrackingEvent.CategorySelected -> "catalog_product_select"
            is TrackingEvent.StartCheckInBySchema -> "lauch_checkin"

            is TrackingEvent.HomeProductRegAdd -> "home_product_reg_add"
            is TrackingEvent.HomeProductRegDetail -> "home_product_reg_detail"
            is TrackingEvent.ProductRegTabs -> "product_reg_tabs"
            is TrackingEvent.ProductRegSupportLink -> "product_reg_support_link"
            is TrackingEvent.ProductRegReviewLink -> "product_reg_review_link"
            is TrackingEvent.ContentListTabs -> "content_list_tabs"
            is TrackingEvent.ContentListFilter -> "content_list_filter"
            is TrackingEvent.FooterMenu -> "footer_menu"
            is TrackingEvent.HomeContentImp -> "home_content_imp"
            is TrackingEvent.SelectContent -> "select_content"
            is TrackingEvent.HomeSuggestImp -> "home_suggest_imp"
            is TrackingEvent.SelectSuggest -> "select_suggest"
            is TrackingEvent.ContentOpen -> "content_open"
            else -> null
        }

        /**
         * Get the screen name.
         */
        @JvmStatic
        fun screenName(event: TrackingEvent) = when (event) {
            is TrackingEvent.ScreenA01 -> "起動/A1.スプラッシュ"
        is TrackingEvent.ScreenA02,
        is TrackingEvent.OptinButton -> "起動/A-02.利用規約"
        is TrackingEvent.ScreenA03,
        is TrackingEvent.SignInButtonA03,
        is TrackingEvent.SignUpButtonA03 -> "起動/A-03.サインイン"
        is TrackingEvent.ScreenAW01 -> "起動/AW-01.WebView（サインイン）"
        is TrackingEvent.ScreenAW02 -> "起動/AW-02.Webview（新規登録）"
        is TrackingEvent.ContentOpen,
        is TrackingEvent.ClipButtonB01,
            is TrackingEvent.HomeProductRegAdd,
            is TrackingEvent.HomeProductRegDetail -> "ホーム/B-01.ホーム"
        is TrackingEvent.MystoreDelete,
        is TrackingEvent.MystoreRegisteredButton -> "ホーム/B-03.マイストア登録"
        is TrackingEvent.ScreenC01,
        is TrackingEvent.SignInButtonC01,
        is TrackingEvent.SignUpButtonC01 -> "製品登録/C-01.登録製品一覧"
        is TrackingEvent.ScreenC02,
        is TrackingEvent.BarcodeScanningButton,
        is TrackingEvent.RegisterByFormNameButton -> "製品登録/C-02.登録方法説明"
        is TrackingEvent.ScreenC03 ,
            is TrackingEvent.ProductConfirmationButton -> "製品登録/C-03.バーコード"
        is TrackingEvent.ScreenC04 -> "製品登録/C-04.型番入力"
        is TrackingEvent.ScreenC05,
            is TrackingEvent.ProductRegistrationButton -> "製品登録/C-05.登録製品確認"
        is TrackingEvent.ScreenC06,
        is TrackingEvent.ProductDeletionButton,
        is TrackingEvent.ClipButtonC06,
            is TrackingEvent.ProductRegTabs,
            is TrackingEvent.ProductRegSupportLink,
            is TrackingEvent.ProductRegReviewLink -> "登録製品/C-06.登録製品詳細"
        is TrackingEvent.ScreenC07,
        is TrackingEvent.ChatButton,
        is TrackingEvent.LineButton -> "製品登録/C-07.問い合わせ"
        is TrackingEvent.ScreenCW01 -> "製品登録/CW-01.WEBVIEW(ヘルプガイド）"
        is TrackingEvent.ScreenCW02 -> "製品登録/CW-02.Webview(活用ガイド）"
            is TrackingEvent.ScreenD01,
            is TrackingEvent.ContentListTabs,
            is TrackingEvent.ContentListFilter -> "D-01.コンテンツ一覧"
        is TrackingEvent.ScreenE02 -> "MySonyID/E-02.購入履歴"
        is TrackingEvent.ScreenE03 -> "MySonyID/E-03.アカウント設定"
        is TrackingEvent.ScreenE04,
        is TrackingEvent.SignInButtonE04,
        is TrackingEvent.SignUpButtonE04 -> "MySonyID/E-04.仮MySonyID"
        is TrackingEvent.ScreenE05,
        is TrackingEvent.SignInButtonE05,
        is TrackingEvent.SignUpButtonE05 -> "MySonyID/E-05.MySonyID（未サインイン）"
        is TrackingEvent.ScreenEW01 -> "MySonyID/EW-01.Webview（マイページ）"
        is TrackingEvent.ScreenEW02 -> "MySonyID/EW-02.Webview（お客様情報の登録・追加）"
        is TrackingEvent.ScreenEW03 -> "MySonyID/EW-03.Webview（Eメールアドレスの変更）"
        is TrackingEvent.ScreenEW04 -> "MySonyID/EW-04.Webview（受信設定変更）"
        is TrackingEvent.ScreenEW05 -> "MySonyID/EW-05.Webview（パスワードの変更）"
        is TrackingEvent.ScreenEW06 -> "MySonyID/EW-06.Webview（サインイン履歴）"
        is TrackingEvent.ScreenEW07 -> "MySonyID/EW-07.Webview（LINE ID 連携設定）"
        is TrackingEvent.ScreenF01 -> "ヘルプ/F-01.メニュー"
        is TrackingEvent.ScreenF02 -> "ヘルプ/F-02.お知らせ一覧"
        is TrackingEvent.ScreenF03 -> "ヘルプ/F-03.お知らせ詳細"
        is TrackingEvent.ScreenF04,
        is TrackingEvent.SignInButtonF04,
        is TrackingEvent.SignUpButtonF04 -> "ヘルプ/F-04.設定"
        is TrackingEvent.ScreenF05 -> "ヘルプ/F-05.オープンソースライセンス"
        else -> ""
    }

    /**
     * Get the tagging content custom data.
     */
    @JvmStatic
    fun firebaseData(e: TrackingEvent): LinkedHashMap<String, String?> {
        // A LinkedHashMap keeps keys in insertion order, so device_id comes first, then
        // customer_status if it is added, then the event-specific keys. A later assignment to an
        // existing key replaces the value but keeps the key's original position.
        val map: LinkedHashMap<String, String?> = LinkedHashMap()
        // Device ID
        map["device_id"] = BaseApp.instance.presenter.sharedPref.get("", "KEY_DEVICE_ID")
        // Is the user logged in?
        if (e is TrackingEvent.ChatButton ||
            e is TrackingEvent.LineButton ||
            e is TrackingEvent.ProductDeletionButton ||
            e is TrackingEvent.BarcodeScanningButton ||
            e is TrackingEvent.ProductConfirmationButton ||
            e is TrackingEvent.ProductRegistrationButton ||
                e is TrackingEvent.SupportRepair ||
                e is TrackingEvent.ProductRepairRegister ||
                e is TrackingEvent.ProductRepairLink ||
                e is TrackingEvent.NotificationLink ||
                e is TrackingEvent.CategorySelected ||
                e is TrackingEvent.StartCheckInBySchema ||
                e is TrackingEvent.HomeProductRegAdd ||
                e is TrackingEvent.HomeProductRegDetail ||
                e is TrackingEvent.ProductRegTabs ||
                e is TrackingEvent.ProductRegSupportLink ||
                e is TrackingEvent.ProductRegReviewLink ||
                e is TrackingEvent.ContentListTabs ||
                e is TrackingEvent.ContentListFilter ||
                e is TrackingEvent.FooterMenu ||
                e is TrackingEvent.HomeContentImp ||
                e is TrackingEvent.SelectContent
        ) {
            // This block is entered only for the event types in the condition above.
            // SignInButtonC01, ClipButtonB01 and every Screen* event, for example, skip it, so
            // their data never has customer_status.
            val mSharedPref = BaseApp.instance.presenter.sharedPref
            // User status
            if (mSharedPref.get("", "KEY_HASH_CCID").length > 0) {
                // customer_status is added only when the stored KEY_HASH_CCID value is non-empty.
                // With an empty value the key is absent altogether, not present with an empty or
                // null value.
                map["customer_status"] = mSharedPref.get("default", "KEY_CUSTOMER_STATUS")
            }
        }

        // Adds the keys specific to each event type. Types with no branch here, such as
        // OptinButton, ContentListFilter, HomeSuggestImp, SelectSuggest or any Screen* event, fall
        // into the empty else and keep only the keys set above. Several branches put a key with a
        // null value, so the key is still present and is copied into the Bundle. Example: for
        // ClipButtonB01 the map ends as device_id, then content_id = null, title = null and
        // screen_name = "ホーム/B-01.ホーム".
        when (e) {
            // Content details page
            is TrackingEvent.ClipButtonD01 -> {
                // Content ID
                map["content_id"] = null
                // Content title
                map["title"] = null
                // Screen name
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ClipButtonB01 -> {
                // Content ID
                map["content_id"] = null
                // Content title
                map["title"] = null
                // Screen name
                map["screen_name"] = screenName(e)
            }
            // Product details page
            is TrackingEvent.ClipButtonC06 -> {
                // Content ID
                map["content_id"] = null
                // Content title
                map["title"] = null
                // Screen name
                map["screen_name"] = screenName(e)
            }
            // Unfavorite on the content details page
            is TrackingEvent.ClipDeleteD01 -> {
                // Content ID
                map["content_id"] = null
                // Content title
                map["title"] = null
                // Screen name
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ClipDeleteB01 -> {
                // Content ID
                map["content_id"] = null
                // Content title
                map["title"] = null
                // Screen name
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ClipDeleteC06 -> {
                // Content ID
                map["content_id"] = null
                // Content title
                map["title"] = null
                // Screen name
                map["screen_name"] = screenName(e)
            }
            // Register the MyStore button on the MyStore screen
            is TrackingEvent.MystoreRegisteredButton -> {
                // Store ID
                map["store_id"] = null
            }
            // Delete a store on the My Store screen
            is TrackingEvent.MystoreDelete -> {
                // Store ID
                map["store_id"] = null
            }
            is TrackingEvent.ChatButton -> {
                //1 level category name
                map["m_category_name"] = e.mCategoryName
                //Opening form name
                map["open_form_name"] = e.product_name
                // Screen name
                map["screen_name"] = e.screenName
            }
            is TrackingEvent.LineButton -> {
                //1 level category name
                map["m_category_name"] = e.mCategoryName
                //Opening form name
                map["open_form_name"] = e.product_name
                // Screen name
                map["screen_name"] = e.screenName
            }
            // Delete the registered product on the registered product details screen
            // Product Delete Button
            is TrackingEvent.ProductDeletionButton -> {
                // ProductName
                map["product_name"] = e.productName
            }
            // Product confirmation button on the barcode screen
            is TrackingEvent.ProductConfirmationButton -> {
                // ProductID
                map["product_id"] = e.pid
                // ProductName
                map["product_name"] = e.productName
            }
            // Product registration button
            is TrackingEvent.ProductRegistrationButton -> {
                // ProductID
                map["product_id"] = e.pid
                // ProductName
                map["product_name"] = e.product_name
            }
            is TrackingEvent.SupportRepair -> {
                //1 level category name
                map["m_category_name"] = e.mCategoryName
                //Opening form name
                map["open_form_name"] = e.product_name
                // Screen name
                map["screen_name"] = e.screenName
            }
            is TrackingEvent.ProductRepairRegister -> {
                // The four values are copied straight from the event's fields.
                // ProductRepairRegister is also in the list above, so a signed-in user's
                // customer_status sits before these keys.
                map["product_code"] = e.productCode
                map["product_model"] = e.productModel
                map["warranty_product_code"] = e.warrantyProductCode
                map["warranty_product_model"] = e.warrantyProductModel
            }
            is TrackingEvent.ProductRepairLink -> {
                // The id key is sent with a null value for every ProductRepairLink event.
                map["id"] = null
            }
            is TrackingEvent.NotificationLink -> {
                // title is always null for NotificationLink, even though the same key carries the
                // event's text for HomeContentImp and SelectContent.
                map["title"] = null
            }
            is TrackingEvent.CategorySelected -> {
                // All six keys are set to null. A CategorySelected event therefore reaches
                // Firebase as catalog_product_select with these names present but null, plus
                // device_id and possibly customer_status.
                map["name"] = null
                map["product_name"] = null
                map["open_form_name"] = null
                map["url"] = null
                map["category_id"] = null
                map["category_name"] = null
            }
            is TrackingEvent.StartCheckInBySchema -> {
                // Both keys are null; the event is still logged under the name firebaseEventName
                // gives StartCheckInBySchema.
                map["product_code"] = null
                map["issuer_no"] = null
            }
            is TrackingEvent.HomeProductRegAdd -> {
                // screenName(e) resolves HomeProductRegAdd to the home label "ホーム/B-01.ホーム", the
                // same label used for ContentOpen and ClipButtonB01.
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.HomeProductRegDetail -> {
                // Unlike ProductRegTabs and ProductRegReviewLink below, this branch takes the
                // product ID and name from the event itself.
                map["product_id"] = e.productId
                map["product_name"] = e.productName
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ProductRegTabs -> {
                // ProductRegTabs, ProductRegSupportLink and ProductRegReviewLink all resolve
                // through screenName(e) to "登録製品/C-06.登録製品詳細". Only ProductRegSupportLink fills
                // product values; this branch sends them, and tab_name, as null.
                map["product_id"] = null
                map["product_name"] = null
                map["tab_name"] = null
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ProductRegSupportLink -> {
                // The product and link values come from the event's own fields, while the screen
                // label comes from screenName(e).
                map["product_id"] = e.productId
                map["product_name"] = e.productName
                map["link_name"] = e.linkName
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ProductRegReviewLink -> {
                map["product_id"] = null
                map["product_name"] = null
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.ContentListTabs -> {
                // tab_name comes from the event, and screenName(e) gives "D-01.コンテンツ一覧" for
                // ContentListTabs.
                map["tab_name"] = e.tabName
                map["screen_name"] = screenName(e)
            }
            is TrackingEvent.FooterMenu -> {
                // menu_name is taken from the event. The screen label is worked out locally
                // because screenName(e) has no case for FooterMenu and would return "".
                map["menu_name"] = e.menuName
                // The event's screenName is compared with twelve fully qualified fragment class
                // names. A match is replaced by its label, and any other string is left unchanged.
                // Example: the HomeFragment class name becomes "ホーム/B-01.ホーム", while an unlisted
                // class name is sent as it came.
                var screenName = e.screenName
                // Map the fragment class name to its screen label
                when(screenName) {
                    "jp.co.draratro.swish.ui.fragment.home.HomeFragment" -> screenName = "ホーム/B-01.ホーム"
                    "jp.co.draratro.swish.ui.fragment.home.ProductsListFragment" -> screenName = "製品登録/C-01.登録製品一覧"
                    "jp.co.draratro.swish.ui.fragment.home.SignInProductFragment" -> screenName = "登録製品/C-02-1.登録方法説明（未サインイン）"
                    "jp.co.draratro.swish.ui.fragment.home.register.ProductRegisterManualFragment" -> screenName = "登録製品/C-02.登録方法説明"
                    "jp.co.draratro.swish.ui.fragment.home.register.ProductSearchFragment" -> screenName = "登録製品/C-04.型番入力"
                    "jp.co.draratro.swish.ui.fragment.home.detail.ProductDetailFragment" -> screenName = "登録製品/C-06登録製品詳細（使いこなし）"
                    "jp.co.draratro.swish.ui.fragment.content.ContentsFragment" -> screenName = "コンテンツ/D-01.コンテンツ一覧"
                    "jp.co.draratro.swish.ui.fragment.CategoryWebViewFragment" -> screenName = "製品カタログ/G-01.大カテ一覧"
                    "jp.co.draratro.swish.ui.fragment.mysony.SigninMySonyFragment" -> screenName = "My Sony ID/サインイン"
                    "jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment" -> screenName = "My Sony ID/E-01.ID情報"
                    "jp.co.draratro.swish.ui.fragment.mysony.MySonyOrderListFragment" -> screenName = "My Sony ID/E-02.購入履歴"
                    "jp.co.draratro.swish.ui.fragment.mysony.MySonySettingFragment" -> screenName = "My Sony ID/E-03.アカウント設定"
                }
                // This is assigned after the when, so screen_name holds either the mapped label or
                // the raw event value.
                map["screen_name"] = screenName
            }
            is TrackingEvent.HomeContentImp -> {
                // HomeContentImp sets no screen_name. Its home_content_imp event carries only
                // these content keys plus device_id and, for a signed-in user, customer_status.
                map["title"] = e.title
                map["url"] = e.url
                map["content_id"] = e.cid
                map["content_category_id"] = e.contentCategoryId
            }
            is TrackingEvent.SelectContent -> {
                // SelectContent takes screen_name from the event rather than from screenName(e),
                // which has no case for it and would give "".
                map["content_id"] = e.cid
                map["title"] = e.title
                map["url"] = e.url
                map["screen_name"] = e.screenName
                map["content_category_id"] = e.contentCategoryId
            }
            is TrackingEvent.ContentOpen -> {
                // ContentOpen is not in the customer-status list, so its map holds device_id,
                // content_id and the screen_name "ホーム/B-01.ホーム" from screenName(e).
                map["content_id"] = e.cid
                map["screen_name"] = screenName(e)
            }
            else -> {}
        }

        // A new map is built on every call and handed to the caller, which may change it;
        // trackingScreen does so to set screen_name.
        return map
    }

    /**
     * Events
     *
     * @param e Incoming event analytics.
     */
    @JvmStatic
    fun trackingAction(e: TrackingEvent) {
        // firebaseEventName returns null for every type it does not list, including all Screen*
        // events. Those events are dropped by the check below without logging anything.
        val eventName = firebaseEventName(e)
        val data = firebaseData(e)
        // Example: SignInButtonC01 gives "start_login" and a map with only device_id, so one
        // Bundle with that key is logged. ScreenC01 gives null and nothing is sent.
        if (eventName != null) {
            val b = Bundle()
            // Each entry is copied as a string. Keys whose value is null are still written into
            // the Bundle, with a null value.
            for (key in data.keys) {
                b.putString(key, data[key])
            }
            // Nothing is checked after logEvent, and this object keeps no state between calls.
            TrackingHelper.firebaseAnalytics.logEvent(eventName, b)
        }
    }

    /**
     * Screen
     *
     * @param e Incoming event analytics.
     */
    @JvmStatic
    fun trackingScreen(e: TrackingEvent) {
        // The Screen* events have no event name of their own, so each is logged as a screen view
        // that carries its screen name.
        val eventName = FirebaseAnalytics.Event.SCREEN_VIEW
        // This is the same data map trackingAction uses, so device_id, any customer_status and the
        // event-specific keys go with the screen view too.
        val data = firebaseData(e)
        // Overwrites any screen_name that firebaseData set. Example: ChatButton's own e.screenName
        // is replaced by "製品登録/C-07.問い合わせ", and a FooterMenu label is replaced by "" because
        // screenName has no case for it.
        data["screen_name"] = screenName(e)
        val b = Bundle()
        for (key in data.keys) {
            // The copy happens after the override, so the Bundle sees the final screen_name. Null
            // values, such as the clip events' content_id, are written as nulls.
            b.putString(key, data[key])
        }
        // Unlike trackingAction there is no null check, so every call logs exactly one screen_view
        // event, whatever the TrackingEvent type.
        TrackingHelper.firebaseAnalytics.logEvent(eventName, b)
    }

}
