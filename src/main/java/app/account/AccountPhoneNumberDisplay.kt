/*
 * Holds a phone input field together with separate length limits for Dutch and other numbers, plus
 * a Dutch validation prefix.
 */
package app.account

import app.ui.field.FieldDisplay

data class AccountPhoneNumberDisplay (
    val fieldDisplay : FieldDisplay.InputFieldDisplay,
    val dutchMaxLength: Int,
    val otherMaxLength: Int,
    val dutchPhoneNumberValidationPrefix: String
)
