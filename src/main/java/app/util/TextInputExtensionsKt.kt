package app.util

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText

/**
 * Hides the soft keyboard shown for the [TextInputEditText].
 */
fun TextInputEditText.hideKeyboard() {
    // Skipped when the input method service is unavailable; flag 0 also hides explicitly shown
    // keyboards.
    context?.let { context ->
        ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
    }
}
