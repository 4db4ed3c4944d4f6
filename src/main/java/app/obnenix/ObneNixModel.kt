/*
 * Holds one match's odds for home, away and draw outcomes, plus an optional closed date and
 * deeplink.
 */
package app.obnenix

import java.time.LocalDateTime

data class ObneNixModel(
    val id: String,
    val eventId: String,
    val closedDate: LocalDateTime?,
    val matchDateTime: LocalDateTime,
    val deeplinkUrl: String?,
    val homeTeamOdds: ObneNixOdds,
    val awayTeamOdds: ObneNixOdds,
    val drawOdds: ObneNixOdds
)
