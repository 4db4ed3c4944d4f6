package app.navigation3

import com.valraro.ajax.R

/**
 * System-bar and web-view toolbar colours, as aliases of the generated [R] (`R.color`).
 */
object NavigationColors {
    @JvmField val INSETS_BACKGROUND = R.color.insets_background
    @JvmField val NAVIGATION_BAR_LIGHT = R.color.navigation_bar_light
    @JvmField val PRIMARY = R.color.navigation_primary
    @JvmField val SECONDARY = R.color.navigation_secondary
    @JvmField val STATUS_BAR_LIGHT = R.color.status_bar_light
    @JvmField val TERTIARY = R.color.navigation_tertiary
}
