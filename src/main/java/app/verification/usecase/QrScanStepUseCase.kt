/*
 * Assembles the QR scan step model synchronously from localized strings and the document type
 * options, always wrapping it in a successful Result. An exception from getString or buildOptions
 * propagates instead of becoming a failure.
 */
package app.verification.usecase

import app.source.LanguageUseCase
import app.verification.documents.DocumentTypeOptions
import verification.model.RenbedexOverview
import javax.inject.Inject

class QrScanStepUseCase @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val renbedexOptionProvider: DocumentTypeOptions,
) {
  fun getQrScanStep(): Result<RenbedexOverview> {
    // The title, option and button keys are the same ones the bank list screen uses; the fifth
    // string is the permission-required title.
    return Result.success(
        RenbedexOverview(
            getStringForKey.getString("idin_screen_title"),
            getStringForKey.getString("verification_choice_step_idin_option"),
            renbedexOptionProvider.buildOptions(),
            getStringForKey.getString("verification_selection_step_button"),
            getStringForKey.getString("health_verification_qr_scan_permission_required_title"),
        ),
    )
  }
}
