package registration.input

import android.text.InputFilter
import android.text.Spanned

/**
 * The input filter the registration's address step sets on its text fields; written from that caller, which names
 * no rule it applies beyond the fields' own regexes (enforceRegex), so it keeps the text as typed.
 */
class PhoneInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? = null
}
