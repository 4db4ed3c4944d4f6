package account.profile

import app.profile.format.GenderLabelFormatter
import app.ui.field.FieldDisplay
import gender.Gender2

class AccountGenderItemDisplayMapper(
    private val accountGenderDisplayFormatter: GenderLabelFormatter,
) {
    /**
     * The keys are fixed lowercase strings. Because the when is exhaustive, a new Gender2 entry
     * stops compiling until it gets a branch. buildForm lists the options in enum order.
     */
    fun mapGender(genderType: Gender2): FieldDisplay.DropdownItemDisplay = when (genderType) {
        Gender2.MALE -> FieldDisplay.DropdownItemDisplay(
            key = "male",
            text = accountGenderDisplayFormatter.genderLabel(Gender2.MALE),
        )

        Gender2.FEMALE -> FieldDisplay.DropdownItemDisplay(
            key = "female",
            text = accountGenderDisplayFormatter.genderLabel(Gender2.FEMALE),
        )

        Gender2.OTHER -> FieldDisplay.DropdownItemDisplay(
            key = "other",
            text = accountGenderDisplayFormatter.genderLabel(Gender2.OTHER),
        )
    }
}
