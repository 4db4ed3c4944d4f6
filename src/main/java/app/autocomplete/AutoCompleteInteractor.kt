/*
 * Forwards a city and street search to the repository's token request, passing null inputs as
 * empty strings.
 */
package app.autocomplete

import app.autocomplete2.AutoCompleteRepository
import javax.inject.Inject

class AutoCompleteInteractor @Inject constructor(private val autoCompleteRepository: AutoCompleteRepository) {
    suspend fun search(city: String?, street: String?) = autoCompleteRepository.requestToken(city.orEmpty(), street.orEmpty())
}
