package ui.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

/** Gives [content] the current view configuration with the touch slop [touchSlop] computes from it. */
@Composable
fun TouchSlopConfiguration(touchSlop: ViewConfiguration.() -> Float, content: @Composable () -> Unit) {
    val current = LocalViewConfiguration.current
    val slop = current.touchSlop()
    CompositionLocalProvider(
        LocalViewConfiguration provides object : ViewConfiguration by current {
            override val touchSlop: Float = slop
        },
        content = content,
    )
}
