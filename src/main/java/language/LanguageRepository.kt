/*
 * Implements DataSource for translations. It picks a locale from the fetched club configuration,
 * records the chosen language in both the profile and the in-memory locale key, downloads that
 * locale's translation file and makes LanguageService reload it. Lookups go through
 * LanguageService, and the current language comes from the stored key.
 */
package language

import config.ClubConfig as BelreTra
import app.drararex.usecase.CampaignFetcher
import language.Language
import app.locale.LanguageResolver
import app.network.response.ApiResponseHandler
import profile.ProfileStorageRepository
import app.source.DataSource
import com.valraro.ajax.data.language.LanguageFileNotFoundException
import javax.inject.Inject

class LanguageRepository @Inject constructor(
    private val getBelreTra: CampaignFetcher,
    private val languageApi: LanguageApi,
    private val responseMapper: ApiResponseHandler,
    private val profileStorageRepository: ProfileStorageRepository,
    private val languageFileService: LanguageFileStore,
    private val languageService: LanguageService,
    private val languageLocaleStorage: LanguageLocaleStorage,
    private val languageTypeMapper: LanguageResolver
) : DataSource {

    override fun getKey(key: String): String = languageService.translate(key)

    override fun getResult() = languageTypeMapper.languageFromKey(languageLocaleStorage.language)

    override suspend fun fetch(): Result<Boolean> = downloadLanguage(profileStorageRepository.getLanguage())

    /**
     * The requested language is persisted first, but downloadLanguage may overwrite it with the
     * Dutch fallback.
     */
    override suspend fun store(language: Language): Result<Boolean> {
        profileStorageRepository.storeLanguage(language)
        storeLocale(language)
        return downloadLanguage(language)
    }

    private suspend fun downloadLanguage(language: Language): Result<Boolean> {

        val belreTra = getBelreTra.fetch()
        // An unavailable configuration is reported as success(false), not as a failure.
        if (belreTra.isFailure) {
            return Result.success(false)
        }

        // Falls back to the Dutch locale when the requested language is not offered
        val locale = findMatchingTranslation(belreTra.getOrThrow(), language)
            ?: findDutchTranslation(belreTra.getOrThrow()) ?: return Result.success(false)

        // Stores the resolved language, not the requested one. Requesting FRENCH when only DUTCH
        // and ENGLISH are offered leaves DUTCH saved.
        profileStorageRepository.storeLanguage(locale.languageType)
        storeLocale(locale.languageType)
        // Only a thrown call fails the method, and only when no file was saved earlier. An error
        // response from the handler saves nothing yet still ends in success(true).
        val languageResult = runCatching { languageApi.getLanguageFile(locale.url) }
        if (languageResult.isSuccess) {
            val languageFile = responseMapper.handleResponse(languageResult.getOrThrow())
            if (languageFile.isSuccess) {
                languageFileService.save(languageFile.getOrThrow() as Map<String, String>)
            }
        } else if (languageFileService.load() == null) {
            return Result.failure(LanguageFileNotFoundException())
        }
        // Reload runs on every path that reaches here, so an older saved file stays in use after a
        // failed download.
        languageService.reload()
        return Result.success(true)
    }

    private fun findMatchingTranslation(
        belreTra: BelreTra,
        language: Language,
    ) = belreTra.locales.find { it.languageType == language }

    private fun findDutchTranslation(belreTra: BelreTra) =
        belreTra.locales.find { it.languageType == Language.DUTCH }

    private fun storeLocale(language: Language) {
        languageLocaleStorage.language = languageTypeMapper.keyOf(language)
    }
}
