/*
 * Wraps the bank list from VerificationService.checkVerification into a BankListOverview, together
 * with three localized strings: title, option label and button.
 */
package app.verification.usecase

import app.profile7.VerificationService
import app.source.LanguageUseCase
import verification.model.BankListOverview
import javax.inject.Inject

class IdinScreenStateUseCase @Inject constructor(
    private val getIdinBanks: VerificationService,
    private val getStringForKey: LanguageUseCase,
) {

  suspend fun getIdinScreenState(): Result<BankListOverview> {
    // Strings are fetched only on success, and a failure from the service is returned as it is.
    return getIdinBanks.checkVerification().map { banks ->
      BankListOverview(
          getStringForKey.getString("idin_screen_title"),
          getStringForKey.getString("verification_choice_step_idin_option"),
          banks,
          getStringForKey.getString("verification_selection_step_button"),
      )
    }
  }
}
