/*
 * Loads the channel list from the Firestore document "tv/live" into app.listtv and then opens
 * MainActivity. onCreate schedules init on the shared handler after 3000 ms. A good read fills the
 * list and calls gotoMain. Anything else goes back through gotoInit for another delayed try.
 * gotoMain waits 800 ms before it starts MainActivity and finishes the splash. onDestroy removes
 * every pending post, so no retry or navigation runs after the splash is gone.
 */
package com.ralvodex.tvonlineindonesia

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {
    val db = FirebaseFirestore.getInstance()
    lateinit var app: MyApp
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    // Shared by gotoInit and gotoMain, so the single call in onDestroy cancels both kinds of
    // pending post.
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        app = application as MyApp
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The first read starts 3000 ms later, after the analytics field below is set.
        gotoInit()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

    }

    override fun onResume() {
        super.onResume()

        // Loaded in onResume, so the logo animation plays again each time the splash returns to
        // the foreground.
        var anim = AnimationUtils.loadAnimation(this, R.anim.anim_splash_ic)

        logo.startAnimation(anim)
    }

    // Repeats with no limit, so the splash keeps retrying every 3000 ms until a fetch brings the list.
    fun gotoInit() {
        handler.postDelayed({
            init()
        }, 3000)
    }

    fun init() {
        loading.visibility = View.VISIBLE
        label.text = "downloading data..."
        // A successful read without a channel list retries like a failed one.
        db.collection("tv").document("live").get()
            .addOnSuccessListener { document ->
                if (document.data?.get("json") is List<*>) {
                    // "tv/live" holds a "json" field that is a list of maps. Each map becomes a Vid.
                    var list = document.data!!["json"] as List<Any>
                    // Clearing first makes the list hold exactly this document's entries, for
                    // example 5 maps become 5 Vids even if the list held items before.
                    app.listtv.clear()
                    list.forEach {
                        app.listtv.add(Vid(it))
                    }
                    label.text = ""
                    gotoMain()
                } else {
                    label.text = "failed! please wait..."
                    gotoInit()
                }
            }
            .addOnFailureListener { exception ->
                label.text = "failed! please wait..."
                gotoInit()
            }
    }

    fun gotoMain() {
        loading.visibility = View.INVISIBLE
        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes the splash from the back stack, so pressing back in MainActivity
            // does not return here.
            finish()
        }, 800)
    }

    override fun onDestroy() {
        // A null token removes all callbacks and messages posted to this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
