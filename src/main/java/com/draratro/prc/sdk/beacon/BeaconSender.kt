/*
 * Builds a GET beacon request to storage.googleapis.com for an event and runs it on a background
 * coroutine, reporting success through a callback. sendBeacon gets a fresh BeaconRequest from a
 * registry entry for BeaconRequestFactory, configures it, and opens the connection before
 * launching the network exchange. ResendUnsentCallback drains stored unsent beacons after a send
 * and resends them.
 */
package com.draratro.prc.sdk.beacon

import android.content.Context
import com.draratro.prc.sdk.common.ServiceRegistry
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BeaconSender(private val config: BeaconConfig) {
    private val scope = CoroutineScope(Dispatchers.Default)

    private val registry: ServiceRegistry = ServiceRegistry().apply {
        register(BeaconRequestFactory::class.java, BeaconRequestCreator)
    }

    /**
     * Returns false only when opening the connection throws; otherwise it returns true at once,
     * and the HTTP outcome arrives later in callback, which gets true only for status 200.
     */
    fun sendBeacon(beaconEvent: BeaconEvent, callback: (Boolean) -> Unit): Boolean {
        val beacon = registry.resolve(BeaconRequestFactory::class.java).create(beaconEvent)
        // トーカンを指定.
        beacon.setToken(config.platformToken)
        beacon.prepare()
        // 現在時刻を指定.
        beacon.date = Date()
        // HTTPメソッドを指定
        beacon.method = "GET"
        // Beaconリクエスト用のパスを設定
        beacon.setPath("/${config.environment.value}${config.clientId}-prc-beacon/beacon")
        // beaconServerを設定.
        beacon.host = "storage.googleapis.com"
        beacon.setOptions(config.options)

        val con =
                try {
                    beacon.openConnection()
                }
                catch (e: Exception) {
                    "Failed to send beacon! ${e.message}"
                    return false
                }

        // callback runs on a Dispatchers.Default thread after disconnect, not on the caller's
        // thread.
        scope.launch {
            var result = true
            try {
                con.connect()

                "Beacon send URL : ${con.url}"

                val response = con.responseCode
                if (response == HttpURLConnection.HTTP_OK) {
                    result = true
                }
                else {
                    result = false
                    "Failed to send beacon! status_code=${response}"
                }
            }
            catch (e: Exception) {
                result = false
                "Failed to send beacon! ${e.message}"
            }
            finally {
                con.disconnect()
            }
            callback(result)
        }
        return true
    }

    private object BeaconRequestCreator : (ServiceRegistry) -> BeaconRequest {
        override fun invoke(registry: ServiceRegistry): BeaconRequest {
            return BeaconRequest()
        }
    }

    internal class ResendUnsentCallback(private val sender: BeaconSender, private val context: Context, private val event: BeaconEvent) :
            (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            val storage = BeaconStorage(context)
            // Reading and emptying the stored list under BeaconStorage.lock hands each stored
            // beacon to one callback only, so concurrent callbacks do not resend the same batch.
            val beacons = synchronized(BeaconStorage.lock) {
                val unsent = storage.getUnsentBeacons()
                storage.putString("unsent_beacons", "")
                unsent
            }
            for (beacon in beacons) {
                // A beacon goes back to storage here only when its connection cannot be opened;
                // later HTTP outcomes go to its SendBeaconRoutine callback.
                if (!sender.sendBeacon(beacon, SendBeaconRoutine(context, beacon))) {
                    storage.saveUnsentBeacon(beacon)
                }
            }
            // The triggering event is stored after the resend loop, so it waits for the next drain
            // instead of being resent in this one.
            if (!result) {
                BeaconStorage(context).saveUnsentBeacon(event)
            }
        }
    }
}
