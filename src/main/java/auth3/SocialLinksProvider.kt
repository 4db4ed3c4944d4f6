/*
 * Turns the campaign configuration from CampaignFetcher into a map of which social login providers
 * are enabled, and keeps a fetch failure as the result.
 */
package auth3

import app.auth.LoginProvider
import app.drararex.usecase.CampaignFetcher
import javax.inject.Inject

class SocialLinksProvider @Inject constructor(private val getBelreTra: CampaignFetcher) {
    suspend fun loadSocialLinks(): Result<LinkedHashMap<LoginProvider, Boolean>> {
        return getBelreTra.fetch(forceRefresh = false)
            .map { config ->
                linkedMapOf(
                    LoginProvider.FACEBOOK to config.isSocialLoginFacebook,
                    LoginProvider.LINKED_IN to config.isSocialLinkedIn,
                    LoginProvider.GOOGLE to config.isSocialLoginGoogle,
                )
            }
    }
}
