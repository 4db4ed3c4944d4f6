package app.ticket.renbedex

import app.renbedex.RenbeDexVerificationType
import app.ui.field.FieldDisplay
import verification.model.RenbedexOverview
import javax.inject.Inject

class RenbeDexOptionsMapper @Inject constructor(
    private val renbeDexVerificationTypeMapper: RenbeDexVerificationTypeMapper,
) {

    /**
     * Compares the selected item's value with RenbeDex enum names. With nothing selected, or an
     * unmatched value, the result is null.
     */
    fun toSelectedOption(display: FieldDisplay.RadioButtonField): RenbeDexVerificationType? =
        RenbeDexVerificationType.entries.firstOrNull { it.name == display.selectedItem?.value ?: "" }

    /**
     * An unknown selectedValue clears the selection rather than failing.
     */
    fun selectOption(display: FieldDisplay.RadioButtonField, selectedValue: String): FieldDisplay.RadioButtonField =
        display.copy(selectedItem = display.items.firstOrNull { it.value == selectedValue })

    fun toDisplayOptions(renbedexOptions: List<RenbedexOverview.Option>): FieldDisplay.RadioButtonField {
        // Each item's value is a RenbeDex enum name, which toSelectedOption later matches back to
        // the type.
        val items = renbedexOptions.map {
            FieldDisplay.RadioButtonItemDisplay(
                statement = it.statement,
                value = renbeDexVerificationTypeMapper.toDisplayType(it.documentType).name,
            )
        }

        return FieldDisplay.RadioButtonField(
            items = items, selectedItem = null, isRequired = true, isEditable = true
        )
    }
}
