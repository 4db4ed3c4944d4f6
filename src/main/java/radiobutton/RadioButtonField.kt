/*
 * Renders a vertical list of tappable rows, one per item of the field, each showing an outlined
 * ring, an animated filled dot on the selected row, and the item's statement. Which row is
 * selected comes from a RadioButtonFieldState. A LaunchedEffect pushes each new field into that
 * state so the field's preselected item becomes an index. Tapping an enabled row first updates the
 * state and then reports the item through onSelectedChange. The two circle composables draw the
 * ring and the dot on a Canvas.
 */
package radiobutton

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.field.FieldDisplay
import ui.theme.AppTheme

@Composable
fun RadioButtonField(
    modifier: Modifier = Modifier,
    circleSize: Dp = 15.dp,
    circlePadding: Dp = 2.dp,
    itemSpacing: Dp = AppTheme.dimens.verticalSpacing,
    field: FieldDisplay.RadioButtonField,
    enabled: Boolean = true,
    state: RadioButtonFieldState = rememberRadioButtonFieldState(),
    onSelectedChange: (FieldDisplay.RadioButtonItemDisplay) -> Unit
) {
    // Keyed on field, so this reruns only when a different field value arrives. It then resets the
    // selection to the field's selectedItem, overriding any earlier tap the new field does not
    // reflect.
    LaunchedEffect(field) {
        state.updateField(field)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This reads snapshot-backed state, so a change made by selectItem or updateField
        // recomposes the column and re-evaluates isSelected for every row; -1 matches no row.
        val selectedItemIndex = state.selectedIndex

        field.items.forEachIndexed { index, item ->

            val isSelected = selectedItemIndex == index
            // Only the selected row gets the highlight color.
            val backgroundColor = if (isSelected) AppTheme.surfaceColors.selectedBackground else Color.Unspecified

            // Spacers go only between rows, so three items get two spacers.
            if (index > 0) {
                Spacer(
                    modifier = Modifier.height(itemSpacing)
                )
            }

            // clickable comes first in the chain, so the click area spans the full-width, bordered
            // and padded row.
            Row(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            if (enabled) {
                                // The state is updated before the callback, so the dot moves even
                                // if the caller never feeds back a new field. When enabled is
                                // false the row still takes the click but does nothing.
                                state.selectItem(item)
                                onSelectedChange(item)
                            }
                        }
                    )
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .border(1.dp, AppTheme.surfaceColors.border)
                    .padding(
                        horizontal = AppTheme.dimens.horizontalPadding,
                        vertical = AppTheme.dimens.verticalSpacing
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The Box centers the ring and the dot on top of each other. circlePadding shrinks
                // the dot on each side, so the defaults give a 15dp ring around an 11dp dot.
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    RadioButtonStrokeCircle(
                        modifier = Modifier.size(circleSize),
                        color = AppTheme.colors.accent
                    )

                    // Switching isSelected animates the dot in or out; the unselected branch emits
                    // nothing, leaving only the ring.
                    AnimatedContent(
                        targetState = isSelected,
                        label = "RadioButtonFieldAnimatedContent",
                        content = { selected ->
                            if (selected) {
                                RadioButtonFilledCircle(
                                    modifier = Modifier
                                        .size(circleSize)
                                        .padding(circlePadding)
                                )
                            }
                        }
                    )
                }

                Spacer(
                    modifier = Modifier.width(AppTheme.dimens.horizontalSpacing)
                )

                Text(
                    text = item.statement,
                    style = AppTheme.typography.body
                )
            }

        }

    }

}

@Composable
fun RadioButtonFilledCircle(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.accent
) {
    Canvas(
        modifier = modifier
    ) {
        // With no radius or center given, the circle fills the largest circle that fits the
        // canvas, centered.
        drawCircle(
            color = color
        )
    }
}

@Composable
fun RadioButtonStrokeCircle(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.accent,
    strokeWidth: Dp = 1.dp
) {
    val density = LocalDensity.current
    Canvas(
        modifier = modifier
    ) {
        // Stroke takes pixels, so the dp width is converted with the composition's density; 1dp at
        // density 2.0 gives 2px.
        val strokeWidthInPixels = with(density) { strokeWidth.toPx() }
        drawCircle(
            color = color,
            style = Stroke(
                width = strokeWidthInPixels
            )
        )
    }
}
