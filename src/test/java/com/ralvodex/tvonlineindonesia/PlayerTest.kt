/*
 * Runs PlayerActivity under Robolectric, with https requests answered from videoInfo by the
 * companion's URL handler and AsyncTasks run inside execute(). player() opens the activity on a
 * Vid holding one link and idles the looper. The tests then check which URL the video view was
 * given, what the start and back buttons do to its state, that pausing the activity clears Jzvd's
 * current player, and that the banner empties on a timer. The last test calls the Youtube resolver
 * directly.
 */
package com.ralvodex.tvonlineindonesia

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import cn.jzvd.Jzvd
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.net.URLStreamHandler
import java.time.Duration
import kotlinx.android.synthetic.main.activity_player.*
import me.norbeza.firebasetv.model.Youtube
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedAsyncTask

class PlayerTest : AppTest() {
    companion object {
        /** The video-info answers by video id; any other https request fails as if unreachable. */
        val videoInfo = mapOf(
            "hls" to """{"streamingData":{"hlsManifestUrl":"https://example.com/hls.m3u8","formats":[{"url":"x"}]}}""",
            "formats" to """{"streamingData":{"formats":[{"url":"https://example.com/1.mp4"},{"url":"x"}]}}""")

        init {
            // URL accepts a factory only once per JVM and throws an Error on a second call;
            // returning null for other protocols leaves their default handlers in place.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(url: URL) = object : URLConnection(url) {
                        override fun connect() {}
                        // The body is one form-encoded field: for a query ending in video_id=hls
                        // the reply is player_response= followed by the URL-encoded hls JSON.
                        override fun getInputStream() = ByteArrayInputStream(("player_response=" +
                            URLEncoder.encode(videoInfo[url.query.substringAfter("video_id=")] ?: throw IOException(), "UTF-8")).toByteArray())
                    }
                }
            }
        }
    }

    @Before
    fun runTasksAtOnce() {
        // The background part of each AsyncTask runs on the thread that calls execute(), so the
        // Youtube lookup ends inside that call instead of on another thread.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    fun player(link: String): ActivityController<PlayerActivity> {
        // The activity reads its channel from the data extra. The idle after setup lets posted
        // start-up work, such as the resolved link reaching the video view, finish before the test
        // looks.
        val vid = Vid(hashMapOf("title" to "Channel", "video" to link))
        val intent = Intent(app, PlayerActivity::class.java).putExtra("data", vid)
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().also { looper.idle() }
    }

    @Test
    fun playerStartsTheResolvedLink() {
        // The hls answer carries both an hlsManifestUrl and a formats entry, and the manifest URL
        // is the one the player gets.
        val player = player("https://youtu.be/hls").get()
        assertEquals("https://example.com/hls.m3u8", player.jz_video.jzDataSource.currentUrl)
        assertEquals("Channel", player.jz_video.jzDataSource.title)
        assertEquals(Jzvd.STATE_PREPARING, player.jz_video.state)
    }

    @Test
    fun startButtonPausesResumesOrRestarts() {
        val player = player("https://example.com/live.m3u8").get()
        val clicks = app.ads.click_tmp
        // No media engine runs under Robolectric: the player's commands to it are dropped.
        player.jz_video.mediaInterface.mMediaHandler = object : Handler(Looper.getMainLooper()) {
            override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) = true
        }
        // The state is set by hand, since with no media engine the player never reaches PLAYING on
        // its own.
        player.jz_video.state = Jzvd.STATE_PLAYING
        player.jz_video.startButton.performClick()
        assertEquals(Jzvd.STATE_PAUSE, player.jz_video.state)
        // Pausing adds one to the app's ad click count.
        assertEquals(clicks + 1, app.ads.click_tmp)
        player.jz_video.startButton.performClick()
        assertEquals(Jzvd.STATE_PLAYING, player.jz_video.state)
        // From the error state a press starts the link again, which reaches PREPARING once the
        // looper has run.
        player.jz_video.state = Jzvd.STATE_ERROR
        player.jz_video.startButton.performClick()
        looper.idle()
        assertEquals(Jzvd.STATE_PREPARING, player.jz_video.state)
    }

    @Test
    fun backButtonGoesBackAndPauseReleasesThePlayer() {
        val player = player("https://example.com/live.m3u8")
        // CURRENT_JZVD is Jzvd's static current player; it becomes null when the activity is
        // paused.
        assertNotNull(Jzvd.CURRENT_JZVD)
        player.pause()
        assertNull(Jzvd.CURRENT_JZVD)
        player.get().jz_video.backButton.performClick()
        assertTrue(player.get().isFinishing)
    }

    @Test
    fun playerBannerIsEmptiedAfterAMinute() {
        val player = player("https://example.com/live.m3u8").get()
        assertEquals(AdSize.SMART_BANNER, (player.banner.getChildAt(0) as AdView).adSize)
        // idleFor moves Robolectric's clock, so the minute passes at once and the banner must be
        // empty by 60 s.
        looper.idleFor(Duration.ofSeconds(60))
        assertEquals(0, player.banner.childCount)
    }

    @Test
    fun youtubeResolvesLinksOrReturnsThemUnchanged() {
        // get() returns at once because runTasksAtOnce already ran the task inside execute().
        val resolve = { link: String -> Youtube(link).execute().get() }
        // A link that is not from YouTube comes back as is. The watch?v= and youtu.be/ forms both
        // yield the id that keys videoInfo. The formats answer has no hlsManifestUrl, so the first
        // format's url is used. The id gone has no answer, so the fetch fails and the link is
        // returned unchanged.
        assertEquals("https://example.com/live.m3u8", resolve("https://example.com/live.m3u8"))
        assertEquals("https://example.com/hls.m3u8", resolve("https://www.youtube.com/watch?v=hls"))
        assertEquals("https://example.com/1.mp4", resolve("https://youtu.be/formats"))
        assertEquals("https://youtu.be/gone", resolve("https://youtu.be/gone"))
    }
}
