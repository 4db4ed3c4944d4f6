/*
 * Carries the verification flow's two callbacks: starting the Idin intent with a String and
 * navigating up.
 */
package navigation

data class VerificationNavHostCallback(
    val onStartIdinIntent: (String) -> Unit,
    val onNavigateUp: () -> Unit,
)
