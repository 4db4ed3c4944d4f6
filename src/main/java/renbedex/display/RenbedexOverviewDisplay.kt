package renbedex.display

import app.renbedex.RenbeDexVerificationType
import app.ui.field.FieldDisplay
import verification2.VerificationButtonDisplay

/**
 * renbeDexVerificationType is nullable, so consumers must handle the case where no verification type
 * is set.
 */
data class RenbedexOverviewDisplay(
    val title: String,
    val subtitle: String,
    val options: FieldDisplay.RadioButtonField,
    val button: VerificationButtonDisplay,
    val showCameraPermissionRequest: Boolean,
    val noCameraPermissionError: String,
    val showRenbedexWorkFlow: Boolean,
    val renbeDexVerificationType: RenbeDexVerificationType?,
    val uiEnabled: Boolean,
)
