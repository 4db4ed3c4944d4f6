/*
 * Declares the operations of the ID-registration API, each returning a Result.
 */
package identity.idin

import app.payments.Issuer
import app.payments.StatementRequestBody
import app.payments.TransactionStatus
import verification3.VerificationRequest

/**
 * The club's ID-registration API (iDIN transactions, the document check and the user statement), as
 * identity.verification.IdVerificationRepository serves it.
 */
interface IdinRepository {
    /**
     * Issuers are the banks a fan can pick for an iDIN transaction.
     */
    suspend fun getIssuers(): Result<List<Issuer>>

    suspend fun getTransactionStatus(rSaUrl: String, trxId: String): Result<TransactionStatus>

    suspend fun createTransaction(
        secureToken: String,
        password: String,
        productName: String,
        userLoginEmail: String,
    ): Result<String>

    /**
     * The document check and the transaction status share the TransactionStatus result type.
     */
    suspend fun verifyDocument(verifyToken: String, verificationRequest: VerificationRequest): Result<TransactionStatus>

    /**
     * The legacy and current statement calls take the same arguments, and both give an untyped
     * Result.
     */
    suspend fun fetchStatementLegacy(savingsNetworkUrl: String, accessToken: StatementRequestBody): Result<Any?>

    suspend fun fetchStatement(savingsNetworkUrl: String, accessToken: StatementRequestBody): Result<Any?>
}
