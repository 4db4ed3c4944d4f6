package app.sports.form

import options.FootballAnswer
import javax.inject.Inject

class FootballMapper @Inject constructor() {
    /**
     * The dropdown's key back to its answer: the index that app/myinterests/DoYouPlayFootballIndexMapper gives.
     */
    fun map(index: Int): FootballAnswer {
        return when (index) {
            0 -> FootballAnswer.YES
            1 -> FootballAnswer.NO
            2 -> FootballAnswer.USED_TO
            else -> FootballAnswer.NONE_SELECTED
        }
    }
}
