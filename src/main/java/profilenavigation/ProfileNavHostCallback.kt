/*
 * Groups the profile nav host's navigation actions into one value; as a data class, it compares
 * equal when every lambda is equal.
 */
package profilenavigation

import app.webview.SponsorType

data class ProfileNavHostCallback(
    val onNavigateToSettings: () -> Unit,
    val onNavigateToAccount: () -> Unit,
    val onNavigateToLiveChat: () -> Unit,
    val onNavigateToMyInterests : () -> Unit,
    val onNavigateToVerification: () -> Unit,
    val onNavigateToLogin: () -> Unit,
    val onNavigateToInternalWebview: (String, SponsorType) -> Unit,
    val onStartResetPassword: () -> Unit,
    val onNavigateUp: () -> Unit
)
