package upcoming.bet

/**
 * A row of the upcoming matches list: a plain or bet match, or the hero.
 */
sealed class BetListItem
