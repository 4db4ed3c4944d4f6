/*
 * Divides a Long amount by a PriceRatio and formats the result in the Dutch locale with exactly
 * two decimals.
 */
package be

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class PriceMapper @Inject constructor() {
    enum class PriceRatio(val divisionRatio: Double) {
        ADYEN(1000.0),
    }

    private fun divide(value: Long, ratio: PriceRatio): Double = value / ratio.divisionRatio

    fun formatPrice(value: Long, ratio: PriceRatio): String =
        with(NumberFormat.getInstance(locale)) {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
            // FLOOR truncates instead of rounding: 12345 over the ratio 1000 is 12.345, shown as
            // "12,34" in nl-NL.
            roundingMode = RoundingMode.FLOOR
            format(divide(value, ratio))
        }

    companion object {
        private val locale: Locale = Locale("nl", "NL")
    }
}
