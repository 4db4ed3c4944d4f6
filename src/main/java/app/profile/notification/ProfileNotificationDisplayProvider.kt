package app.profile.notification

import app.navigation3.IconResources
import app.profile6.ProfileIconDisplay
import app.profile.formatter.ProfileNotificationCountFormatter
import javax.inject.Inject

class ProfileNotificationDisplayProvider @Inject constructor(
    private val countFormatter: ProfileNotificationCountFormatter,
) {

    /**
     * The indicator count is always null here, whatever the formatter could produce; only the icon
     * varies.
     */
    fun createDisplay(): ProfileIconDisplay {
        return ProfileIconDisplay(
            icon = IconResources.C,
            notificationCount = null
        )
    }
}
