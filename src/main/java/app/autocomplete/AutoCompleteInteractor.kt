package app.autocomplete

/**
 * Passes the nullable city and street to the repository unchanged.
 */
class AutoCompleteInteractor(private val autoCompleteRepository: AutoCompleteRepository) {
    suspend fun search(city: String?, street: String?) = autoCompleteRepository.search(city, street)
}
