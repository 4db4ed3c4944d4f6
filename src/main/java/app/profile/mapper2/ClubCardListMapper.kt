/*
 * Maps club-card entities to domain ClubCards one for one, in the same order. A missing name
 * becomes empty, and SeatMapper fills in each card's seat.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ClubCardEntity
import javax.inject.Inject
import profile.ClubCard

class ClubCardListMapper @Inject constructor(
    private val seatMapper: SeatMapper,
) {

    fun mapClubCards(clubCards: List<ClubCardEntity>): List<ClubCard> {
        // code and endDate pass through unchanged, including null. An empty input list gives an
        // empty list.
        return clubCards.map { card ->
            ClubCard(
                name = card.cardname ?: "",
                code = card.card_code,
                endDate = card.card_enddate,
                seatInfo = seatMapper.mapSeat(card),
            )
        }
    }
}
