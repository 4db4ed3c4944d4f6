package app.navigation3

import com.valraro.ajax.R

/**
 * Dimensions the code reads, as aliases of the generated [R] (`R.dimen`).
 */
object PageIndicatorDimens {
    @JvmField val qrCodeSize = R.dimen.qr_code_size
}
