/*
 * Models the display state of form fields as a sealed hierarchy of checkbox groups, dropdowns,
 * radio groups and text inputs. Each field carries its required flag, editable flag and optional
 * header text, which the base class exposes so callers can read them without knowing the subtype.
 * Nested item classes describe the single options a field lists.
 */
package app.ui.field

/**
 * Because the class is sealed, a when over FieldDisplay can be exhaustive across the four field
 * subtypes. Each subtype overrides the three base properties and passes them to this constructor.
 */
sealed class FieldDisplay(
    open val isRequired: Boolean,
    open val isEditable: Boolean,
    open val headerText: String?,
) {
    //region Checkbox

    data class CheckboxField(
        val items: List<CheckboxItemDisplay>,
        val selectedItems: List<CheckboxItemDisplay>,
        val isSingleSelection: Boolean,
        override val isRequired: Boolean,
        override val isEditable: Boolean,
        override val headerText: String?,
    ) : FieldDisplay(isRequired, isEditable, headerText)

    /**
     * The value can be null while the statement is still shown. Selection is held both here in
     * isSelected and in CheckboxField.selectedItems as separate values.
     */
    data class CheckboxItemDisplay(
        val isSelected: Boolean,
        val statement: String,
        val value: String?,
        val isNoneOfTheAbove: Boolean = false
    )

    //endregion
    //region Dropdown

    data class DropdownDisplay(
        val items: List<DropdownItemDisplay>,
        val selectedItem: DropdownItemDisplay?,
        override val isRequired: Boolean,
        override val isEditable: Boolean,
        override val headerText: String?,
    ) : FieldDisplay(isRequired, isEditable, headerText)

    /**
     * Data class equality compares key and value, so a selectedItem matches an entry in items only
     * when both are equal.
     */
    data class DropdownItemDisplay(
        val key: String,
        val value: String
    )

    //endregion
    //region RadioButton

    data class RadioButtonField(
        val items: List<RadioButtonItemDisplay>,
        val selectedItem: RadioButtonItemDisplay?,
        override val isRequired: Boolean,
        override val isEditable: Boolean,
        override val headerText: String? = null,
    ) : FieldDisplay(isRequired, isEditable, headerText)

    /**
     * Two items with the same statement and a null value compare as equal under data class
     * equality.
     */
    data class RadioButtonItemDisplay(
        val statement: String,
        val value: String?,
    )

    //endregion
    //region Input Field
    data class InputFieldDisplay(
        val hintText: String,
        val text: String?,
        val allowEmoticons: Boolean = false,
        val maxLength: Int? = null,
        val allowedCharactersRegex: Regex? = null,
        val errorMessage: String? = null,
        val warningMessage: String? = null,
        val prefix: String? = null,
        val isSingleLine: Boolean = true,
        override val isRequired: Boolean,
        override val isEditable: Boolean,
        override val headerText: String? = null,
    ) : FieldDisplay(isRequired, isEditable, headerText)
}
