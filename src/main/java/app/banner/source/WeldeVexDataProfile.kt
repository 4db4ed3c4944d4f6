/*
 * Profile page context; page has a default, so callers usually set only subPage, by name.
 */
package app.banner.source

data class WeldeVexDataProfile(
    val page: String = "Profile",
    val subPage: String
) : WeldeVexData()
