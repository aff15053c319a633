/*
 * Holds items through weak references, so being listed does not keep an item alive. add, contains
 * and toListenerList all synchronize on the backing Vector, and containsLocked expects that lock
 * to be held already. Duplicates are decided by identity (===), not equals. Cleared references are
 * pruned only when toListenerList runs.
 */
package jp.co.draratro.swish.event

import java.lang.ref.WeakReference
import java.util.Vector

/**
 * 弱参照リスト
 */
class EventWeakArrayList<T> {
    val mData: Vector<WeakReference<T>> = Vector<WeakReference<T>>()

    fun add(o: T) {
        synchronized(mData) {
            if (!containsLocked(o)) {
                mData.add(WeakReference(o))
            }
        }
    }

    operator fun contains(o: T?): Boolean {
        synchronized(mData) {
            return containsLocked(o)
        }
    }

    // Callers hold the lock on mData.
    fun containsLocked(o: T?): Boolean {
        if (o == null) {
            return false
        }
        // Cleared references return null, which never matches the non-null o.
        val index = mData.indexOfFirst {
            val t = it.get()
            return@indexOfFirst t === o
        }

        return index >= 0
    }

    // Drops cleared references and returns the items still alive.
    fun toListenerList(): List<T> {
        synchronized(mData) {
            val emptyItems = ArrayList<WeakReference<T>>()
            for (wr in mData) {
                val referent = wr.get()
                if (referent == null) {
                    emptyItems.add(wr)
                }
            }

            // Removing a set of the collected cleared references prunes the list before it is
            // copied.
            mData.removeAll(emptyItems.toSet())

            val list: MutableList<T> = ArrayList()
            for (wr in mData) {
                val item = wr.get()
                if (item != null) {
                    list.add(item)
                }
            }

            return list
        }
    }
}
