/*
 * Suspends on the repository's refresh() and returns its result, adding no logic.
 */
package app.usecase

import app.session2.SessionCallbacks
import javax.inject.Inject

class LoadSession @Inject constructor(
    private val repository: SessionCallbacks,
) {
    suspend operator fun invoke() = repository.refresh()
}
