/*
 * Builds ad sources for one activity; each Source starts an ad load as soon as it is constructed
 * and ignores completion.
 */
package com.ixberix.skinchat.util.ads

import android.support.v7.app.AppCompatActivity
import com.google.android.gms.ads.AdLoader

class AdFactory(private val activity: AppCompatActivity) {

    enum class Network { ADMOB }

    class Source(val network: Network, activity: AppCompatActivity) {
        init {
            AdLoader(activity).loadAds {}
        }
    }

    fun create(network: Network) = Source(network, activity)
}
