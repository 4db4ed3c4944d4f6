package verification.popup

import verification.VerificationPopupDisplay

/**
 * Only the loading state sets isLoading. Every other state has it false.
 */
class VerificationPopupStateFactory(
    private val verificationPopupFactory: VerificationPopupFactory,
) {
    /**
     * Both flags are cleared: not loading and no popup.
     */
    fun createHiddenState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupState = null,
        )

    fun createLoadingState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = true,
            popupState = null,
        )

    /**
     * Each popup state builds a fresh popup, so its text reflects the current language.
     */
    fun createMitekFailureState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupState = verificationPopupFactory.mitekFailurePopup(),
        )

    fun createIdinSuccessState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupState = verificationPopupFactory.idinSuccessPopup(),
        )

    fun createIdinFailureState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupState = verificationPopupFactory.idinFailurePopup(),
        )
}
