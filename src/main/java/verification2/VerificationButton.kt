/*
 * Draws a full-width primary button that takes its text and enabled state from the display model,
 * and animates the change when isEnabled flips.
 */
package verification2

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ButtonPrimary

@Composable
fun VerificationButton(
    display: VerificationButtonDisplay,
    onClick: () -> Unit,
) {
    // Keyed on isEnabled only, so a change of text alone shows no transition.
    AnimatedContent(
        targetState = display.isEnabled,
        label = "ButtonAnimatedContent"
    ) { targetEnabled ->
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = display.text,
            enabled = targetEnabled,
            onClick = onClick
        )
    }
}
