/*
 * A bound service that starts an ad load when it is created and then runs the queued callbacks
 * once that load finishes. Clients bind to it, get the service through NativeBinder and call
 * onReady. If loading has already finished, onReady runs the callback at once instead of queueing
 * it.
 */
package com.ixberix.skinchat.comp

import android.app.Service
import android.content.Intent
import android.os.Binder
import com.google.android.gms.ads.AdLoader

class NativeService : Service() {

    inner class NativeBinder : Binder() {
        fun getService() = this@NativeService
    }

    private var ready = false
    private val readyCallbacks = mutableListOf<() -> Unit>()

    override fun onCreate() {
        super.onCreate()
        AdLoader(this).loadAds {
            ready = true
            readyCallbacks.forEach { it() }
        }
    }

    override fun onBind(intent: Intent?) = NativeBinder()

    fun onReady(callback: () -> Unit) {
        if (ready) callback() else readyCallbacks.add(callback)
    }
}
