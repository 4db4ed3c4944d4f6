/*
 * Gives each WithWhoAreYouGoingToTheStadium value a fixed index, which WithWhoVisitDisplayMapper
 * and MyInterestsDisplayBuilder both use as the dropdown key string.
 */
package app.myinterests

import javax.inject.Inject
import profile.enums.WithWhoAreYouGoingToTheStadium

class WithWhoAreYouGoingToTheStadiumIndexMapper @Inject constructor() {

    fun toIndex(withWhoAreYouGoingToTheStadium : WithWhoAreYouGoingToTheStadium): Int {
        // The when is exhaustive, so a new enum value must get an index before the code compiles.
        // The indices are distinct, e.g. NONE_SELECTED is 5, so each key leads back to one value.
        return when(withWhoAreYouGoingToTheStadium) {
            WithWhoAreYouGoingToTheStadium.FRIENDS -> 0
            WithWhoAreYouGoingToTheStadium.KIDS -> 1
            WithWhoAreYouGoingToTheStadium.FAMILY -> 2
            WithWhoAreYouGoingToTheStadium.OTHER -> 3
            WithWhoAreYouGoingToTheStadium.DONT_VISIT -> 4
            WithWhoAreYouGoingToTheStadium.NONE_SELECTED -> 5
        }
    }
}
