/*
 * Builds and updates the immutable RenbedexOverviewDisplay screen state from a RenbedexOverview
 * model. toDisplay produces the starting state and hands the radio options to
 * RenbeDexOptionsMapper. Each with* method returns a copy with one or two fields changed, so
 * callers must keep the returned value as the new state. A selection passes through the options
 * mapper twice: once to mark the chosen item and once to turn that item back into a
 * RenbeDexVerificationType.
 */
package app.ticket.renbedex

import renbedex.display.RenbedexOverviewDisplay
import verification.model.RenbedexOverview
import verification2.VerificationButtonDisplay
import javax.inject.Inject

class RenbeDexScreenMapper @Inject constructor(private val renbedexOptionsMapper: RenbeDexOptionsMapper) {

    /**
     * The button's enabled flag and uiEnabled always move together here.
     */
    fun withCaptureEnabled(
        display: RenbedexOverviewDisplay,
        enabled: Boolean,
    ): RenbedexOverviewDisplay = display.copy(
        button = display.button.copy(isEnabled = enabled),
        uiEnabled = enabled,
    )

    /**
     * Starts with the button disabled and nothing selected, so the user must pick an option before
     * continuing.
     */
    fun toDisplay(overview: RenbedexOverview): RenbedexOverviewDisplay =
        RenbedexOverviewDisplay(
            title = overview.title,
            subtitle = overview.subtitle,
            button = VerificationButtonDisplay(overview.buttonText, false),
            options = renbedexOptionsMapper.toDisplayOptions(overview.options),
            showCameraPermissionRequest = false,
            noCameraPermissionError = overview.noCameraPermissionError,
            showRenbedexWorkFlow = false,
            renbeDexVerificationType = null,
            uiEnabled = true,
        )

    /**
     * If selectedValue matches no item, selectedItem and renbeDexVerificationType both become
     * null, yet the button is still enabled.
     */
    fun withSelectedOption(
        display: RenbedexOverviewDisplay,
        selectedValue: String,
    ): RenbedexOverviewDisplay {
        val newOption =
            renbedexOptionsMapper.selectOption(display.options, selectedValue)
        return display.copy(
            options = newOption,
            button = display.button.copy(isEnabled = true),
            renbeDexVerificationType = renbedexOptionsMapper.toSelectedOption(newOption),
        )
    }

    /**
     * Only showCameraPermissionRequest changes; the button, options and selection stay as they
     * are.
     */
    fun withProcessing(display: RenbedexOverviewDisplay, processing: Boolean): RenbedexOverviewDisplay =
        display.copy(showCameraPermissionRequest = processing)

    /**
     * Sets whether the RenbeDex workflow is shown.
     *
     * @param display the current screen state to be modified.
     * @param visible true to show the RenbeDex workflow, false to hide it.
     * @return A new [RenbedexOverviewDisplay] instance with the updated visibility flag.
     */
    fun withRetryVisible(
        display: RenbedexOverviewDisplay,
        visible: Boolean,
    ):  RenbedexOverviewDisplay  = display.copy(showRenbedexWorkFlow = visible)
}
