package ajax.shop

import config.ClubConfig
import javax.inject.Inject
import language.Language

class AjaxShopUrlResolver @Inject constructor() {
    /**
     * The shop's URL in the config's locale of the fan's language; null when that locale has none.
     */
    fun getShopBaseUrl(language: Language, config: ClubConfig): String? =
        config.locales.firstOrNull { it.languageType == language }?.evbeVelTripleUrl
}
