/*
 * Validates a password and its confirmation in two steps through the shared registration view
 * model. Submit reads both fields and calls validatePassword. The result arrives through
 * passwordValidations: VALID stores the first field's current text with setPassword, and any other
 * result shows a keyed error. The binding exists only between onCreateView and onDestroyView.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.registration.RegistrationViewModel
import app.ui.binding.FormScrollBinding
import app.util.observeNonNull
import app.verification.display.PasswordValidationResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class RegisterPasswordFragment : Hilt_RegisterPasswordFragment() {

    private var binding: FormScrollBinding? = null
    private val binder get() = requireNotNull(binding)
    /**
     * Scoped to the parent fragment, so this instance is shared with other fragments of the same
     * parent.
     */
    private val viewModel: RegistrationViewModel by viewModels({ requireParentFragment() })

    private fun onPasswordValid(state: PasswordValidationResult) {
        when (state) {
            // The password is read from the field again when the result arrives, not taken from
            // the value that was validated.
            PasswordValidationResult.VALID -> viewModel.setPassword(binder.firstInput.editText?.text.toString())
            else -> showPasswordError(state)
        }
    }

    private fun observePasswordValid() {
        viewModel.passwordValidations.observeNonNull(viewLifecycleOwner, this::onPasswordValid)
    }

    private fun setClickListeners() {
        binder.submitButton.setOnClickListener { view -> onSubmitClicked(view) }
    }

    private fun onSubmitClicked(view: View) {
        val password = binder.firstInput.editText?.text.toString()
        val verify = binder.secondInput.editText?.text.toString()
        // Nothing is returned here; the outcome comes back through passwordValidations to
        // onPasswordValid.
        viewModel.validatePassword(password, verify)
    }

    private fun showPasswordError(state: PasswordValidationResult) {
        // MISMATCH gets the unmatching-passwords key, and every other non-VALID result gets the
        // invalid-password key.
        binder.registerPasswordError
            .setKeyAndReload(
                if (state == PasswordValidationResult.MISMATCH)
                    "register_error_unmatchingPasswords" else
                    "register_error_invalidPassword"
            )
        binder.registerPasswordError.isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormScrollBinding
            .inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePasswordValid()
        setClickListeners()
    }
}
