package errordisplay

import app.source.LanguageUseCase
import error.display.ErrorDisplay
import javax.inject.Inject

/**
 * The generic error with a retry button that runs [onRetry] (the error screen's texts).
 */
class ErrorDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    fun map(onRetry: () -> Unit): ErrorDisplay = ErrorDisplay(
        header = getStringForKey.getString("error_screen_generic_error_header"),
        body = getStringForKey.getString("error_screen_generic_error_description"),
        code = null,
        buttonText = getStringForKey.getString("error_screen_retry"),
        onAction = onRetry,
    )
}
