/*
 * Stand-in for the billing service, which is not served: it answers unpaid. Only test code sets paid.
 */
package com.android.billingclient.api

import android.app.Activity

object BillingClient {
    var paid = false

    /**
     * Ignores the activity and shows no purchase screen, unlike a real billing flow; it simply
     * returns paid.
     */
    fun purchase(activity: Activity) = paid
}
