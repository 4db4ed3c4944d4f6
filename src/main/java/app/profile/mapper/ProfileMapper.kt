package app.profile.mapper

import profile.MyInterestsOverview
import profile.PlayerOption
import profile.Profile

class ProfileMapper(
    private val doYouPlayFootballMapper: DoYouPlayFootballMapper,
    private val withWhoDoYouVisitMapper: WithWhoDoYouVisitMapper,
    private val favouritePlayerMapper: FavouritePlayerMapper,
) {

    /**
     * Only three answers become option lists with labels. The other interest fields and newsLetter
     * are copied as they are. allPlayers is used only for favourite-player options.
     */
    fun mapProfile(
        profile: Profile,
        allPlayers: List<PlayerOption>,
    ): MyInterestsOverview = MyInterestsOverview(
        wantsDoYouPLayFootball = doYouPlayFootballMapper.mapDoYouPlayFootball(profile.doYouPlayFootball),
        whoAreYouGoingToTheStadium = withWhoDoYouVisitMapper.mapWithWhoDoYouVisit(profile.withWhoAreYouGoingToTheStadium),
        favouritePlayer = favouritePlayerMapper.mapFavouritePlayer(
            allPlayers,
            profile.favoritePlayerValue,
        ),
        wantsKidsPlayFootball = profile.kidsPlayFootball,
        productInterests = profile.productInterests,
        teamInterests = profile.teamInterests,
        sportInterests = profile.sportInterests,
        newsLetter = profile.newsLetter,
    )
}
