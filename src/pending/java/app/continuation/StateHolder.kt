/*
 * Keeps one state reference and changes it lock-free with compare-and-set through a shared field
 * updater. tryResumeState adds values to an immutable list while the state is empty or a list, and
 * returns a code once the state is resumed or cancelled. c moves every state except cancelled to
 * resumed.
 */
package app.continuation

import R4.q_2
import com.obvovan.mfc.ralvirex.util.CommonUtils
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.f_2
import kotlinx.coroutines.g_2
import kotlinx.coroutines.v0_2

class StateHolder<R> : f_2, StateOwner, v0_2 {
    companion object {
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder::class.java, Any::class.java, "state\$volatile")
    }

    @Volatile
    private var `state$volatile`: Any? = null

    override fun b(q: q_2<*>, i: Int) {

    }

    override fun a(e: Any?, value: Any?): Boolean {
        return tryResumeState(e) == 0
    }

    override fun c(e: Throwable) {
        while (true) {
            val state = STATE_UPDATER[this]
            if (state === StateConstants.CANCELLED) {
                return
            }
            // If the CAS fails and the field still holds the same value, the CAS is retried
            // directly. If another thread changed the field, the outer loop reads it again, so a
            // concurrent cancel is respected. The Throwable is not stored.
            do {
                if (STATE_UPDATER.compareAndSet(this, state, StateConstants.RESUMED)) {
                    return
                }
            } while (STATE_UPDATER[this] === state)
        }
    }

    /**
     * Returns 1 after storing value, 2 if the state is already resumed and 3 if it is cancelled.
     * While the state is a g_2, the loop spins until it changes.
     */
    fun tryResumeState(value: Any?): Int {
        while (true) {
            val state = STATE_UPDATER[this]
            when (state) {
                is g_2 -> continue
                is StateHolder<*>.Cancelled, StateConstants.CANCELLED -> return 3
                StateConstants.RESUMED -> return 2
                StateConstants.EMPTY -> {
                    do {
                        if (STATE_UPDATER.compareAndSet(
                                this,
                                state,
                                CommonUtils.toSingletonList(value)
                            )
                        ) {
                            return 1
                        }
                    } while (STATE_UPDATER[this] === state)
                }
                is List<*> -> {
                    // Builds a new list with value appended instead of changing the old one, so a
                    // reader holding the earlier list never sees it change. For example, [a] plus
                    // b gives [a, b].
                    do {
                        if (STATE_UPDATER.compareAndSet(
                                this,
                                state,
                                (state as Collection<Any?>) + value
                            )
                        ) {
                            return 1
                        }
                    } while (STATE_UPDATER[this] === state)
                }
                else -> {
                    throw IllegalStateException("Unexpected state: $state")
                }
            }
        }
    }

    /**
     * tryResumeState treats any StateHolder's Cancelled instance as cancelled, in the same way as
     * the CANCELLED constant.
     */
    inner class Cancelled
}
