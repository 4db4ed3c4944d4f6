/*
 * Fetches the profile and turns it into the completion overview through ProfileMapper; a failed
 * fetch passes through as a failed Result. An exception thrown by the mapper propagates rather
 * than becoming a failure.
 */
package app.verification.usecase

import profile.usecase.GetProfile
import cookiebanner.profile.ProfileMapper
import javax.inject.Inject

class CompleteOverviewUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val verificationCompleteOverviewMapper: ProfileMapper,
) {
  suspend fun getCompleteOverview() =
      getProfile.fetchProfile().map { userProfile ->
        verificationCompleteOverviewMapper.map(userProfile)
      }
}
