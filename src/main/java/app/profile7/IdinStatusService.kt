package app.profile7

import config.GetUseLegacyVerificationEndpoints
import profile.GetProfile
import repository.IdinRepository
import app.idin.IdinTransactionStatusChecker

class IdinStatusService(
    private val repository: IdinRepository,
    private val getUseLegacyVerificationEndpoints: GetUseLegacyVerificationEndpoints,
    private val getLegacyGetIdinStatus: IdinTransactionStatusChecker,
    private val getProfile: GetProfile
) {
    suspend operator fun invoke(idinTransaction: String): Result<String> {
        // The profile loads before the flag is read, so a profile failure fails the call even on
        // the legacy path, which never uses contactId.
        val contactId = getProfile().getOrElse { return Result.failure(it) }.getContactId()

        val useLegacy =
            getUseLegacyVerificationEndpoints().getOrElse { return Result.failure(it) }

        return if (useLegacy) {
            getLegacyGetIdinStatus.invoke(idinTransaction)
        } else {
            repository.getIdinStatus(
                contactId = contactId,
                idinTransactionKey = idinTransaction
            )
        }
    }
}
