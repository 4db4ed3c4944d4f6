/*
 * Turns the name and birth-date pairs, each a profile value against a compare value, into a
 * ComparableDisplay of localized labels and shown values. Each pair is optional, and a null one
 * leaves both its comparable and its mismatch text null. A missing profile value becomes an empty
 * string, a missing compare value becomes a localized unknown text, and both mismatch texts fill
 * one shared template with the field's placeholder.
 */
package app.verification.display2

import dateformat.BirthDateFormatter
import app.source.LanguageUseCase
import app.verification.display3.ComparableDisplay
import app.verification.display3.ComparableDisplay.ComparableValue
import verification.model.VerificationCompleteOverview.ComparableDate as ProfileDates
import verification.model.VerificationCompleteOverview.Comparable as ProfileIdentity
import javax.inject.Inject

class DataMismatchDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val birthDateFormatter: BirthDateFormatter
) {

    fun buildMismatchDisplay(profileIdentity: ProfileIdentity?, profileDates: ProfileDates?): ComparableDisplay {
        val nameComparable = profileIdentity?.let { buildIdentityComparable(it) }
        val birthdayComparable = profileDates?.let { buildDateComparable(it) }
        // The name mismatch text exists only when the identity is present and flags a mismatch,
        // otherwise it is null; the birthday text below follows the same rule.
        val nameIssueText = profileIdentity?.takeIf { it.isMismatch }?.let { nameNotMatchText() }
        return ComparableDisplay(
            currentValuesText = getStringForKey.getString("verification_mismatch_step_current_data_label"),
            newValuesText = getStringForKey.getString("verification_mismatch_step_new_data_label"),
            nameComparable = nameComparable,
            birthdayComparable = birthdayComparable,
            nameMismatchText = nameIssueText,
            birthdayMismatchText = profileDates?.takeIf { it.isMismatch }?.let { birthdayMismatchText() }
        )
    }

    /**
     * String.format puts the last-name placeholder into the template's first format specifier, so
     * the same template serves both fields.
     */
    private fun nameNotMatchText(): String {
        val template = getStringForKey.getString("verification_mismatch_step_data_does_not_match")
        return template.format(getStringForKey.getString("account_last_name_placeholder"))
    }

    private fun birthdayMismatchText(): String {
        val template = getStringForKey.getString("verification_mismatch_step_data_does_not_match")
        return template.format(getStringForKey.getString("account_birthdate_placeholder"))
    }

    private fun buildDateComparable(dateItem: ProfileDates): ComparableValue {
        // Dates are formatted by BirthDateFormatter only when present; a null profile date shows
        // as empty, a null compare date as the unknown text.
        val oldDate = dateItem.profileValue?.let { birthDateFormatter.formatBirthDate(it) } ?: ""
        val newDate = dateItem.compareValue?.let { birthDateFormatter.formatBirthDate(it) }
            ?: getStringForKey.getString("verification_mismatch_step_data_unknown")
        return ComparableValue(profileValue = oldDate, compareValue = newDate, isMismatch = dateItem.isMismatch)
    }

    /**
     * Same fallbacks as the date path, but the strings are used as they are, without formatting.
     */
    private fun buildIdentityComparable(identityItem: ProfileIdentity): ComparableValue {
        return ComparableValue(
            profileValue = identityItem.profileValue ?: "",
            compareValue = identityItem.compareValue ?: getStringForKey.getString("verification_mismatch_step_data_unknown"),
            isMismatch = identityItem.isMismatch
        )
    }
}
