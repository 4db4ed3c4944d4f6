/*
 * Toggles fullscreen for an activity, hiding the system bars and allowing every sensor
 * orientation, then restores the earlier state. Before Android R it uses the deprecated
 * systemUiVisibility flags, and from R on it uses the window insets controller. Entering
 * fullscreen saves the current visibility or bar behavior and the orientation in fields, and
 * leaving restores each saved value once and clears it. Calls should alternate between enter and
 * leave on the same instance and activity, because a second enter overwrites the saved state with
 * the fullscreen one.
 */
package app.util

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

class SystemBarsController {
    /**
     * Each saved field is null when there is nothing to restore.
     */
    private var savedUiVisibility: Int? = null
    private var savedBarsBehavior: Int? = null
    private var savedOrientation: Int? = null

    fun setFullscreen(fullscreen: Boolean, activity: Activity) {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (fullscreen) {
                savedUiVisibility = activity.window?.decorView?.systemUiVisibility
                savedOrientation = activity.requestedOrientation

                (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    .let { activity.window?.decorView?.systemUiVisibility = it }

                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                savedOrientation?.let {
                    activity.requestedOrientation = it
                    savedOrientation = null
                }

                savedUiVisibility?.let {
                    activity.window?.decorView?.systemUiVisibility = it
                    savedUiVisibility = null
                }
            }
        } else {
            if (fullscreen) {
                savedBarsBehavior = activity.window?.insetsController?.systemBarsBehavior
                savedOrientation = activity.requestedOrientation

                activity.window?.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                activity.window?.insetsController?.hide(WindowInsets.Type.systemBars())

                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                savedOrientation?.let {
                    activity.requestedOrientation = it
                    savedOrientation = null
                }

                savedBarsBehavior?.let {
                    activity.window?.insetsController?.systemBarsBehavior = it
                    savedBarsBehavior = null
                }

                // Bars are shown even when no behavior was saved, unlike the pre-R path, which
                // only restores the saved flags.
                activity.window?.insetsController?.show(WindowInsets.Type.systemBars())
            }
        }
    }
}
