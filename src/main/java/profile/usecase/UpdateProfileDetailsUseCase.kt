/*
 * Merges an account form into the current profile, using the caller's countries or the
 * repository's, and submits the result. A failure fetching the profile or countries is returned
 * and nothing is submitted.
 */
package profile.usecase

import javax.inject.Inject
import app.forms.AccountForm
import app.profile.update.AccountFormMerger
import profile.CountryOption

class UpdateProfileDetailsUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val getCountryOptions: ProfileRepositoryReader,
    private val updateProfile: ProfileSubmitUseCase,
    private val profileTransformer: AccountFormMerger
) {
    suspend fun updateProfileDetails(
        form: AccountForm,
        countries: List<CountryOption>?
    ): Result<Unit> {
        val profile = getProfile.fetchProfile(false)
            .getOrElse { return Result.failure(it) }

        // A non-null list, even an empty one, is used as given and skips the repository read.
        val options: List<CountryOption> = countries ?: getCountryOptions.readFromRepository()
            .getOrElse { return Result.failure(it) }

        val transformed = profileTransformer.merge(
            profile = profile,
            countries = options,
            accountForm = form
        )

        return updateProfile.execute(transformed)
    }
}
