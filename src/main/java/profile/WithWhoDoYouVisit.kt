package profile

import profile.enums.WithWhoAreYouGoingToTheStadium

/**
 * Nothing here requires selected to be one of the options.
 */
data class WithWhoDoYouVisit(
    val selected: WithWhoAreYouGoingToTheStadium,
    val availableItems: List<Pair<WithWhoAreYouGoingToTheStadium, String>>
)
