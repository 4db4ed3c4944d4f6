/*
 * Reports an iDIN transaction's status, routing the lookup to the legacy checker or the current
 * repository by the same flag.
 */
package app.profile7

import config.GetUseLegacyVerificationEndpoints
import profile.usecase.GetProfile
import app.payments.TransactionStatus
import javax.inject.Inject
import identity.idin.IdinRepository
import app.idin.IdinTransactionStatusChecker

class IdinStatusService @Inject constructor(
    private val repository: IdinRepository,
    private val getUseLegacyVerificationEndpoints: GetUseLegacyVerificationEndpoints,
    private val getLegacyGetIdinStatus: IdinTransactionStatusChecker,
    private val getProfile: GetProfile
) {
    suspend fun fetchIdinStatus(idinTransaction: String): Result<TransactionStatus> {
        // The profile is fetched before the flag is read, so a profile failure fails both paths
        // even though only the current one uses the contact id.
        val contactId = getProfile.fetchProfile().getOrElse { return Result.failure(it) }.contactId

        val useLegacy =
            getUseLegacyVerificationEndpoints().getOrElse { return Result.failure(it) }

        return if (useLegacy) {
            // The legacy checker is given only the transaction id, with no contact id.
            getLegacyGetIdinStatus.checkTransactionStatus(idinTransaction)
        } else {
            repository.getTransactionStatus(contactId, idinTransaction)
        }
    }
}
