/*
 * Draws a themed Material 3 switch that keeps its own checked state and reports each toggle to the
 * caller through onCheckChange.
 */
package app.ui.notification

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import ui.theme.AppTheme

@Composable
fun NotificationSwitch(checked: Boolean, onCheckChange: (Boolean) -> Unit){
    // Local state so the switch toggles immediately, seeded once from the parameter
    var checked by remember { mutableStateOf(checked) }
    Switch(
        checked = checked,
        onCheckedChange = {
            checked = it
            onCheckChange(checked)
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppTheme.colors.switchThumb,
            checkedTrackColor = AppTheme.colors.switchTrack,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = AppTheme.colors.switchThumb,
            uncheckedTrackColor = AppTheme.customColorPalette.switchTrackOff,
            uncheckedBorderColor = Color.Transparent,
        )
    )
}
