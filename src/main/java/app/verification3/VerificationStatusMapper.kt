/*
 * Maps a verification status response to TransactionStatus, translating the status with the
 * injected status mapper and each scan result with ScanResultMapper.
 */
package app.verification3

import app.payments.TransactionStatus
import idin.IdinStatusMapper as TransactionStatusMapper
import javax.inject.Inject
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.model.StatusResponseEntity

class VerificationStatusMapper @Inject constructor(
    private val transactionStatusMapper: TransactionStatusMapper,
    private val statusScanResultEntityMapper: ScanResultMapper,
) {
    /**
     * Null entries and scan results that ScanResultMapper rejects are dropped, and a null list or
     * reason becomes empty.
     */
    fun mapStatusResponse(entity: StatusResponseEntity) =
        TransactionStatus(
            status = transactionStatusMapper.mapStatus(entity.status.checkNotNull()),
            failureType = entity.failureType,
            statusReason = entity.statusReason.orEmpty(),
            scanResults = entity.scanResults?.filterNotNull()?.mapNotNull { statusScanResultEntityMapper.mapScanResult(it) }.orEmpty(),
        )
}
