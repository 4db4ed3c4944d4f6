/*
 * Root of the sealed event hierarchy; each subtype must supply name.
 */
package app.analytics.screen

sealed class AnalyticsEvent {
    abstract val name: String
}
