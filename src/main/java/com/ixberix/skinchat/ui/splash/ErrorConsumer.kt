package com.ixberix.skinchat.ui.splash

import b.a.d.f

// Errors while preparing the data are ignored
internal object ErrorConsumer : f<Throwable> {
    /**
     * Every throwable is discarded without logging, whatever its type.
     */
    override fun a(t: Throwable) {}
}
