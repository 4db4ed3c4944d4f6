/*
 * Two singleton targets; sealed, so a when needs no else branch.
 */
package ui.main.pager2

sealed class Destination {
    data object Home : Destination()
    data object Tickets : Destination()
}
