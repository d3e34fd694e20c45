package com.ralvodex.tvonlineindonesia

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.ads.nativead.NativeAdDetails
import com.startapp.android.publish.adsCommon.StartAppAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MyAdsTest : AppTest() {
    /** Records each callback of MyAds.native as "admob n" or "startapp n". */
    val calls = ArrayList<String>()
    val record = object : MyAds.NativeResult {
        override fun onNativeLoaded(ads: ArrayList<UnifiedNativeAd>) { calls.add("admob ${ads.size}") }
        override fun onNativeStartappLoaded(ads: ArrayList<NativeAdDetails>) { calls.add("startapp ${ads.size}") }
    }

    @Test
    fun interstitialShowsOnEveryClickToShowCall() {
        looper.idle()
        val ads = app.ads
        repeat(ads.click_to_show - 1) { ads.show() }
        assertEquals(0, ads.interstitialAd.shown)
        ads.show()
        assertEquals(1, ads.interstitialAd.shown)
        // The stub interstitial is unloaded by its first show, so the second show needs the load
        // posted since then to have answered, which this idle allows.
        looper.idle()
        repeat(ads.click_to_show) { ads.show() }
        assertEquals(2, ads.interstitialAd.shown)
    }

    @Test
    fun startAppStandsInWhenAdMobHasNothing() {
        MobileAds.fill = false
        val ads = MyAds(app)
        ads.use_startapp = true
        looper.idle()
        val shown = StartAppAd.shown
        repeat(ads.click_to_show) { ads.show() }
        assertEquals(shown + 1, StartAppAd.shown)
        val box = FrameLayout(app)
        ads.ban(box)
        looper.idle()
        assertTrue(box.getChildAt(0) is Banner)
        ads.native(3, true, record)
        ads.native(3, false, record)
        looper.idle()
        // With AdMob failing, the AdMob native callback gets an empty list while StartApp supplies
        // all three ads.
        assertEquals(listOf("admob 0", "startapp 3"), calls)
    }

    @Test
    fun nativeCallsBackOnceAfterAllAdsArrive() {
        val box = FrameLayout(app)
        app.ads.ban(box)
        app.ads.native(3, record)
        looper.idle()
        // The stub loader posts each of the three ads as its own task, so a single entry shows
        // that MyAds calls back only once all three have come.
        assertEquals(listOf("admob 3"), calls)
        assertTrue(box.getChildAt(0) is AdView)
    }
}
