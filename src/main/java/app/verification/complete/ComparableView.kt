/*
 * Renders a card that compares a profile's current values with new values in two aligned columns,
 * highlighting any field whose values differ. comparableView builds the card: a header row of
 * column labels, then an optional row each for name and birthday through comparableItem, then any
 * mismatch messages. comparableItem picks the row color from the value's mismatch flag and hands
 * both values to halfWidthRow. halfWidthRow gives its two slots equal widths, so labels and values
 * line up across every row.
 */
package app.verification.complete

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.verification.display3.ComparableDisplay
import ui.theme.AppTheme

/**
 * Both cells get the same color, so a mismatch tints the whole row rather than only one side.
 */
@Composable
fun comparableItem(modifier: Modifier = Modifier, comparable: ComparableDisplay.ComparableValue) {
    // Mismatching values get their own background color
    val color =
        if (comparable.isMismatch) AppTheme.customColorPalette.mismatchBackground else AppTheme.customColorPalette.matchBackground

    halfWidthRow(modifier = modifier, leftContent = {
        comparableText(text = comparable.profileValue, color = color)
    }, rightContent = {
        comparableText(text = comparable.compareValue, color = color)
    })
}

/**
 * The background comes before the padding in the chain, so the color also fills the padded area
 * and each cell reads as a solid block across its half.
 */
@Composable
fun comparableText(text: String, color: Color) =
    Text(text = text, modifier = Modifier
        .fillMaxWidth()
        .background(color)
        .padding(AppTheme.dimens.spacing), style = AppTheme.typography.body)

@Composable
fun comparableView(modifier: Modifier = Modifier, display: ComparableDisplay) {
    Column(
        modifier = modifier
            .background(AppTheme.customColorPalette.cardBackground)
            .border(
                width = 1.dp, color = AppTheme.customColorPalette.cardBorder
            )
            .padding(AppTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The labels use the same half-width layout as the value rows below, so each label sits
        // over its column.
        halfWidthRow(leftContent = {
            Text(text = display.currentValuesText, style = AppTheme.typography.body)
        }, rightContent = {
            Text(text = display.newValuesText, style = AppTheme.typography.body)
        })
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))

        // Each field row appears only when its comparable is present; the item spacing after the
        // name row keeps it apart from the birthday row.
        if (display.nameComparable != null) {
            comparableItem(comparable = display.nameComparable)
            Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
        }
        if (display.birthdayComparable != null) {
            comparableItem(comparable = display.birthdayComparable)
        }

        // Each mismatch message brings its own spacer, so no gap is left when a message is absent.
        display.nameMismatchText?.let { text ->
            Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
            Text(text = text, style = AppTheme.typography.body)
        }
        display.birthdayMismatchText?.let { text ->
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            Text(text = text, style = AppTheme.typography.body)
        }
    }
}

/**
 * Places both contents side by side, each taking half of the available width.
 */
@Composable
fun halfWidthRow(
    modifier: Modifier = Modifier,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit,
) = Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
    // Both boxes weigh 0.5, so they split the width left after the spacer: in a 300dp row with
    // 10dp spacing, each box gets 145dp.
    Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.TopStart) {
        leftContent()
    }
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing))
    Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.TopStart) {
        rightContent()
    }
}
