/*
 * Turns a thrown error into the content of an error screen. The exception type picks a localized
 * description and possibly a status code, and the header and button text are added around it.
 * Every text is looked up by key through the injected LanguageUseCase. No other state is kept
 * between calls.
 */
package app.error

import app.source.LanguageUseCase
import com.valraro.ajax.domain.error.ClientException
import com.valraro.ajax.domain.error.RedirectException
import com.valraro.ajax.domain.error.ServerException
import error.display.ErrorDisplay
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class ErrorScreenMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun toErrorScreen(
        throwable: Throwable,
        buttonText: String? = null,
        onAction: () -> Unit,
    ): ErrorDisplay {
        val errorDescription: String
        val errorCode: String?
        when (throwable) {
            is ServerException -> {
                errorDescription =
                    getStringForKey.getString("error_screen_server_error_description")
                errorCode = throwable.code.toString()
            }

            is ClientException -> {
                errorDescription =
                    getStringForKey.getString("error_screen_client_error_description")
                errorCode = throwable.code.toString()
            }

            is RedirectException -> {
                // Redirects reuse the client-error description key, so users see the same text as
                // for ClientException.
                errorDescription =
                    getStringForKey.getString("error_screen_client_error_description")
                errorCode = throwable.code.toString()
            }

            else -> {
                // Only UnknownHostException and SocketTimeoutException count as no-internet cases.
                // Any other throwable gets the generic text, and neither case shows a code.
                when (throwable) {
                    is UnknownHostException, is SocketTimeoutException ->
                        errorDescription =
                            getStringForKey.getString("error_screen_no_internet_description")

                    else ->
                        errorDescription =
                            getStringForKey.getString("error_screen_generic_error_description")
                }
                errorCode = null
            }
        }

        // A code of 404 is shown as "(404)", and a null code stays null. A null buttonText falls
        // back to the retry string.
        return ErrorDisplay(
            header = getStringForKey.getString("error_screen_generic_error_header"),
            body = errorDescription,
            code = errorCode?.let { "($it)" },
            buttonText = buttonText ?: getStringForKey.getString("error_screen_retry"),
            onAction = onAction,
        )
    }
}
