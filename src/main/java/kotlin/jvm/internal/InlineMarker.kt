/*
 * Builds a coroutine channel, picking the implementation from the requested capacity and overflow
 * policy, and stores a lifecycle owner in a view's tag. The special capacities come from
 * Channel.Factory, and any other value is treated as a plain buffer size.
 */
@file:JvmName("InlineMarker")

package kotlin.jvm.internal

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.BufferOverflow.SUSPEND
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CHANNEL_DEFAULT_CAPACITY
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.RendezvousChannel

fun <E : Any?> Channel(capacity: Int = RENDEZVOUS, onBufferOverflow: BufferOverflow = SUSPEND): AbstractChannel<E> {
    return when (capacity) {
        // BUFFERED with a non-suspending policy gets a one-slot ArrayChannel instead of the
        // default capacity.
        BUFFERED -> if (onBufferOverflow == SUSPEND) {
            ArrayChannel(CHANNEL_DEFAULT_CAPACITY, onBufferOverflow, null)
        } else {
            ArrayChannel(1, onBufferOverflow, null)
        }
        RENDEZVOUS -> {
            if (onBufferOverflow == SUSPEND) {
                RendezvousChannel(null)
            } else {
                // A rendezvous has no buffer to drop from, so any non-suspending policy gets a
                // one-slot ArrayChannel.
                ArrayChannel(1, onBufferOverflow, null)
            }
        }
        UNLIMITED -> LinkedListChannel(null)
        CONFLATED -> {
            // This throws IllegalArgumentException for DROP_OLDEST or DROP_LATEST.
            require(onBufferOverflow == SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(null)
        }
        else -> {
            // For example, Channel(1, DROP_OLDEST) is treated like CONFLATED and returns a
            // ConflatedChannel, while Channel(5) gives ArrayChannel(5, SUSPEND).
            if (capacity == 1 && onBufferOverflow == DROP_OLDEST) {
                ConflatedChannel(null)
            } else {
                ArrayChannel(capacity, onBufferOverflow, null)
            }
        }
    }
}

fun View.set(owner: LifecycleOwner?) {
    // Passing null stores null under this tag, which clears any owner set before.
    setTag(R.id.view_tree_lifecycle_owner, owner)
}
