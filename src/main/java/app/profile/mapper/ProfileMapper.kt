/*
 * Assembles the interests overview from a Profile. The three choice fields are handed to their
 * dedicated mappers, and the remaining interest fields are copied unchanged. The mappers run in
 * argument order, so the label lookups happen before the player sort.
 */
package app.profile.mapper

import javax.inject.Inject
import profile.MyInterestsOverview
import profile.PlayerOption
import profile.Profile

class ProfileMapper @Inject constructor(
    private val doYouPlayFootballMapper: DoYouPlayFootballMapper,
    private val withWhoDoYouVisitMapper: WithWhoDoYouVisitMapper,
    private val favouritePlayerMapper: FavouritePlayerMapper,
) {

    fun mapProfile(
        profile: Profile,
        allPlayers: List<PlayerOption>,
    ): MyInterestsOverview = MyInterestsOverview(
        doYouPlayFootball = doYouPlayFootballMapper.mapDoYouPlayFootball(profile.doYouPlayFootball),
        withWhoDoYouVisit = withWhoDoYouVisitMapper.mapWithWhoDoYouVisit(profile.withWhoAreYouGoingToTheStadium),
        favouritePlayer = favouritePlayerMapper.mapFavouritePlayer(
            allPlayers,
            profile.favoritePlayerValue,
        ),
        kidsPlayFootball = profile.kidsPlayFootball,
        productInterests = profile.productInterests,
        teamInterests = profile.teamInterests,
        sportInterests = profile.sportInterests,
        newsLetter = profile.newsLetter,
    )
}
