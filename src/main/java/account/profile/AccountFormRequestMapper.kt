/*
 * Turns the filled-in account form back into a request object, copying most fields directly and
 * delegating only the gender conversion.
 */
package account.profile

import app.account.AccountFormDisplay
import app.forms.AccountForm
import javax.inject.Inject

class AccountFormRequestMapper @Inject constructor(
    private val accountGenderFormMapper: AccountGenderFormMapper,
) {
    /**
     * A phone value equal to the bare "+316" prefix becomes null, so the request carries no
     * number; a missing betting checkbox yields a null bettingAdsEnabled, not false.
     */
    fun mapToRequest(form: AccountFormDisplay): AccountForm = AccountForm(
        firstName = form.firstName,
        lastName = form.lastName,
        gender = accountGenderFormMapper.map(form.gender),
        // Only the prefix means no number was entered
        phoneNumber = form.phoneNumber.takeUnless { it == "+316" },
        postalCode = form.postalCode,
        houseNumber = form.houseNumber,
        houseNumberAddition = form.houseNumberAddition,
        street = form.street,
        city = form.city,
        countryKey = form.countryKey,
        birthDate = form.birthDate,
        bettingAdsEnabled = form.bettingEnabled?.isSelected,
    )
}
