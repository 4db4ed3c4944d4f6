/*
 * Builds a live chat window configuration from a user profile.
 */
package verification.mapping

import com.livechatinc.inappchat.ChatWindowConfiguration
import javax.inject.Inject
import profile.Profile

class ProfileDisplayMapper @Inject constructor() {
    infix fun toDisplay(profile: Profile): ChatWindowConfiguration {
        // Only the name and email come from the profile, and the other arguments are fixed values.
        return ChatWindowConfiguration("8926289", "", profile.fullName, profile.emailAddress, HashMap())
    }
}
