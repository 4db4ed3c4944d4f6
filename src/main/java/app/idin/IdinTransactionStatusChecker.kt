/*
 * Checks a payment transaction's status. It gets a fresh token, fetches the status with that
 * token, and saves the status only when the mapper reports SUCCESS. It returns SUCCESS or FAILED
 * along with the raw status text.
 */
package app.idin

import app.payments.TransactionStatus.ResultCode as IdinStatus
import javax.inject.Inject
import app.payments.TransactionStatus
import app.payments.TransactionStatus.ResultCode
import auth3.MsalTokenRefresher
import idin.IdinStatusMapper
import legacy.IdinRepository2

class IdinTransactionStatusChecker @Inject constructor(
    private val repository: IdinRepository2,
    private val legacyIdinTransactionStatusMapper: IdinStatusMapper,
    private val getMsalToken: MsalTokenRefresher
) {
    suspend fun checkTransactionStatus(transactionId: String): Result<TransactionStatus> {
        // Each step returns its failure early, so neither repository call runs without a token.
        val token = getMsalToken.refreshMsalToken().getOrElse { return Result.failure(it) }

        val paymentStatus = repository.fetchPaymentStatus(transactionId, token).getOrElse {
            return Result.failure(it)
        }

        // A null status is passed as an empty string. Any result other than SUCCESS yields FAILED
        // without saving anything.
        return if (legacyIdinTransactionStatusMapper.mapStatus(paymentStatus.status.orEmpty()) == IdinStatus.SUCCESS) {
            // If the save fails, that failure is returned even though the status itself was
            // successful.
            repository.savePaymentStatus(paymentStatus, token).getOrElse {
                return Result.failure(it)
            }
            Result.success(TransactionStatus(ResultCode.SUCCESS, null, paymentStatus.status.orEmpty(), emptyList()))
        } else {
            Result.success(TransactionStatus(ResultCode.FAILED, null, paymentStatus.status.orEmpty(), emptyList()))
        }
    }
}
