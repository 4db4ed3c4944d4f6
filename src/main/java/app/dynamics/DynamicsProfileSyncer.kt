/*
 * Looks up the current profile and forwards its contact id, with the caller's token, to the
 * dynamics repository's profile sync.
 */
package app.dynamics

import app.dynamics.data.DynamicsRepository
import javax.inject.Inject
import profile.usecase.GetProfile

internal class DynamicsProfileSyncer @Inject constructor(
    private val dynamicsRepository: DynamicsRepository,
    private val getProfile: GetProfile
) {
    suspend fun syncProfile(token: String): Result<Any?> {
        // A failed profile fetch is returned as is, and the repository is then never called.
        return getProfile.fetchProfile()
            .fold(
                onSuccess = { profile ->
                    dynamicsRepository.syncProfile(token, profile.contactId)
                },
                onFailure = { error ->
                    Result.failure(error)
                }
            )
    }
}
