// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package com.selnorix.bbnativeplayersdk

import android.content.Context

/** The player factory: a player view for the clip JSON at [url], with the embed parameters. */
object a_2 {
    @JvmStatic
    fun a(context: Context, url: String, params: Map<String, Any>): b_2 = b_2(context, url, params)
}
