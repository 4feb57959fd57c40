/*
 * Robolectric tests that drive the splash flow and the util helpers against the ad and billing
 * stubs. launchSplash gives the splash's bindService a live NativeService and then starts
 * SplashActivity. waitFor pumps the main looper until asynchronous work yields a value. Tests set
 * BillingClient.paid before launching to choose the unpaid or premium path, then check which
 * activity starts next and with which premium flag.
 */
package com.ixberix.skinchat

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Environment
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.gms.ads.MobileAds
import com.ixberix.skinchat.comp.NativeService
import com.ixberix.skinchat.ui.main.MainActivity
import com.ixberix.skinchat.ui.splash.SplashActivity
import com.ixberix.skinchat.util.*
import com.ixberix.skinchat.util.ads.AdFactory
import com.vrchat.avatars.boys.creator.online.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.ByteArrayInputStream
import java.io.File

/**
 * A getter, so each use sees the application of the current test.
 */
private val app get() = RuntimeEnvironment.getApplication()

fun launchSplash(): SplashActivity {
    // The host hands over the service's binder.
    val binder = Robolectric.setupService(NativeService::class.java).onBind(null)
    // Maps the service's component to this binder, so binding to it from the splash receives the
    // binder of the service created above.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NativeService::class.java), binder)
    return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
}

/**
 * Tries at most 300 rounds. Each round runs posted main-thread tasks, such as the stub AdLoader
 * callback, and returns the first non-null value. Work on other threads gets the 10 ms sleeps to
 * finish.
 */
fun <T> waitFor(value: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val bytes = "skin".toByteArray()
    /**
     * Lazy, so the splash tests never create a MainActivity.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * commitNow attaches the fragment synchronously, so helpers can use its context at once.
     */
    private fun fragment() = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }

    /**
     * The folders are created first because the public Download folder may not exist in the test
     * environment.
     */
    private fun download() = getDownloadFile("https://example.com/boy.png").also {
        it.parentFile!!.mkdirs()
        assertTrue(copyStreamToFile(it, ByteArrayInputStream(bytes)))
    }

    private fun assertMain(intent: Intent, premium: Boolean) {
        println("activity started next: ${intent.component!!.shortClassName}")
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The default is the opposite of the expected flag, so a missing extra fails the check.
        assertEquals(premium, intent.getBooleanExtra(MainActivity.EXTRA_PREMIUM, !premium))
    }

    @Test
    fun unpaidUserGetsTheStartDialogAndMayBuy() {
        BillingClient.paid = false
        val splash = launchSplash()
        println("activity: ${splash.localClassName}")
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        println("dialog: start dialog")
        assertEquals(app.getString(R.string.ad_app_key), MobileAds.appId)
        // One binding is expected on the unpaid path, while the premium test expects none.
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
        // Polls until the dialog's gif has loaded as a GifDrawable.
        waitFor { dialog.findViewById<ImageView>(R.id.imageViewGif).drawable as? GifDrawable }
        // paid is still false, so the stub purchase returns false and no activity may start.
        dialog.findViewById<View>(R.id.buttonGet).performClick()
        assertNull(shadowOf(splash).nextStartedActivity)
        dialog.findViewById<View>(R.id.imageViewClose).performClick()
        assertMain(shadowOf(splash).nextStartedActivity, premium = false)
        BillingClient.paid = true
        // Now that paid is true, tapping the surface is expected to start the main screen as
        // premium.
        dialog.findViewById<View>(R.id.clickSurface).performClick()
        assertMain(shadowOf(splash).nextStartedActivity, premium = true)
        dialog.dismiss()
        // Dismissing the dialog is expected to leave the splash finishing.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun premiumUserGoesStraightToTheMainScreen() {
        BillingClient.paid = true
        val splash = launchSplash()
        // No dialog step here: the main screen is expected to start on its own.
        assertMain(waitFor { shadowOf(splash).nextStartedActivity }, premium = true)
        assertTrue(splash.isFinishing)
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }

    @Test
    fun shareAppSendsTheTextAndTheMarketLink() {
        shareApp(activity)
        // shareApp wraps the share in a chooser, so the real intent sits in EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The market link is expected to end with the package name, after a newline that follows
        // the share text.
        assertEquals(app.getString(R.string.share_text) + "\n" + app.getString(R.string.market_link) + app.packageName,
                share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun permissionsNeedEveryGrant() {
        val fragment = fragment()
        val permissions = arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE)
        shadowOf(app).grantPermissions(CAMERA)
        // hasPermissions stays false until every listed permission is granted.
        assertFalse(hasPermissions(fragment, permissions))
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        assertTrue(hasPermissions(fragment, permissions))
        assertTrue(allPermissionsGranted(intArrayOf(PERMISSION_GRANTED)))
        // An empty result array, which Android returns for a cancelled request, counts as not
        // granted.
        assertFalse(allPermissionsGranted(intArrayOf()))
        assertFalse(allPermissionsGranted(intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED)))
    }

    @Test
    fun downloadsAreCopiedWholeIntoTheDownloadsFolder() {
        val file = download()
        // The last path segment of the address becomes the file name in the public Download
        // folder.
        assertEquals(File(Environment.getExternalStoragePublicDirectory("Download"), "boy.png"), file)
        assertArrayEquals(bytes, file.readBytes())
        var closed = false
        // With a null target the copy fails, yet the input stream must still be closed.
        assertFalse(copyStreamToFile(null, object : ByteArrayInputStream(bytes) {
            override fun close() { closed = true }
        }))
        assertTrue(closed)
        assertNotNull(inflateDownloadDialog(fragment()))
    }

    @Test
    fun itemProviderServesADownloadByContentUri() {
        // Public folders lie in external storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // getUriForFile throws for files outside the provider's configured paths, which is why the
        // public folder was moved above.
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.provider", download())
        assertArrayEquals(bytes, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun readRawResourceReadsTheWholeText() {
        // The framework's loaderror page is a complete HTML document, so a whole read must reach
        // its closing tag.
        assertTrue(app.readRawResource(app.resources.getIdentifier("loaderror", "raw", "android")).contains("</html>"))
    }

    @Test
    fun createAdsHoldsJustTheAdMobSource() {
        // Exactly one source, for AdMob, is expected.
        assertEquals(listOf(AdFactory.Network.ADMOB), createAds(activity).sources.map { it.network })
    }

    @Test
    fun logMessageShowsInTheLog() {
        logMessage("skin loaded")
        // ShadowLog captures the output of Timber's debug tree.
        assertTrue(ShadowLog.getLogs().any { it.msg == "skin loaded" })
    }
}

/** build.sh runs it alone, with a data address that holds no valid document. */
@RunWith(RobolectricTestRunner::class)
class BadData {

    @Test
    fun invalidDocumentStillOpensTheStartDialog() {
        // Passes only if the start dialog still appears when the document cannot be parsed.
        launchSplash()
        waitFor { ShadowDialog.getLatestDialog() }
    }
}
