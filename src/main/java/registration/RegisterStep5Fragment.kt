/*
 * Runs one step of a registration form that collects an address and phone number, checks them
 * through the fragment's own AddressFormViewModel, and hands the result to the
 * RegistrationViewModel shared with the parent fragment. Text watchers and the country spinner
 * feed values into the form view model, which answers through three flows collected in onCreate:
 * address suggestions fill the city and street fields, validation results either show an error or
 * store the address, and submit requests rebuild the Compose phone field. The country list arrives
 * separately as LiveData state from the shared view model.
 */
package registration

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import android.os.Bundle
import com.valraro.ajax.R
import app.registration.AddressFormViewModel
import app.registration.CountriesLoaded
import app.registration.CountryItem
import app.registration.RegistrationState
import app.registration.RegistrationViewModel
import app.ui.binding.SpinnerFormBinding
import accountview.AccountPhoneNumberInputField
import app.ui.field.InputFieldDefaults
import app.util.enforceRegex
import app.util.observeNonNull
import app.util.setOnItemSelectedCallback
import app.verification.display.AddressDisplay
import app.verification.display.AutoCompleteDisplay
import app.verification.display.PhoneNumberDisplay
import app.verification.display.ValidationDisplay
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import registration.input.PhoneInputFilter
import ui.theme.AppTheme
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
class RegisterStep5Fragment : Hilt_RegisterStep5Fragment() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; it is cleared there
     * so the fragment does not keep the destroyed view alive.
     */
    private var binding: SpinnerFormBinding? = null

    /**
     * Scoped to the parent fragment, so every step under the same parent shares this instance and
     * its registration state.
     */
    private val registrationViewModel: RegistrationViewModel by viewModels({ requireParentFragment() })
    private val phoneViewModel: AddressFormViewModel by viewModels()

    /**
     * Throws if called while the view does not exist, so it may only be used while the view is
     * alive.
     */
    private fun getBinding(): SpinnerFormBinding = requireNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SpinnerFormBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state observer is registered before loadCountryOptions is requested, so the country
        // list can fill the spinner on the next state update.
        observeRegistrationState()
        setupListeners()
        registrationViewModel.loadCountryOptions()
        setupInputFilters()
        phoneViewModel.submit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val suggestionFlow = phoneViewModel.addressSuggestionsFlow
        // These collectors run on the fragment lifecycle rather than the view lifecycle, but only
        // while it is at least STARTED; a fragment reaches that after onViewCreated and drops
        // below it before onDestroyView, so getBinding inside them has a view.
        lifecycle.coroutineScope.launch {
            suggestionFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { fillFormFields(it) }
        }

        val validationFlow = phoneViewModel.validationResultsFlow
        lifecycle.coroutineScope.launch {
            validationFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { handleRegistrationResult(it) }
        }

        val composeFlow = phoneViewModel.submitRequestsFlow
        lifecycle.coroutineScope.launch {
            composeFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { onPhoneNumberDisplay(it) }
        }
    }

    private fun setupListeners() {
        getBinding().submitButton.setOnClickListener { onSubmitClicked(it) }
        getBinding().createAccountCountrySpinner.setOnItemSelectedCallback { item, _ -> onCountrySelected(item) }
        // Every edit stores the text and requests a new autocomplete lookup, so typing one
        // character at a time starts one lookup per character.
        getBinding().fourthInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                phoneViewModel.street = s.toString()
                phoneViewModel.fetchAutoCompleteAddresses()
            }
        })
        getBinding().firstInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                phoneViewModel.postalCode = s.toString()
                phoneViewModel.fetchAutoCompleteAddresses()
            }
        })
    }

    private fun setupInputFilters() {
        getBinding().secondInput.editText?.enforceRegex("([A-Za-z0-9\\-]+)".toRegex())
        getBinding().nameInput.editText?.enforceRegex("([A-Za-z \\-']+)".toRegex())
        getBinding().firstInput.editText?.enforceRegex("([0-9]+)".toRegex())
        getBinding().secondInput.editText?.filters = arrayOf<InputFilter>(PhoneInputFilter())
        getBinding().fourthInput.editText?.filters = arrayOf<InputFilter>(PhoneInputFilter())
        getBinding().nameInput.editText?.filters = arrayOf<InputFilter>(PhoneInputFilter())
        getBinding().thirdInput.editText?.filters = arrayOf<InputFilter>(PhoneInputFilter())
    }

    /**
     * A null suggestion clears both fields, because setText receives null.
     */
    private fun fillFormFields(data: AutoCompleteDisplay?) {
        getBinding().nameInput.editText?.setText(data?.city)
        getBinding().thirdInput.editText?.setText(data?.street)
    }

    private fun observeRegistrationState() {
        registrationViewModel.registrationState.observeNonNull(viewLifecycleOwner, ::onRegistrationState)
    }

    private fun onRegistrationState(state: RegistrationState) {
        when (state) {
            is CountriesLoaded -> {
                // A new adapter is built on every CountriesLoaded state, which replaces any
                // earlier spinner contents.
                CountryAdapter(requireContext(), R.layout.spinner_item, state.data.countries).apply {
                    setDropDownViewResource(R.layout.spinner_drop_down_item)
                    getBinding().createAccountCountrySpinner.adapter = this
                }.also {
                    // to ensure previous selection
                    state.data.selectedIndex?.let { getBinding().createAccountCountrySpinner.setSelection(it) }
                }
            }
            else -> Unit
        }
    }

    private fun onSubmitClicked(view: View) {
        phoneViewModel.validateAddress(collectFormInput())
    }

    /**
     * Kotlin turns a missing EditText into the text "null" here, because toString is called on a
     * nullable Editable.
     */
    private fun collectFormInput(): AddressDisplay = AddressDisplay(
        city = getBinding().nameInput.editText?.text.toString(),
        line = getBinding().thirdInput.editText?.text.toString(),
        houseNumber = getBinding().firstInput.editText?.text.toString(),
        postalCode = getBinding().fourthInput.editText?.text.toString(),
        countryId = collectCountryId(),
        houseNumberAddition = getBinding().secondInput.editText?.text.toString()
    )

    private fun onPhoneNumberDisplay(display: PhoneNumberDisplay) {
        // Each submit request replaces the whole Compose content with a field built from the new
        // display; the composition is disposed when the view tree's lifecycle is destroyed.
        getBinding().composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        getBinding().composeView.setContent { renderPhoneDisplay(display) }
    }

    @Composable
    private fun renderPhoneDisplay(display: PhoneNumberDisplay) = AppTheme {
        renderPhoneField(display)
    }

    @Composable
    private fun renderPhoneField(display: PhoneNumberDisplay) {
        val phoneNumberColors =
            InputFieldDefaults.copyDefaults().copy(
                textColor = AppTheme.colors.textPrimary,
                backgroundColor = AppTheme.customColorPalette.background,
                hintColor = AppTheme.colors.textSecondary,
                cursorColor = AppTheme.colors.cursor
            )

        AccountPhoneNumberInputField(
            display = display.accountPhoneNumberDisplay,
            countryId = display.selectedCountryId,
            inputFieldColors = phoneNumberColors,
            valueChanged = remember(this) { { value: String -> onPhoneNumberChanged(value) } }
        )
    }

    /**
     * The stored number is read back in handleRegistrationResult when validation succeeds.
     */
    private fun onPhoneNumberChanged(phoneNumber: String) {
        phoneViewModel.phoneNumber = phoneNumber
    }

    private fun onCountrySelected(item: Any) {
        // The id is lowercased with Locale.ROOT so the result does not depend on the device
        // language. For example, "NL" becomes "nl".
        phoneViewModel.countryId = (item as CountryItem).id.lowercase(Locale.ROOT)
        phoneViewModel.submit()
        phoneViewModel.fetchAutoCompleteAddresses()
    }

    /**
     * Unlike onCountrySelected, this keeps the id's original case. It returns null when nothing is
     * selected or the selected item is not a CountryItem.
     */
    private fun collectCountryId(): String? {
        val item = getBinding().createAccountCountrySpinner.selectedItem as? CountryItem
        return item?.id
    }

    /**
     * On success, the form is read again at this moment instead of reusing the snapshot that was
     * validated. On failure, the view scrolls to the top, closes the keyboard and shows the
     * message.
     */
    private fun handleRegistrationResult(display: ValidationDisplay) {
        if (display.isValid) {
            getBinding().errorMessage.visibility = View.GONE
            registrationViewModel.setAddress(
                display = collectFormInput(),
                phoneNumber = phoneViewModel.phoneNumber
            )
        } else {
            getBinding().scrollView.fullScroll(View.FOCUS_UP)
            hideKeyboard()
            showError(display.message)
        }
    }

    private fun showError(message: String) {
        getBinding().errorMessage.text = message
        getBinding().errorMessage.visibility = View.VISIBLE
    }

    private fun hideKeyboard() {
        // Returns without doing anything once the fragment is detached and has no context.
        val context = context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Shows each country's name instead of ArrayAdapter's default toString text. The casts require
     * both item layouts to have a TextView as their root.
     */
    private class CountryAdapter(
        context: Context, layout: Int, items: List<CountryItem>
    ) : ArrayAdapter<CountryItem>(context, layout, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            (super.getView(position, convertView, parent) as TextView).apply {
                text = getItem(position)?.name
            }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            (super.getDropDownView(position, convertView, parent) as TextView).apply {
                text = getItem(position)?.name
            }
    }

}
