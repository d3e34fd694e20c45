/*
 * Runs the app's screens on stubs/firebase.json. Start-up is checked through the push tag and the
 * Remote Config values handed to ads. The splash is checked through its load, its retries and its
 * timed hand-off to MainActivity. The main list is checked through its rows, the places of native
 * ads and their StartApp replacements, and then the exit dialog and the menu. Timers are driven by
 * looper.idleFor, which moves Robolectric's clock without waiting, so delays can be checked to the
 * millisecond.
 */
package com.ralvodex.tvonlineindonesia

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.onesignal.OneSignal
import com.startapp.android.publish.ads.nativead.NativeAdDetails
import java.io.File
import java.time.Duration
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_splash.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScreensTest : AppTest() {
    /**
     * The titles that listtv must hold after loading the default data file, in this order.
     */
    val channels = listOf("Channel One", "Channel Two", "Channel Three", "Channel Four")

    @Test
    fun startUpRegistersPushAndHandsRemoteValuesToAds() {
        // Idling lets the app's start-up tasks run, so the interstitial load has answered; 3 and
        // true are the values this test expects the remote config to give.
        looper.idle()
        assertEquals(app.packageName, OneSignal.tags["app"])
        assertTrue(app.ads.interstitialAd.isLoaded)
        assertEquals(3, app.ads.click_to_show)
        assertTrue(app.ads.use_startapp)
    }

    /** Runs the main looper's tasks one by one until done() holds. */
    fun runUntil(done: () -> Boolean) {
        // Stops running tasks once done() holds, or after 100 checks; a condition never met is
        // then caught by the assertions that follow.
        repeat(100) { if (!done()) looper.runOneTask() }
    }

    @Test
    fun splashLoadsTheChannelsThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // runUntil stops the looper as soon as the list has loaded, before the hand-off. So the
        // 800 ms delay is measured from this point: at 799 ms nothing has started, and one more ms
        // starts MainActivity.
        runUntil { app.listtv.isNotEmpty() }
        assertEquals(channels, app.listtv.map { it.title })
        looper.idleFor(Duration.ofMillis(799))
        assertNull(shadowOf(app).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** Opens the splash on the data file [file]; the retry 3 s later reads stubs/firebase.json. */
    fun splashRetriesAfterReading(file: String) {
        val data = System.getProperty("firebase.data")
        System.setProperty("firebase.data", file)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // This label text is how the splash shows a failed read.
        runUntil { splash.label.text.toString() == "failed! please wait..." }
        System.setProperty("firebase.data", data)
        // At 2999 ms the retry has not run, so there are no channels and no started screen; one
        // more ms runs it and fills listtv from the default file.
        looper.idleFor(Duration.ofMillis(2999))
        assertTrue(app.listtv.isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(channels, app.listtv.map { it.title })
    }

    @Test
    fun splashRetriesEveryThreeSecondsWhileTheReadFails() = splashRetriesAfterReading("missing.json")

    @Test
    fun splashRetriesWhileTheDocumentHoldsNoChannelList() = splashRetriesAfterReading(
        File.createTempFile("firebase", ".json").apply { writeText("""{"firestore": {"tv/live": {}}}""") }.path)

    @Test
    fun listShowsEachChannelAndAdWithItsTitle() {
        val main = mainScreen()
        // A channel row shows its title and an AdMob row shows its headline, so the two lists must
        // match row for row.
        val shown = main.listtv.indices.map {
            main.rec.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.row_title).text.toString()
        }
        val titles = main.listtv.map { if (it is Vid) it.title else (it as UnifiedNativeAd).headline }
        assertEquals(titles, shown)
        // Ads are placed between the channels, which keep their file order.
        assertEquals(channels, main.listtv.filterIsInstance<Vid>().map { it.title })
        // The list screen's banner is BANNER, while the player uses SMART_BANNER.
        assertEquals(AdSize.BANNER, (main.banner.getChildAt(0) as AdView).adSize)
    }

    @Test
    fun tappingAChannelOpensThePlayerWithIt() {
        val main = mainScreen()
        // An ad can take row 0, as the next test shows, so the first channel row is looked up.
        val row = main.listtv.indexOfFirst { it is Vid }
        main.rec.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The channel reaches the player through the data extra and is compared here by its video
        // link.
        assertEquals((main.listtv[row] as Vid).video, (intent.getSerializableExtra("data") as Vid).video)
    }

    @Test
    fun nativeAdsAreSpreadEvenlyThroughTheList() {
        // With ten channels and two ads, the expected places 0 and 6 put one ad before each run of
        // five channels; the four file channels in the StartApp test below give 0 and 3 the same
        // way.
        repeat(10) { app.listtv.add(Vid(hashMapOf("title" to "$it", "video" to "$it"))) }
        looper.idle()
        // MainActivity is opened directly, without the splash, on the list as built above.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        assertEquals(listOf(0, 6), main.listtv.indices.filter { main.listtv[it] is UnifiedNativeAd })
    }

    @Test
    fun startAppRowsStandInWhenAdMobFails() {
        MobileAds.fill = false
        val main = mainScreen()
        // With AdMob failing, both native rows come from StartApp, at the same evenly spread
        // places.
        assertEquals(listOf(0, 3), main.listtv.indices.filter { main.listtv[it] is NativeAdDetails })
        val row = main.rec.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals((main.listtv[0] as NativeAdDetails).title, row.findViewById<TextView>(R.id.row_title).text)
    }

    @Test
    fun backShowsTheExitDialogFilledByAnAd() {
        val main = mainScreen()
        main.onBackPressed()
        // The dialog is fetched before idling. Idling then lets the ad load answer, which hides
        // the loading view and shows the ad row.
        val dialog = ShadowDialog.getLatestDialog()
        looper.idle()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.loading).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.row_ads).visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.row_title).text.isNotEmpty())
        assertFalse(main.isFinishing)
        // The exit row closes the dialog and finishes the screen.
        dialog.findViewById<View>(R.id.row_exit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun backClosesTheScreenWhenNoAdComes() {
        MobileAds.fill = false
        val main = mainScreen()
        main.onBackPressed()
        // With no ad, back finishes the screen once the failed load has answered.
        looper.idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun menuRatesOnThePlayStoreAndExits() {
        val main = mainScreen()
        shadowOf(main).clickMenuItem(R.id.menu_rate)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The rate item opens this package's store page through ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", intent.dataString)
        shadowOf(main).clickMenuItem(R.id.menu_exit)
        assertTrue(main.isFinishing)
    }
}
