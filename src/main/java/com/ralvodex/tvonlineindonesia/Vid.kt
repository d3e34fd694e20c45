/*
 * Serializable channel entry, built from a map's "video" and "title" string values.
 */
package com.ralvodex.tvonlineindonesia

import java.io.Serializable

class Vid(json: Any) : Serializable {
    var title = ""
    var video = ""
    init {
        var jsn = json as HashMap<*, *>
        video = jsn["video"] as String
        title = jsn["title"] as String
    }
}
