/*
 * Models a bet screen as either a bank URL or display content: texts, a bank radio-button field, a
 * button and a UI-enabled flag.
 */
package betting.state

import app.ui.field.FieldDisplay
import verification2.VerificationButtonDisplay

sealed class BetState {
    data class OnBankUrl(val url: String) : BetState()
    data class OnDisplay(
        val title: String,
        val subtitle:String,
        val banks: FieldDisplay.RadioButtonField,
        val button: VerificationButtonDisplay,
        val uiEnabled: Boolean,
    ) : BetState()
}
