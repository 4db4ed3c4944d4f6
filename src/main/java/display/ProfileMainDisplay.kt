/*
 * Immutable display state for a profile screen, bundling identity text, a list of card kinds, QR
 * code content and dialog text, button labels and verification flags.
 */
package display

data class ProfileMainDisplay(
    val fullName: String,
    val customerNumber: String,
    val emailAddress: String,
    val cards: List<CardDisplay>,
    val qrCodeString: String,
    val qrCodeCardText: String,
    val qrModalTitle: String,
    val qrModalDescription: String,
    val messagesButtonText: String,
    val accountButtonText: String,
    val myInterestsButtonText: String,
    val accountVerificationButtonText: String,
    val gotoLiveChatButtonText: String,
    val logoutButtonText: String,
    val userVerificationState: UserVerificationState,
    val isAjaxMitekDataFilled: Boolean,
    val unreadMessagesCount: String?,
    val openQrDialog: Boolean
)
