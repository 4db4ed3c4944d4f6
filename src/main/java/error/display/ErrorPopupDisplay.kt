/*
 * Holds a popup's title, message and optional negative and positive labels.
 */
package error.display

data class ErrorPopupDisplay(
    val title: String,
    val message: String,
    val negativeButtonText: String?,
    val positiveButtonText: String?
)
