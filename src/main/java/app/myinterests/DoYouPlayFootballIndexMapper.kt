/*
 * Gives each FootballAnswer a fixed index that is used as a dropdown key.
 */
package app.myinterests

import javax.inject.Inject
import options.FootballAnswer

class DoYouPlayFootballIndexMapper @Inject constructor() {
    fun toIndex(doYouPlayFootball: FootballAnswer): Int {
        // The when is exhaustive, so a new enum value fails to compile until it is given an index.
        return when (doYouPlayFootball) {
            FootballAnswer.YES -> 0
            FootballAnswer.NO -> 1
            FootballAnswer.USED_TO -> 2
            FootballAnswer.NONE_SELECTED -> 3
        }
    }
}
