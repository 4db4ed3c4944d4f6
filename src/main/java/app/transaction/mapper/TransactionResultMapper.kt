package app.transaction.mapper

import app.util3.checkNotNull
import com.valraro.ajax.data.verification.model.transaction.TransactionCreateResponseEntity
import javax.inject.Inject

class TransactionResultMapper @Inject constructor() {
    /** The bank's page the new iDIN transaction opens at; a response without one fails. */
    fun toResult(entity: TransactionCreateResponseEntity): String = entity.url.checkNotNull()
}
