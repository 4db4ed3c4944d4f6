package app.verification.display2

import app.profile.format.BirthDateFormatter
import app.source.LanguageUseCase
import app.verification.display3.ComparableDisplay
import app.verification.display3.ComparableDisplay.ComparableValue
import verification.model.VerificationCompleteOverview.ProfileDates
import verification.model.VerificationCompleteOverview.ProfileIdentity

class DataMismatchDisplayMapper(
    private val getStringForKey: LanguageUseCase,
    private val birthDateFormatter: BirthDateFormatter
) {

    /**
     * A missing identity or dates leaves that comparable null, and its issue text is set only when
     * that item has isMismatch true.
     */
    fun buildMismatchDisplay(profileIdentity: ProfileIdentity?, profileDates: ProfileDates?): ComparableDisplay {
        val nameComparable = profileIdentity?.let { buildIdentityComparable(it) }
        val birthdayComparable = profileDates?.let { buildDateComparable(it) }
        val nameIssueText = profileIdentity?.takeIf { it.isMismatch }?.let { nameNotMatchText() }
        return ComparableDisplay(
            currentData = getStringForKey.getString("verification_mismatch_step_current_data_label"),
            newData = getStringForKey.getString("verification_mismatch_step_new_data_label"),
            nameComparable = nameComparable,
            birthdayComparable = birthdayComparable,
            radioNameText = nameIssueText,
            radioBirthday = profileDates?.takeIf { it.isMismatch }?.let { birthdayMismatchText() }
        )
    }

    /**
     * Both issue texts share one template filled through String.format with a field label, so the
     * template must hold exactly one placeholder.
     */
    private fun nameNotMatchText(): String {
        val template = getStringForKey.getString("verification_mismatch_step_data_does_not_match")
        return template.format(getStringForKey.getString("account_last_name_placeholder"))
    }

    private fun birthdayMismatchText(): String {
        val template = getStringForKey.getString("verification_mismatch_step_data_does_not_match")
        return template.format(getStringForKey.getString("account_birthdate_placeholder"))
    }

    /**
     * A missing profile date shows as empty, while a missing compared date shows the "unknown"
     * text instead.
     */
    private fun buildDateComparable(dateItem: ProfileDates): ComparableValue {
        val oldDate = dateItem.profileDate?.let { birthDateFormatter.formatBirthDate(it) } ?: ""
        val newDate = dateItem.compareDate?.let { birthDateFormatter.formatBirthDate(it) }
            ?: getStringForKey.getString("verification_mismatch_step_data_unknown")
        return ComparableValue(oldValue = oldDate, newValue = newDate, isMismatch = dateItem.isMismatch)
    }

    /**
     * Same rule as for dates: an empty current value, but "unknown" for a missing compared value.
     */
    private fun buildIdentityComparable(identityItem: ProfileIdentity): ComparableValue {
        return ComparableValue(
            oldValue = identityItem.profileValue ?: "",
            newValue = identityItem.compareValue ?: getStringForKey.getString("verification_mismatch_step_data_unknown"),
            isMismatch = identityItem.isMismatch
        )
    }
}
