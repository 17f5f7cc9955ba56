/*
 * Wraps an Android Handler so that queued or immediate work runs only while an observed lifecycle
 * is between ON_RESUME and ON_PAUSE. ON_PAUSE locks it and drops every pending callback; ON_RESUME
 * unlocks it. postIfUnlocked checks the lock when the block runs, and runIfUnlocked checks it at
 * once.
 */
package com.solrotro.cepsubesi.util

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleSafeHandler : LifecycleObserver {
    val handler = Handler()
    /**
     * Starts unlocked, so work runs even before the first ON_RESUME arrives.
     */
    private val locked = AtomicBoolean(false)

    companion object {
        @JvmStatic
        fun postIfUnlocked(handler: LifecycleSafeHandler, safeRunnable: () -> Unit) {
            handler.handler.post {
                if (!handler.locked.get()) {
                    safeRunnable.invoke()
                }
            }
        }

        @JvmStatic
        fun runIfUnlocked(handler: LifecycleSafeHandler, safeRunnable: () -> Unit) {
            if (!handler.locked.get()) {
                safeRunnable.invoke()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun unlockHandler() {
        locked.set(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun lockHandler() {
        locked.set(true)
        handler.removeCallbacksAndMessages(null)
    }
}
