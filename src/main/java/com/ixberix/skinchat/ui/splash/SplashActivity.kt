/*
 * Gates the splash screen on two flags held in the view model: the data load and consent, where
 * consent comes either at once from a premium status or later from the native service reporting
 * ready. onCreate starts observing the ready event, starts the load, and then creates the billing
 * manager. The billing callback either marks consent directly or initialises ads and binds the
 * service. When the ready event fires, premium users go straight to the main screen and others see
 * the start dialog.
 */
package com.ixberix.skinchat.ui.splash

import android.arch.lifecycle.Observer
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v7.app.AlertDialog
import com.ixberix.skinchat.comp.NativeService
import com.ixberix.skinchat.ui.base.BaseActivity
import com.ixberix.skinchat.ui.main.MainActivity
import com.ixberix.skinchat.util.billing.BillingManager
import com.ixberix.skinchat.util.inflateStartDialog
import com.ixberix.skinchat.util.logMessage
import com.google.android.gms.ads.MobileAds
import com.vrchat.avatars.boys.creator.online.R

class SplashActivity : BaseActivity<SplashViewModel>() {

    private lateinit var billingManager: BillingManager
    /**
     * Non-null only after a connection has delivered the service.
     */
    private var nativeService: NativeService? = null
    /**
     * Set from the result of bindService, so onDestroy unbinds only a binding that was actually
     * made.
     */
    private var bound = false

    private val connection = object : ServiceConnection {

        override fun onServiceDisconnected(name: ComponentName?) {
            nativeService = null
            logMessage("SplashActivity.onServiceDisconnected")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as NativeService.NativeBinder
            nativeService = binder.getService()
            // Consent is recorded only once the service reports ready, not on connection alone.
            nativeService?.onReady { viewModel.onConsentGiven() }
            logMessage("SplashActivity.onServiceConnected")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        observeInitialized()

        viewModel.loadData()
        billingManager = BillingManager(this) { isPremium ->
            if (isPremium) {
                viewModel.onConsentGiven()
            } else {
                // Ads are initialised and the native service is bound before continuing
                MobileAds.a(this, getString(R.string.ad_app_key))
                val intent = Intent(this, NativeService::class.java)
                bound = bindService(intent, connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun onDestroy() {
        if (bound) {
            unbindService(connection)
        }
        super.onDestroy()
    }

    private fun observeInitialized() {
        viewModel.readyEvent.observe(this, Observer {
            // billingManager must already be assigned when this runs; readiness needs
            // onConsentGiven, which is reached only through the billing callback or the service.
            if (billingManager.isPremium()) {
                launchMain()
            } else {
                showStartDialog()
            }
        })
    }

    private fun launchMain() {
        MainActivity.start(this, billingManager.isPremium())
        finish()
    }

    private fun showStartDialog() {
        val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
        dialog.setView(inflateStartDialog(this, viewModel.getGifUrl()) { index ->
            if (index == 0) {
                billingManager.purchase { purchased ->
                    if (purchased) {
                        // A failed or cancelled purchase leaves the dialog open.
                        launchMain()
                    }
                }
            } else {
                launchMain()
            }
        })
        // Dismissing the dialog ends the splash, whether or not the main screen was started.
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }
}
