/*
 * Wraps the display that the provider creates for an optional count into a ProfileIconModel,
 * passing null when no count is given.
 */
package ui.profile

import app.profile.icon.ProfileIconModel
import app.profile.notification.ProfileNotificationDisplayProvider
import javax.inject.Inject

class ProfileIconModelMapper @Inject constructor(
    private val profileIconDisplayMapper: ProfileNotificationDisplayProvider,
) {

    fun toProfileIconModel(count: Int? = null): ProfileIconModel {
        val display = profileIconDisplayMapper.createDisplay(count)
        return ProfileIconModel(display)
    }
}
