/*
 * Pairs a validity flag with the AccountDisplay it refers to.
 */
package app.register.validation

import app.account.AccountDisplay

data class ProfileAccountValidationResult(
    val isValid: Boolean,
    val display: AccountDisplay
)
