package com.ralvodex.tvonlineindonesia

import android.widget.TextView
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Test

/**
 * The start, outside the default test run: Robolectric stands in for the phone. It creates MyApp from
 * the manifest, opens the launcher SplashActivity on stubs/firebase.json, opens the main screen that
 * the splash starts, and prints its rows.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        val main = mainScreen()
        for (i in 0 until main.adapter.itemCount) {
            val row = main.rec.findViewHolderForAdapterPosition(i)!!.itemView
            val kind = arrayOf("channel", "AdMob ad", "StartApp ad")[main.adapter.getItemViewType(i)]
            println("$kind: ${row.findViewById<TextView>(R.id.row_title).text}")
        }
    }
}
