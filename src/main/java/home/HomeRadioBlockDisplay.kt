/*
 * Pairs a radio display with a play callback, reusing homeRadioDisplay's id.
 */
package home

import callback.Callback
import radio.HomeRadioDisplay

data class HomeRadioBlockDisplay(
    val homeRadioDisplay: HomeRadioDisplay,
    val onClickRadioPlay: Callback,
) : ComponentDisplay(homeRadioDisplay.id)
