/*
 * Renders the last verification step in one of two layouts, chosen by the display's type: a tinted
 * message with a single button for case-created and valid results, or a confirmation checkbox row
 * above a create-case button for invalid results. No state is kept here. A checkbox toggle is only
 * reported through onCheckChanged, so the box changes only when the caller supplies a new display.
 */
package app.verification.complete

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonPrimary
import app.verification.display3.VerificationCompleteDisplay.CaseCreatedDisplay
import app.verification.display3.VerificationCompleteDisplay.DisplayState
import app.verification.display3.VerificationCompleteDisplay.InValidDisplay
import app.verification.display3.VerificationCompleteDisplay.ValidDisplay
import ui.theme.AppTheme

@Composable
fun VerificationCompleteStateView(
    modifier: Modifier = Modifier,
    display: DisplayState,
    onClose: () -> Unit,
    onCreateCase: () -> Unit,
    onCheckChanged: (Boolean) -> Unit
) {

    // CaseCreatedDisplay and ValidDisplay share one layout whose button calls onClose. Only
    // InValidDisplay gets the checkbox, and its button calls onCreateCase.
    when (display) {
        is CaseCreatedDisplay -> {
            VerificationState(modifier, display, onClose)
        }

        is ValidDisplay -> {
            VerificationState(modifier, display, onClose)
        }

        is InValidDisplay -> {
            VerificationStateInValid(
                modifier = modifier,
                display = display,
                onCheckChanged = onCheckChanged, onButtonClick = onCreateCase
            )
        }

    }

}

@Composable
fun VerificationState(
    modifier: Modifier = Modifier,
    display: DisplayState,
    onButtonClick: () -> Unit
) {
    // Only ValidDisplay gets the valid color. Every other display gets the invalid color, and that
    // includes CaseCreatedDisplay, the only other type routed here.
    val color = if (display is ValidDisplay)
        AppTheme.customColorPalette.valid
    else AppTheme.customColorPalette.invalid
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The tint is the state color at 30% alpha. It is applied before the padding, so it fills
        // the padded area behind the text.
        Text(
            text = display.text,
            style = AppTheme.typography.body,
            modifier = Modifier
                .background(color.copy(alpha = .3f))
                .padding(AppTheme.spacing.medium)
        )

        Spacer(Modifier.height(AppTheme.spacing.small))

        ButtonPrimary(
            Modifier.fillMaxWidth(),
            text = display.buttonText,
            onClick = onButtonClick
        )
    }
}

@Composable
fun VerificationStateInValid(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    display: InValidDisplay,
    onCheckChanged: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        // The row is highlighted only while the box is checked; otherwise no background shows.
        val bgColor =
            if (display.isChecked)
                AppTheme.customColorPalette.selected
            else
                Color.Transparent
        // The whole row is clickable, so tapping the text toggles like the checkbox does. Both
        // send the negation of display.isChecked, which is a request rather than a new state: the
        // row stays as it is until an updated display arrives.
        Row(
            Modifier
                .clickable { onCheckChanged(!display.isChecked) }
                .fillMaxWidth()
                .background(
                    bgColor,
                )
                .border(1.dp, AppTheme.customColorPalette.border)
                .padding(
                    AppTheme.spacing.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The checkbox is sized by the size parameter, which defaults to 24.dp.
            Checkbox(
                checked = display.isChecked,
                modifier = Modifier
                    .size(size),
                onCheckedChange = { onCheckChanged(!display.isChecked) },
            )
            Spacer(Modifier.width(AppTheme.spacing.small))
            Text(
                text = display.text,
                style = AppTheme.typography.body,

                )
        }
        Spacer(Modifier.height(AppTheme.spacing.small))

        // The button is enabled only while isChecked is true, so onCreateCase cannot fire before
        // the user has confirmed.
        ButtonPrimary(
            Modifier.fillMaxWidth(),
            text = display.buttonText,
            enabled = display.isChecked,
            onClick = onButtonClick
        )
    }
}
