/*
 * Builds the birth-date input field for the account form; the same localized key supplies both
 * hint and header, the field is always required, and editing follows the caller's flag.
 */
package account.profile

import javax.inject.Inject
import app.profile.format.BirthDateFormatter
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import java.time.LocalDate

class AccountBirthdateDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val birthDateFormatter: BirthDateFormatter,
) {
    /**
     * A null date leaves the text null instead of being passed to the formatter.
     */
    fun map(
        dateOfBirth: LocalDate?,
        isDateInteractable: Boolean,
    ): FieldDisplay.InputFieldDisplay = FieldDisplay.InputFieldDisplay(
        hintText = getStringForKey.getString("account_birthdate_placeholder"),
        text = dateOfBirth?.let(birthDateFormatter::formatBirthDate),
        isRequired = true,
        isEditable = isDateInteractable,
        headerText = getStringForKey.getString("account_birthdate_placeholder"),
    )
}
