/*
 * Turns a profile's club cards into display cards. mapClubCards sorts each card into a kind by its
 * lowercased name: season cards, SVA cards or club cards. Season cards are ordered by seat
 * position and the others by kind, and the season cards come first. getPrimaryCards then keeps
 * only the cards of the best-ranked kind, using getCardPriority.
 */
package ok

import display.CardDisplay
import profile.ClubCard
import javax.inject.Inject

class ClubCardListMapper @Inject constructor(private val stadiumDisplayMapper: SeatInfoMapper) {

    fun mapClubCards(clubCards: List<ClubCard>): List<CardDisplay> {
        // Season-card names are matched before anything else. A matching card that has no seatInfo
        // is dropped by the mapNotNull below and never reaches the other kinds.
        val (seasonTicketList, rest) = clubCards.partition { it.name.lowercase().contains("seizoenkaart") }
        val (seasonTickets, nonTickets) = seasonTicketList
            .mapNotNull { it.seatInfo?.let { info -> CardDisplay.SeasonCardDisplay(stadiumDisplayMapper.mapSeatInfo(info)) } }
            // Season cards are ordered numerically by section, then row, then seat
            .sortedWith(
                compareBy<CardDisplay.SeasonCardDisplay>(
                    { it.stadiumDisplay.sectionValue?.toIntOrNull() },
                    { it.stadiumDisplay.rowValue?.toIntOrNull() },
                    { it.stadiumDisplay.seatValue?.toIntOrNull() }
                )
            )
            .let { sortedSeasonCards ->
                rest.mapNotNull { card ->
                    when {
                        // The SVA check comes first, so a name that contains both keywords becomes
                        // an SvaCardDisplay. Names that match neither keyword are dropped.
                        card.name.lowercase().contains("sva") -> CardDisplay.SvaCardDisplay
                        card.name.lowercase().contains("club card") -> CardDisplay.ClubCardDisplay
                        else -> null
                    }
                }.sortedBy { card ->
                    getCardPriority(card)
                }.let {
                    Pair(sortedSeasonCards, it)
                }
            }
        return seasonTickets + nonTickets
    }

    /** Returns only the cards of the most important kind present. */
    fun getPrimaryCards(clubCards: List<ClubCard>): List<CardDisplay> {
        val cards = mapClubCards(clubCards)
        // An empty mapped list returns early. For example, one season card plus two SVA cards
        // gives a minimum of 0, so only the season card is returned.
        val highestPriority = cards.minOfOrNull { getCardPriority(it) } ?: return emptyList()
        return cards.filter { getCardPriority(it) == highestPriority }
    }

    // Lower value means higher priority
    private fun getCardPriority(card: CardDisplay): Int {
        return when (card) {
            is CardDisplay.SeasonCardDisplay -> 0
            is CardDisplay.SvaCardDisplay -> 1
            is CardDisplay.ClubCardDisplay -> 2
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
