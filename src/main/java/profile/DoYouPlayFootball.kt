package profile

import options.FootballAnswer

/**
 * Nothing here checks that selectedValue is one of the options.
 */
data class DoYouPlayFootball(
    val selectedValue: FootballAnswer, val options: List<FootballAnswer>
)
