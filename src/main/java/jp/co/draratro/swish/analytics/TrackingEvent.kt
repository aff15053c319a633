/*
 * Defines the closed set of analytics events the app can record, as one sealed hierarchy. Events
 * with no data are singleton objects, and events that carry data are data classes whose properties
 * hold the values to report. Because the hierarchy is sealed, a `when` over a `TrackingEvent` can
 * cover every subtype without an else branch. Several data classes override `toString` or
 * `hashCode` by hand, so their text or hash follows those bodies rather than the generated ones.
 */
package jp.co.draratro.swish.analytics

sealed class TrackingEvent {

    data class HomeProductRegDetail(
        val productId: String,
        val productName: String
    ) : TrackingEvent()

    /**
     * This is a plain class rather than an object, so equality is by identity: two separately
     * created instances are never equal and hash differently.
     */
    class HomeProductRegAdd() : TrackingEvent()
    /**
     * A single shared instance, so every `AppOpen` reference is equal to every other.
     */
    object AppOpen : TrackingEvent()
    data class HomeContentImp(
        val cid: String,
        val title: String,
        val url: String,
        val contentCategoryId: String
    ) : TrackingEvent()

    data class SelectContent(
        val cid: String,
        val title: String,
        val url: String,
        val contentCategoryId: String,
        val screenName: String
    ) : TrackingEvent()

    data class HomeSuggestImp(
        val cid: String,
        val title: String,
        val url: String,
        val contentCategoryId: String
    ) : TrackingEvent()

    /**
     * Unlike `SelectContent`, `screenName` has a fixed default here, so callers may omit it and
     * still report a screen name.
     */
    data class SelectSuggest(
        val cid: String,
        val title: String,
        val url: String,
        val contentCategoryId: String,
        val screenName: String = "ホーム/B-01.ホーム"
    ) : TrackingEvent()

    data class ContentListTabs(val tabName: String) : TrackingEvent()

    object ContentListFilter : TrackingEvent()

    data class ContentOpen(val cid: String): TrackingEvent()

    object SignInOK : TrackingEvent()

    object SignUpOK : TrackingEvent()

    data class ScreenA01(
        val signInState: Boolean,
        val pushableState: Boolean,
        val optinState: Boolean,
        val storeIds: String
    ) : TrackingEvent() {
        // Bluetooth and location states are always reported as false
        override fun hashCode(): Int {
            // The generated `equals` still compares only the four constructor properties, and the
            // two constant `false` terms add the same amount to every instance, so equal events
            // keep equal hashes. For example, signInState=true gives 1231 on the JVM, and the next
            // step gives 1231*31 + 1237 = 39398.
            var result = signInState.hashCode()
            result = result * 31 + pushableState.hashCode()
            result = result * 31 + optinState.hashCode()
            result = result * 31 + false.hashCode()
            result = result * 31 + false.hashCode()
            return result * 31 + storeIds.hashCode()
        }

        override fun toString(): String {
            // The text lists six fields, two of them the constant false values, while the class
            // itself holds only four.
            return "ScreenA01(signInState=${signInState}, pushableState=${pushableState}, optinState=${optinState}, bluetoothUseableState=false, locationUseableState=false, storeIds=${storeIds})"
        }
    }
    object ScreenA02 : TrackingEvent()
    object ScreenA03 : TrackingEvent()
    object ScreenAW01 : TrackingEvent()
    object ScreenAW02 : TrackingEvent()
    object SignUpButtonA03 : TrackingEvent()
    object SignInButtonA03 : TrackingEvent()

    object ScreenE02 : TrackingEvent()
    object ScreenE03 : TrackingEvent()
    object ScreenE04 : TrackingEvent()
    object ScreenE05 : TrackingEvent()
    object SignInButtonE04 : TrackingEvent()
    object SignInButtonE05 : TrackingEvent()
    object SignUpButtonE04 : TrackingEvent()
    object SignUpButtonE05 : TrackingEvent()
    /**
     * Both fields default to null, so a clip event can be built with no arguments; the B01, C06
     * and D01 variants differ only by type, not by shape.
     */
    data class ClipButtonB01(
        val cid: String? = null,
        val title: String? = null
    ) : TrackingEvent()
    data class ClipButtonC06(
        val cid: String? = null,
        val title: String? = null
    ) : TrackingEvent()
    data class ClipButtonD01(
        val cid: String? = null,
        val title: String? = null
    ) : TrackingEvent()
    data class ClipDeleteB01(
        val cid: String? = null,
        val title: String? = null
    ) : TrackingEvent()
    data class ClipDeleteC06(
        val cid: String? = null,
        val title: String? = null
    ) : TrackingEvent()
    data class ClipDeleteD01(
        val cid: String? = null,
        val title: String? = null
    ) : TrackingEvent()

    /**
     * The product is passed as one string, and nothing here checks its format.
     */
    data class ScreenC05(val product: String) : TrackingEvent()
    data class ScreenC06(val product: String) : TrackingEvent()
    object ScreenC07 : TrackingEvent()

    // 本登録系Screens
    object ScreenF01 : TrackingEvent()
    object ScreenF02 : TrackingEvent()
    object ScreenF03 : TrackingEvent()
    object ScreenF04 : TrackingEvent()
    object ScreenF05 : TrackingEvent()
    object SignInButtonF04 : TrackingEvent()
    object SignUpButtonF04 : TrackingEvent()

    // 本登録系BQScreens
    object ScreenEW01 : TrackingEvent()
    object ScreenEW02 : TrackingEvent()
    object ScreenEW03 : TrackingEvent()
    object ScreenEW04 : TrackingEvent()
    object ScreenEW05 : TrackingEvent()
    object ScreenEW06 : TrackingEvent()
    object ScreenEW07 : TrackingEvent()
    object ScreenC01 : TrackingEvent()

    /**
     * `ChatButton`, `LineButton` and `SupportRepair` have the same three fields, and only
     * `screenName` may be null.
     */
    data class ChatButton(
        val mCategoryName: String,
        val product_name: String,
        val screenName: String?
    ) : TrackingEvent()

    data class LineButton(
        val mCategoryName: String,
        val product_name: String,
        val screenName: String?
    ) : TrackingEvent()

    data class SupportRepair(
        val mCategoryName: String,
        val product_name: String,
        val screenName: String?
    ) : TrackingEvent()

    /**
     * Both values are required and non-null, unlike the nullable product fields on the
     * registration events below.
     */
    data class ProductConfirmationButton(
        val pid: String,
        val productName: String
        ) : TrackingEvent()

    data class ProductRepairLink(
        val linkId: String? = null
    ) : TrackingEvent() {
        // Gives the same text the generated data class `toString` would, so the class's output
        // does not change.
        override fun toString(): String {
            return "ProductRepairLink(linkId=${this.linkId})"
        }
    }

    data class CategorySelected(
        val name: String? = null,
        val product_name: String? = null,
        val open_form_name: String? = null,
        val url: String? = null,
        val category_id: String? = null,
        val category_name: String? = null
    ) : TrackingEvent() {
        /**
         * Prints all six nullable fields in declaration order, and each unset field shows as
         * "null".
         */
        override fun toString(): String {
            return "CategorySelected(name=${name}, product_name=${product_name}, open_form_name=${open_form_name}, url=${url}, category_id=${category_id}, category_name=${category_name})"
        }
    }

    data class MystoreDelete(
        val storeId: String? = null
    ) : TrackingEvent() {
        /**
         * A missing store id prints as "storeId=null".
         */
        override fun toString(): String {
            return "MystoreDelete(storeId=${storeId})"
        }
    }

    data class MystoreRegisteredButton(
        val storeId: String? = null
    ) : TrackingEvent() {
        override fun toString(): String {
            return "MystoreRegisteredButton(storeId=${storeId})"
        }
    }

    data class ProductDeletionButton(
        val productName: String
    ) : TrackingEvent()

    /**
     * All three fields are optional, so a tab event can be sent with any subset known.
     */
    data class ProductRegTabs(
        val productId: String? = null,
        val productName: String? = null,
        val tabName: String? = null
    ) : TrackingEvent() {
        override fun toString(): String {
            return "ProductRegTabs(productId=${productId}, productName=${productName}, tabName=${tabName})"
        }
    }

    data class ProductRegReviewLink(
        val productId: String? = null,
        val productName: String? = null
    ) : TrackingEvent() {
        override fun toString(): String {
            return "ProductRegReviewLink(productId=${productId}, productName=${productName})"
        }
    }

    /**
     * All three fields are required, so a support link event needs a known product and link name.
     */
    data class ProductRegSupportLink(
        val productId: String,
        val productName: String,
        val linkName: String
    ) : TrackingEvent()

    /**
     * Only `pid` is required; the shop and product name may be null.
     */
    data class ProductRegistrationButton(
        val shop: String?,
        val product_name: String?,
        val pid: String
    ) : TrackingEvent()

    object RegisterByFormNameButton : TrackingEvent()

    /**
     * Both the code and model of the product and those of its warranty product are non-null
     * strings, so a caller must supply all four.
     */
    data class ProductRepairRegister(
        val productCode: String,
        val productModel: String,
        val warrantyProductCode: String,
        val warrantyProductModel: String
    ) : TrackingEvent()

    // チェックインバーコードスキャンの開始リクエストから画面遷移時の計測
    data class ScreenCW01(val product: String) : TrackingEvent()

    // チェックインバーコードスキャンの開始(スキャン開始ボタンからカメラへの画面遷移)時の計測
    data class ScreenCW02(val product: String) : TrackingEvent()

    // チェックイン機能の開始リクエストボタン押下時の計測
    object SignInButtonC01 : TrackingEvent()

    // チェックイン機能の新規会員登録リクエストボタン押下時の計測
    object SignUpButtonC01 : TrackingEvent()

    // スキーマ経由でのチェックイン開始リクエスト時の計測
    data class StartCheckInBySchema(
        val productCode: String? = null,
        val issuerNo: String? = null
    ) : TrackingEvent() {
        /**
         * Either value may be null when the scheme supplies no code or issuer number, and it
         * prints as "null".
         */
        override fun toString(): String {
            return "StartCheckInBySchema(productCode=${productCode}, issuerNo=${issuerNo})"
        }
    }
    object BarcodeScanningButton : TrackingEvent()

    // チェックイン開催状況一覧画面遷移
    object ScreenC02 : TrackingEvent()

    // チェックイン開催状況一覧
    object ScreenC03 : TrackingEvent()

    // チェックイン開催状況一覧
    object ScreenC04 : TrackingEvent()

    // 通知をユーザーがタップして遷移したときの計測
    data class NotificationLink(val title: String? = null) : TrackingEvent() {
        /**
         * A missing title prints as "title=null".
         */
        override fun toString(): String {
            return "NotificationLink(title=${title})"
        }
    }

    // opt-inダイアログでOKがタップされたときの処理
    object OptinButton : TrackingEvent()

    // フッターのメニューがタップされたときの処理
    data class FooterMenu(val menuName: String, val screenName: String) : TrackingEvent()

    /**
     * A payload-free screen event, like the other Screen objects, and the last subtype in the
     * hierarchy.
     */
    object ScreenD01 : TrackingEvent()
}
