/*
 * Compose checkbox with an optional label, and a vertical group of them driven by a shared
 * CheckBoxGroupState. CheckBox keeps a local checked flag seeded from its parameter, flips it on a
 * row click when enabled, reports the new value, and crossfades between a checked icon and an
 * empty bordered square. CheckBoxGroup draws one CheckBox per item, reads each flag from
 * checkStates, sends every change through updateItem, and hands the resulting selection to
 * onCheckChanged.
 */
package ui.checkbox

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation3.IconResources
import app.ui.field.FieldDisplay.CheckboxItemDisplay
import ui.theme.AppTheme as AjaxTheme

@Composable
fun CheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String?,
    enabled: Boolean = true,
    spacing: Dp = AjaxTheme.dimens.spacing,
    textStyle: TextStyle = AjaxTheme.typography.body,
    checkedChanged: (Boolean) -> Unit,
) {
    val checkBoxSize = 24.dp
    val borderWidth = 2.dp
    // Keyed on checked, so the local flag is reset whenever the caller passes a new value. The box
    // reflects a click at once, and it also follows changes made by a parent such as the group.
    val checkState = remember(checked) {
        mutableStateOf(checked)
    }

    fun isChecked() = checkState.value
    fun setChecked(value: Boolean) {
        checkState.value = value
    }

    fun toggleChecked() {
        // The row stays clickable when disabled; the click just does nothing.
        if (enabled) {
            // The callback runs before the flip, so both calls read the old state and negate it.
            // Swapping these two lines would hand the callback the old value.
            checkedChanged(!isChecked())
            setChecked(!isChecked())
        }
    }
    Row(
        modifier = modifier
            .clickable(onClick = { toggleChecked() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(checkBoxSize),
            contentAlignment = Alignment.Center
        ) {
            // The lambda's checked shadows the parameter; it is the crossfade target currently
            // being drawn.
            Crossfade(targetState = isChecked(), label = "CheckBoxCrossFade") { checked ->
                drawCheckBox(checkBoxSize, borderWidth, checked)
            }
        }

        // Spacer and label exist only for non-null text, so a null text yields a bare box.
        text?.let {
            Spacer(
                modifier = Modifier.width(spacing)
            )

            // A disabled label keeps the same style but replaces the text colour's alpha with the
            // theme's disabled alpha.
            val labelTextStyle = if (enabled) {
                textStyle
            } else {
                textStyle.copy(
                    color = textStyle.color.copy(alpha = AjaxTheme.alpha.disabled)
                )
            }

            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        top = borderWidth + 2.dp
                    ),
                style = labelTextStyle
            )
        }
    }
}

@Composable
private fun drawCheckBox(
    size: Dp,
    strokeWidth: Dp,
    checked: Boolean
) {
    if (checked) {
        // The checked icon is always 24 dp and ignores the size parameter.
        Image(
            painter = painterResource(id = IconResources.ic_checkbox_checked),
            contentDescription = "Checkbox checked",
            modifier = Modifier.size(24.dp)
        )
    } else {
        // With size 24 and stroke 2 the box is 22 dp. The start and top padding come before the
        // border, so the 2 dp border outlines the inner 20 dp area.
        Box(
            modifier = Modifier
                .size(size - strokeWidth)
                .padding(start = strokeWidth, top = strokeWidth)
                .border(width = 2.dp, color = AjaxTheme.customColorPalette.border, shape = RectangleShape)
        )
    }
}


@Composable
fun CheckBoxGroup(
    modifier: Modifier = Modifier,
    items: List<CheckboxItemDisplay>,
    selectAll: Boolean = false,
    spacing: Dp = AjaxTheme.dimens.spacing,
    checkBoxSpacing: Dp = AjaxTheme.dimens.spacing,
    textStyle: TextStyle = AjaxTheme.typography.body,
    onCheckChanged: (List<CheckboxItemDisplay>) -> Unit,
    enabled: Boolean = true,
) {
    // The state is remembered without keys, so a different items list on recomposition does not
    // rebuild it.
    val checkGroupState = rememberCheckBoxGroupState(items, selectAll)


    fun notifyItemChecked(index: Int, item: CheckboxItemDisplay, checked: Boolean) {
        // updateItem can clear other boxes as well; its returned selection goes straight to the
        // caller.
        onCheckChanged(checkGroupState.updateItem(index, checked, item))
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Each CheckBox takes its flag from the group state, so flags cleared by group rules reach
        // it through CheckBox's remember(checked) reset.
        items.forEachIndexed { index, item ->
            CheckBox(
                checked = checkGroupState.checkStates[index].second,
                text = item.statement,
                enabled = enabled,
                spacing = checkBoxSpacing,
                textStyle = textStyle
            ) { checked ->
                notifyItemChecked(index, item, checked)
            }
        }
    }
}
