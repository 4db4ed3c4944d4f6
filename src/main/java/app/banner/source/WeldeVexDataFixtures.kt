/*
 * Fixtures page context, so callers omitting page must pass teamName and teamType by name.
 */
package app.banner.source

data class WeldeVexDataFixtures(
    val page: String = "Fixtures",
    val teamName: String,
    val teamType: String
) : WeldeVexData()
