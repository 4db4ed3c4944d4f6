package account.profile

import app.ui.field.FieldDisplay
import gender.Gender2
import javax.inject.Inject

class AccountGenderFormMapper @Inject constructor() {
    /**
     * The chosen dropdown item back to its gender, by the keys AccountGenderItemDisplayMapper gives; no item or
     * another key gives null.
     */
    fun map(item: FieldDisplay.DropdownItemDisplay?): Gender2? = when (item?.key) {
        "male" -> Gender2.MALE
        "female" -> Gender2.FEMALE
        "other" -> Gender2.OTHER
        else -> null
    }
}
