/*
 * Invoking the interactor suspends and returns the repository's getFeeds result unchanged.
 */
package app.raldalix.usecase

import javax.inject.Inject
import raldalix.data.RaldalixRepository

class RaldalixInteractor @Inject constructor(private val raldalixRepository: RaldalixRepository) {
    suspend operator fun invoke() = raldalixRepository.getFeeds()
}
