/*
 * Shows a scrolling list of entries copied from the application's shared list, mixes native ads
 * into that list and can fill a banner. Remote config values read in onCreate switch each ad
 * feature on or off. Ads arrive through MyAds.NativeResult callbacks, which insert the ad objects
 * into the same list the adapter displays. Pressing back opens a dialog that tries to load one
 * native ad; the activity closes from the dialog's exit button or when that ad fails.
 */
package com.ralvodex.tvonlineindonesia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.startapp.android.publish.ads.nativead.NativeAdDetails

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.alert_ads.view.*

class MainActivity : AppCompatActivity() {
    // Holds Vid entries and ad objects together, hence the Any element type. The adapter is built
    // on this same list, so every change here needs a matching notify call.
    var listtv = ArrayList<Any>()
    lateinit var app : MyApp
    lateinit var adapter: VidAdAdapter
    var MAX_ADS = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        app = application as MyApp
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        adapter = VidAdAdapter(listtv)
        rec.layoutManager=LinearLayoutManager(this)
        rec.adapter = adapter
        initList()
        // Overrides the field default with the remote value, and must run before initAds, which
        // passes MAX_ADS on.
        MAX_ADS = app.rc.getLong("admob_native_max").toInt()
        if (app.rc.getBoolean("admob_native")) initAds()
        if (app.rc.getBoolean("admob_banner"))
            app.ads.ban(banner, AdSize.BANNER)
    }

    // Copies app.listtv instead of sharing it, so ads inserted here never reach the application's
    // list.
    fun initList(){
        listtv.clear()
        for (vid in app.listtv)
            listtv.add(vid)
        adapter.notifyDataSetChanged()
    }

    fun initAds(){
        app.ads.native(MAX_ADS,true,object : MyAds.NativeResult{
            override fun onNativeLoaded(ads: ArrayList<UnifiedNativeAd>) {
                addNative(ads)
            }

            override fun onNativeStartappLoaded(ads: ArrayList<NativeAdDetails>) {
                addStartappNative(ads)
            }

        })
    }

    fun addNative(mNativeAds : ArrayList<UnifiedNativeAd>) {
        var offsetStart: Int = 0
        // Spreads ads through the list. With 10 entries and 2 ads, offset is 10/2+1 = 6, so ads go
        // to positions 0 and 6. The first insert shifts the entries, which leaves 5 entries
        // between the two ads.
        val offset = listtv.size / mNativeAds.size + 1
        for (ad in mNativeAds) {
            listtv.add(offsetStart, ad)
            adapter.notifyItemInserted(offsetStart)
            offsetStart += offset
        }


    }

    fun addStartappNative(ads : ArrayList<NativeAdDetails>){
        var offsetStart: Int = 0
        // Uses the same spacing rule as addNative.
        val offset = listtv.size / ads.size + 1
        for (ad in ads) {
            listtv.add(offsetStart, ad)
            adapter.notifyItemInserted(offsetStart)
            offsetStart += offset
        }
    }

    override fun onBackPressed() {
        var builder = AlertDialog.Builder(this)
        var v = layoutInflater.inflate(R.layout.alert_ads,null)
        builder.setView(v)
        var dialog=builder.create()
        // Asks for one AdMob ad with no StartApp fallback, so a failure arrives as an empty list
        // in onNativeLoaded.
        app.ads.native(1,false,object : MyAds.NativeResult{
            override fun onNativeLoaded(ads: ArrayList<UnifiedNativeAd>) {
                // An empty list means the ad failed, so the dialog and the activity close.
                if (ads.size==0)
                {
                    dialog.dismiss()
                    finish()
                    return
                }
                var mNativeAd = ads.get(0)
                v.row_title.text = mNativeAd.headline
                if (mNativeAd.icon != null)
                    v.row_ad_icon.setImageDrawable(mNativeAd.icon.drawable)

                if (mNativeAd.images.size > 0)
                    v.row_ad_images.setImageDrawable(mNativeAd.images.get(0).drawable)

                v.row_action.text = mNativeAd.callToAction
                v.row_ads.visibility = View.VISIBLE
                v.row_ads.setNativeAd(mNativeAd)
                // Registers the action text view so the native ad view treats taps on it as ad
                // clicks.
                v.row_ads.callToActionView = v.row_action

                //hide loading
                v.findViewById<View>(R.id.loading).visibility = View.GONE
            }

            override fun onNativeStartappLoaded(ads: ArrayList<NativeAdDetails>) {
                finish()
            }

        })

        // When the ad loads, this button is the way out, because the dialog alone does not finish
        // the activity.
        v.row_exit.setOnClickListener { dialog.dismiss(); finish() }
        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_rate){
            // Builds the store link from this app's own package name.
            val u = "https://play.google.com/store/apps/details?id=${packageName}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(u)))
            return true
        }
        if(item.itemId == R.id.menu_exit){
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
