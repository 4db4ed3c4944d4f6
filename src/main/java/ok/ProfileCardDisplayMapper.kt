package ok

import display.ProfileMainDisplay
import app.source.LanguageUseCase
import profile.ProfileMainDetails

class ProfileCardDisplayMapper(
    private val cardDisplayMapper: ClubCardListMapper,
    private val profileUserVerificationStateDisplayMapper: UserVerificationStateMapper,
    private val getStringForKey: LanguageUseCase
) {

    /**
     * cards holds only the highest-priority kind, so it can be shorter than clubCardsSize. A null
     * or non-positive clubCardsSize gives a null cardsSize, for example 0 gives null and 3 gives
     * "3".
     */
    fun map(details: ProfileMainDetails, shouldOpenQrDialog: Boolean, clubCardsSize: Int? = null): ProfileMainDisplay {
        // Labels are looked up on every call, so they follow the language active at mapping time.
        return ProfileMainDisplay(
            name = details.name,
            customerNumber = details.customerNumber,
            emailAddress = details.emailAddress,
            cards = cardDisplayMapper.getPrimaryCards(details.clubCards),
            qrCodeString = details.qrCodeString,
            inviteFriend = getStringForKey.getString("profile_qr_ajax_shop_invite"),
            cardDisclaimerQrBottomSheetTitle = getStringForKey.getString("profile_qr_ajax_shop_enlarged_title"),
            cardDisclaimerQrBottomSheetMessage = getStringForKey.getString("profile_qr_ajax_shop_enlarged_description"),
            messageLabel = getStringForKey.getString("profile_messages_button_title"),
            myaccountLabel = getStringForKey.getString("profile_myaccount_button_title"),
            myInterestsLabel = getStringForKey.getString("profile_myinterests_button_title"),
            goToProfileLabel = getStringForKey.getString("idin_go_to_profile"),
            goToLiveChatLabel = getStringForKey.getString("profile_go_to_live_chat"),
            logOutLabel = getStringForKey.getString("profile_logout_button_title"),
            verificationState = profileUserVerificationStateDisplayMapper.mapVerificationState(details.userVerificationState),
            isMitekDataFilled = details.isMitekDataFilled,
            cardsSize = clubCardsSize?.takeIf { it > 0 }?.toString(),
            shouldOpenQrCardDialog = shouldOpenQrDialog
        )
    }
}
