/*
 * Holds the address form's state (street, postal code, country id and phone number), which callers
 * assign directly, and reports results through three shared flows. validateAddress checks an
 * AddressDisplay plus the stored phone number and emits one ValidationDisplay per call.
 * fetchAutoCompleteAddresses emits one mapped suggestion or null. submit emits the mapped phone
 * number with the country id. None of the flows replays values, so a value emitted while nothing
 * collects is lost, and callers must set the fields before calling the methods that read them.
 */
package app.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.AutoCompleteInteractor
import app.mapper.ModelMapper
import app.source.LanguageUseCase
import app.verification.display.AddressDisplay
import app.verification.display.AutoCompleteDisplay
import app.verification.display.PhoneNumberDisplay
import app.verification.display.ValidationDisplay
import account.profile.AccountPhoneNumberDisplayMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger

@HiltViewModel
class AddressFormViewModel @Inject constructor(
    private val getAutoCompleteAddress: AutoCompleteInteractor,
    private val autoCompleteDisplayMapper: ModelMapper,
    private val accountPhoneNumberDisplayMapper: AccountPhoneNumberDisplayMapper,
    private val getStringForKey: LanguageUseCase
) : ViewModel() {

    /**
     * Null is emitted here when the current country has no auto-complete, which lets a collector
     * clear earlier suggestions.
     */
    private val addressSuggestions = MutableSharedFlow<AutoCompleteDisplay?>()
    val addressSuggestionsFlow: SharedFlow<AutoCompleteDisplay?> = addressSuggestions

    var street = ""
    var postalCode = ""
    var countryId: String? = null
    var phoneNumber: String? = null

    /**
     * validateAddress is not suspending and uses tryEmit. With no buffer, tryEmit fails whenever a
     * subscriber is present, so one buffered slot is what lets a result reach a collector.
     */
    private val validationResults = MutableSharedFlow<ValidationDisplay>(extraBufferCapacity = 1)
    val validationResultsFlow: SharedFlow<ValidationDisplay> = validationResults

    private val submitRequests = MutableSharedFlow<PhoneNumberDisplay>()
    val submitRequestsFlow: SharedFlow<PhoneNumberDisplay> = submitRequests

    /**
     * Phone number is not required, and a null or empty country id counts as missing.
     */
    private fun hasRequiredFields(): Boolean {
        return street.isNotEmpty()
                && postalCode.isNotEmpty()
                && !countryId.isNullOrEmpty()
    }

    // The country id for which auto-complete and the stricter address and phone rules apply
    private fun isCountrySupported(): Boolean {
        return countryId == "8fc15f25-a8df-e511-80bc-00155da89c15"
    }

    /**
     * Rules run in a fixed order, and the first failure emits its message and returns, so each
     * call emits exactly one result. City, house number, addition and postal code come from the
     * argument, but the phone number comes from this class's property.
     */
    fun validateAddress(addressDisplay: AddressDisplay) {
        // contains accepts a match anywhere, so any city with one letter, space, hyphen or
        // apostrophe passes: "Ab1" passes, "123" fails. An empty city skips the check.
        if (addressDisplay.city.isNotEmpty() && !addressDisplay.city.contains("([A-Za-z \\-\']+)".toRegex())) {
            validationResults.tryEmit(
                ValidationDisplay(
                    false,
                    getStringForKey.getString("register_error_city")
                )
            )
            return
        }
        // At least one digit anywhere is enough: "12a" passes, "a" fails.
        if (addressDisplay.houseNumber.isNotEmpty() && !addressDisplay.houseNumber.contains("([0-9]+)".toRegex())) {
            validationResults.tryEmit(
                ValidationDisplay(
                    false,
                    getStringForKey.getString("register_error_housenumber")
                )
            )
            return
        }
        // The length limit applies only to the supported country: an 11-character addition fails
        // there but passes elsewhere.
        if (!addressDisplay.houseNumberAddition.isNullOrEmpty() && isCountrySupported() && addressDisplay.houseNumberAddition.length > 10) {
            validationResults.tryEmit(
                ValidationDisplay(
                    false,
                    getStringForKey.getString("register_error_suffix")
                )
            )
            return
        }
        // Anchored and case-insensitive: four digits with no leading zero, an optional space, then
        // two letters other than SA, SD or SS. "1234 ab" passes, while "0123AB" and "1234SS" fail.
        if (addressDisplay.postalCode.isNotEmpty() && isCountrySupported() && !addressDisplay.postalCode.contains(
                "^(?i)[1-9][0-9]{3} ?(?!sa|sd|ss)[a-z]{2}$".toRegex()
            )
        ) {
            validationResults.tryEmit(
                ValidationDisplay(
                    false,
                    getStringForKey.getString("register_error_postalcode")
                )
            )
            return
        }
        // One digit or plus sign anywhere suffices, so "abc" fails but "12-ab" passes.
        if (!phoneNumber.isNullOrEmpty() && !(phoneNumber
                ?: "").contains("([0-9+]+)".toRegex())
        ) {
            validationResults.tryEmit(
                ValidationDisplay(
                    false,
                    getStringForKey.getString("register_error_phonenumber")
                )
            )
            return
        }
        // For the supported country the length must be exactly 12 characters, e.g. "+12345678901".
        // This uses the same message key as the character check above.
        if (!phoneNumber.isNullOrEmpty() && isCountrySupported() && phoneNumber?.length != 12) {
            validationResults.tryEmit(
                ValidationDisplay(
                    false,
                    getStringForKey.getString("register_error_phonenumber")
                )
            )
            return
        }
        validationResults.tryEmit(ValidationDisplay(true, ""))
    }

    /**
     * Emits nothing when required fields are missing or the search fails. A failure is only
     * logged.
     */
    fun fetchAutoCompleteAddresses() {
        viewModelScope.launch {
            if (!isCountrySupported()) {
                this@AddressFormViewModel.addressSuggestions.emit(null)
                return@launch
            }
            if (!hasRequiredFields()) {
                return@launch
            }
            getAutoCompleteAddress.search(street, postalCode)
                .onFailure {
                    Logger.e(it)
                }
                .onSuccess {
                    // Only the first search result is mapped and emitted.
                    val firstAddress = autoCompleteDisplayMapper.mapFirst(it)
                    this@AddressFormViewModel.addressSuggestions.emit(firstAddress)
                }
        }
    }


    /**
     * Submits without validating, and a null country id is sent as an empty string.
     */
    fun submit() {
        viewModelScope.launch {
            this@AddressFormViewModel.submitRequests.emit(
                PhoneNumberDisplay(
                    accountPhoneNumberDisplayMapper.mapMobilePhone(phoneNumber),
                    countryId ?: ""
                )
            )
        }
    }
}
