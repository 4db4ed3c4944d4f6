package account.profile

import app.account.AccountPhoneNumberDisplay
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay

class AccountPhoneNumberDisplayMapper(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * The phone prefix must equal the value that AccountFormRequestMapper treats as no number.
     * Input allows only digits and '+'. maxLength 12 is set separately from maxPhoneNumberLength
     * 50.
     */
    fun mapMobilePhone(
        phoneNumber: String?,
    ): AccountPhoneNumberDisplay = AccountPhoneNumberDisplay(
        inputFieldDisplay = FieldDisplay.InputFieldDisplay(
            hintText = getStringForKey.getString("account_mobile_phone"),
            text = phoneNumber,
            allowedCharactersRegex = """([0-9+]+)""".toRegex(),
            isRequired = false,
            isEditable = true,
            headerText = getStringForKey.getString("account_mobile_phone"),
        ),
        maxLength = 12,
        maxPhoneNumberLength = 50,
        phonePrefix = "+316",
    )

    companion object {
        const val SPACING_UNIT = 8
    }
}
