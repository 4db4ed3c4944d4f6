/*
 * Turns the index chosen in the stadium-companion dropdown back into its answer.
 */
package app.sports.form

import profile.enums.WithWhoAreYouGoingToTheStadium
import javax.inject.Inject

class StadiumMapper @Inject constructor() {
    /**
     * The dropdown's key back to its answer: the index that
     * app/myinterests/WithWhoAreYouGoingToTheStadiumIndexMapper gives.
     */
    fun map(index: Int): WithWhoAreYouGoingToTheStadium {
        // Indexes 0 to 4 map in order. Any other value, such as -1 or 5, falls back to
        // NONE_SELECTED.
        return when (index) {
            0 -> WithWhoAreYouGoingToTheStadium.FRIENDS
            1 -> WithWhoAreYouGoingToTheStadium.KIDS
            2 -> WithWhoAreYouGoingToTheStadium.FAMILY
            3 -> WithWhoAreYouGoingToTheStadium.OTHER
            4 -> WithWhoAreYouGoingToTheStadium.DONT_VISIT
            else -> WithWhoAreYouGoingToTheStadium.NONE_SELECTED
        }
    }
}
