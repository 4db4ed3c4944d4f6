/*
 * Wraps the entity's response, passed through checkNotNull, in a TransactionCreateResult; anything
 * thrown inside is caught by runCatching and returned as a failure.
 */
package app.idin.mapping

import app.payments.TransactionCreateResult
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.legacy.idin.model.BankUrlEntity

internal class BankUrlResponseMapper {
    fun mapBankUrl(bankUrlEntity: BankUrlEntity): Result<TransactionCreateResult> =
        runCatching { TransactionCreateResult(bankUrlEntity.response.checkNotNull()) }
}
