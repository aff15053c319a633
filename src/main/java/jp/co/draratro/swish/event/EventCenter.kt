/*
 * Keeps a process-wide registry that maps event names to weakly held listener lists and delivers
 * events to those listeners. Callers register with addListener under a name. postEvent, or
 * putEvent, which drops the sender, takes the listeners still alive for that name and calls each
 * one's onEvent. The call runs at once on the looper of Utility.sMainThread, and is posted to
 * Utility.sMainThread from any other thread. Listeners are held weakly, so one with no other
 * strong reference stops receiving events without being removed.
 */
package jp.co.draratro.swish.event

import android.os.Looper
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import jp.co.draratro.swish.util.Utility

/**
 * イベントセンター
 */
object EventCenter {

    /**
     * Shared by all threads; each name gets one list, created on first registration.
     */
    @JvmField
    val sEventListenerMap = ConcurrentHashMap<String, EventWeakArrayList<EventListener>>()

    fun addListener(listener: EventListener, name: String) {
        val arr =
            if (sEventListenerMap.containsKey(name)) sEventListenerMap[name]!!
            else {
                val list = EventWeakArrayList<EventListener>()
                // If another thread stored a list for this name first, putIfAbsent returns that
                // list, so both callers add to the same one.
                sEventListenerMap.putIfAbsent(name, list) ?: list
            }

        // A listener already registered under this name, compared by identity, is not added twice.
        if (arr.contains(listener)) {
            return
        }
        arr.add(listener)
    }

    /**
     * Returns the element at index when args is an array or a list, otherwise args itself.
     */
    fun getArgAt(index: Int, args: Any): Any? {
        if (args is Array<*>) {
            // Example: arrayOf("a", "b") with index 1 gives "b", and with index 5 gives null.
            val list = args.toList()
            if (list.size > index) {
                return list[index]
            }
        } else if (args is List<*>) {
            if (args.size > index) {
                return args[index]
            }
        } else if (args is ArrayList<*>) {
            if (args.size > index) {
                return args[index]
            }
        } else if (args is Arrays) {
            val list = listOf(args)
            if (list.size > index) {
                return list[index]
            }
        } else {
            // A value that is neither array nor list is returned for any index.
            return args
        }

        return null
    }

    /** Posts args to the listeners of name; the sender is not passed on. */
    fun putEvent(sender: Any?, name: String, args: Any?) = postEvent(args, name)

    fun postEvent(payload: Any?, name: String) {
        if (sEventListenerMap.containsKey(name).not()) {
            return
        }

        val listeners = sEventListenerMap[name]!!

        // All listeners are snapshotted before any onEvent runs, so a listener added during
        // delivery is not called for this event.
        val tasks = mutableListOf<Runnable>()

        listeners.toListenerList().forEach { listener ->
            tasks.add(Runnable {
                listener.onEvent(payload, name)
            })
        }

        tasks.forEach {
            // Checked for each task, so delivery from a background thread is queued rather than
            // run inline.
            if (Looper.myLooper() == Utility.sMainThread.looper) {
                it.run()
            } else {
                Utility.sMainThread.post(it)
            }
        }
    }
}
