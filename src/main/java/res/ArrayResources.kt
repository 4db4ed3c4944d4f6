package res

import com.valraro.ajax.R

/**
 * String arrays the code reads, as aliases of the generated [R] (`R.array`).
 */
object ArrayResources {
    @JvmField val spinnerOptions = R.array.spinner_options
}
