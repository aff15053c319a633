/*
 * Registers or unregisters this device's push token with a server over HTTPS, and keeps the last
 * successful state in shared preferences so that a repeat registration can be skipped. The nested
 * runner classes are the entry points. Each one checks the stored state or fetches a token, then
 * calls registerToPRCInBackground. That method calls sendRegistrationRequest once or twice and
 * persists the outcome. Runners share the instance's registrationId, coroutineScope and
 * serviceRegistry. Every path ends with exactly one OnCompleteListener callback.
 */
package com.draratro.prc.sdk.push

import android.content.Context
import com.draratro.prc.sdk.common.ServiceRegistry
import com.draratro.prc.sdk.push.attribute.IPRCAttributeRegisterCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PushDeviceRegister(
    private val context: Context,
    private val config: PushNotificationConfig
) {

    /**
     * Runners launch network work here when it must not run inside the token callback; finalize
     * cancels its children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    fun interface OnCompleteListener {
        fun onComplete(result: PushDeviceRegisterResult)
    }

    private val serviceRegistry = ServiceRegistry()
    /**
     * Starts from the saved preference value and is overwritten by each fetched token;
     * registerToPRCInBackground requires it to be non-null.
     */
    private var registrationId: String? = null
    /**
     * When null, no attributes are sent, and the stored attributes are compared against an empty
     * object.
     */
    var attributeCallback: IPRCAttributeRegisterCallback? = null

    init {
        // Dependencies are looked up by type with resolve, so swapping these registrations changes
        // the token source, HTTP layer or response handling without touching the logic below.
        serviceRegistry.register(TokenSource::class.java) { TokenFetcher(config.firebaseApp) }
        serviceRegistry.register(HttpRequestFactory::class.java) { HttpRequest(HttpTransport()) }
        serviceRegistry.register(RequestSender::class.java) { ResponseResult() }

        // Populate registrationId from shared preferences
        val pref =
            context.getSharedPreferences("PRC_PREFERENCE_V2", Context.MODE_PRIVATE)
        val savedId = pref.getString("registration_id", "")!!
        // An empty saved value is stored as null, so UnregisterCoroutine reports
        // ILLEGAL_STATE_ERROR until a token is known.
        registrationId = if (savedId.isEmpty()) null else savedId
    }

    companion object {
        /**
         * Compare two Json values for equality,
         */
        fun jsonValuesEqual(obj1: Any?, obj2: Any?): Boolean {
            // Objects and arrays are compared structurally; any other value falls back to ==, so
            // an object or array never equals a scalar.
            when {
                obj1 is JSONObject -> {
                    if (obj2 !is JSONObject) return false
                    return jsonObjectsEqual(obj1, obj2)
                }
                obj1 is JSONArray -> {
                    if (obj2 !is JSONArray) return false
                    if (obj1.length() != obj2.length()) return false
                    // Array order matters: [1,2] and [2,1] are unequal, while object key order
                    // does not matter.
                    for (i in 0 until obj1.length()) {
                        if (!jsonValuesEqual(obj1[i], obj2[i])) return false
                    }
                    return true
                }
                else -> return obj1 == obj2
            }
        }

        /**
         * Compare two JSONObjects for equality
         */
        fun jsonObjectsEqual(obj1: JSONObject, obj2: JSONObject): Boolean {
            val keys1 = obj1.keys().asSequence().toSet()
            val keys2 = obj2.keys().asSequence().toSet()
            // Differing key sets fail at once, so {"a":1} and {"a":1,"b":2} are unequal before any
            // value is compared.
            if (keys1 != keys2) return false
            for (key in keys1) {
                val val1 = obj1[key]
                val val2 = obj2[key]
                if (!jsonValuesEqual(val1, val2)) return false
            }
            return true
        }
    }

    private fun getAttributes(): JSONObject? {
        if (attributeCallback == null) return null
        // Serialising and re-parsing yields a separate JSONObject, so later changes by the
        // callback do not alter what was sent or stored; the callback's toString must be JSON
        // object text.
        val prcObject =
            JSONObject(attributeCallback!!.getPRCAttributeValues().toString()) // should return deep copy
        return prcObject
    }

    /**
     * Reports true only when an id, non-empty attribute text and a last-access string are all
     * stored; an unregister blanks these values, which makes this false.
     */
    private fun isDeviceRegistered(): Boolean {
        val sharedPrefsStore = SharedPrefsStore(context)

        // Ensure registration identity is available
        val regId = sharedPrefsStore.getRegistrationId() ?: return false

        // Ensure attributes exist
        val sharedAttr = sharedPrefsStore.getString("attributes")
        if (sharedAttr.isEmpty()) return false
        // The parsed results are discarded; these calls only check that the stored text can be
        // parsed.
        JSONObject(sharedAttr)

        // Ensure last-access date exists
        val lastAccessStr = sharedPrefsStore.getString("last_access_date_to_prc")
        if (lastAccessStr.isEmpty()) return false
        LastAccessDate(lastAccessStr)

        return true
    }

    /**
     * Cancel running coroutines of this register
     */
    @Suppress("unused")
    protected fun finalize() {
        // Cancels the scope's launched jobs but leaves the scope itself active.
        coroutineScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
    }

    /**
     * Sends a registration or unregistration request
     *
     * @param isRegister true for registration, false for unregistration
     * @return registration result
     */
    private suspend fun sendRegistrationRequest(
        deviceToken: String,
        isRegister: Boolean,
    ): PushDeviceRegisterResult {
        // create URI path
        val sb = StringBuilder()
        // For appName A and platform value P, registering gives the path /register/nprc/A/P.
        sb.append(
            if (isRegister) {
                "/register"
            } else {
                "/unregister"
            }
        )
        sb.append("/nprc/")
        sb.append(config.appName)
        sb.append('/')
        sb.append(config.platform.value)

        // create request body
        val body = JSONObject()
        body.put("device_token", deviceToken)
        var customAttribute: JSONObject? = null
        // Attributes are sent only when registering, and only when non-empty.
        if (isRegister) {
            customAttribute = getAttributes()
        }
        if (customAttribute != null && customAttribute.length() > 0) {
            body.put("attributes", customAttribute)
        }

        // version value, only for registration
        val pushIntSdkVersion = if (isRegister) {
            "2.1.4"
        } else {
            // A null version is passed on unregister, so the version value goes only with
            // registration requests.
            null
        }

        // create http server request
        // get HttpRequestFactory from service registry
        val requestFactory = serviceRegistry.resolve<HttpRequestFactory>()
        // create HttpRequest instance
        val request = requestFactory.createRequest("https://" + config.host) // url = url scheme + host
        request.setPath(sb.toString())
        request.setBody(body)
        request.setTimestamp(Date())
        request.setAuthToken(config.pushAString)
        request.setVersion(pushIntSdkVersion)

        // execute request
        val response = request.execute()
        // Transport-level failures already carry their final result and skip response handling.
        if (response is HttpRequest.HttpResponseResult.HttpErrorResult) {
            return response.result
        }
        val httpResponseResult = response as HttpRequest.HttpResponseResult.HttpSuccessResult
        val responseResult = serviceRegistry.resolve<RequestSender>()
        // The serialised request body goes to the sender along with the open connection, and the
        // response work runs on Dispatchers.IO.
        val requestResult =
            responseResult.send(httpResponseResult.connection, body.toString(), Dispatchers.IO)
        return when (requestResult) {
            is ResponseResult.RegistrationOutcome.SuccessOutcome -> PushDeviceRegisterResult.SUCCESS
            is ResponseResult.RegistrationOutcome.FailureOutcome -> requestResult.result
        }
    }

    private suspend fun registerToPRCInBackground(
        isRegister: Boolean,
        listener: OnCompleteListener
    ) {
        // Callers must set registrationId first: TokenFetchCoroutine and CheckAndRegisterCoroutine
        // set it from the token, and UnregisterCoroutine checks it for null.
        val currentId = registrationId!!
        val sharedPrefsStore = SharedPrefsStore(context)
        val sharedRegID = sharedPrefsStore.getRegistrationId()
        // When the token has changed, the old stored id is unregistered first; that result is
        // ignored and only the second request decides the outcome.
        if (sharedRegID != null && currentId != sharedRegID) {
            sendRegistrationRequest(sharedRegID, false)
        }
        // do register
        val requestResult = sendRegistrationRequest(currentId, isRegister)
        // On failure, preferences are left untouched, so the next TokenFetchCoroutine still sees
        // the old state.
        if (requestResult == PushDeviceRegisterResult.SUCCESS) {
            // save push notification configuration
            if (isRegister) {
                sharedPrefsStore.putString("registration_id", currentId)
                // Stores "{}" when there is no callback, so a later comparison against an empty
                // object counts as unchanged.
                val preferenceObject = getAttributes() ?: JSONObject()
                sharedPrefsStore.putString("attributes", preferenceObject.toString())
                // The timestamp is written in GMT with a fixed US-locale pattern, so the stored
                // text does not depend on the device's zone or language.
                val tz = TimeZone.getTimeZone("GMT")
                val cal: Calendar = Calendar.getInstance(
                    tz,
                    Locale.US
                )
                cal.time = Date()
                val date = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
                date.timeZone = tz
                sharedPrefsStore.putString(
                    "last_access_date_to_prc",
                    date.format(cal.time)
                )
            } else {
                // Blank strings rather than removed keys; isDeviceRegistered and
                // TokenFetchCoroutine treat empty as absent.
                sharedPrefsStore.putString("registration_id", "")
                sharedPrefsStore.putString("attributes", "")
                sharedPrefsStore.putString("last_access_date_to_prc", "")
            }
        }
        listener.onComplete(requestResult)
    }


    /**
     * Fetches a token and re-registers only when something has changed, otherwise reporting
     * success without any network call.
     */
    class TokenFetchCoroutine(
        private val register: PushDeviceRegister,
        private val listener: OnCompleteListener
    ) {
        fun run() {
            val tokenSource =
                register.serviceRegistry.resolve<TokenSource>()

            tokenSource.requestToken { token ->
                if (token == null) {
                    listener.onComplete(PushDeviceRegisterResult.GET_REGISTRATION_TOKEN_ERROR)
                } else {
                    // Set before the checks so that a launched refresh registers this token.
                    register.registrationId = token

                    val prefStore = SharedPrefsStore(register.context)
                    val sharedRegID = prefStore.getRegistrationId()

                    // Stays true unless the stored id matches the token, attributes and a
                    // last-access date are stored, attributes are unchanged and fewer than 7 whole
                    // days have passed.
                    var needTokenRequest = true

                    if (sharedRegID != null) {
                        val sharedAttrStr = prefStore.getString("attributes")
                        val sharedAttr = if (sharedAttrStr.isEmpty()) null else JSONObject(sharedAttrStr)

                        if (sharedAttr != null) {
                            val lastAccessStr = prefStore.getString("last_access_date_to_prc")
                            val lastAccessDate = if (lastAccessStr.isEmpty()) null else LastAccessDate(lastAccessStr)

                            if (lastAccessDate != null && sharedRegID == token) {
                                val attr = register.getAttributes() ?: JSONObject()
                                val attributeUnchanged = jsonObjectsEqual(sharedAttr, attr)
                                val lastAccessInterval = Date().time - lastAccessDate.date.time
                                // registration is refreshed after 7 whole days
                                val withinRegDuration = lastAccessInterval / (24L * 60L * 60L * 1000L) < 7L
                                needTokenRequest = !attributeUnchanged || !withinRegDuration
                            }
                        }
                    }

                    if (needTokenRequest) {
                        // Moves the suspend registration out of the callback into the instance
                        // scope.
                        register.coroutineScope.launch { RefreshRegistrationCoroutine(register, listener).run() }
                    } else {
                        listener.onComplete(PushDeviceRegisterResult.SUCCESS)
                    }
                }
            }
        }
    }

    /**
     * Registers unconditionally, with no freshness check.
     */
    class RefreshRegistrationCoroutine(
        private val register: PushDeviceRegister,
        private val listener: OnCompleteListener
    ) {
        suspend fun run() = register.registerToPRCInBackground(true, listener)
    }

    class UnregisterCoroutine(
        private val register: PushDeviceRegister,
        private val listener: OnCompleteListener
    ) {
        suspend fun run() {
            // Unregistering needs a known token; a null registrationId fails here without a
            // request.
            if (register.registrationId == null) {
                listener.onComplete(PushDeviceRegisterResult.ILLEGAL_STATE_ERROR)
            } else {
                register.registerToPRCInBackground(false, listener)
            }
        }
    }

    class RegisterCoroutine(
        private val register: PushDeviceRegister,
        private val listener: OnCompleteListener
    ) {
        suspend fun run() {
            // Requires the full stored state, then re-registers with registrationId as loaded from
            // preferences or set by the last token fetch.
            if (!register.isDeviceRegistered()) {
                listener.onComplete(PushDeviceRegisterResult.NOT_REGISTERED_ERROR)
            } else {
                register.registerToPRCInBackground(true, listener)
            }
        }
    }

    /**
     * Same request as RefreshRegistrationCoroutine, launched after CheckAndRegisterCoroutine has
     * fetched a token.
     */
    class TokenRegistrationCoroutine(
        private val register: PushDeviceRegister,
        private val listener: OnCompleteListener
    ) {
        suspend fun run() {
            register.registerToPRCInBackground(true, listener)
        }
    }

    class CheckAndRegisterCoroutine(
        private val register: PushDeviceRegister,
        private val listener: OnCompleteListener
    ) {
        /**
         * Unlike TokenFetchCoroutine, a registered device always gets a fresh token and a new
         * request; there is no 7-day or attribute check.
         */
        fun run() {
            if (!register.isDeviceRegistered()) {
                listener.onComplete(PushDeviceRegisterResult.NOT_REGISTERED_ERROR)
            } else {
                val tokenSource = register.serviceRegistry.resolve<TokenSource>()
                tokenSource.requestToken { token ->
                    if (token == null) {
                        listener.onComplete(PushDeviceRegisterResult.GET_REGISTRATION_TOKEN_ERROR)
                    } else {
                        register.registrationId = token
                        register.coroutineScope.launch { TokenRegistrationCoroutine(register, listener).run() }
                    }
                }
            }
        }
    }
}
