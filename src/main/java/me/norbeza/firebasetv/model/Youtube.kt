/*
 * Resolves a video link to a directly playable stream address on a background thread, then passes
 * it to a listener on the main thread. The get method stores the listener and starts the task;
 * onPostExecute logs the result and delivers it. Links that don't match, and any failure, fall
 * back to the original url.
 */
package me.norbeza.firebasetv.model

import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import java.net.URL
import org.json.JSONObject

class Youtube(val url: String): AsyncTask<Void, Void, String>() {
    var listener: YoutubeResult? = null
    var listvideo: ArrayList<String> = ArrayList()

    fun get(listener: YoutubeResult) {
        this.listener = listener
        this.execute()
    }

    override fun doInBackground(vararg p0: Void?): String {
        if(!url.contains("youtu")) {
            return url
        }

        val yt = Uri.parse(url)
        val id = yt.getQueryParameter("v") ?: url.replace("https://youtu.be/", "")
        val getUrl = "https://www.youtube.com/get_video_info?video_id="+id

        try{
            val webpage = URL(getUrl)
            // The response body is a query string; prefix it with a dummy URL so Uri can parse it
            val playerResponse = Uri.parse("http://google.com/?"+ webpage.readBytes().toString(Charsets.UTF_8)).getQueryParameter("player_response")!!
            val obj = JSONObject(playerResponse)

            val streamingData = obj.getJSONObject("streamingData")

            // A manifest url, when present, is returned instead of any format url.
            if(streamingData.has("hlsManifestUrl")) {
                return streamingData.getString("hlsManifestUrl")
            }

            val formats = streamingData.getJSONArray("formats")

            for(i in 0 until formats.length()) {
                listvideo.add(formats.getJSONObject(i).getString("url"))
            }

            // Only the first format's url is returned, though listvideo keeps them all; an empty
            // array throws here and is caught below.
            return listvideo[0]
        }

        catch (e: Exception){
            e.printStackTrace()
        }
        // Reached after any caught exception, including a missing player_response, where the !!
        // operator throws.
        return url
    }

    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        Log.d("YT_URL", result)
        // With no listener set, the result is only logged.
        listener?.onYoutubeResult(result)
    }

    interface YoutubeResult {
        fun onYoutubeResult(url: String)
    }
}
