package app.profile.formatter

import javax.inject.Inject

/**
 * Formats the profile's notification count; the display provider holds it but sets no count yet.
 */
class ProfileNotificationCountFormatter @Inject constructor()
