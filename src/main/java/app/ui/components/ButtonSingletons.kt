/*
 * Builds preview content for the button components as composable lambdas stored once in an object.
 * buttonGroupPreview stacks one of each button variant in a padded, centered column. Two of its
 * secondary buttons show a "0" notification label as icon content. outlinedButtonPreview draws
 * that same group on an outline-colored Surface through buttonGroupLambda, and every click handler
 * does nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.toolbar.icon.NotificationLabel
import ui.theme.AppTheme as AjaxTheme

/**
 * Keeping the lambdas in vals of an object means each one is created once, and every use passes
 * that same instance.
 */
internal object ButtonSingletons {

    /**
     * Empty slot content: the lambda draws nothing inside the row it is given.
     */
    val buttonEmptyLambda: (@Composable RowScope.() -> Unit) = { buttonEmptyPreview() }

    /**
     * This one calls secondaryButtonPreviewAlt and the next calls secondaryButtonPreview; both
     * show the same "0" label.
     */
    private val buttonSecondaryLambda: (@Composable RowScope.() -> Unit) =
        { secondaryButtonPreviewAlt() }

    private val buttonSecondaryAltLambda: (@Composable RowScope.() -> Unit) =
        { secondaryButtonPreview() }

    private val buttonGroupLambda: @Composable () -> Unit = { buttonGroupPreview() }

    private val outlinedButtonLambda: @Composable () -> Unit = { outlinedButtonPreview() }

    @Composable
    private fun RowScope.buttonEmptyPreview() = Unit

    @Composable
    private fun RowScope.secondaryButtonPreview() = NotificationLabel(text = "0")

    @Composable
    private fun RowScope.secondaryButtonPreviewAlt() = NotificationLabel(text = "0")

    @Composable
    private fun buttonGroupPreview() {
        // The theme padding is used both around the column and between the buttons, so the gaps
        // match the outer margin.
        Column(
            modifier = Modifier.padding(all = AjaxTheme.dimens.padding),
            verticalArrangement = Arrangement.spacedBy(space = AjaxTheme.dimens.padding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Of the three secondary buttons, only the first has no icon, and only the third skips
            // fillMaxWidth, so its width follows its centered text.
            ButtonSecondary(
                text = "Ajax",
                modifier = Modifier.fillMaxWidth(),
                onClick = ::onFirstClick,
            )
            ButtonSecondary(
                text = "Ajax",
                modifier = Modifier.fillMaxWidth(),
                iconContent = buttonSecondaryLambda,
                onClick = ::onSecondClick,
            )
            ButtonSecondary(
                text = "Ajax",
                textAlign = TextAlign.Center,
                iconContent = buttonSecondaryAltLambda,
                onClick = ::onThirdClick,
            )
            ButtonPrimary(
                text = "Ajax",
                modifier = Modifier.fillMaxWidth(),
                onClick = ::onFourthClick,
            )
            ButtonPrimary(
                text = "Ajax",
                onClick = ::onFifthClick,
            )
            ButtonOutline(
                text = "Ajax",
                onClick = ::onSixthClick,
            )
            // ButtonBack is given only a click handler here, with no text.
            ButtonBack(onClick = ::onSeventhClick)
            ButtonTertiary(
                text = "Ajax",
                onClick = ::onEighthClick,
            )
        }
    }

    @Composable
    private fun outlinedButtonPreview() {
        // Surface paints the outline color behind the whole group, reusing the stored group lambda
        // as its content.
        Surface(
            color = AjaxTheme.colors.outline,
            content = buttonGroupLambda,
        )
    }

    /**
     * Each handler is a no-op passed by function reference, so onClick always gets the same fixed
     * function.
     */
    private fun onFirstClick() = Unit

    private fun onSecondClick() = Unit

    private fun onThirdClick() = Unit

    private fun onFourthClick() = Unit

    private fun onFifthClick() = Unit

    private fun onSixthClick() = Unit

    private fun onSeventhClick() = Unit

    private fun onEighthClick() = Unit
}
