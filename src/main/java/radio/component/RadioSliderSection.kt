/*
 * Draws a volume-style row with an icon that toggles mute and a slider that covers 0 to 100. The
 * level is hoisted: the caller passes `progress` and receives every change through
 * `onProgressChanged`, and the row only shows what comes back. The one piece of local state is
 * `pendingValue`, which is remembered across recompositions. It holds the level from before an
 * icon click set it to 0, so a second click can put that level back.
 */
package radio.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.navigation3.IconResources
import ui.theme.AppTheme as AjaxTheme

@Composable
fun RadioSliderSection(
    modifier: Modifier = Modifier,
    progress: Int,
    onProgressChanged: (Int) -> Unit,
) {

    // 아이콘 클릭으로 0이 되기 전의 값 (-1이면 저장된 값 없음)
    var pendingValue by remember {
        // -1 works as the "nothing stored" marker because the slider can never report a negative
        // value.
        mutableIntStateOf(-1)
    }

    Row(
        modifier = modifier
            .background(color = AjaxTheme.surfaceColors.background)
    ) {
        Box(
            modifier = Modifier
                .clickable {

                    // 현재 값을 저장한 뒤 0으로 설정
                    if (pendingValue == -1) {
                        // `progress` here is still the value from this composition, so saving it
                        // after the callback stores the old level. For example, at 70 one click
                        // sends 0 and stores 70, and the next click sends 70 and clears the store.
                        onProgressChanged(0)
                        pendingValue = progress
                    } else { // 저장된 값으로 복구
                        onProgressChanged(pendingValue)
                        pendingValue = -1
                    }
                },
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(
                    id = when {
                        // The branches are checked in order: 0 is mute, 1–49 is low, 50–99 is
                        // medium, and 100 or above is high. For example, 50 shows the medium icon.
                        progress == 0 -> {
                            IconResources.volumeMute
                        }

                        progress < 50 -> {
                            IconResources.volumeLow
                        }

                        progress < 100 -> {
                            IconResources.volumeMedium
                        }

                        else -> {
                            IconResources.volumeHigh
                        }
                    }
                ),
                contentDescription = null,
                modifier = Modifier.padding(start = AjaxTheme.dimens.spacing),
                colorFilter = ColorFilter.tint(AjaxTheme.colors.primary)
            )
        }



        // The slider works in floats, and `toInt` drops the fraction, so dragging to 42.9 reports
        // 42. `valueRange` keeps reported values within 0 to 100.
        Slider(
            value = progress.toFloat(),
            onValueChange = {
                onProgressChanged(it.toInt())
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = AjaxTheme.dimens.spacing,
                    top = AjaxTheme.dimens.spacing,
                    bottom = AjaxTheme.dimens.spacing
                ),
            valueRange = 0f..100f,
            colors = SliderDefaults.colors().copy(
                thumbColor = AjaxTheme.colors.primary,
                activeTrackColor = AjaxTheme.colors.primary,
                inactiveTrackColor = AjaxTheme.surfaceColors.track
            )
        )


    }


}
