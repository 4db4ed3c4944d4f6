/*
 * Pairs an account phone number display with the selected country id.
 */
package app.verification.display

import app.account.AccountPhoneNumberDisplay

data class PhoneNumberDisplay(
    val accountPhoneNumberDisplay: AccountPhoneNumberDisplay,
    val selectedCountryId: String
)
