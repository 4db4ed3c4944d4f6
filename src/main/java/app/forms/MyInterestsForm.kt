/*
 * Groups a user's interest answers into one value: whether they play football, favourite player,
 * who they go to the stadium with, kids' football, team, product and sport interests, and
 * newsletter choices; every field is nullable, so any answer may be left unset.
 */
package app.forms

import options.FootballAnswer
import profile.ClothingPreference
import profile.KidsFootball
import profile.NewsLetterPreferences
import profile.SportInterests
import profile.TeamInterests
import profile.enums.WithWhoAreYouGoingToTheStadium

data class MyInterestsForm(
    val doYouPlayFootballType: FootballAnswer?,
    val favouritePlayerId: String?,
    val withWhoAreYouGoingToTheStadiumType: WithWhoAreYouGoingToTheStadium?,
    val kidsPlayFootball: KidsFootball?,
    val teamInterests: TeamInterests?,
    val productInterests: ClothingPreference?,
    val sportInterests: SportInterests?,
    val newsletter: NewsLetterPreferences?
)
