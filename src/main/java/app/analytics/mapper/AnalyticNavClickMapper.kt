/*
 * Declares an injectable class that holds a LanguageService and has no members.
 */
package app.analytics.mapper

import javax.inject.Inject
import language.LanguageService

class AnalyticNavClickMapper @Inject constructor(
    private val languageService: LanguageService
)
