/*
 * Builds the mobile phone field together with the length rules the form applies to it: two caps,
 * 12 for Dutch numbers and 50 for others, plus the "+316" prefix used for Dutch validation.
 */
package account.profile

import javax.inject.Inject
import app.account.AccountPhoneNumberDisplay
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay

class AccountPhoneNumberDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * The input sets no maxLength of its own and allows only digits and plus signs; a null number
     * leaves the field empty. The prefix equals the value AccountFormRequestMapper treats as no
     * number entered.
     */
    fun mapMobilePhone(
        phoneNumber: String?,
    ): AccountPhoneNumberDisplay = AccountPhoneNumberDisplay(
        fieldDisplay = FieldDisplay.InputFieldDisplay(
            hintText = getStringForKey.getString("account_mobile_phone"),
            text = phoneNumber,
            allowedCharactersRegex = """([0-9+]+)""".toRegex(),
            isRequired = false,
            isEditable = true,
            headerText = getStringForKey.getString("account_mobile_phone"),
        ),
        dutchMaxLength = 12,
        otherMaxLength = 50,
        dutchPhoneNumberValidationPrefix = "+316",
    )

    companion object {
        const val SPACING_UNIT = 8
    }
}
