package app.verification3

import app.payments.TransactionStatus
import app.transaction.mapper.TransactionStatusMapper
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.model.StatusResponseEntity

class VerificationStatusMapper(
    private val transactionStatusMapper: TransactionStatusMapper,
    private val statusScanResultEntityMapper: ScanResultMapper,
) {
    /**
     * Throws when status is missing; a null statusReason becomes empty, and null lists, null
     * entries and incomplete scan results are dropped.
     */
    fun mapStatusResponse(entity: StatusResponseEntity) =
        TransactionStatus(
            status = transactionStatusMapper.toStatus(entity.status.checkNotNull()),
            failureType = entity.failureType,
            statusReason = entity.statusReason.orEmpty(),
            scanResults = entity.scanResults?.filterNotNull()?.mapNotNull { statusScanResultEntityMapper.mapScanResult(it) }.orEmpty(),
        )
}
