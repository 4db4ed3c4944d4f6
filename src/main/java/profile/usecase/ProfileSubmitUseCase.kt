package profile.usecase

import javax.inject.Inject
import app.ticket3.TicketProfileLoader
import auth3.BearerTokenProvider
import profile.Profile
import profile.repository.ProfileRepository

class ProfileSubmitUseCase @Inject constructor(
    private val repository: ProfileRepository,
    private val resetProfileCache: RefreshProfileUseCase,
    private val sendProfileToTIXnGo: TicketProfileLoader,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider,
) {

    suspend fun execute(profile: Profile): Result<Unit> {

        val token = getMsalTokenWithBearerPrefix.getBearerToken()
            .getOrElse { return Result.failure(it) }
        // A failed submit returns here, so the ticket load and cache reset run only after the
        // profile is stored.
        repository.updateAccount(token, profile).getOrElse {
            return Result.failure(it)
        }
        //ticket loader integration. Incase this fails do not roll back this api call.. we are continuing
        sendProfileToTIXnGo.loadTicket(profile)

        //reset profile when this part is done.
        resetProfileCache.refreshProfile()

        // Success here does not depend on the ticket load, whose result is never checked.
        return Result.success(Unit)
    }

}
