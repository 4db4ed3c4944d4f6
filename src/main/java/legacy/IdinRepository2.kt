package legacy

import app.payments.Issuer
import com.valraro.ajax.data.verification.legacy.idin.model.StatusEntity

/**
 * The legacy iDIN calls (CM.com's bank directory and the club's legacy iDIN transactions), used while the remote
 * config's useLegacyVerificationEndpoints is on. Written from its callers (app/profile7, app/idin).
 */
interface IdinRepository2 {
    suspend fun getLegacyRedirectUrl(contactId: String, bankId: String, idToken: String): Result<String>

    suspend fun checkVerification(): Result<List<Issuer>>

    suspend fun fetchPaymentStatus(transactionId: String, idToken: String): Result<StatusEntity>

    suspend fun savePaymentStatus(paymentStatus: StatusEntity, idToken: String): Result<Any?>
}
