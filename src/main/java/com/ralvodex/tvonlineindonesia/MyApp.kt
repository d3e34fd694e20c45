/*
 * Starts push notifications, the ad wrapper and remote config when the process starts. It keeps
 * rc, ads and listtv for activities to reach through the application object. Registered defaults
 * give reads made before the fetch completes fallback values. After the fetch activates, two of
 * the values are copied into ads.
 */
package com.ralvodex.tvonlineindonesia

import android.app.Application

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.onesignal.OneSignal

class MyApp : Application() {
    lateinit var rc: FirebaseRemoteConfig
    /**
     * Is filled elsewhere, and MainActivity copies it into its own list.
     */
    var listtv = ArrayList<Vid>()
    lateinit var ads: MyAds

    override fun onCreate() {
        super.onCreate()
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true)
            .init()
        OneSignal.sendTag("app", packageName)
        // Is created before the config fetch, so its click threshold and StartApp flag keep their
        // own defaults until the listener runs.
        ads = MyAds(this)

        rc = FirebaseRemoteConfig.getInstance()
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10).build()
        rc.setConfigSettingsAsync(settings)
        // These keys match those read in MainActivity and in the fetch listener below.
        val map = LinkedHashMap<String, Any>()
        map["admob_native"] = false
        map["admob_click"] = 10
        map["admob_banner"] = false
        map["admob_native_max"] = 2
        map["startapp"] = false
        rc.setDefaultsAsync(map)
        rc.fetchAndActivate().addOnCompleteListener{
            // The click threshold and the StartApp switch are pushed to MyAds. Other keys are read
            // wherever they are used.
            ads.click_to_show = rc.getLong("admob_click").toInt()
            ads.use_startapp = rc.getBoolean("startapp")
        }
    }
}
