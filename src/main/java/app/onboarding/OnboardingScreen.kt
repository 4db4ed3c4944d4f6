/*
 * Shows the onboarding entry screen: a logo at the top, two full-width buttons and a small text
 * link, all centred, with their labels taken from the view model's state. OnboardingScreen reads
 * uiState as Compose state and passes it, with the three callbacks, to the private
 * OnboardingContent, which only lays things out. A click only invokes the matching callback, so
 * what happens next is up to the caller. Each new state value recomposes the content with the new
 * labels.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import app.navigation3.IconResources
import ck.Address
import bk.OnboardingViewModel
import app.ui.components.ButtonOutline
import app.ui.components.ButtonSecondary
import app.ui.splash.SplashLogos
import androidx.compose.foundation.layout.Spacer
import ui.theme.AppTheme

@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = hiltViewModel(),
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onAjaxEmployeeClick: () -> Unit,
) {
    // collectAsState without an initial value needs a StateFlow, so its current value is shown at
    // once, and each later emission recomposes this function.
    val state by viewModel.uiState.collectAsState()
    // modifier is named but stays in its own position in the parameter list, so state can still
    // follow it as a positional argument.
    OnboardingContent(onLoginClick, onSignUpClick, onAjaxEmployeeClick, modifier=modifier, state)
}

@Composable
private fun OnboardingContent(
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onAjaxEmployeeClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: Address,
) {
    // The Box fills the screen so the logo and the column can be aligned separately, one to the
    // top and one to the centre. If the column gets tall, the two can overlap.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        SplashLogos(
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // The 32dp padding keeps the full-width buttons away from the screen edges.
        Column (modifier = Modifier
            .align(Alignment.Center)
            .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally){
            // The trailing icon has a null content description, so accessibility services read
            // only the button's text.
            ButtonSecondary(modifier=Modifier.fillMaxWidth(), text=state.loginLabel, iconContent = { Icon(painterResource(IconResources.trailingIcon), contentDescription = null) }, onClick = onLoginClick)
            // This fixed 16dp gap goes between the two buttons only; the text link below gets its
            // spacing from its own padding.
            Spacer(modifier = Modifier.height(16.dp))
            ButtonOutline(modifier=Modifier.fillMaxWidth(), text= state.signUpLabel, onClick = onSignUpClick)
            // Padding comes before clickable, so the 16dp margin is outside the tap area and only
            // the text itself responds to taps.
            Text(state.employeeLabel, modifier= Modifier
                .padding(16.dp)
                .clickable { onAjaxEmployeeClick.invoke() },
                color = AppTheme.customColorPalette.primaryText(),
                style = AppTheme.typography.body.copy(fontSize = 12.sp))

        }
    }
}
