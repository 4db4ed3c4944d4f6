/*
 * Saves a verification request under a transaction id through the repository, and turns a
 * successful save into a SUCCESS status.
 */
package app.idin

import app.payments.TransactionStatus
import app.payments.TransactionStatus.ResultCode
import idindata.IdinRepository
import verification3.VerificationRequest

class IdinTransactionSaver(private val repository: IdinRepository) {
    suspend fun saveTransaction(request: VerificationRequest, transactionId: String): Result<TransactionStatus> {
        return repository.saveTransaction(transactionId, request).map {
            // The saved value is dropped, and a failed save passes through map as the same
            // failure.
            TransactionStatus(ResultCode.SUCCESS, null, "", emptyList())
        }
    }
}
