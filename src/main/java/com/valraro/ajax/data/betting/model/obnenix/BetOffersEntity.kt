/*
 * Decodes a payload holding a list of bet offers and a list of events, either of which may be
 * null.
 */
package com.valraro.ajax.data.betting.model.obnenix

import com.valraro.ajax.data.betting.model.events.KindredEventEntity
import kotlinx.serialization.Serializable

@Serializable
data class BetOffersEntity(
    val betOffers: List<ObneNixEntity>?,
    val events: List<KindredEventEntity>?
)
