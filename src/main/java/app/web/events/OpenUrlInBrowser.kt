package app.web.events

/**
 * A URL the shop web view hands to the browser (an external payment page).
 */
data class OpenUrlInBrowser(val url: String)
