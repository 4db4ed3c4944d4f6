package app.web.events

/**
 * A snackbar with the text of a language key, for a Snackbar duration.
 */
data class SnackbarMessage(val messageKey: String, val duration: Int)
