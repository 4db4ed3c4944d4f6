package app.analytics.mapper

import language.LanguageService

class AnalyticNavClickMapper(
    private val languageService: LanguageService
)
