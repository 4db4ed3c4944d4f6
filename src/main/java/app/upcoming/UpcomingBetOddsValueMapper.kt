package app.upcoming

import java.util.Locale
import javax.inject.Inject

/**
 * The odds API gives decimal odds in thousandths (1850 is 1.85); no odds show as an empty text.
 */
class UpcomingBetOddsValueMapper @Inject constructor() {

    fun mapOdds(odds: Double?): String = odds?.let { String.format(Locale.ROOT, "%.2f", it / 1000) }.orEmpty()
}
