/*
 * Renders one checkbox field as a header row and then a checkbox group. The row holds the optional
 * header text and, when the field is required, an error-coloured asterisk; changes in the group go
 * straight to the caller's handler.
 */
package uk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.field.FieldDisplay
import app.ui.field.FieldDisplay.CheckboxField
import app.ui.field.FieldHeader
import ui.theme.AppTheme
import ui.checkbox.CheckBoxGroup

@Composable
fun MyInterestsCheckBoxField(display: CheckboxField, onCheckChanged: (List<FieldDisplay.CheckboxItemDisplay>) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        display.headerText?.let { headerText -> FieldHeader(headerText) }
        if (display.isRequired) {
            // The weight-1 spacer fills the row's spare width, so the asterisk sits at the row's
            // right edge; without it the asterisk would follow the header directly.
            Spacer(Modifier.weight(1f))
            Text(
                text = "*",
                color = AppTheme.colors.error,
            )
        }
    }
    CheckBoxGroup(
        items = display.items,
        selectAll = display.isSingleSelection,
        onCheckChanged = onCheckChanged,
        enabled = display.isEditable,
    )
}
