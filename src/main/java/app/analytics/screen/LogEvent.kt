/*
 * Non-screen event carrying message details; a plain class, so equality is by identity.
 */
package app.analytics.screen

class LogEvent(
    override val name: String,
    val message: String,
    val code: Int,
    val timestamp: String,
): AnalyticsEvent()
