/*
 * Wraps the AdMob and StartApp SDKs: it keeps one interstitial loaded, places banners and loads
 * native ads. Both SDKs are initialized in the constructor, so an instance must exist before any
 * other call. Interstitials are shown only on every click_to_show-th call to show. Banner and
 * native loads fall back to StartApp when AdMob fails, but each StartApp path first checks
 * use_startapp, a flag that is set from outside after construction.
 */
package com.ralvodex.tvonlineindonesia

import android.content.Context
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.ads.nativead.NativeAdDetails
import com.startapp.android.publish.ads.nativead.NativeAdPreferences
import com.startapp.android.publish.ads.nativead.StartAppNativeAd
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

class MyAds(var c : Context){
    var interstitialAd : InterstitialAd
    /**
     * Counts calls to show since the last display attempt.
     */
    var click_tmp = 0
    /**
     * Starts at 10 and is replaced by the remote value once MyApp's fetch completes.
     */
    var click_to_show = 10
    /**
     * Stays false until set, so no StartApp ad is shown before then.
     */
    var use_startapp = false

    /**
     * AdMob results come through onNativeLoaded, where an empty list means failure. StartApp
     * results come through onNativeStartappLoaded.
     */
    interface NativeResult{
        fun onNativeLoaded(ads : ArrayList<UnifiedNativeAd>)
        fun onNativeStartappLoaded(ads : ArrayList<NativeAdDetails>)
    }

    init {
        MobileAds.initialize(c)
        interstitialAd = InterstitialAd(c)
        interstitialAd.adUnitId = c.getString(R.string.admob_interstitial)
        interstitialAd.loadAd(adRequest())
        StartAppSDK.init(c,c.getString(R.string.startapp),false)
        StartAppAd.disableSplash()
        // The listener is attached after the first load and reloads after each close, so the next
        // show finds an ad ready.
        interstitialAd.adListener = object : AdListener(){
            override fun onAdClosed() {
                super.onAdClosed()
                interstitialAd.loadAd(adRequest())
            }
        }


    }

    fun adRequest() : AdRequest{
        return AdRequest.Builder().build()
    }

    fun show()
    {

        // Captured before the show attempt. With click_to_show 10, calls 1 to 9 return early, and
        // call 10 resets the counter and tries to show. A reload starts only on such threshold
        // calls, and only if nothing is loading or cached.
        val reload = !interstitialAd.isLoading && !interstitialAd.isLoaded
        click_tmp++
        if (click_tmp<click_to_show) return
        click_tmp=0
        if (interstitialAd.isLoaded)
            interstitialAd.show()
        else
            if (use_startapp)
                StartAppAd.showAd(c)

        // When an ad was cached, reload is false, and onAdClosed loads the next one instead.
        if (reload) interstitialAd.loadAd(adRequest())
    }

    fun ban(v : ViewGroup){
        ban(v, AdSize.SMART_BANNER)
    }

    /**
     * Replaces all of v's children with a new AdView. If it fails to load, startapp_ban may
     * replace it again.
     */
    fun ban(v : ViewGroup, adsize : AdSize){
        var ab = AdView(c)
        ab.setAdSize(adsize)
        ab.adUnitId = c.getString(R.string.admob_banner)
        ab.adListener = object: AdListener(){
            override fun onAdFailedToLoad(p0: Int) {
                super.onAdFailedToLoad(p0)
                startapp_ban(v)
            }
        }
        v.removeAllViews()
        v.addView(ab)
        ab.loadAd(adRequest())
    }

    fun startapp_ban(v : ViewGroup){
        if(!use_startapp) return
        var sb = Banner(v.context)
        v.removeAllViews()
        v.addView(sb)
        sb.loadAd()
    }

    fun native(size : Int,onloaded : NativeResult){
        native(size,false,onloaded)
    }

    /**
     * The ads are handed over only once exactly size ads have arrived. If fewer arrive and no
     * failure is reported, onloaded is never called.
     */
    fun native(size : Int, backup_startapp: Boolean, onloaded : NativeResult){
        val list = ArrayList<UnifiedNativeAd>()
        var no = 0
        var error = false
        val adLoader = AdLoader.Builder(c, c.getString(R.string.admob_native))
            .forUnifiedNativeAd { nativeAd ->
                no++
                list.add(nativeAd)
                if (no==size)
                    onloaded.onNativeLoaded(list)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    // A multi-ad load can report several failures, and this flag handles only the
                    // first one.
                    if (error) return
                    error = true
                    if (backup_startapp)
                        nativeStartapp(size,onloaded)
                    else
                        onloaded.onNativeLoaded(ArrayList())
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                .build())
            .build()

        // A size of 1 uses the single-ad call. Any other size requests that many ads.
        if (size==1)
            adLoader.loadAd(adRequest())
        else
            adLoader.loadAds(adRequest(),size)
    }

    fun nativeStartapp(size : Int, onloaded : NativeResult){
        // Returns without calling onloaded, so with StartApp off the caller gets no result at all.
        if (!use_startapp) return
        var nativeAd = StartAppNativeAd(c)
        nativeAd.loadAd(NativeAdPreferences().setAdsNumber(size).setPrimaryImageSize(2).setAutoBitmapDownload(true),object :AdEventListener{
            override fun onReceiveAd(p0: Ad) {
                onloaded.onNativeStartappLoaded(nativeAd.nativeAds)
            }

            override fun onFailedToReceiveAd(p0: Ad?) {
                // A failure is only printed, and onloaded is never called.
                print("Startapp native failed")
            }
        })
    }
}
