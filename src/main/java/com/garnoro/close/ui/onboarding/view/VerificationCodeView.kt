/*
 * Collects a verification code split across two three-character fields and calls
 * onCodeProvidedListener with both parts joined once both are full. Text watchers on the two
 * fields drive completion and focus. A key listener handles backspace across the boundary between
 * the fields, and paste handlers fill one or both fields. showLoading and hideLoading frame a
 * request: loading disables input, and afterwards a retry button appears if the code is still
 * complete, which re-sends the same code.
 */
package com.garnoro.close.ui.onboarding.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.garnoro.close.ui.view.PasteActionEditText
import otp.OtpPasteParser
import resources.R
import watcher.AfterTextChangedWatcher

class VerificationCodeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    // Shown through the input layout; clearing it to null also hides the retry button if it was
    // showing.
    var error: String? = null
        set(value) {
            verificationCodeInputLayout.error = value
            if (value == null && retryButtonVisible) {
                setRetryButtonVisible(false)
            }
            field = value
        }

    // Mirrors what setRetryButtonVisible last applied, for the error setter to read.
    private var retryButtonVisible = false

    init {
        View.inflate(context, R.layout.view_verification_code, this)
        setupListeners()
    }

    // Receives the joined code, left part first; the retry button can call it again with the same
    // code.
    var onCodeProvidedListener: ((String) -> Unit)? = null

    private val verificationCodeLeft
        get() = verificationCodeEditTextLeft

    private val verificationCodeRight
        get() = verificationCodeEditTextRight

    private val verificationCodeEditTextLeft
        get() = findViewById<PasteActionEditText>(R.id.verificationCodeInputFirst)

    private val verificationCodeEditTextRight
        get() = findViewById<PasteActionEditText>(R.id.verificationCodeInputSecond)

    private val verificationCodeTextView
        get() = findViewById<TextView>(R.id.verificationCodeTextView)

    private val verificationCodeInputLayout
        get() = findViewById<TextInputLayout>(R.id.verificationCodeInputLayout)

    private val progressBar
        get() = findViewById<ContentLoadingProgressBar>(R.id.verificationCodeProgressBar)

    private val retryButton
        get() = findViewById<MaterialButton>(R.id.verificationCodeRetryButton)

    fun showLoading() {
        progressBar.indeterminateTintList =
            ContextCompat.getColorStateList(context, R.color.progressActive)
        setProgressBarVisible(true)

        setRetryButtonVisible(false)
    }

    // Clearing error must come first: its setter hides the retry button, so running it later would
    // undo showing the button for a complete code.
    fun hideLoading() {
        error = null
        setProgressBarVisible(false)

        if (isCodeFilled()) {
            setRetryButtonVisible(true)
        }

        progressBar.indeterminateTintList =
            ContextCompat.getColorStateList(context, R.color.progressInactive)
    }

    // Also disables both fields and the label while loading, so the code cannot change during a
    // request.
    fun setProgressBarVisible(value: Boolean) {
        if (value) progressBar.show() else progressBar.hide()

        verificationCodeEditTextRight.isEnabled = !value
        verificationCodeEditTextLeft.isEnabled = !value
        verificationCodeTextView.isEnabled = !value
    }

    fun setRetryButtonVisible(value: Boolean) {
        retryButton.visibility = if (value) View.VISIBLE else View.GONE
        this.retryButtonVisible = value
    }

    // Example: left "12" and right "345" gives false; only three characters in each field counts
    // as filled.
    fun isCodeFilled(): Boolean = verificationCodeLeft.text.toString().length == CODE_LENGTH
            && verificationCodeRight.text.toString().length == CODE_LENGTH

    fun setupListeners() {
        verificationCodeLeft.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable) {
                this@VerificationCodeView.setRetryButtonVisible(false)
                val codeLeft = editable.toString()
                val codeRight = verificationCodeRight.text.toString()

                // Once the left part is complete, focus moves to the right field with the cursor
                // after any text it already holds.
                if (codeLeft.length == CODE_LENGTH) {
                    verificationCodeRight.requestFocus()
                    verificationCodeRight.setSelection(codeRight.length)

                    // Covers editing the left part while the right one is already full, e.g.
                    // changing the left part to "124" with "456" on the right sends "124456".
                    if (isCodeValid(codeLeft, codeRight)) {
                        error = null
                        notifyCodeComplete(codeLeft, codeRight)
                    }
                }
            }
        })

        verificationCodeRight.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(editable: Editable) {
                this@VerificationCodeView.setRetryButtonVisible(false)
                val codeLeft = verificationCodeLeft.text.toString()
                val codeRight = editable.toString()
                // Each full right part triggers a callback, so typing "456" after "123" sends
                // "123456".
                if (isCodeValid(codeLeft, codeRight)) {
                    error = null
                    notifyCodeComplete(codeLeft, codeRight)
                }
            }
        })

        // Deleting in an empty second field moves back and removes the last digit of the first one
        verificationCodeRight.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    setRetryButtonVisible(false)
                    if (verificationCodeRight.text.isNullOrEmpty()) {
                        val codeLeft = verificationCodeEditTextLeft.text.toString()
                        // Only a full left part is trimmed, e.g. "123" becomes "12"; that shorter
                        // text does not trigger the left watcher's focus move.
                        if (codeLeft.length >= CODE_LENGTH) {
                            verificationCodeEditTextLeft.setText(
                                codeLeft.substring(0, codeLeft.length - 1)
                            )
                        }
                        verificationCodeEditTextLeft.requestFocus()
                        verificationCodeEditTextLeft.setSelection(verificationCodeEditTextLeft.length())
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the default delete handling
            // still runs.
            false
        }

        verificationCodeEditTextLeft.setPasteListener { clipboardText ->
            applyPastedCode(clipboardText, verificationCodeEditTextLeft)
        }

        verificationCodeEditTextRight.setPasteListener { clipboardText ->
            applyPastedCode(clipboardText, verificationCodeEditTextRight)
        }

        retryButton.setOnClickListener(::onRetryClicked)

        // setImportantForAutofill exists only from API 26, so both fields are excluded from
        // autofill only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            verificationCodeEditTextLeft.setImportantForAutofill(
                View.IMPORTANT_FOR_AUTOFILL_NO
            )
            verificationCodeEditTextRight.setImportantForAutofill(
                View.IMPORTANT_FOR_AUTOFILL_NO
            )
        }
    }

    private fun isCodeValid(codeLeft: String, codeRight: String) =
        codeLeft.length == CODE_LENGTH && codeRight.length == CODE_LENGTH

    // Re-sends the current code unchanged; the button is hidden first and stays hidden if the code
    // is no longer complete.
    private fun onRetryClicked(view: View) {
        val codeLeft = verificationCodeLeft.text.toString()
        val codeRight = verificationCodeRight.text.toString()

        setRetryButtonVisible(false)

        if (isCodeValid(codeLeft, codeRight)) {
            error = null
            onCodeProvidedListener?.invoke(codeLeft + codeRight)
        }
    }

    // Text that parses into two segments fills both fields. Otherwise cleanNumber's result, if
    // any, goes only into the field that received the paste, with the cursor at its end. A null
    // clipboard does nothing.
    private fun applyPastedCode(clipboardText: String?, targetView: PasteActionEditText) {
        if (clipboardText == null) return

        val segments = OtpPasteParser.parse(clipboardText)
        if (segments != null) {
            setCodeSegments(segments)
            return
        }

        OtpPasteParser.cleanNumber(clipboardText)?.let { cleaned ->
            targetView.setText(cleaned)
            targetView.setSelection(cleaned.length)
        }
    }

    // The right field is emptied before the left is set, so the left watcher sees an incomplete
    // code and does not send the new left part with the old right one (e.g. "123" plus a stale
    // "999"). Setting the right part then sends the code once.
    private fun setCodeSegments(segments: Pair<String, String>) {
        verificationCodeEditTextRight.setText("")
        verificationCodeEditTextLeft.setText(segments.first)
        verificationCodeEditTextRight.setText(segments.second)
        verificationCodeEditTextRight.requestFocus()
        verificationCodeEditTextRight.setSelection(CODE_LENGTH)
    }

    private fun notifyCodeComplete(codeLeft: String, codeRight: String) {
        onCodeProvidedListener?.invoke(codeLeft + codeRight)
    }

    companion object {
        /**
         * Length of each field's part; the joined code passed on is twice this.
         */
        const val CODE_LENGTH = 3
    }
}
