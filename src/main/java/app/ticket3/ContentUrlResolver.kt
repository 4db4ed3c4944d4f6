/*
 * Resolves the ticket content URL for the user's stored language. It takes the matching locale's
 * ticket shop URL from the given or fetched config, or a fixed default. The text is parsed as a
 * URL before being returned, so a malformed value comes back as a failure.
 */
package app.ticket3

import config.ClubConfig as AppConfig
import app.drararex.usecase.CampaignFetcher
import language.Language
import profile.ProfileStorageRepository
import java.net.URL
import javax.inject.Inject

class ContentUrlResolver @Inject constructor(
    private val getBelreTra: CampaignFetcher,
    private val profileStorageRepository: ProfileStorageRepository
) {

    private companion object {
        private const val DEFAULT_NL_CONTENT = "https://tickets.example/content"
        private const val DEFAULT_EN_CONTENT = "https://tickets.example/content"
    }

    /**
     * The when has no else branch, so these two cases must cover every language. Each case takes
     * the first locale whose key matches and falls back to its default.
     */
    private suspend fun contentUrlForLanguage(config: AppConfig): String {
        val resolved = when (profileStorageRepository.getLanguage()) {
            Language.DUTCH ->
                config.locales.firstOrNull { it.languageType.key == Language.DUTCH.key }
                    ?.ticketShopUrl ?: DEFAULT_NL_CONTENT

            Language.ENGLISH ->
                config.locales.firstOrNull { it.languageType.key == Language.ENGLISH.key }
                    ?.ticketShopUrl ?: DEFAULT_EN_CONTENT
        }
        return resolved
    }

    suspend fun contentUrl(config: AppConfig?): Result<String> {
        // A failed fetch is returned at once instead of falling back to the defaults.
        val resolvedConfig = config ?: getBelreTra.fetch().getOrElse { return Result.failure(it) }

        // URL parsing throws on malformed text. runCatching turns that into a failure, and map
        // returns the text form.
        return runCatching {
            URL(contentUrlForLanguage(resolvedConfig))
        }.map { it.toString() }
    }
}
