package app.profile.mapper2

import javax.inject.Inject
import options.FootballAnswer

/**
 * The profile API's ajax_doyouplayfootball: 1 yes, 2 no, 3 used to, 0 none selected (this
 * project's choice; the code names no codes).
 */
class DoYouPlayFootballMapper @Inject constructor() {

    fun toDoYouPlayFootball(code: Int?): FootballAnswer {
        return when (code) {
            1 -> FootballAnswer.YES
            2 -> FootballAnswer.NO
            3 -> FootballAnswer.USED_TO
            else -> FootballAnswer.NONE_SELECTED
        }
    }

    fun toRemoteValue(answer: FootballAnswer): Int {
        return when (answer) {
            FootballAnswer.YES -> 1
            FootballAnswer.NO -> 2
            FootballAnswer.USED_TO -> 3
            FootballAnswer.NONE_SELECTED -> 0
        }
    }
}
