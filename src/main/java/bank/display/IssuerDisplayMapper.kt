package bank.display

import app.ui.field.FieldDisplay
import app.payments.Issuer
import javax.inject.Inject

/**
 * A class responsible for mapping a list of [Issuer] objects to a [FieldDisplay.RadioButtonField]
 * and for updating the selected item in a [FieldDisplay.RadioButtonField].
 */
class IssuerDisplayMapper @Inject constructor() {

    /**
     * Converts a list of [Issuer] objects to a [FieldDisplay.RadioButtonField].
     *
     * @param issuers The list of [Issuer] objects to convert.
     * @return A [FieldDisplay.RadioButtonField] representing the list of [Issuer] objects.
     */
    fun toDisplay(issuers: List<Issuer>): FieldDisplay.RadioButtonField {
        // Each issuer becomes one item with its name as the label and its issuerId as the value,
        // in list order; an empty list gives a field with no items.
        val items = issuers.map { issuer ->
            FieldDisplay.RadioButtonItemDisplay(issuer.name, issuer.issuerId)
        }
        // The field starts with no item selected.
        return FieldDisplay.RadioButtonField(items, null, true, true)
    }

    /**
     * Updates the selected item in a [FieldDisplay.RadioButtonField].
     *
     * @param display The [FieldDisplay.RadioButtonField] to update.
     * @param selectedValue The value of the selected item.
     * @return A new [FieldDisplay.RadioButtonField] with the selected item updated.
     */
    fun selectIssuer(display: FieldDisplay.RadioButtonField, selectedValue: String): FieldDisplay.RadioButtonField {
        // The first item with this value wins; if none matches, the selection becomes null and any
        // earlier selection is cleared.
        val selectedItem = display.items.firstOrNull { it.value == selectedValue }
        return display.copy(selectedItem = selectedItem)
    }
}
