/*
 * Holds the splash readiness flags and fires readyEvent once both the data load and consent are
 * recorded. The native library is loaded in the companion init, so the external functions are
 * bound before the instance init calls launch. loadData hands the native value and key to the data
 * source, and getGifUrl passes through the data source's gif URL for the start dialog.
 */
package com.ixberix.skinchat.ui.splash

import android.app.Application
import io.reactivex.android.schedulers.AndroidSchedulers
import com.ixberix.skinchat.data.sources.DataSource
import com.ixberix.skinchat.ui.base.BaseViewModel
import com.ixberix.skinchat.ui.base.SingleLiveEvent
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SplashViewModel(application: Application, dataSource: DataSource) : BaseViewModel(application, dataSource) {

    companion object {
        init {
            System.loadLibrary("native-lib")
        }
    }

    private external fun launch()

    private external fun getValue(): String

    private external fun getKey(): String

    /**
     * Both flags only ever go from false to true, so any later call to fireReadyIfComplete after
     * both are set fires the event again.
     */
    private var dataLoaded: Boolean = false
    private var consentGiven: Boolean = false

    val readyEvent = SingleLiveEvent<Unit>()

    init {
        launch()
    }

    fun loadData() {
        // The subscription is kept with the view model's disposables. A failed load still counts
        // as loaded, so the splash goes on without the gif.
        val disposable = dataSource.prepareData(getValue(), getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .subscribe(Consumer<Boolean> {
                    dataLoaded = true
                    fireReadyIfComplete()
                }, ErrorConsumer)
        addDisposable(disposable)
    }

    fun onConsentGiven() {
        consentGiven = true
        fireReadyIfComplete()
    }

    private fun fireReadyIfComplete() {
        if (dataLoaded && consentGiven) {
            readyEvent.call()
        }
    }

    fun getGifUrl() = dataSource.getGifUrl()
}
