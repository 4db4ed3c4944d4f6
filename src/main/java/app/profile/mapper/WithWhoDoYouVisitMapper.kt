/*
 * Builds the choice model for who the user visits the stadium with. Each
 * WithWhoAreYouGoingToTheStadium value is paired with a localized label, and the profile's value
 * is marked as selected.
 */
package app.profile.mapper

import javax.inject.Inject
import app.source.LanguageUseCase
import profile.enums.WithWhoAreYouGoingToTheStadium
import profile.WithWhoDoYouVisit

class WithWhoDoYouVisitMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {

    fun mapWithWhoDoYouVisit(withWhoAreYouGoingToTheStadiumType: WithWhoAreYouGoingToTheStadium): WithWhoDoYouVisit {
        // The list has five entries in a fixed display order: FRIENDS, KIDS, FAMILY, OTHER,
        // DONT_VISIT. Labels are fetched from LanguageUseCase on every call, so a change of
        // language shows up on the next mapping.
        val items = listOf(
            Pair(
                WithWhoAreYouGoingToTheStadium.FRIENDS,
                getStringForKey.getString("account_description_option_myfriends"),
            ),
            Pair(
                WithWhoAreYouGoingToTheStadium.KIDS,
                getStringForKey.getString("account_description_option_mychildren"),
            ),
            Pair(
                WithWhoAreYouGoingToTheStadium.FAMILY,
                getStringForKey.getString("account_description_option_myfamily"),
            ),
            Pair(
                WithWhoAreYouGoingToTheStadium.OTHER,
                getStringForKey.getString("account_description_option_different"),
            ),
            Pair(
                WithWhoAreYouGoingToTheStadium.DONT_VISIT,
                getStringForKey.getString("account_description_option_dontvisit"),
            )
        )
        // The selected value is not validated against availableItems, so a value missing from the
        // list still passes through unchanged.
        return WithWhoDoYouVisit(
            selected = withWhoAreYouGoingToTheStadiumType,
            availableItems = items,
        )
    }
}
