/*
 * Produces the verification popup states by pairing a loading flag with an optional dialog from
 * VerificationPopupFactory. No state sets both: the loading state has no dialog, and each dialog
 * state has loading off.
 */
package verification.popup

import verification.VerificationPopupDisplay
import javax.inject.Inject

class VerificationPopupStateFactory @Inject constructor(
    private val verificationPopupFactory: VerificationPopupFactory,
) {
    /**
     * Nothing is shown: loading is off and there is no dialog.
     */
    fun createHiddenState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupDialog = null,
        )

    fun createLoadingState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = true,
            popupDialog = null,
        )

    /**
     * Dialog texts are looked up anew on each call, because the factory builds a fresh popup every
     * time.
     */
    fun createMitekFailureState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupDialog = verificationPopupFactory.mitekFailurePopup(),
        )

    fun createIdinSuccessState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupDialog = verificationPopupFactory.idinSuccessPopup(),
        )

    fun createIdinFailureState(): VerificationPopupDisplay =
        VerificationPopupDisplay(
            isLoading = false,
            popupDialog = verificationPopupFactory.idinFailurePopup(),
        )
}
