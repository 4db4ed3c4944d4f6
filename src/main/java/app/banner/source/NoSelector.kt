package app.banner.source

/**
 * Page context without data.
 */
object NoSelector : WeldeVexData()
