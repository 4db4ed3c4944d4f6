/*
 * Looks up a string by key by delegating to the injected data source.
 */
package app.source

import javax.inject.Inject

class LanguageUseCase @Inject constructor(
    private val languageRepository: DataSource
) {

    fun getString(key: String): String = languageRepository.getKey(key)
}
