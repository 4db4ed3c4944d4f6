package app.homepage.banner

import app.banner.source.WeldeVexCookies
import app.repository.ItemRepository
import profile.usecase.GetProfile
import javax.inject.Inject

/**
 * Sends the Dynamic Yield login event together with the current user's profile data.
 */
class UserProfileSyncer @Inject constructor(
    private val repository: ItemRepository,
    private val getProfile: GetProfile,
) {
    /**
     * A failed profile fetch or a missing email sends an empty string rather than failing.
     */
    suspend fun syncProfile(
        cookies: WeldeVexCookies,
    ) = repository.select(
        cookies,
        getProfile.fetchProfile(false).getOrNull()?.emailAddress.orEmpty(),
    )
}
