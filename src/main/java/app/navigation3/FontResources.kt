package app.navigation3

import com.valraro.ajax.R

/**
 * Fonts the code reads, as aliases of the generated [R] (`R.font`).
 */
object FontResources {
    @JvmField val FONT = R.font.body_font
    @JvmField val bodyFont = R.font.body_font
}
