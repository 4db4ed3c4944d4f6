/*
 * Delegates a home refresh to the repository's fetchHome and returns its result unchanged.
 */
package app.home3

import javax.inject.Inject
import repository.HomeRepository

class HomeRefresher @Inject constructor(private val homeRepository: HomeRepository) {
    suspend fun refreshHome() = homeRepository.fetchHome()
}
