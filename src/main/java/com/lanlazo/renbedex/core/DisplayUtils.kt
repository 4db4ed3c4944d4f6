package com.lanlazo.renbedex.core

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Display
import android.view.Surface
import android.view.WindowManager

/**
 * A collection of device display-related properties and helper methods
 */
internal object DisplayUtils {
    /**
     * Rotation of the device relative to its default rotation
     */
    @JvmStatic
    fun getRotationDegrees(activityContext: Context): Int {
        // Any unrecognised rotation value is reported as 0 degrees.
        return when (getDisplayRotation(activityContext)) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    /**
     * Returns an int indicating an orientation for the device.
     */
    @JvmStatic
    fun getConfigOrientation(activityContext: Context) =
        activityContext.resources.configuration.orientation

    /**
     * Without a resolvable display this reports the default, unrotated position.
     */
    @JvmStatic
    fun getDisplayRotation(activityContext: Context) =
        resolveDisplay(activityContext)?.rotation ?: Surface.ROTATION_0

    /**
     * For a landscape [orientation], checks whether [rotationFromDefault] is 0 or 180 degrees;
     * otherwise whether it is 90 or 270 degrees. When it is, returns true if [orientation]
     * equals [isDisplayRotated]; when it is not, returns true if they differ.
     */
    @JvmStatic
    fun isOrientationMismatch(orientation: Int, isDisplayRotated: Int, rotationFromDefault: Int) =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // rotationFromDefault must be in degrees (0/90/180/270), not a Surface.ROTATION_*
            // constant. For example, ROTATION_90 has value 1 and matches neither branch.
            when (rotationFromDefault) {
                // display is at 0 or 180 degrees from default?
                180, 0 -> true
                else -> false
            }
        } else {
            when (rotationFromDefault) {
                // display is rotated ~90 degrees from default?
                90, 270 -> true
                else -> false
            }
        }.run { if (this) orientation == isDisplayRotated else orientation != isDisplayRotated }

    /** Gets the Display associated with the Activity's Context */
    private fun resolveDisplay(context: Context): Display? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the context must be associated with a display, such as an Activity.
            // Other contexts can throw here.
            context.display
        } else {
            // Before API 30 the window manager's default display stands in for the Activity's
            // display.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            @Suppress("DEPRECATION")
            windowManager.defaultDisplay
        }
}
