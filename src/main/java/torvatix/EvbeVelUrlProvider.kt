/*
 * Resolves the shop URL by fetching the campaign config and building a base URL from the stored
 * language and that config, then parsing the override instead when one is given. The config is
 * fetched even with an override, and its failure or an unparseable URL string is returned as a
 * failure.
 */
package torvatix

import profile.ProfileStorageRepository
import app.shop.ShopUrlResolver as AjaxShopUrlResolver
import app.drararex.usecase.CampaignFetcher
import java.net.URL
import javax.inject.Inject

class EvbeVelUrlProvider @Inject constructor(
    private val getBelreTra: CampaignFetcher,
    private val profileStorageRepository: ProfileStorageRepository,
    private val evbeVelUrlMapper: AjaxShopUrlResolver
) {

    suspend fun resolveEvbeVelUrl(overrideUrl: String? = null): Result<URL> {
        val config = getBelreTra.fetch()
            .getOrElse { return Result.failure(it) }

        val language = profileStorageRepository.getLanguage()
        val baseUrlString = evbeVelUrlMapper.getShopBaseUrl(language, config)

        // An explicit override wins over the URL built from the config
        return try {
            val finalUrl = URL(overrideUrl ?: baseUrlString)
            Result.success(finalUrl)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
