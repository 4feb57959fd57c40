/*
 * A base view model that holds the DataSource and collects Rx subscriptions through addDisposable.
 * It disposes all of them together when the view model is cleared.
 */
package com.ixberix.skinchat.ui.base

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.ixberix.skinchat.data.sources.DataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel(application: Application, protected val dataSource: DataSource) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
