/*
 * Builds the verification choice screen model from the user's profile: a title, a message and two
 * method options, each with a localized label. The first option is always disabled and the second
 * depends on the profile's country. A failed profile fetch is passed on as a failed Result, and no
 * strings are looked up in that case.
 */
package app.verification.usecase

import app.source.LanguageUseCase
import profile.Profile
import profile.usecase.GetProfile
import verification.model.VerificationChoiceOverviewModel
import javax.inject.Inject

class ChoiceStepUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val getStringForKey: LanguageUseCase,
) {
  suspend fun getChoiceStep(): Result<VerificationChoiceOverviewModel> {
    return getProfile.fetchProfile(false).map { userProfile: Profile ->
      // The second option is only enabled for profiles with this country id.
      val mitekEnabled = userProfile.address.country?.id =="8fc15f25-a8df-e511-80bc-00155da89c15"

      // A null country gives a null id, which never equals the constant, so the second method
      // stays disabled.
      VerificationChoiceOverviewModel(
        getStringForKey.getString("verification_choice_step_title"),
        getStringForKey.getString("verification_choice_step_message"),
        VerificationChoiceOverviewModel.VerificationMethod(
          getStringForKey.getString("verification_choice_idin_text"),
          enabled = false,
        ),
        VerificationChoiceOverviewModel.VerificationMethod(
          getStringForKey.getString("verification_choice_mitek_text"),
          enabled = mitekEnabled,
        ),
      )
    }
  }
}
