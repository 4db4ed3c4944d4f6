/*
 * Collects an email address and three checkbox choices, checks them on submit, and hands valid
 * input to a view model shared with the parent fragment. Submit hides the keyboard. It then shows
 * a keyed error for an unchecked first box or a malformed address, or otherwise calls
 * registerEmail. Registration states observed from the same view model either show the
 * email-already-exists error or hide the error view. The binding exists only between onCreateView
 * and onDestroyView, and every view access goes through binder.
 */
package registration

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.registration.RegistrationViewModel
import app.ui.binding.CheckboxFormBinding
import app.util.observeNonNull
import app.registration.EmailAlreadyExistsState
import app.registration.RegistrationState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class RegisterEmailFragment : Hilt_RegisterEmailFragment() {

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent get the same view
     * model instance.
     */
    private val viewModel: RegistrationViewModel by viewModels({ requireParentFragment() })
    private var binding: CheckboxFormBinding? = null
    /**
     * Throws IllegalArgumentException when binding is null, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binder get() = requireNotNull(binding)

    private fun onRegistrationState(state: RegistrationState) {
        // Any state other than EmailAlreadyExistsState hides the error view, including a
        // validation error that submit showed earlier.
        if (state is EmailAlreadyExistsState) {
            binder.registerEmailError.setKeyAndReload("register_error_emailAlreadyExists")
            binder.registerEmailError.isVisible = true
        } else {
            binder.registerEmailError.isVisible = false
        }
    }

    private fun hideKeyboard() {
        (requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun clearErrors() {
        // KeyCheckBox holds no error state: nothing to clear
    }

    private fun onSubmitClicked(view: View) {
        hideKeyboard()
        when {
            // The checks run in order, so an unchecked first box is reported even when the address
            // is also malformed.
            !binder.firstCheckBox.isChecked -> {
                binder.registerEmailError.setKeyAndReload("register_error_mandatoryTermsConditions")
                binder.registerEmailError.isVisible = true
                binder.scrollView.smoothScrollTo(0, 0)
            }
            // A null editText turns into the string "null", which fails the pattern.
            !Patterns.EMAIL_ADDRESS
                .matcher(binder.inputLayout.editText?.text.toString())
                .matches() -> {
                binder.registerEmailError.setKeyAndReload("register_error_invalidEmail")
                binder.registerEmailError.isVisible = true
            }
            else -> viewModel.registerEmail(
                binder.inputLayout.editText?.text.toString(),
                binder.thirdCheckBox.isChecked,
                binder.secondCheckBox.isChecked
            )
        }
    }

    private fun observeRegistrationState() {
        // Registered with viewLifecycleOwner rather than the fragment, which matches the lifetime
        // of binding.
        viewModel.registrationState.observeNonNull(viewLifecycleOwner, this::onRegistrationState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            CheckboxFormBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearErrors()
        observeRegistrationState()
        clearErrors()
        listOf(binder.firstCheckBox, binder.secondCheckBox, binder.thirdCheckBox).forEach { it.applyState() }
        binder.submitButton.setOnClickListener { onSubmitClicked(it) }
    }
}
