/*
 * Builds the choice model for the football question, pairing each FootballAnswer with its
 * localized label and marking the profile's current answer as selected.
 */
package app.profile.mapper

import javax.inject.Inject
import app.source.LanguageUseCase
import options.FootballAnswer
import profile.DoYouPlayFootball

class DoYouPlayFootballMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {

    fun mapDoYouPlayFootball(doYouPlayFootballType: FootballAnswer): DoYouPlayFootball {
        // Labels are looked up again on every call, three lookups in the fixed order YES, NO,
        // USED_TO. The selected value is passed through without being checked against this list.
        val items = listOf(
            Pair(
                FootballAnswer.YES,
                getStringForKey.getString("account_doyouplaysoccer_option_yes"),
            ),
            Pair(
                FootballAnswer.NO,
                getStringForKey.getString("account_doyouplaysoccer_option_no"),
            ),
            Pair(
                FootballAnswer.USED_TO,
                getStringForKey.getString("account_doyouplaysoccer_option_usedto"),
            )
        )
        return DoYouPlayFootball(
            selected = doYouPlayFootballType,
            availableItems = items,
        )
    }
}
