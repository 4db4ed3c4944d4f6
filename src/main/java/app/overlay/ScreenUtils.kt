/*
 * Reports the display height in pixels from the context's resources.
 */
package app.overlay

import android.content.Context

fun Context.screenHeight(): Int =
    resources.displayMetrics.heightPixels
