package profile

import options.FootballAnswer

/**
 * Nothing here checks that selected is one of the options.
 */
data class DoYouPlayFootball(
    val selected: FootballAnswer, val availableItems: List<Pair<FootballAnswer, String>>
)
