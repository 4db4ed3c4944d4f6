/*
 * Tickets page context; page has a default, so callers usually set only subPage, by name.
 */
package app.banner.source

data class WeldeVexDataTickets(
    val page: String = "Tickets",
    val subPage: String
) : WeldeVexData()
