/*
 * Checks a registration form field by field and builds an updated AccountDisplay that carries one
 * error message per failed field. validate resets two shared fields, the isValid list and the
 * working display, and then calls the private checks for the inputs that are present. Each check
 * appends one Boolean to the list. It also replaces display with a copy whose matching field holds
 * an error text or null. The suffix, postal-code and phone-length checks run only for one country
 * key, and the form counts as valid when no check appended false.
 */
package app.register.validation

import javax.inject.Inject
import app.account.AccountDisplay
import app.account.AccountFormDisplay
import app.source.LanguageUseCase

/**
 * getStringForKey turns a message key into the error text stored on the display.
 */
class RegistrationFormValidator @Inject constructor(private val getStringForKey: LanguageUseCase) {

    /**
     * Holds one entry per check that ran, in call order. Only the presence of a false matters, so
     * a later true never cancels an earlier false.
     */
    private lateinit var isValid: MutableList<Boolean>
    /**
     * This is the working copy of the caller's display. Checks only ever replace it with copies,
     * and validate must set it before any check runs, because reading a lateinit field before it
     * is set throws.
     */
    private lateinit var display: AccountDisplay

    private fun validateFirstName(firstName: String) {
        // contains matches anywhere in the string, so one letter, space or hyphen is enough. For
        // example, "Ann" and "9-" pass, while "" and "123" fail.
        if (!firstName.contains("([A-Za-z \\-]+)".toRegex())) {
            isValid.add(false)

            this.display = display.copy(
                    firstname = display.firstname.copy(
                            errorMessage = getStringForKey.getString("register_error_mandatoryFirstname")))

        } else {
            isValid.add(true)
            display = display.copy(
                    firstname = display.firstname.copy(errorMessage = null)
            )
        }
    }

    private fun validateLastName(lastname: String) {
        if (!lastname.contains("([A-Za-z \\-]+)".toRegex())) {
            isValid.add(false)
            display = display.copy(
                    lastname = display.lastname.copy(
                            errorMessage = getStringForKey.getString("register_error_mandatoryLastname"))
            )
        } else {
            isValid.add(true)
            display = display.copy(
                    lastname = display.lastname.copy(errorMessage = null)
            )
        }
    }

    private fun validateCity(city: String) {
        // This follows the same rule as the names, but an apostrophe also counts, so "'s" passes.
        if (!city.contains("([A-Za-z \\-']+)".toRegex())) {
            isValid.add(false)
            display = display.copy(
                    city = display.city.copy(
                            errorMessage = getStringForKey.getString("register_error_city"))
            )
        } else {
            isValid.add(true)
            display = display.copy(
                    city = display.city.copy(errorMessage = null)
            )
        }
    }

    private fun validateHouseNumber(housenumber: String) {
        // One digit anywhere is enough, so "12a" passes and "a" fails.
        if (!housenumber.contains("([0-9]+)".toRegex())) {
            isValid.add(false)
            display = display.copy(
                    houseNumber = display.houseNumber.copy(
                            errorMessage = getStringForKey.getString("register_error_housenumber"))
            )
        } else {
            isValid.add(true)
            display = display.copy(
                    houseNumber = display.houseNumber.copy(errorMessage = null)
            )
        }
    }

    private fun validateSuffix(suffix: String) {
        // Only the length is checked here. Ten characters pass and eleven fail.
        if (suffix.length > 10) {
            isValid.add(false)
            display = display.copy(
                    houseNumberAddition = display.houseNumberAddition.copy(
                            errorMessage = getStringForKey.getString("register_error_suffix"))
            )
        } else {
            isValid.add(true)
            display = display.copy(
                    houseNumberAddition = display.houseNumberAddition.copy(errorMessage = null)
            )
        }
    }

    private fun validatePostalCode(postalCode: String) {
        // The pattern is anchored and case-insensitive: four digits not starting with 0, an
        // optional single space, then two letters other than sa, sd or ss. "1234 ab" passes, while
        // "1234SS" and "0123AB" fail.
        if (!postalCode.contains("^(?i)[1-9][0-9]{3} ?(?!sa|sd|ss)[a-z]{2}$".toRegex())) {
            isValid.add(false)
            display = display.copy(
                    postalCode = display.postalCode.copy(
                            errorMessage = getStringForKey.getString("register_error_postalcode"))
            )
        } else {
            isValid.add(true)
            display = display.copy(
                    postalCode = display.postalCode.copy(errorMessage = null)
            )
        }
    }

    private fun validatePhoneNumber(phoneNumber: String) {
        // Any digit or plus sign anywhere passes, so "abc1" passes and "abc" fails.
        if (!phoneNumber.contains("([0-9+]+)".toRegex())) {
            isValid.add(false)
            display = display.copy(
                    phoneNumber = display.phoneNumber.copy(
                            fieldDisplay = display.phoneNumber.fieldDisplay.copy(
                                    errorMessage = getStringForKey.getString("register_error_phonenumber")))
            )
        } else {
            isValid.add(true)
            display = display.copy(
                    phoneNumber = display.phoneNumber.copy(
                            fieldDisplay = display.phoneNumber.fieldDisplay.copy(errorMessage = null)
                    )
            )
        }
    }

    private fun validatePhoneLength(phoneNumber: String) {
        // Runs after validatePhoneNumber and overwrites its error message. A 12-character number
        // keeps the message set by validatePhoneNumber, and the earlier false stays in isValid, so
        // the overall result is still invalid.
        if (phoneNumber.isNotEmpty() && phoneNumber.length != 12) {
            isValid.add(false)
            display = display.copy(
                    phoneNumber = display.phoneNumber.copy(
                            fieldDisplay = display.phoneNumber.fieldDisplay.copy(
                                    errorMessage = getStringForKey.getString("register_error_phonenumber")))
            )
        } else {
            // The copy keeps whatever message validatePhoneNumber left on the field.
            isValid.add(true)
            display = display.copy(
                    phoneNumber = display.phoneNumber.copy(
                            fieldDisplay = display.phoneNumber.fieldDisplay.copy(errorMessage = display.phoneNumber.fieldDisplay.errorMessage)
                    )
            )
        }
    }

    fun validate(accountFormDisplay: AccountFormDisplay, accountDisplay: AccountDisplay): ProfileAccountValidationResult {
        this.display = accountDisplay
        // Each call starts a new list. If every field is skipped, the list stays empty and the
        // form counts as valid.
        this.isValid = mutableListOf()

        // Names are only checked for null, so an empty name still reaches its check and fails. The
        // fields below are skipped entirely when they are empty.
        accountFormDisplay.firstName?.let { validateFirstName(it) }
        accountFormDisplay.lastName?.let { validateLastName(it) }

        if (!accountFormDisplay.city.isNullOrEmpty()) {
            validateCity(accountFormDisplay.city!!)
        }

        if (!accountFormDisplay.houseNumber.isNullOrEmpty()) {
            validateHouseNumber(accountFormDisplay.houseNumber!!)
        }

        // A skipped field keeps whatever error message the passed-in accountDisplay already had.
        if (!accountFormDisplay.phoneNumber.isNullOrEmpty()) {
            validatePhoneNumber(accountFormDisplay.phoneNumber!!)
        }

        // Extra checks that only apply to one specific country
        if (accountFormDisplay.countryKey == "8fc15f25-a8df-e511-80bc-00155da89c15") {
            if (!accountFormDisplay.houseNumberAddition.isNullOrEmpty()) {
                validateSuffix(accountFormDisplay.houseNumberAddition!!)
            }

            if (!accountFormDisplay.postalCode.isNullOrEmpty()) {
                validatePostalCode(accountFormDisplay.postalCode!!)
            }
            if (!accountFormDisplay.phoneNumber.isNullOrEmpty()) {
                // The number is non-empty here, so only the length decides. For example,
                // "+12345678901" (12 characters) passes and a 10-character number fails.
                validatePhoneLength(accountFormDisplay.phoneNumber.orEmpty())
            }
        }

        // A single false from any check makes the whole form invalid.
        return ProfileAccountValidationResult(
                isValid = !isValid.contains(false),
                display = this.display
        )
    }
}
