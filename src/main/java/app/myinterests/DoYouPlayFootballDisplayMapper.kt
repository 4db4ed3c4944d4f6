/*
 * Turns a football answer and its label into a dropdown item whose key is the answer's index as a
 * string.
 */
package app.myinterests

import javax.inject.Inject
import options.FootballAnswer
import app.ui.field.FieldDisplay

class DoYouPlayFootballDisplayMapper @Inject constructor(private val doYouPlayFootballDisplayMapper: DoYouPlayFootballIndexMapper) {

    fun map(doYouPlay: Pair<FootballAnswer, String>): FieldDisplay.DropdownItemDisplay {
        // The key must equal what MyInterestsDisplayBuilder computes for the selected answer, e.g.
        // USED_TO gives key "2".
        return FieldDisplay.DropdownItemDisplay(
            key = doYouPlayFootballDisplayMapper.toIndex(doYouPlay.first).toString(),
            value = doYouPlay.second
        )
    }
}
