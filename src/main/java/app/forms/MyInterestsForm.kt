package app.forms

import options.FootballAnswer
import profileoptions.Language2
import profile.ClothingPreference
import profile.KidsFootball
import profile.NewsLetterPreferences
import profile.SportInterests
import profile.TeamInterests

/**
 * Each answer is nullable on its own, so any mix of answered and unanswered questions fits.
 */
data class MyInterestsForm(
    val doYouPlayFootballType: FootballAnswer?,
    val favouritePlayerId: String?,
    val withWhoAreYouGoingToTheStadiumType: Language2?,
    val kidsPlayFootball: KidsFootball?,
    val teamInterests: TeamInterests?,
    val productInterests: ClothingPreference?,
    val sportInterests: SportInterests?,
    val newsletter: NewsLetterPreferences?
)
