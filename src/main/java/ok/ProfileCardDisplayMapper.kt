/*
 * Builds the profile main screen model from ProfileMainDetails. It combines the primary club
 * cards, a mapped verification state and text looked up by key through LanguageUseCase.
 */
package ok

import display.ProfileMainDisplay
import app.source.LanguageUseCase
import profile.ProfileMainDetails
import javax.inject.Inject

class ProfileCardDisplayMapper @Inject constructor(
    private val cardDisplayMapper: ClubCardListMapper,
    private val profileUserVerificationStateDisplayMapper: UserVerificationStateMapper,
    private val getStringForKey: LanguageUseCase
) {

    /**
     * Each call looks up every label again, so the text follows whatever language LanguageUseCase
     * currently resolves. Only the cards of the highest-priority kind appear, not every club card.
     */
    fun map(details: ProfileMainDetails, shouldOpenQrDialog: Boolean, clubCardsSize: Int? = null): ProfileMainDisplay {
        return ProfileMainDisplay(
            fullName = details.name,
            customerNumber = details.customerNumber,
            emailAddress = details.emailAddress,
            cards = cardDisplayMapper.getPrimaryCards(details.clubCards),
            qrCodeString = details.qrCodeString,
            qrCodeCardText = getStringForKey.getString("profile_qr_ajax_shop_invite"),
            qrModalTitle = getStringForKey.getString("profile_qr_ajax_shop_enlarged_title"),
            qrModalDescription = getStringForKey.getString("profile_qr_ajax_shop_enlarged_description"),
            messagesButtonText = getStringForKey.getString("profile_messages_button_title"),
            accountButtonText = getStringForKey.getString("profile_myaccount_button_title"),
            myInterestsButtonText = getStringForKey.getString("profile_myinterests_button_title"),
            accountVerificationButtonText = getStringForKey.getString("idin_go_to_profile"),
            gotoLiveChatButtonText = getStringForKey.getString("profile_go_to_live_chat"),
            logoutButtonText = getStringForKey.getString("profile_logout_button_title"),
            userVerificationState = profileUserVerificationStateDisplayMapper.mapVerificationState(details.userVerificationState),
            isAjaxMitekDataFilled = details.isMitekDataFilled,
            unreadMessagesCount = clubCardsSize?.takeIf { it > 0 }?.toString(),
            openQrDialog = shouldOpenQrDialog
        )
    }
}
