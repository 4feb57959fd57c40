/*
 * Small activity helpers: sharing the app's store link through a chooser, checking permission
 * results, and building an ad controller that holds a single AdMob ad.
 */
package com.ixberix.skinchat.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v7.app.AppCompatActivity
import com.ixberix.skinchat.util.ads.AdController
import com.ixberix.skinchat.util.ads.AdFactory
import com.ixberix.skinchat.util.ads.AdManager
import com.vrchat.avatars.boys.creator.online.R

fun shareApp(activity: Activity) {

    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"

    // The shared text is the share text, a newline, then the market_link string with the package
    // name appended to form the store link.
    val text = activity.getString(R.string.share_text) + "\n" +
            activity.getString(R.string.market_link) + activity.packageName
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_text))
    sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
    activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_via)))
}

/**
 * An empty array counts as not granted, because an interrupted permission request can return no
 * results.
 */
fun allPermissionsGranted(grantResults: IntArray) = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

fun createAds(activity: AppCompatActivity): AdController {
    return AdManager.Builder()
            .addAd(AdFactory(activity).create(AdFactory.Network.ADMOB))
            .build()
}
