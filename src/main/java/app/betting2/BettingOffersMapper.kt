/*
 * Turns a betting-offers response into UI odds models. mapOffers keeps only offers tagged MAIN,
 * pairs each one with the event that has the same eventId, and passes both to mapOffer. mapOffer
 * parses the dates, builds an optional deep link and asks ObneNixOutcomesMapper for the three
 * odds. runCatching in mapOffers returns any exception thrown on the way as a failed Result.
 */
package app.betting2

import app.obnenix.ObneNixModel
import app.util3.checkNotNull
import app.utils.DeepLinkBuilder
import app.utils.IsoDateParser
import com.valraro.ajax.data.betting.model.obnenix.ObneNixEntity
import com.valraro.ajax.data.betting.model.obnenix.BetOffersEntity
import com.valraro.ajax.data.betting.model.events.KindredEventEntity
import javax.inject.Inject

/**
 * Maps betting offer entities to ui models
 */
class BettingOffersMapper @Inject constructor(
    private val bettingOddsMapper: ObneNixOutcomesMapper,
    private val bettingDateFormatter: IsoDateParser,
    private val bettingDeeplinkFormatter: DeepLinkBuilder,
) {
    private fun mapOffer(
        obneNixEntity: ObneNixEntity,
        kindredEventEntity: KindredEventEntity?,
        deeplink: String?,
    ): ObneNixModel {
        val offerId = checkNotNull(obneNixEntity.id).toString()
        val eventId = checkNotNull(obneNixEntity.eventId).toString()
        val closingDate = obneNixEntity.closed?.let { bettingDateFormatter.parseDateTime(it) }
        val startTime = checkNotNull(kindredEventEntity?.start?.let { bettingDateFormatter.parseDateTime(it) })

        val deeplinkUrl = deeplink?.let {
            bettingDeeplinkFormatter.buildEventDeepLink(it, checkNotNull(obneNixEntity.eventId).toString())
        }

        // Home, away and draw odds come from the first outcome of type OT_ONE, OT_TWO and
        // OT_CROSS, in that order; a later outcome of the same type is ignored.
        return ObneNixModel(
            id = offerId,
            eventId = eventId,
            closedDate = closingDate,
            matchDateTime = startTime,
            deeplinkUrl = deeplinkUrl,
            homeTeamOdds = bettingOddsMapper.mapOutcome(
                checkNotNull(obneNixEntity.outcomes?.firstOrNull { outcome -> outcome.type == "OT_ONE" })
            ),
            awayTeamOdds = bettingOddsMapper.mapOutcome(
                checkNotNull(obneNixEntity.outcomes?.firstOrNull { outcome -> outcome.type == "OT_TWO" })
            ),
            drawOdds = bettingOddsMapper.mapOutcome(
                checkNotNull(obneNixEntity.outcomes?.firstOrNull { outcome -> outcome.type == "OT_CROSS" })
            )
        )
    }

    /**
     * Example: offers tagged [MAIN], null and [MAIN, X] give models for the first and third only,
     * because null tags fail the == true test. A null betOffers gives an empty successful list.
     */
    fun mapOffers(entity: BetOffersEntity, deeplink: String?): Result<List<ObneNixModel>> = runCatching {
        entity.betOffers
            ?.filter { obneNixEntity -> obneNixEntity.tags?.contains("MAIN") == true }
            ?.map { obneNixEntity ->
                val event = entity.events?.firstOrNull { event -> event.id == obneNixEntity.eventId }
                // An offer whose eventId matches no event passes null to checkNotNull; when
                // several events share an id, the first one is used.
                mapOffer(obneNixEntity, checkNotNull(event), deeplink)
            } ?: emptyList()
    }

    private companion object
}
