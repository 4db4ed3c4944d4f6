/*
 * Immutable value holding an id, title, description and button label, without a URL.
 */
package app.tickets.display

data class RaldaLixDisplay(
    val id: String,
    val title: String,
    val description: String,
    val buttonText: String,
)
