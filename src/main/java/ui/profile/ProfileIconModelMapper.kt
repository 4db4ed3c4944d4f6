package ui.profile

import app.profile.icon.ProfileIconModel
import app.profile.notification.ProfileNotificationDisplayProvider

class ProfileIconModelMapper(
    private val profileIconDisplayMapper: ProfileNotificationDisplayProvider,
) {

    fun toProfileIconModel(): ProfileIconModel {
        // createDisplay runs on every call; the result is not cached here.
        val display = profileIconDisplayMapper.createDisplay()
        return ProfileIconModel(display)
    }
}
