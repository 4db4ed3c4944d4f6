package res

import com.valraro.ajax.R

/**
 * Colours the code reads, as aliases of the generated [R] (`R.color`).
 */
object ColorResources {
    @JvmField val refresh = R.color.refresh
}
