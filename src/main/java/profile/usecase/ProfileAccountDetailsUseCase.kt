/*
 * Loads the profile without forcing a refresh, gathers four extra values from separate sources and
 * hands them to a mapper. Only a failed profile fetch fails the result; each other lookup falls
 * back to a default.
 */
package profile.usecase

import javax.inject.Inject
import app.profile.mapper.ProfileFlagsMapper
import profile.ProfileAccountDetails

class ProfileAccountDetailsUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val canAlterPersonalData: ProfileValidityChecker,
    private val getCountryOptions: ProfileRepositoryReader,
    private val canDeleteProfile: ProfileWithTokenFetcher,
    private val isUserBelowLegalBettingAge: IsUserBelowLegalBettingAge,
    private val profileAccountDetailsMapper: ProfileFlagsMapper
) {
    suspend fun getAccountDetails(): Result<ProfileAccountDetails> {
        // The profile is required, so its failure is returned unchanged and no further lookups
        // run.
        val profile = getProfile.fetchProfile(false).getOrElse {
            return Result.failure(it)
        }

        // A failed age check counts as not below the minimum age.
        val isBelowLegalBettingAge = isUserBelowLegalBettingAge
            .isBelowMinimumAge(profile)
            .getOrElse { false }

        val canAlterPersonalData =
            canAlterPersonalData
                .isProfileUnvalidated(profile)
                .getOrElse {
                    false
                }

        // Unreadable country options become an empty list instead of a failure.
        val options =
            getCountryOptions
                .readFromRepository()
                .getOrElse {
                    emptyList()
                }

        val canDeleteProfile =
            canDeleteProfile
                .fetchProfileWithToken()
                .getOrElse { false }

        return Result.success(
            profileAccountDetailsMapper.mapProfileFlags(
                profile,
                canAlterPersonalData,
                options,
                canDeleteProfile,
                isBelowLegalBettingAge
            )
        )
    }
}
