package resell

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import app.source.LanguageUseCase
import javax.inject.Inject

/**
 * The resale terms' check-box text, underlined as the link it is (a tap opens the terms page). The language key is
 * this project's choice: the code names none.
 */
class TermsAndConditionsTextFormatter @Inject constructor(private val getStringForKey: LanguageUseCase) {
    fun format(): Spannable = SpannableString(getStringForKey.getString("ticket_resell_terms_and_conditions")).apply {
        setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
