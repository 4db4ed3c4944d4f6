package config

import language.Language

/**
 * Only evbeVelTripleUrl may be null. url and ticketShopUrl are required.
 */
data class ClubLocale(
    val languageType: Language,
    val url: String,
    val ticketShopUrl: String,
    val evbeVelTripleUrl: String?
)
