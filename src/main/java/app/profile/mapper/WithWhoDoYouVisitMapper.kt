package app.profile.mapper

import app.source.LanguageUseCase
import interests.Language2
import profile.WithWhoDoYouVisit

class WithWhoDoYouVisitMapper(
    private val getStringForKey: LanguageUseCase,
) {

    fun mapWithWhoDoYouVisit(withWhoAreYouGoingToTheStadiumType: Language2): WithWhoDoYouVisit {
        // Five fixed options, each labelled from its language key on every call. availableItems
        // keeps this order. The selected value is passed through as given, even if it matches no
        // item.
        val items = listOf(
            Pair(
                Language2.FRIENDS,
                getStringForKey.getString("account_description_option_myfriends"),
            ),
            Pair(
                Language2.KIDS,
                getStringForKey.getString("account_description_option_mychildren"),
            ),
            Pair(
                Language2.FAMILY,
                getStringForKey.getString("account_description_option_myfamily"),
            ),
            Pair(
                Language2.OTHER,
                getStringForKey.getString("account_description_option_different"),
            ),
            Pair(
                Language2.DONT_VISIT,
                getStringForKey.getString("account_description_option_dontvisit"),
            )
        )
        return WithWhoDoYouVisit(
            selected = withWhoAreYouGoingToTheStadiumType,
            availableItems = items,
        )
    }
}
