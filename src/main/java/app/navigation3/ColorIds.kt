package app.navigation3

import com.valraro.ajax.R

/**
 * Colours the code reads, as aliases of the generated [R] (`R.color`).
 */
object ColorIds {
    @JvmField val htmlTextForDarkContent = R.color.html_text_for_dark_content
    @JvmField val htmlTextForLightContent = R.color.html_text_for_light_content
}
