/*
 * Match-day page context; page has a default, so callers usually set only subPage, by name.
 */
package app.banner.source

data class WeldeVexDataMatchDay(
    val page: String = "Matchday",
    val subPage: String
) : WeldeVexData()
