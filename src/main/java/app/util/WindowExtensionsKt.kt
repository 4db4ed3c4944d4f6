package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.navigation3.NavigationColors
import app.navigation3.ViewIds

/**
 * Enables edge-to-edge, sets bar icon appearance and optionally pads view by insets. Dark colors
 * default to the light ones.
 */
fun FragmentActivity.applyEdgeToEdge(
    view: View? = null,
    statusBarLightColor: Int = ContextCompat.getColor(applicationContext, NavigationColors.STATUS_BAR_LIGHT),
    statusBarDarkColor: Int = statusBarLightColor,
    navigationBarLightColor: Int = ContextCompat.getColor(applicationContext, NavigationColors.NAVIGATION_BAR_LIGHT),
    navigationBarDarkColor: Int = navigationBarLightColor,
    insetsPadding: Boolean = true,
    isLightStatusBars: Boolean? = null,
    isLightNavigationBars: Boolean? = null
) {
    // Automatically apply edge to edge and request layout transparency with the system bars
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(statusBarLightColor, statusBarDarkColor),
        navigationBarStyle = SystemBarStyle.auto(navigationBarLightColor, navigationBarDarkColor)
    )

    // Let's calculate if the system bar colors should be dark or light based on the passed in colors, light bars are
    // calculated by using the relative luminance value of the color and then checking if the value is at least 0.5.
    this.window?.let { window ->
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // An explicit flag wins; otherwise only the light color's luminance decides, e.g. white
        // (1.0) gives dark icons.
        windowInsetsController.isAppearanceLightStatusBars =
            isLightStatusBars ?: (ColorUtils.calculateLuminance(statusBarLightColor) >= 0.5)
        windowInsetsController.isAppearanceLightNavigationBars =
            isLightNavigationBars ?: (ColorUtils.calculateLuminance(navigationBarLightColor) >= 0.5)
    }

    // Apply the window insets to the passed in view with optional bottom padding
    view?.let {
        // The listener sits on the decor view but pads the passed view, and returns insets
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { listenerView, insets ->
            applyInsetsPadding(it, insetsPadding, listenerView, insets)
        }
    }
}

@Suppress("UNUSED_PARAMETER")
private fun applyInsetsPadding(
    view: View, applyBottomInsets: Boolean, listenerView: View, insets: WindowInsetsCompat
): WindowInsetsCompat {
    // Display cutouts are included so content clears them as well as the system bars.
    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

    with(systemBarsInsets) {
        // setPadding replaces all four sides, so with applyBottomInsets false any existing bottom
        // padding becomes 0.
        view.setPadding(left, top, right, if (applyBottomInsets) bottom else 0)
    }

    return insets
}

/**
 * One background color fills all four bar colors; lightBars sets icon appearance instead of
 * luminance.
 */
fun FragmentActivity.applyEdgeToEdgeInsets(insetsView: View, lightBars: Boolean = false) {
    val bgColor = ContextCompat.getColor(this, NavigationColors.INSETS_BACKGROUND)
    applyEdgeToEdge(
        insetsView, bgColor, bgColor, bgColor, bgColor, true,
        lightBars, lightBars
    )
}

fun FragmentActivity.getNavController(): NavController {
    // Throws when the host fragment is missing or is not a NavHostFragment.
    return (supportFragmentManager.findFragmentById(ViewIds.HOST_FRAGMENT_ID) as NavHostFragment).navController
}

fun Activity.hideSoftKeyboard() {
    // Find the currently focused view, so we can grab the correct window token from it.
    // If no view currently has focus, fall back to the window's decor view
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The settings screen opens in a separate task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package URI selects this app's details page.
        data = Uri.fromParts("package", packageName, null)
    }

    startActivity(intent)
}
