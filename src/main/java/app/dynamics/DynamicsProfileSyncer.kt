package app.dynamics

import app.dynamics.data.DynamicsRepository
import profile.usecase.GetProfile

internal class DynamicsProfileSyncer(
    private val dynamicsRepository: DynamicsRepository,
    private val getProfile: GetProfile
) {
    /**
     * The repository is called only when getProfile succeeds. A profile failure is returned
     * unchanged and nothing is synced.
     */
    suspend operator fun invoke(correlationId: String? = null): Result<Any?> {
        return getProfile()
            .fold(
                onSuccess = { profile ->
                    dynamicsRepository.syncProfile(correlationId, profile.contactId)
                },
                onFailure = { error ->
                    Result.failure(error)
                }
            )
    }
}
