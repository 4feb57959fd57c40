package com.ixberix.skinchat.ui.splash

import io.reactivex.functions.Consumer

// Errors while preparing the data are ignored
internal object ErrorConsumer : Consumer<Throwable> {
    /**
     * Every throwable is discarded without logging, whatever its type.
     */
    override fun accept(t: Throwable) {}
}
