/*
 * Builds a MyInterestsForm from a MyInterestsDisplayForm by handing each display field to its own
 * injected mapper and putting the results into the matching constructor arguments. The two
 * single-choice fields go through toInt first and are mapped only when present. The favourite
 * player value is copied over unchanged. The list-like fields are passed straight to their
 * mappers.
 */
package app.sports.form

import app.forms.MyInterestsForm
import app.interests.MyInterestsDisplayForm
import javax.inject.Inject

class SportsFormMapper @Inject constructor(
    private val doYouPlayFootballMapper: FootballMapper,
    private val withWhoAreYouGoingToTheStadiumMapper: StadiumMapper,
    private val myInterestsKidsPlayFootballFormMapper: KidsStatusMapper,
    private val myInterestsNewsLetterFormMapper: PartnerStatusMapper,
    private val myInterestsProductInterestsFormMapper: ClothingPreferenceMapper,
    private val myInterestsSportInterestsFormMapper: SportsInterestMapper,
    private val myInterestsTeamInterestsFormMapper: TeamProgramMapper
) {

    fun map(form: MyInterestsDisplayForm): MyInterestsForm {
        // A null field short-circuits the safe calls, so the mapper is skipped and
        // doYouPlayFootballType stays null instead of receiving a default.
        val doYouPlayFootball = form.doYouPlayFootball?.toInt()?.let(doYouPlayFootballMapper::map)
        val favouritePlayer = form.favouritePlayer
        val withWhoAreYouGoingToTheStadium = form.withWhoDoYouVisit?.toInt()?.let(withWhoAreYouGoingToTheStadiumMapper::map)
        // Unlike the two fields above, these values reach their mappers with no null check, so any
        // null handling is left to each mapper.
        val kidsPlayFootball = myInterestsKidsPlayFootballFormMapper.map(form.kidsPlayFootball)
        val teamInterests = myInterestsTeamInterestsFormMapper.map(form.teamInterests)
        val productInterests = myInterestsProductInterestsFormMapper.map(form.productInterests)
        val sportInterests = myInterestsSportInterestsFormMapper.map(form.sportInterests)
        val newsletterPreferences = myInterestsNewsLetterFormMapper.map(form.newsletterPreferences)

        // The named arguments pair each mapped value with its field, so reordering the locals
        // above does not change the result.
        return MyInterestsForm(
            doYouPlayFootballType = doYouPlayFootball,
            favouritePlayerId = favouritePlayer,
            withWhoAreYouGoingToTheStadiumType = withWhoAreYouGoingToTheStadium,
            kidsPlayFootball = kidsPlayFootball,
            teamInterests = teamInterests,
            productInterests = productInterests,
            sportInterests = sportInterests,
            newsletter = newsletterPreferences
        )
    }

}
