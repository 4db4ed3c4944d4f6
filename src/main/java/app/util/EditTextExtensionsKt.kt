/*
 * After each edit, deletes the character just before where that edit ended if the whole text no
 * longer matches the regex.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Removes the last typed character whenever the text no longer matches [regex].
 */
fun EditText.enforceRegex(regex: Regex) {
    addTextChangedListener(object : TextWatcher {
        private var changeEnd = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // start + count is the index just past the inserted text; for example, typing one
            // character at index 3 records 4.
            changeEnd = start + count
        }

        override fun afterTextChanged(s: Editable?) {
            val str = s.toString()
            val length = str.length

            // Empty text is never trimmed, even if the regex rejects it.
            if (length > 0 && !regex.matches(str)) {
                // Uses the text end when the recorded position is 0 or beyond the current length.
                val end = if (changeEnd in 1..length) changeEnd else length
                s?.delete(end - 1, end)
            }
        }
    })
}
