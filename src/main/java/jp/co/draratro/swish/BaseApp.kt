package jp.co.draratro.swish

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.multidex.MultiDex

import com.bumptech.glide.Glide
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.RegionMessageManager
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.registration.RegistrationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

import java.util.Locale

import jp.co.draratro.swish.analytics.TrackingEvent
import jp.co.draratro.swish.analytics.TrackingHelper
import jp.co.draratro.swish.analytics.TrackingManager
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.di.appModule
import jp.co.draratro.swish.di.databaseModule
import jp.co.draratro.swish.di.networkModule
import jp.co.draratro.swish.di.utilModule
import jp.co.draratro.swish.salesforce.MCBeacon
import jp.co.draratro.swish.salesforce.MCGeofence
import jp.co.draratro.swish.salesforce.MCLocationManager
import jp.co.draratro.swish.ui.presenter.BaseAppPresenter
import jp.co.draratro.swish.util.CameraManger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Application subclass that also implements the Marketing Cloud SDK initialization, registration,
 * geofence and proximity listener interfaces, so these callbacks share the app context.
 */
class BaseApp : Application(), MarketingCloudSdk.InitializationListener,
    RegistrationManager.RegistrationEventListener,
    RegionMessageManager.GeofenceMessageResponseListener,
    RegionMessageManager.ProximityMessageResponseListener {

    companion object {
        /**
         * Assigned in onCreate; reading baseApp or osSetting before Application.onCreate has run
         * throws UninitializedPropertyAccessException.
         */
        lateinit var baseApp: BaseApp
        lateinit var osSetting: OSSetting

        val instance: BaseApp
            @JvmName("instanceValue") get() = baseApp

        /** The call form of [instance], which most callers use. */
        fun getInstance(): BaseApp = baseApp
    }

    /**
     * Resolved lazily from Koin, so the first read must come after startKoin in onCreate.
     */
    val presenter: BaseAppPresenter by inject()

    /** The app's preferences, as the config readers take them (presenter.sharedPref). */
    val preference: jp.co.draratro.swish.util.SharedPreferenceProvider
        get() = presenter.sharedPref

    /** Starts beacon ranging for the store check-in (BeaconService, BeaconSupport its body). */
    fun startBeacon(activity: android.app.Activity) =
        jp.co.draratro.swish.beacon.BeaconService.startService(activity.applicationContext)

    fun stopBeacon() = jp.co.draratro.swish.beacon.BeaconService.stopService()

    override fun onCreate() {
        super.onCreate()
        // Set first so that anything created later in onCreate can already reach `instance`.
        baseApp = this
        osSetting = OSSetting(applicationContext)
        CameraManger.context = this

        // Must run before the coroutine below starts, because getNewXperiaServicesId reads
        // `presenter` through Koin.
        startKoin {
            androidContext(this@BaseApp)
            modules(
                arrayListOf(
                    appModule,
                    utilModule,
                    networkModule,
                    databaseModule
                )
            )
        }

        // Turn on SDK Logs
        MarketingCloudSdk.setLogLevel(Log.ERROR)
        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())

        // Initialize SDK
        SFMCSdk.configure(
            applicationContext,
            SFMCSdkModuleConfig.build {
                pushModuleConfig = MarketingCloudConfig.builder().apply {

                    // setDelayRegistrationUntilContactKeyIsSet:
                    // If this value is set to false, the SDK will register with a random guid as the contact key.
                    // If you later set the subscriber key (ex: a username), the SDK will issue another registration call to associate the subscriber key with the previously registered device.
                    // If this value is set to true, the SDK will wait to register until you set the subscriber key (ex: a username).
                    // Having the registration association the subscriber key is critical to having a synchronized experience across multiple devices for the same user.
                    // Note: If you intend to change the contactKey at some future point, you should set this to false to avoid generating and associating a random guid.
                    setDelayRegistrationUntilContactKeyIsSet(true)

                    // setApplicationId
                    // On the ExactTarget Marketing Cloud, you create "apps" to represent your application.
                    // When you did this, you were given a unique application identifier.
                    // You will use that identifier here.
                    setApplicationId("YOUR_MC_APPLICATION_ID")

                    // setAccessToken
                    // When you registered your individual "app" within the Marketing Cloud,
                    // you were given "authentication tokens" which represent both your protection and identity.
                    // You will only have one authentication token, but you will have 2 different Marketing Cloud app accounts - "Dev" and "Live".
                    // "Dev" is used to create and test your application. "Live" is used once you submit your application to the app store(s) and want to run in production mode.
                    // Here you will use the authentication token provided IF your Marketing Cloud app account is in LIVE mode and vice versa if Dev mode.
                    setAccessToken("YOUR_MC_ACCESS_TOKEN")

                    setSenderId("YOUR_FCM_SENDER_ID")

                    //MobilePush Server Endpoint that supports HTTPS:
                    //SHOULD BE AS LISTED IN THE PROVIDER CORE MC SETTING.
                    //MUST BE SECURE HTTPS.
                    setMarketingCloudServerUrl(getString(R.string.marketing_cloud_server_url))

                    // setMid
                    //You will be given a unique MID (marketing cloud identifier)
                    //to configure your application to talk to each specific instance
                    //of the Marketing Cloud (ex: Dev (TS4) and Live accounts).
                    setMid(getString(R.string.marketing_cloud_mid))

                    setAnalyticsEnabled(true)

                    //Enable Geofencing
                    setGeofencingEnabled(true)
                    setPiAnalyticsEnabled(true)
                    setInboxEnabled(true)

                    //Enable Beacon features.
                    setProximityEnabled(false)

                    // setNotificationCustomizationOptions
                    setNotificationCustomizationOptions(
                        NotificationCustomizationOptions.create(
                            BaseAppNotificationBuilder(this@BaseApp)
                        )
                    )
                }.build(applicationContext)
            }
        ) { status -> "init status : $status".clog() }

        // The callback receives the SDK once it is ready, so the registration and region listeners
        // are attached inside it rather than directly in onCreate.
        MarketingCloudSdk.requestSdk { sdk ->
            "Token : ${sdk.pushMessageManager.pushToken}".clog()
            sdk.registrationManager.registerForRegistrationEvents(this)
            sdk.regionMessageManager.registerGeofenceMessageResponseListener(this)
            sdk.regionMessageManager.registerProximityMessageResponseListener(this)
        }

        // SmartRefreshLayout - set the default refresh initializer
        SmartRefreshLayout.setDefaultRefreshInitializer(BaseAppRefreshInitializer())

        // This Firebase tracker records app open in the onCreate lifecycle
        TrackingHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        // Depends on firebaseAnalytics being assigned on the line above.
        TrackingManager.trackingAction(TrackingEvent.AppOpen)

        // The lookups below run on Main; only the provider queries themselves switch to
        // Dispatchers.IO.
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            getNewXperiaServicesId()
        }
    }

    // The entry point for all functions to operate Xperia Cloud Service ID.
    private suspend fun getNewXperiaServicesId() {
        // Reads through `instance`, so it needs baseApp set and Koin started, both done in
        // onCreate.
        val mSharedPreference = instance.presenter.sharedPref
        val mXperiaServicesUri =
            Uri.parse("content://jp.co.draratro.mc.xperiaservices.provider/xperia_id_fsmc_agreement/JP") //To check Master Agreement

        // Get it from XperiaID if the Xperia Cloud Service is available
        var mCursor: Cursor? = null
        val mXperiaId: String
        val resolver: ContentResolver = contentResolver
        var mResult: String = ""
        try {
            // The cursor comes back to Main and is closed in finally on every path, including when
            // an exception is thrown.
            mCursor = withContext(Dispatchers.IO) {
                resolver.query(mXperiaServicesUri, null, null, null, null)
            }
            // A null cursor or an empty result leaves mResult as "". Any exception from the query
            // or the read is caught below and also leaves "".
            if (mCursor != null && mCursor.moveToFirst()) {
                mXperiaId =
                    mCursor.getString(mCursor.getColumnIndex("xperia_id_fsmc"))
                mResult = mXperiaId
            }
        } catch (e: java.lang.Exception) {
            e.message
        } finally {
            mCursor?.close()
        }

        // An empty result covers a missing provider, no rows, and any failure above. In each case
        // the second provider is tried.
        if (TextUtils.isEmpty(mResult)) {
            getXperiaServicesId()
        } else {
            // Both lookups write the same key, so KEY_XSANDROIDID holds the value from whichever
            // provider answered.
            mSharedPreference.setValue(mResult, "KEY_XSANDROIDID")
        }
    }

    // Fallback: read the ID from the Xperia Services provider and store it as is.
    suspend fun getXperiaServicesId() {
        val mSharedPreference = instance.presenter.sharedPref
        val mXperiaServicesUri =
            Uri.parse("content://com.sonymobile.xperiaservices.provider/xperia_services_id")

        var mCursor: Cursor? = null
        val resolver: ContentResolver = contentResolver
        var mResult: String = ""
        try {
            mCursor = withContext(Dispatchers.IO) {
                resolver.query(mXperiaServicesUri, null, null, null, null)
            }
            if (mCursor != null && mCursor.moveToFirst()) {
                mResult = mCursor.getString(mCursor.getColumnIndex("xs_android_id"))
            }
        } catch (e: java.lang.Exception) {
            e.message
        } finally {
            mCursor?.close()
        }

        // Written even when empty, so a failed lookup replaces any earlier stored value with "".
        mSharedPreference.setValue(mResult, "KEY_XSANDROIDID")
    }

    override fun complete(status: InitializationStatus) {
        if (!status.isUsable) {
            ("Marketing Cloud Sdk init failed. " + status.unrecoverableException).clog()
        } else {
            val marketingCloudSdk = MarketingCloudSdk.getInstance()
            try {
                // If getInstance() returns null, `!!` throws NullPointerException, which the catch
                // below swallows.
                marketingCloudSdk!!.analyticsManager.trackPageView(
                    "data://ReadyAimFireCompleted",
                    "Marketing Cloud SDK Initialization Complete"
                )
                // Log the basic sdk state for debugging purposes or what ever you like.
                // Note: This is a very synchronous, heavy call.
                // For production apps, it is suggested that this call should happen in a handler or background thread not on the UI.
                val sdkState: JSONObject = marketingCloudSdk.sdkState
                // Pretty-prints with an indent of 4 spaces per level.
                sdkState.toString(4).clog()
            } catch (e: Exception) {
                // Don't crash app because Json can't print...
                e.printStackTrace()
            }
            // Checked only for a usable status. A failed initialization logs and stops at the
            // branch above.
            if (status.locationsError) {
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                String.format(
                    Locale.ENGLISH,
                    "Google Play Services Availability: %s",
                    googleApiAvailability.getErrorString(status.playServicesStatus)
                ).clog()
                // The system notification is shown only when the user can fix the Play Services
                // problem; otherwise the status is only logged.
                if (googleApiAvailability.isUserResolvableError(status.playServicesStatus)) {
                    googleApiAvailability.showErrorNotification(
                        applicationContext,
                        status.playServicesStatus
                    )
                }
            }
        }
    }

    /**
     * MultiDex must be installed here, before onCreate runs and loads classes from secondary dex
     * files.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        //Enable multi dex loading
        MultiDex.install(this)
    }

    override fun onRegistrationReceived(registration: Registration) {
        MarketingCloudSdk.getInstance()?.analyticsManager?.trackPageView(
            "data://RegistrationEvent",
            "Registration Event Completed"
        )

        // With the level set to Log.ERROR (6) in onCreate, this check against Log.DEBUG (3) is
        // false, so nothing below is logged unless the level is lowered.
        if (MarketingCloudSdk.getLogLevel() <= Log.DEBUG) {
            "Device ID: ${registration.deviceId}".clog()
            "Device Token: ${registration.systemToken}".clog()
            "Subscriber key: ${registration.contactKey}".clog()
            for ((attrName, attrValue) in registration.attributes) {
                "Attribute $attrName : [ $attrValue ]".clog()
            }
            "Tags: ${registration.tags}".clog()
            "Language: ${registration.locale}".clog()
            // The timestamp is the local time of this callback, not a value taken from the
            // registration.
            String.format("Last sent: %1\$d", System.currentTimeMillis()).clog()
        }
    }

    override fun onGeofenceMessageResponse(response: GeofenceMessageResponse) {
        MarketingCloudSdk.getInstance()?.analyticsManager?.trackPageView(
            "data://GeofenceResponseEvent",
            "Geofence Response Event Received"
        )

        for (region in response.fences) {
            val fenceLocation = LatLng(region.center.latitude, region.center.longitude)
            val fenceName = region.name
            val fenceRadius = region.radius

            val geofence =
                MCGeofence(fenceName, fenceLocation, fenceRadius)
            // When MCLocationManager.getInstance() is null, the fence is dropped without notice.
            MCLocationManager.getInstance()?.geofences?.add(geofence)
        }
    }

    override fun onProximityMessageResponse(response: ProximityMessageResponse) {
        MarketingCloudSdk.getInstance()?.analyticsManager?.trackPageView(
            "data://BeaconResponse",
            "Beacon Response Event Received"
        )

        for (region in response.beacons) {
            val beaconLocation = LatLng(region.center.latitude, region.center.longitude)
            val beaconUuid = region.proximityUuid
            val beaconName = region.name
            // Every beacon gets the same id from R.integer.mc_fence_id; the id does not vary per
            // beacon.
            val id = resources.getInteger(R.integer.mc_fence_id)
            val beacon =
                MCBeacon(beaconUuid, beaconName, beaconLocation, id)
            MCLocationManager.getInstance()?.beacons?.add(beacon)
        }
    }

    /** Emulated processes (and the Robolectric host) end here: Koin, started in onCreate, stops. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the level through so Glide trims its caches in proportion. onLowMemory below
        // clears them entirely.
        Glide.get(this).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }
}
