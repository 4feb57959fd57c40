/*
 * Takes the premium state from BillingClient.paid and reports it to the constructor callback at
 * once. purchase overwrites that state with the purchase result before calling its own callback.
 */
package com.ixberix.skinchat.util.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient

class BillingManager(private val activity: Activity, callback: (isPremium: Boolean) -> Unit) {

    private var premium = BillingClient.paid

    init {
        callback(premium)
    }

    fun isPremium() = premium

    fun purchase(callback: (purchased: Boolean) -> Unit) {
        premium = BillingClient.purchase(activity)
        callback(premium)
    }
}
