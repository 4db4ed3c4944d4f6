/*
 * Shows a phone number field whose text and maximum length follow the selected country, plus a
 * thin wrapper that hands a generic field display to TextInputField. The phone field keeps its
 * text, length limit and focus flag in remembered state. An effect keyed on the country id and the
 * focus flag rewrites the text and the limit. The same text state feeds TextInputField and is
 * updated from its change callback.
 */
package accountview

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import app.account.AccountPhoneNumberDisplay
import app.ui.field.InputFieldColors
import app.ui.field.FieldDisplay.InputFieldDisplay
import app.ui.field.InputFieldDefaults
import app.ui.field.TextInputField
import java.util.Locale

// Country id for which the Dutch phone number prefix and length apply
private const val GUID = "8fc15f25-a8df-e511-80bc-00155da89c15"

@Composable
fun AccountPhoneNumberInputField(
    display: AccountPhoneNumberDisplay,
    countryId: String?,
    inputFieldColors: InputFieldColors = InputFieldDefaults.copyDefaults(),
    valueChanged: ((String) -> Unit)? = null,
) {
    // Passed as maxLength; it stays 0 until the effect first runs while focused, then holds
    // dutchMaxLength or otherMaxLength.
    val phoneCodeIndex: MutableIntState = remember { mutableIntStateOf(0) }
    // Seeded once from the display; remember has no key, so later changes to
    // display.fieldDisplay.text do not reach this state.
    val text = remember { mutableStateOf(display.fieldDisplay.text ?: "") }
    val touched = remember { mutableStateOf(false) }

    // touched mirrors the current focus, so it turns false again on blur rather than staying set
    // after the first visit.
    val onFocusChanged = { focusState: FocusState ->
        touched.value = focusState.isFocused
        Unit
    }

    // Runs again whenever the country or the focus changes; the focused branch applies the country
    // rules and the unfocused branch tidies the text.
    LaunchedEffect(countryId, touched.value) {
        if (touched.value) {
            val currentCountryGuid = countryId?.lowercase(Locale.ROOT)
            // Matching country and no prefix yet: the field is prefilled with the prefix, so the
            // user only types the rest of the number.
            if (currentCountryGuid == GUID && !text.value.contains(display.dutchPhoneNumberValidationPrefix)) {
                text.value = display.dutchPhoneNumberValidationPrefix
                phoneCodeIndex.value = display.dutchMaxLength
            } else if (countryId?.lowercase(Locale.ROOT) == GUID) {
                // When the GUID is the same and contains a Dutch phone number,
                // there's no need to take any action
                if (text.value.contains(display.dutchPhoneNumberValidationPrefix)) {
                } else text.value = ""
                phoneCodeIndex.value = display.dutchMaxLength
            } else {
                // Any other country: a leftover Dutch prefix is cleared and the caller is told the
                // value is now empty.
                if (text.value.contains(display.dutchPhoneNumberValidationPrefix)) {
                    text.value = ""
                    valueChanged?.invoke("")
                }
                phoneCodeIndex.value = display.otherMaxLength
            }
        } else {
            // On blur, a field holding only the prefix is emptied, so an untouched prefill is not
            // kept as the value.
            text.value =
                if (text.value.isEmpty() ||
                    text.value == display.dutchPhoneNumberValidationPrefix
                ) {
                    ""
                } else {
                    text.value
                }
        }
    }

    TextInputField(
        text = text.value,
        modifier = Modifier.onFocusChanged(onFocusChanged),
        colors = inputFieldColors,
        isRequired = display.fieldDisplay.isRequired,
        isEditable = display.fieldDisplay.isEditable,
        allowEmoticons = display.fieldDisplay.allowEmoticons,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        hintText = display.fieldDisplay.hintText,
        errorMessage = display.fieldDisplay.errorMessage,
        allowedCharactersRegex = display.fieldDisplay.allowedCharactersRegex,
        maxLength = phoneCodeIndex.value,
        filter = {
            if (countryId?.lowercase(Locale.ROOT) == GUID && text.value.contains(display.dutchPhoneNumberValidationPrefix)) {
                // For the matching country with the prefix present, only candidates that start
                // with the prefix pass, so edits that delete it are filtered out.
                it.startsWith(display.dutchPhoneNumberValidationPrefix)
            } else {
                true
            }
        },
    ) {
        // The trailing lambda is the change callback: local state is updated first, then the new
        // text goes to the caller.
        text.value = it
        valueChanged?.invoke(it)
    }
}

@Composable
fun AccountTextInputField(
    display: InputFieldDisplay,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    valueChanged: ((String) -> Unit)? = null,
) {
    TextInputField(
        display = display,
        keyboardOptions = keyboardOptions,
        onValueChange = valueChanged,
    )
}
