package app.navigation3

import com.valraro.ajax.R

/**
 * Booleans the code reads, as aliases of the generated [R] (`R.bool`).
 */
object BoolIds {
    @JvmField val isTablet = R.bool.is_tablet
}
