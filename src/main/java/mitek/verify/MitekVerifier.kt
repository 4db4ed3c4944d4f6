package mitek.verify

import app.payments.TransactionStatus
import identity.idin.IdinRepository
import profile.usecase.GetProfile
import verification3.VerificationRequest
import javax.inject.Inject

/**
 * The document check of a scanned document (written from its caller, app/verification/ui/VerificationViewModel):
 * the ID-registration API's mitek verify for the signed-in fan's contact.
 */
class MitekVerifier @Inject constructor(
    private val repository: IdinRepository,
    private val getProfile: GetProfile,
) {
    suspend fun verify(verificationRequest: VerificationRequest): Result<TransactionStatus> {
        val contactId = getProfile.fetchProfile().getOrElse { return Result.failure(it) }.contactId
        return repository.verifyDocument(contactId, verificationRequest)
    }
}
