/*
 * Fetches address autocomplete suggestions for a registration step and publishes them on a shared
 * flow. Callers set country, postalCode and houseNumber, then call loadAddressSuggestions. A
 * country other than the Netherlands emits null, missing postal code or house number emits
 * nothing, and a successful fetch emits the mapped display.
 */
package com.valraro.ajax.ui.xml.onboarding.registration

import addressdisplay.AutoCompleteDisplay
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import address.AutoCompleteAddressUseCase
import addressmapper.AutoCompleteDisplayMapper

class RegisterStep5ViewModel(
    private val getAutoCompleteAddress: AutoCompleteAddressUseCase,
    private val autoCompleteDisplayMapper: AutoCompleteDisplayMapper
) : ViewModel() {
    /**
     * Created with no replay, so a value emitted while nobody is collecting is not kept for later
     * collectors.
     */
    private val mutableSuggestions = MutableSharedFlow<AutoCompleteDisplay?>()
    val suggestions: SharedFlow<AutoCompleteDisplay?> = mutableSuggestions
    var country: String? = ""
    var postalCode = ""
    var houseNumber = ""

    private fun hasPostalAndHouseNumber() = postalCode.isNotEmpty() && houseNumber.isNotEmpty()
    /**
     * The match ignores case, and a null country never equals the literal, so it counts as not the
     * Netherlands.
     */
    private fun isNetherlands() = country?.lowercase() == "Nederland".lowercase()

    fun loadAddressSuggestions() {
        viewModelScope.launch {
            if (isNetherlands().not()) {
                mutableSuggestions.emit(null)
                return@launch
            }
            // Returns silently with no emission, so collectors keep whatever they last received.
            if (hasPostalAndHouseNumber().not()) return@launch

            getAutoCompleteAddress.fetch(postalCode = postalCode, housenumber = houseNumber)
                .onSuccess {
                    mutableSuggestions.emit(autoCompleteDisplayMapper.map(it))
                }
                .onFailure {
                    // On failure nothing is emitted.
                    uj0.a_2.a.c(it)
                }
        }
    }

    companion object
}
