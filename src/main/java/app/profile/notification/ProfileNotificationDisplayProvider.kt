package app.profile.notification

import app.navigation3.IconResources
import app.profile6.ProfileIconDisplay
import app.profile.formatter.ProfileNotificationCountFormatter
import javax.inject.Inject

class ProfileNotificationDisplayProvider @Inject constructor(
    private val countFormatter: ProfileNotificationCountFormatter,
) {

    /**
     * The badge shows the formatted count; no count (none received yet) shows none.
     */
    fun createDisplay(count: Int? = null): ProfileIconDisplay {
        return ProfileIconDisplay(
            icon = IconResources.C,
            notificationCount = count?.let(countFormatter::format)
        )
    }
}
