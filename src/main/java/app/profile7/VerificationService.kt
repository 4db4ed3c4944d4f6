/*
 * Lists the verification issuers, taken from the legacy repository when the flag is set and from
 * the current repository otherwise.
 */
package app.profile7

import config.GetUseLegacyVerificationEndpoints
import legacy.IdinRepository2
import identity.idin.IdinRepository
import app.payments.Issuer
import javax.inject.Inject

class VerificationService @Inject constructor(
    private val repository: IdinRepository,
    private val legacyVerificationRepository: IdinRepository2,
    private val getUseLegacyVerificationEndpoints: GetUseLegacyVerificationEndpoints,
) {
    suspend fun checkVerification(): Result<List<Issuer>> {
        // A failure reading the flag is returned unchanged, and neither repository is called.
        val useLegacy = getUseLegacyVerificationEndpoints().getOrElse { return Result.failure(it) }
        return if (useLegacy) {
            legacyVerificationRepository.checkVerification()
        } else {
            repository.getIssuers()
        }
    }
}
