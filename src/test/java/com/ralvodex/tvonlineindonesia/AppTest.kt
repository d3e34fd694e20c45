package com.ralvodex.tvonlineindonesia

import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.startapp.android.publish.adsCommon.StartAppSDK
import java.time.Duration
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs MyApp as the manifest makes it, with the stand-ins in stubs/ behind it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication() as MyApp
    val looper get() = shadowOf(Looper.getMainLooper())

    /** Opens the splash, lets it load stubs/firebase.json, and opens the screen that it starts. */
    fun mainScreen(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        looper.idleFor(Duration.ofSeconds(4))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        looper.idle()
        return main
    }

    @After
    fun fillAds() {
        MobileAds.fill = true
        StartAppSDK.fill = true
    }
}
