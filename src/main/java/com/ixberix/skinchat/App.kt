/*
 * Installs Timber's debug tree at application start so Timber log calls are printed.
 */
package com.ixberix.skinchat

import android.app.Application
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
