// Stand-in for the ad SDK, which is not served: it keeps the app id and serves no ads.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    var appId: String? = null

    fun a(context: Context, appId: String) {
        this.appId = appId
    }
}

class AdLoader(context: Context) {
    fun loadAds(onFinished: () -> Unit) {
        Handler(Looper.getMainLooper()).post(onFinished)
    }
}
