/*
 * Forwards the id string to the repository's fetchToken and returns that suspend call's result.
 */
package app.usecase

import app.session2.SessionCallbacks
import javax.inject.Inject

class SetUserId @Inject constructor(
    private val repository: SessionCallbacks,
) {
    suspend operator fun invoke(value: String) = repository.fetchToken(value)
}
