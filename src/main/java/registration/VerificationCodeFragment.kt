/*
 * Lets the user type a verification code of CODE_LENGTH characters into a row of edit texts, then
 * sends it to the shared registration view model. setupCodeInputs gathers the row's EditText
 * children into codeInputs and attaches this fragment as their text watcher, plus a key listener
 * on each. Typing moves focus forward, filling the last box submits, and delete moves back. The
 * verify button also submits through collectCode, the resend button requests a new code, and any
 * loadingEvents emission reveals the error view. codeInputs is filled for each view and emptied in
 * onDestroyView.
 */
package registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.registration.RegistrationViewModel
import app.source.LanguageUseCase
import app.ui.binding.EditTextFormBinding
import app.util.isLastIndex
import app.util.observeNonNull
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class VerificationCodeFragment : Hilt_VerificationCodeFragment(), TextWatcher {

    @Inject
    lateinit var getStringForKey: LanguageUseCase

    private val viewModel: RegistrationViewModel by viewModels({ requireParentFragment() })
    private val codeInputs = ArrayList<EditText>(6)
    private var binding: EditTextFormBinding? = null
    private val binder get() = requireNotNull(binding)

    private fun focusPrevious(index: Int) {
        codeInputs[index - 1].apply {
            requestFocus()
            setSelection(length())
            // Clearing leaves a blank Editable, so afterTextChanged ignores this change and focus
            // does not jump forward again.
            editableText.clear()
        }
    }

    private fun focusNext(index: Int) {
        codeInputs[index + 1].apply {
            requestFocus()
            setSelection(length())
        }
    }

    // Joins the trimmed digits; yields an empty string unless the whole code was entered.
    private fun collectCode(): String {
        val buffer = StringBuilder()
        for (index in codeInputs.indices) {
            val input = codeInputs[index]
            val value = input.text.toString().trim { it <= ' ' }
            buffer.append(value)
        }
        val result = buffer.toString()
        // Example: boxes holding 1 through 6 join to "123456", length 6, which is returned. With
        // the third box empty the join is "12456", length 5, so "" is returned.
        return if (result.trim { it <= ' ' }.length == CODE_LENGTH) result else ""
    }

    private fun showDescription() {
        // Fills the text fetched by key with the email held by the shared view model, using
        // String.format with the default locale.
        binder.labelOne.text =
            String.format(
                getStringForKey.getString("register_verify_email_description"),
                viewModel.email
            )
    }

    private fun observeValidationState() {
        viewModel.loadingEvents.observeNonNull(viewLifecycleOwner, this::validationCodeInvalidEvent)
    }

    private fun bindKeyListener(index: Int) {
        codeInputs[index].setOnKeyListener { view, keyCode, keyEvent ->
            onKeyPressed(index, view, keyCode, keyEvent)
        }
    }

    private fun onKeyPressed(index: Int, view: View, keyCode: Int, event: KeyEvent): Boolean {
        when {
            keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN -> {
                when {
                    // The last box clears its own text first; only a delete in an already empty
                    // last box moves back.
                    codeInputs.isLastIndex(index) && codeInputs[index].text.isNotEmpty() -> {
                        codeInputs[index].editableText.clear()
                    }
                    index == 0 -> Unit
                    else -> focusPrevious(index)
                }
            }
        }
        // Returning false leaves the key unconsumed, so the edit text's normal delete handling
        // still runs.
        return false
    }

    private fun setClickListeners() {
        binder.cancelButton.setOnClickListener { onResendClicked(it) }
        binder.saveButton.setOnClickListener { onVerifyClicked(it) }
    }

    private fun onResendClicked(view: View) {
        viewModel.sendVerificationCode()
    }

    private fun onVerifyClicked(view: View) {
        viewModel.verifyCode(collectCode())
    }

    private fun setupCodeInputs() {
        val verificationCodeInput = binder.verificationCodeInput
        for (index in 0 until verificationCodeInput.childCount) {
            val view = verificationCodeInput.getChildAt(index)
            if (view is EditText) {
                // Inserts at the child index, so list positions match the key-listener indexes
                // bound below.
                codeInputs.add(index, view)
                codeInputs[index].addTextChangedListener(this)
            }
            bindKeyListener(index)
        }
        codeInputs[0].requestFocus()
    }

    private fun validationCodeInvalidEvent(unit: Unit) {
        binder.verifyEmailError.isVisible = true
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, length: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, length: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        var index = 0
        // Finds the box whose editable is s by identity, because a text watcher receives only the
        // Editable and not its view.
        while (index < codeInputs.size && s !== codeInputs[index].editableText) {
            index++
        }
        when {
            // When nothing matches, index equals the size and the change is ignored.
            index == codeInputs.size -> Unit
            s.isBlank() -> Unit
            // Example: a character typed in box index 2 moves focus to index 3, while a character
            // in the last box calls verifyCode instead.
            index != codeInputs.size - 1 -> focusNext(index)
            else -> viewModel.verifyCode(collectCode())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditTextFormBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        // Without this, a recreated view would insert its new boxes in front of the stale ones
        // from the destroyed view.
        codeInputs.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDescription()
        setClickListeners()
        observeValidationState()
        setupCodeInputs()
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
