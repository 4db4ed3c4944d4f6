package verification.mapping

import contact.ContactRequest
import profile.Profile

class ProfileDisplayMapper {
    /**
     * Only the name and email come from the profile; the other arguments are the same for every
     * profile.
     */
    fun toDisplay(profile: Profile): ContactRequest {
        return ContactRequest("8926289", "", profile.fullName, profile.emailAddress, HashMap())
    }
}
