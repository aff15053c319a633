/*
 * Runs the splash screen's startup work for a SplashContract.View: it registers the device, reads
 * remote config to check the terms opt-in, and sends a stored xsAndroidId once. All persistent
 * state goes through BaseApp.instance.presenter.sharedPref. deviceRegister stores under
 * KEY_IS_UPDATED_XSANDROID_ID whether the id it sent was non-empty, and updateXsAndroidId checks
 * that flag before sending. Each network call runs inside launch, pairs its request with rx
 * through response, and reports to the view or a callback through ApiCallback.
 */
package jp.co.draratro.swish.ui.presenter

import android.os.Build
import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R
import jp.co.draratro.swish.helper.ConfigHelperListener
import jp.co.draratro.swish.helper.NetworkHelper
import jp.co.draratro.swish.model.Device
import jp.co.draratro.swish.model.Token
import jp.co.draratro.swish.model.config.Config
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.SplashContract
import kotlin.jvm.internal.Ref

class SplashPresenter(
  val api: ApiService,
  private val configApi: ConfigApiService,
  val rx: RxService
) : BasePresenter<SplashContract.View>() {

  companion object {
    /** The accepted terms version, 0 before any. */
    val optinVersion: Int
      get() = BaseApp.instance.presenter.sharedPref.get(0, "KEY_OPTIN_VERSION")
  }

  fun deviceRegister() {
    val sharedPref = BaseApp.instance.presenter.sharedPref
    val platform = Build.MODEL
    val osVersion = Build.VERSION.SDK_INT.toString()
    val os = "Android"
    // Defaults to empty when KEY_XSANDROIDID was never stored, and the device is then registered
    // with an empty id.
    val xsAndroidId =
      sharedPref.get<String>("", "KEY_XSANDROIDID")
    launch {
      response(api.device(Device(platform, osVersion, os, xsAndroidId)) with rx,
        object :
          ApiCallback<Any?> {
          override fun success(data: Any?) {
            (data as Token?)?.let {
              NetworkHelper.saveDeviceInfo(it)
              // A non-empty id counts as already sent, so a later updateXsAndroidId returns early
              // instead of sending it again.
              NetworkHelper.saveIsUpdatedXsAndroidId(!TextUtils.isEmpty(xsAndroidId))
              view.deviceRegistered()
            }
          }

          override fun error(code: Int, message: String) {
            view.registerError(code, message)
          }
        })
    }
  }

  fun config() {
    // Both holders go to ConfigHelperListener together with onComplete; configRef starts as
    // Config(null).
    val remoteConfigRef: Ref.ObjectRef<FirebaseRemoteConfig> = Ref.ObjectRef()
    remoteConfigRef.element = FirebaseRemoteConfig.getInstance()
    val configRef: Ref.ObjectRef<Config> = Ref.ObjectRef()
    configRef.element = Config(null)
    // onComplete is the only link from a Config to the view, and it passes on just the optin
    // field.
    val onComplete = { config: Config ->
      view.checkOptin(config.optin)
    }
    remoteConfigRef.element.run {
      setDefaultsAsync(R.xml.remote_config_default)
        .addOnCompleteListener(ConfigHelperListener(onComplete, remoteConfigRef, configRef))
      // 10800 seconds is three hours. This is set after the defaults listener is attached, and
      // neither async call waits for the other.
      setConfigSettingsAsync(
        FirebaseRemoteConfigSettings.Builder()
          .setMinimumFetchIntervalInSeconds(10800)
          .build()
      )
    }

  }

  /** Sends the Xperia id to the device record once, when there is one not yet sent. */
  fun updateXsAndroidId() {
    val sharedPref = BaseApp.instance.presenter.sharedPref
    val xsAndroidId = sharedPref.get("", "KEY_XSANDROIDID")
    // Sends only when the flag is false and an id is stored; for example, flag false with a stored
    // id sends the update, and XsAndroidIdUpdateCallback sets the flag on success.
    if (sharedPref.get(false, "KEY_IS_UPDATED_XSANDROID_ID") || TextUtils.isEmpty(xsAndroidId)) return
    launch {
      response(api.updateDevice(Device(Build.MODEL, Build.VERSION.SDK_INT.toString(), "Android", xsAndroidId)) with rx,
        XsAndroidIdUpdateCallback(xsAndroidId))
    }
  }

  fun getOptinVersion(): Int {
    val sharedPref = BaseApp.instance.presenter.sharedPref
    // This is the same read as the companion optinVersion: 0 until
    // TermsPresenter.onLoginAgreeClick stores an agreed version.
    return sharedPref.get(0, "KEY_OPTIN_VERSION") as Int

  }

  fun isSigned(): Boolean {
    val sharedPref = BaseApp.instance.presenter.sharedPref
    val ccidHash = sharedPref.get<String>("", "KEY_HASH_CCID")
    // Counts as signed only when a non-empty KEY_HASH_CCID is stored; the empty default gives
    // false.
    return ccidHash != null && ccidHash.isNotEmpty()
  }
}
