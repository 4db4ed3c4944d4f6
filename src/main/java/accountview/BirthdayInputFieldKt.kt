/*
 * Shows the birth date as a text field that opens the platform date picker when tapped, if the
 * field is editable. BirthdayInputField builds the tap handler and passes the chosen date back
 * through onBirthdateChanged. BirthdayPlaceholderInputField draws the field inside a Box that
 * takes the tap, and showDatePicker converts between LocalDate and the dialog's month numbering.
 */
package accountview

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.account.AccountDisplay
import app.ui.field.FieldDisplay.InputFieldDisplay
import app.ui.field.TextInputField
import app.ui.style.DatePickerStyles.DATE_PICKER_THEME
import java.time.LocalDate

@Composable
fun BirthdayInputField(
    display: AccountDisplay,
    onBirthdateChanged: (date: LocalDate) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on display, context and callback, so the handler is rebuilt when any of them changes
    // and the dialog opens on the current birth date.
    val onBirthdayFieldClicked: () -> Unit = remember(display, context, onBirthdateChanged) {
        {
            if (display.birthDateDisplay.birthDateInput.isEditable) {
                showDatePicker(
                    context = context,
                    currentDate = display.birthDateDisplay.birthDate,
                    onDateChanged = {
                        onBirthdateChanged(it)
                    },
                )
            }
        }
    }
    BirthdayPlaceholderInputField(display.birthDateDisplay.birthDateInput, onBirthdayFieldClicked)
}

@Composable
fun BirthdayPlaceholderInputField(
    display: InputFieldDisplay,
    onClick: () -> Unit,
) {
    // Non-editable fields get a plain Modifier, so taps do nothing.
    val clickableModifier =
        if (display.isEditable) Modifier.clickable(onClick = onClick) else Modifier
    Box(modifier = clickableModifier, contentAlignment = Alignment.TopStart) {
        TextInputField(
            text = display.text,
            isRequired = display.isRequired,
            isEditable = display.isEditable,
            allowEmoticons = false,
            hintText = display.hintText,
        )
    }
}

fun showDatePicker(
    context: Context,
    currentDate: LocalDate,
    onDateChanged: (date: LocalDate) -> Unit,
) {
    // The dialog counts months from 0 and LocalDate counts from 1. A March birth date (monthValue
    // 3) opens the dialog at month 2, and a picked month 2 becomes LocalDate month 3.
    DatePickerDialog(
        context, // context
        DATE_PICKER_THEME, // theme
        { _, year, month, dayOfMonth -> onDateChanged(LocalDate.of(year, month + 1, dayOfMonth)) }, // listener
        currentDate.year,
        currentDate.monthValue - 1,
        currentDate.dayOfMonth,
    ).show()
}
