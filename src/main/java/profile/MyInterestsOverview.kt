/*
 * Bundles the profile's eight interest sections into one value; every section is required and
 * non-null, and as a data class equality compares all of them.
 */
package profile

data class MyInterestsOverview(
    val doYouPlayFootball: DoYouPlayFootball,
    val withWhoDoYouVisit: WithWhoDoYouVisit,
    val favouritePlayer: FavouritePlayer,
    val kidsPlayFootball: KidsFootball,
    val productInterests: ClothingPreference,
    val teamInterests: TeamInterests,
    val sportInterests: SportInterests,
    val newsLetter: NewsLetterPreferences
)
