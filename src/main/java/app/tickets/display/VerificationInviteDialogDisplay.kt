/*
 * Carries ready-made dialog texts together with the lambda for dismissal.
 */
package app.tickets.display

data class VerificationInviteDialogDisplay(
    val title: String,
    val message: String,
    val confirmButton: String,
    val cancelButton: String,
    val onDismissRequest: () -> Unit,
)
