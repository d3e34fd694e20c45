/*
 * Plays one Vid, taken from the "data" intent extra, in a fullscreen Jzvd player. The player is
 * first set up with the raw video value so its UI exists. Then start passes that value to
 * Youtube.get and re-sets the player with the URL the callback returns. The start button reuses
 * start when the player is neither playing nor paused. The app's ad object shows an ad on open and
 * on every pause, fills the banner container, and that container is emptied after one minute.
 */
package com.ralvodex.tvonlineindonesia

import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import cn.jzvd.Jzvd
import kotlinx.android.synthetic.main.activity_player.*
import me.norbeza.firebasetv.model.Youtube

class PlayerActivity : AppCompatActivity() {
    lateinit var app: MyApp

    override fun onCreate(savedInstanceState: Bundle?) {
        var data = intent.getSerializableExtra("data") as Vid
        app = application as MyApp
        // Must run before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_player)


        jz_video.setUp(data.video, data.title, Jzvd.SCREEN_FULLSCREEN)
        start(data)

        // Removes the bottom control bar, so the back and start buttons are the only controls
        // left.
        jz_video.bottomContainer.removeAllViews()
        jz_video.backButton.setOnClickListener {
            onBackPressed()
        }
        // Pauses or resumes depending on the player state, otherwise reloads the stream
        jz_video.startButton.setOnClickListener {
            if (jz_video.state == Jzvd.STATE_PLAYING) {
                Jzvd.goOnPlayOnPause()
                app.ads.show()
            } else if (jz_video.state == Jzvd.STATE_PAUSE) {
                Jzvd.goOnPlayOnResume()
            } else {
                start(data)
            }
        }

        app.ads.show()
        app.ads.ban(banner)

        // The banner container is emptied 60000 ms (one minute) after the activity is created.
        Handler().postDelayed({
            banner.removeAllViews()
        }, 60000)

    }

    /**
     * Playback starts only inside the callback, so until a URL comes back the player stays in its
     * preparing UI.
     */
    fun start(data: Vid) {
        jz_video.changeUiToPreparing()
        var yt = Youtube(data.video)
        yt.get(object : Youtube.YoutubeResult {
            override fun onYoutubeResult(url: String) {
                jz_video.setUp(url, data.title, Jzvd.SCREEN_FULLSCREEN)
                jz_video.startVideo()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Releases every Jzvd player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }

}
