package bank.display

import betting.state.BetState
import verification.model.BankListOverview
import verification2.VerificationButtonDisplay
import javax.inject.Inject

/**
 * A class responsible for mapping a [BankListOverview] to a [BetState.OnDisplay] object.
 *
 * @property bankDisplayMapper Maps the issuers to their radio button display.
 */
class BankListMapper @Inject constructor(private val bankDisplayMapper: IssuerDisplayMapper) {

    /**
     * Updates the [BetState.OnDisplay] object with a new enabled state.
     *
     * @param display The [BetState.OnDisplay] object to update.
     * @param isEnabled Whether or not the display and its button should be enabled.
     * @return The updated [BetState.OnDisplay] object.
     */
    fun updateEnabled(display: BetState.OnDisplay, isEnabled: Boolean): BetState {
        val button = display.button.copy(isEnabled = isEnabled)

        // The button and the rest of the UI always share the same enabled flag after this call.
        return display.copy(button = button, uiEnabled = isEnabled)
    }

    /**
     * Converts a [BankListOverview] object to a [BetState.OnDisplay] object.
     *
     * @param bankListOverview The [BankListOverview] object to convert.
     * @param isEnabled Whether or not the display is enabled.
     * @return The resulting [BetState.OnDisplay] object.
     */
    fun toDisplay(bankListOverview: BankListOverview, isEnabled: Boolean): BetState {
        // The button starts disabled whatever isEnabled is, because the issuer field starts with
        // nothing selected; only select turns it on.
        return BetState.OnDisplay(
            bankListOverview.title,
            bankListOverview.subtitle,
            bankDisplayMapper.toDisplay(bankListOverview.issuers),
            button = VerificationButtonDisplay(bankListOverview.buttonText, isEnabled = false),
            uiEnabled = isEnabled
        )
    }

    /**
     * Selects an issuer in the given [BetState.OnDisplay] object.
     *
     * @param display The [BetState.OnDisplay] object to update.
     * @param selectedValue The value of the selected issuer.
     * @return The updated [BetState.OnDisplay] object.
     */
    fun select(display: BetState.OnDisplay, selectedValue: String): BetState {
        // Enabled on every call, even when selectedValue matches no issuer. uiEnabled is left as
        // it was.
        val button = display.button.copy(isEnabled = true)
        return display.copy(
            banks = bankDisplayMapper.selectIssuer(display.banks, selectedValue),
            button = button,
        )
    }
}
