/*
 * Maps each Gender2 value to a dropdown item whose key is a fixed lowercase string and whose label
 * comes from the injected formatter.
 */
package account.profile

import javax.inject.Inject
import app.profile.format.GenderLabelFormatter
import app.ui.field.FieldDisplay
import gender.Gender2

class AccountGenderItemDisplayMapper @Inject constructor(
    private val accountGenderDisplayFormatter: GenderLabelFormatter,
) {
    /**
     * As an expression with no else branch, this when must be exhaustive, so adding a Gender2
     * value requires a matching branch here before the code compiles.
     */
    fun mapGender(genderType: Gender2): FieldDisplay.DropdownItemDisplay = when (genderType) {
        Gender2.MALE -> FieldDisplay.DropdownItemDisplay(
            key = "male",
            value = accountGenderDisplayFormatter.genderLabel(Gender2.MALE),
        )

        Gender2.FEMALE -> FieldDisplay.DropdownItemDisplay(
            key = "female",
            value = accountGenderDisplayFormatter.genderLabel(Gender2.FEMALE),
        )

        Gender2.OTHER -> FieldDisplay.DropdownItemDisplay(
            key = "other",
            value = accountGenderDisplayFormatter.genderLabel(Gender2.OTHER),
        )
    }
}
