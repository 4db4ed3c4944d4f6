/*
 * Overlays the interest answers from a form onto a copy of the Profile, keeping the profile's
 * current value for each form field that is null.
 */
package app.profile.update

import app.forms.MyInterestsForm
import profile.Profile
import javax.inject.Inject

class ProfileFormMerger @Inject constructor() {

  fun merge(profile: Profile, form: MyInterestsForm): Profile = with(profile) {
    // Only null falls back to the saved value, so any non-null form value, even an empty one,
    // overwrites what the profile had. favouritePlayerId lands in favoritePlayerValue.
    copy(
      doYouPlayFootball = form.doYouPlayFootballType ?: profile.doYouPlayFootball,
      withWhoAreYouGoingToTheStadium = form.withWhoAreYouGoingToTheStadiumType
        ?: profile.withWhoAreYouGoingToTheStadium,
      favoritePlayerValue = form.favouritePlayerId ?: profile.favoritePlayerValue,
      kidsPlayFootball = form.kidsPlayFootball ?: profile.kidsPlayFootball,
      productInterests = form.productInterests ?: profile.productInterests,
      teamInterests = form.teamInterests ?: profile.teamInterests,
      sportInterests = form.sportInterests ?: profile.sportInterests,
      newsLetter = form.newsletter ?: profile.newsLetter,
    )
  }
}
