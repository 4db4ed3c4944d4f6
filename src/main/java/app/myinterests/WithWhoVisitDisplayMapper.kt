/*
 * Turns a stadium-company value and its label into a dropdown item whose key is that value's index
 * as a string.
 */
package app.myinterests

import javax.inject.Inject
import profile.enums.WithWhoAreYouGoingToTheStadium
import app.ui.field.FieldDisplay

class WithWhoVisitDisplayMapper @Inject constructor(private val withWhoAreYouGoingToTheStadiumDisplayMapper: WithWhoAreYouGoingToTheStadiumIndexMapper) {

    fun map(withWhoVisit: Pair<WithWhoAreYouGoingToTheStadium, String>): FieldDisplay.DropdownItemDisplay {
        // The arguments are positional: the key comes first, e.g. KIDS gives "1", then the label
        // from the pair's second element.
        return FieldDisplay.DropdownItemDisplay(
            withWhoAreYouGoingToTheStadiumDisplayMapper.toIndex(withWhoVisit.first).toString(),
            withWhoVisit.second
        )
    }
}
