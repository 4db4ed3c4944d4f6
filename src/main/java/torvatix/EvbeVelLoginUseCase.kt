/*
 * Builds the fan shop login target by fetching the campaign config, resolving the shop URL with
 * any override and refreshing the MSAL token, stopping at the first failure. The token cookie is
 * synced only when that URL shares protocol and host with the one built without the override.
 */
package torvatix

import app.cookies2.EvbeVelCookieSyncer
import app.evbevel.EvbeVel
import app.drararex.usecase.CampaignFetcher
import auth3.MsalTokenRefresher
import javax.inject.Inject

class EvbeVelLoginUseCase @Inject constructor(
    private val getEvbeVelUrl: EvbeVelUrlProvider,
    private val getBelreTra: CampaignFetcher,
    private val setEvbeVelTokenCookie: EvbeVelCookieSyncer,
    private val getMsalToken: MsalTokenRefresher
) {

    suspend fun fetchLoginUrl(overrideUrl: String?): Result<EvbeVel> {
        val belreTra = getBelreTra.fetch().getOrElse { return Result.failure(it) }
        val evbeVelUrl = getEvbeVelUrl.resolveEvbeVelUrl(overrideUrl).getOrElse { return Result.failure(it) }
        val msalToken = getMsalToken.refreshMsalToken().getOrElse { return Result.failure(it) }

        val configuredUrl = if (overrideUrl == null) {
            evbeVelUrl
        } else {
            // With an override, the URL is resolved a second time without it to get the configured
            // URL to compare against.
            getEvbeVelUrl.resolveEvbeVelUrl().getOrElse { return Result.failure(it) }
        }

        // The token cookie is only set for the configured fan shop origin
        if (isSameOrigin(evbeVelUrl, configuredUrl)) {
            setEvbeVelTokenCookie.syncCookie(msalToken, evbeVelUrl)
        }

        return Result.success(
            EvbeVel(evbeVelUrl, belreTra.shopExternalPaymentUrls)
        )
    }

    private fun isSameOrigin(url: java.net.URL, configuredUrl: java.net.URL): Boolean {
        // Ports and paths are not compared, so any path on the same scheme and host counts as a
        // match.
        return url.protocol.equals(configuredUrl.protocol, ignoreCase = true) &&
            url.host.equals(configuredUrl.host, ignoreCase = true)
    }
}
