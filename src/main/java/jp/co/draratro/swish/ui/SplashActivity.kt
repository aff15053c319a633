/*
 * Runs app start-up behind the system splash screen: it checks connectivity, asks the presenter
 * for configuration, then walks a chain of gates before routing to the main or sign-in screen.
 * Control passes through checkOptin, optionally TermsActivity, checkPostNotification,
 * checkMaintenance, versionCheck, checkDeviceRegistered and finally deviceRegistered, each step
 * calling the next directly or from a dialog or result callback. The splash stays drawn while
 * keepSplashScreen is true; it is cleared before the network dialogs and in checkOptin so later
 * screens can be seen. Maintenance, version and device values are read from the shared preferences
 * held by BaseApp's presenter, with hard-coded defaults where a key is absent.
 */
package jp.co.draratro.swish.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.BuildConfig
import jp.co.draratro.swish.R
import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.analytics.UserProperty
import jp.co.draratro.swish.analytics.UserPropertiesManager
import jp.co.draratro.swish.event.EventCenter
import jp.co.draratro.swish.helper.SalesforceHelper
import jp.co.draratro.swish.model.Token
import jp.co.draratro.swish.model.config.Maintenance
import jp.co.draratro.swish.model.config.Optin
import jp.co.draratro.swish.model.config.VersionUp
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.SplashContract
import jp.co.draratro.swish.ui.presenter.SplashPresenter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity<ViewDataBinding>(false),
    SplashContract.View {

    /**
     * Polled by the splash screen before each frame; while true the splash covers the activity, so
     * it must become false before any dialog or screen needs to be seen.
     */
    var keepSplashScreen = true

    /**
     * Resolved by Koin on first access; onCreate attaches this activity as its view and onDestroy
     * detaches it.
     */
    val presenter: SplashPresenter by inject()

    override fun getLayoutId(): Int = R.layout.activity_splash
    lateinit var splashScreen: SplashScreen


    /**
     * Continues to presenter.config() only when the active network reports Wi-Fi, cellular or
     * Ethernet transport; no active network or any other transport shows a dialog that opens
     * wireless settings and closes the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // スプラッシュ画面をインストール
        splashScreen = installSplashScreen()
        // Switches from the launch theme to AppTheme before super.onCreate so the activity's views
        // are styled with the app theme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        presenter.view = this
        // checkOptinが呼ばれるまでスプラッシュ画面を表示し続ける
        splashScreen.setKeepOnScreenCondition { keepSplashScreen }


        // Hides the status bar for the splash stage; see hideSystemUI.
        hideSystemUI()






        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when the device has no default network, which goes straight to the
        // no-connection dialog below.
        val network: Network? = connectivityManager.activeNetwork

        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // A network whose capabilities are null, or that reports only other transports, counts
            // as unconnected here.
            if (capabilities?.hasTransport(TRANSPORT_WIFI) == true ||
                capabilities?.hasTransport(TRANSPORT_CELLULAR) == true ||
                capabilities?.hasTransport(TRANSPORT_ETHERNET) == true
            ) {
                presenter.config()
            } else {
                // ネットワークに接続できない場合
                keepSplashScreen = false
                showSingleButtonCommonDialog(
                    supportFragmentManager,
                    this,
                    getString(R.string.network_no_connections),
                    R.string.setting
                ) { permission ->
                    startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
                    // Finishing means config is never requested on this launch; the user has to
                    // start the app again after connecting.
                    finish()
                }
            }
        } else {
            // ネットワークに接続できない場合
            keepSplashScreen = false
            showSingleButtonCommonDialog(
                supportFragmentManager,
                this,
                getString(R.string.network_no_connections),
                R.string.setting
            ) { permission ->
                startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
                finish()
            }
        }
    }

    /**
     * Final gate: sets up the Salesforce SDK from the stored preferences, records login status for
     * analytics and routes signed-in users to MainActivity. Signed-out users go to MainActivity
     * only when KEY_SIGN_IN_AFTER is true, otherwise to SignInActivity; the splash activity always
     * finishes afterwards so Back does not return to it.
     */
    override fun deviceRegistered() {
        val sharedPref = BaseApp.instance.presenter.sharedPref
        // MC
        SalesforceHelper.requestSdk(sharedPref)
        presenter.isSigned().let { signed ->
            if (signed) {
                UserPropertiesManager.set(UserProperty.LoginStatus(true))
                // Posted only on the signed-in path, after LoginStatus(true) has been set.
                EventCenter.postEvent(null, "#set_user_properties")
                startActivity(Intent(applicationContext, MainActivity::class.java))
            } else if (!signed) {
                UserPropertiesManager.set(UserProperty.LoginStatus(false))
                /** サインインスクリーンをスキップしてホーム画面を表示させるかどうかの設定 */
                (sharedPref.get(false, "KEY_SIGN_IN_AFTER") as Boolean).let { signInAfter ->
                    if (signInAfter) {
                        startActivity(Intent(applicationContext, MainActivity::class.java))
                    } else if (!signInAfter) {
                        startActivity(Intent(applicationContext, SignInActivity::class.java))
                    }
                }
            }
        }
        finish()
    }

    /**
     * Reached on a failed device registration; the dialog's action retries
     * presenter.deviceRegister, so the user can retry repeatedly without leaving the splash
     * activity.
     */
    override fun registerError(code: Int, message: String) {
        showErrorDialog(supportFragmentManager, this, code, message) {
            presenter.deviceRegister()
        }
    }

    /**
     * Decides whether the terms must be shown again by comparing the stored accepted version with
     * the fetched Optin version. Example: stored 3 and fetched 3 skips TermsActivity; stored 3 and
     * fetched 4, or stored 0 meaning never accepted, opens it.
     */
    override fun checkOptin(optin: Optin) {
        // Ends the splash here so TermsActivity or any later dialog is visible.
        keepSplashScreen = false
        var isShowTermsDialog = false
        val termsVersion = SplashPresenter.optinVersion
        "optin version $termsVersion / ${optin.version}".logDebug()
        if (termsVersion > 0) {
            when (optin.version) {  // 同意ダイアログ再掲出制御
                termsVersion -> isShowTermsDialog = false
                else -> isShowTermsDialog = true
            }
        } else {
            isShowTermsDialog = true
        }
        when (isShowTermsDialog) {
            true -> {
                val intent =
                    Intent(applicationContext, TermsActivity::class.java).putExtra(
                        "EXTRA_ITEM",
                        optin
                    )
                // withStarted suspends until the activity is at least STARTED, so TermsActivity is
                // launched only once this activity is visible.
                lifecycleScope.launch {
                    lifecycle.withStarted {
                        // The launcher is a property initialiser because registerForActivityResult
                        // must be called before the activity reaches STARTED.
                        termsActivityLauncher.launch(intent) // TermsActivityから戻ってきた場合に処理を実行する
                    }
                }
            }

            false -> {
                checkPostNotification()
            }
        }
    }

    /**
     * TermsActivity起動 並びに返り値の処理
     */
    val termsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            // 同意ボタンを押したら次の処理に移動
            if (activityResult.resultCode == Activity.RESULT_OK) {
                checkPostNotification()

                // 未同意ボタンを押したら即時アプリを終了する
            } else {
                // Any result other than RESULT_OK closes the app, including leaving TermsActivity
                // with Back, which yields RESULT_CANCELED by default.
                finish()
            }
        }


    // 通知権限リクエストの結果に関わらずメンテナンス確認へ進む
    val requestNotificationPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            checkMaintenance()
        }

    /**
     * Builds the maintenance window from preferences, defaulting to available with empty texts,
     * and shows its message only while the current time lies strictly inside the window. When
     * available is true the dialog offers Yes and continues to versionCheck; otherwise its Close
     * button finishes the activity.
     */
    fun checkMaintenance() {
        val sharedPref = BaseApp.instance.presenter.sharedPref
        // Empty default start and end strings fail to parse, so with no stored window the check
        // falls through to versionCheck.
        val defaultMaintenance = Maintenance(true, "", "", "")

        // The pattern has no offset, so times are read in the device's default time zone.
        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val maintenanceModel = Maintenance(
            sharedPref.get(
                defaultMaintenance.available,
                "KEY_CONFIG_MAINTENANCE_AVAILABLE"
            ) as Boolean,
            sharedPref.get(
                defaultMaintenance.message,
                "KEY_CONFIG_MAINTENANCE_MESSAGE"
            ) as String,
            sharedPref.get(
                defaultMaintenance.startAt,
                "KEY_CONFIG_MAINTENANCE_START_AT"
            ) as String,
            sharedPref.get(
                defaultMaintenance.endAt,
                "KEY_CONFIG_MAINTENANCE_END_AT"
            ) as String
        )

        val current = Date()
        // SimpleDateFormat.parse throws ParseException on unparseable text; catching it turns a
        // malformed time into null, which skips the maintenance dialog.
        val startDate: Date? = try {
            SimpleDateFormat(dateFormat, Locale.JAPAN).parse(maintenanceModel.startAt)
        } catch (e: Exception) {
            null
        }
        val endData: Date? = try {
            SimpleDateFormat(dateFormat, Locale.JAPAN).parse(maintenanceModel.endAt)
        } catch (e: Exception) {
            null
        }
        // Both bounds are exclusive: at exactly startAt or endAt the dialog is not shown.
        if (startDate != null && endData != null && current.after(startDate) and current.before(
                endData
            )
        ) {
            showSingleButtonCommonDialog(
                supportFragmentManager,
                this,
                maintenanceModel.message,
                if (maintenanceModel.available) R.string.button_yes else R.string.button_close
            ) { permission ->
                if (maintenanceModel.available) {
                    versionCheck()
                } else {
                    finish()
                }
            }
        } else {
            versionCheck()
        }
    }

    /**
     * Forces an update once the stored start time has passed and the stored version code exceeds
     * this build's; e.g. stored 120 against BuildConfig.VERSION_CODE 110 shows the update dialog,
     * while 110 or lower continues to checkDeviceRegistered.
     */
    fun versionCheck() {
        val sharedPref = BaseApp.instance.presenter.sharedPref
        val versionUp = VersionUp(VersionUp.Android()).android

        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val url = sharedPref.get(versionUp.url, "KEY_CONFIG_VERSION_URL") as String
        val message = sharedPref.get(versionUp.message, "KEY_CONFIG_VERSION_MESSAGE") as String
        // Cast to Number rather than one concrete type, so either an Int or a Long stored value
        // converts to Long.
        val versionCode =
            (sharedPref.get(versionUp.versionCode, "KEY_CONFIG_VERSION_CODE") as Number).toLong()
        val startAt = sharedPref.get(versionUp.startAt, "KEY_CONFIG_VERSION_START_AT") as String
        val versionModel = VersionUp.Android(versionCode, message, url, startAt)

        val current = Date()
        val startDate: Date? = try {
            SimpleDateFormat(dateFormat, Locale.JAPAN).parse(versionModel.startAt)
        } catch (e: Exception) {
            null
        }
        // A missing or unparseable start time skips the version gate entirely.
        if (startDate != null && current.after(startDate)) {
            if (versionModel.versionCode > BuildConfig.VERSION_CODE) {
                showSingleButtonCommonDialog(
                    supportFragmentManager,
                    this,
                    getString(R.string.version_high_message),
                    R.string.versionup
                ) { permission ->
                    try {
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // URL; the catch lets the activity still finish afterwards.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(versionModel.url)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                    finish()
                }
            } else {
                checkDeviceRegistered()
            }
        } else {
            checkDeviceRegistered()
        }
    }

    /**
     * A saved token exists when either the device ID or device token is non-empty; the token check
     * and the XsAndroidID update are then started without waiting for them, and the flow goes
     * straight to deviceRegistered. With neither stored, presenter.deviceRegister starts a new
     * registration, and registerError retries it on failure.
     */
    fun checkDeviceRegistered() {
        val sharedPref = BaseApp.instance.presenter.sharedPref
        val deviceId = sharedPref.get("", "KEY_DEVICE_ID") as String
        val deviceToken = sharedPref.get("", "KEY_DEVICE_TOKEN") as String
        val refreshToken = sharedPref.get("", "KEY_REFRESH_TOKEN") as String
        val savedToken = if (deviceId.isNotEmpty() || deviceToken.isNotEmpty()) {
            Token(deviceId, deviceToken, refreshToken)
        } else {
            null
        }
        savedToken?.let { token ->
            "DEBUG:::you already registered this device: ${token.deviceId}".logDebug()
            // The empty response handler means this screen does not use the check's result.
            presenter.api.checkToken(token).with(presenter.rx).response { }
            // XsAndroidIDの更新処理
            presenter.updateXsAndroidId()
            deviceRegistered()
        } ?: run {
            presenter.deviceRegister()
        }
    }

    override fun onDestroy() {
        // Pairs with presenter.view = this in onCreate.
        presenter.detach()
        super.onDestroy()
    }

    /**
     * Sends the screen-view event on every resume, including returns from TermsActivity and the
     * permission prompt, with sign-in state, notification state, whether terms were ever accepted,
     * and the saved store IDs.
     */
    override fun onResume() {
        super.onResume()
        val isSignedIn = presenter.isSigned()
        val areNotificationsEnabled =
            NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
        // Any stored accepted optin version above zero counts as finished initial setup.
        val isCompletedInitialConfiguration = SplashPresenter.optinVersion > 0
        val sharedPref = BaseApp.instance.presenter.sharedPref
        val myStoreIds: String? = sharedPref.get("", "KEY_MY_STORE_IDS") as String
        // An absent or empty KEY_MY_STORE_IDS becomes the string "[]", so Gson yields an empty
        // list rather than null.
        val myStoreIdsString = if (myStoreIds.isNullOrEmpty()) {
            emptyList<String>().toString()
        } else {
            myStoreIds
        }
        val myStoreIdsList = Gson().fromJson<List<String>>(
            myStoreIdsString,
            object : TypeToken<List<String>>() {}.type
        )
        // For stored ["12","34"] this gives "12,34"; an empty list gives an empty string.
        val myStoreIdsJoinedString = myStoreIdsList.joinToString(",")

        // 画面トラッキング
        TrackingManager.trackingScreen(
            TrackingEvent.ScreenA01(
                signInState = isSignedIn,
                pushableState = areNotificationsEnabled,
                optinState = isCompletedInitialConfiguration,
                storeIds = myStoreIdsJoinedString,
            )
        )
    }

    /**
     * On Android 13 (TIRAMISU) and above, requests POST_NOTIFICATIONS unless already granted;
     * older versions need no runtime grant. When the request is launched, checkMaintenance follows
     * from the permission callback; otherwise it is called directly.
     */
    fun checkPostNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                checkMaintenance()
            } else {
                try {
                    // ActivityResultLauncher.launch throws ActivityNotFoundException when no
                    // activity can handle the request.
                    requestNotificationPermissionsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } catch (e: Exception) {
                }
            }
        } else {
            checkMaintenance()
        }
    }

    /**
     * Hides only the status bar; the navigation bar is left as it is.
     */
    private fun hideSystemUI() {
        val decorView = window.decorView
        // in-app system ui 現在のWindowのWindowInsetsControllerCompatを取得する
        WindowCompat.getInsetsController(window, decorView).apply {
            // スワイプによってシステムバーを表示するように設定
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            // ステータスバーを非表示にする
            hide(WindowInsetsCompat.Type.statusBars())
        }
    }
}
