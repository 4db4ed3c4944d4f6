/*
 * Reports a profile as unvalidated only when its verification state is NOT_VALIDATED and it has no
 * club cards; a null profile is fetched with the cache allowed.
 */
package profile.usecase

import javax.inject.Inject
import profile.CaseStatus
import profile.Profile

class ProfileValidityChecker @Inject constructor(
    private val getProfile: GetProfile,
) {
    suspend fun isProfileUnvalidated(profile: Profile?): Result<Boolean> {
        val result = profile ?: getProfile.fetchProfile().getOrElse { return Result.failure(it) }
        val isClubCardEmpty = result.clubCards.isEmpty()

        val hasFalseStatus = result.userVerificationState == CaseStatus.NOT_VALIDATED
        return Result.success(hasFalseStatus && isClubCardEmpty)
    }
}
