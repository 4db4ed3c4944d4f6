/*
 * Immutable value holding an id, title, description, button label and URL.
 */
package app.tickets.display

data class BusinessPortalDisplay(
    val id: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val url: String,
)
