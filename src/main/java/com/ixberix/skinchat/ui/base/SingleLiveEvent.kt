/*
 * LiveData that delivers each call() once: call sets a pending flag and sets null, and the wrapped
 * observer forwards only when it clears that flag. Values set without call are dropped.
 */
package com.ixberix.skinchat.ui.base

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        super.observe(owner, Observer { if (pending.getAndSet(false)) observer.onChanged(it) })
    }

    fun call() {
        pending.set(true)
        value = null
    }
}
