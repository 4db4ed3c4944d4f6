package app.shop

import config.ClubConfig as AppConfig
import language.Language
import javax.inject.Inject

/**
 * Resolves the shop URL for a language, falling back to a default per language
 * when the config has no matching locale or no shop URL for it.
 */
class ShopUrlResolver @Inject constructor() {
    /**
     * Matches locales by language key, so the first locale with that key wins. A missing locale or
     * a null evbeVelUrl falls back to the fixed URL.
     */
    fun getShopBaseUrl(languageType: Language, belreTra: AppConfig): String = when (languageType) {
        Language.DUTCH -> belreTra.locales.find { it.languageType.key == Language.DUTCH.key }?.evbeVelTripleUrl ?: "https://www.club.example/shop"
        Language.ENGLISH -> belreTra.locales.find { it.languageType.key == Language.ENGLISH.key }?.evbeVelTripleUrl ?: "https://english.club.example/shop"
    }

    private companion object
}
