/*
 * Converts a scan result entity into the domain ScanResult; because the build runs inside
 * runCatching, any exception, not only a missing field, ends as null.
 */
package app.verification3

import app.payments.TransactionStatus
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.model.StatusScanResultEntity
import javax.inject.Inject

class ScanResultMapper @Inject constructor() {
    // Yields null when any required field is missing
    fun mapScanResult(entity: StatusScanResultEntity) =
        runCatching {
            TransactionStatus.ScanResult(
                type = entity.type.checkNotNull(),
                adjustmentType = entity.adjustmentType.checkNotNull(),
                value = entity.value.checkNotNull(),
                isMismatch = entity.isMismatch.checkNotNull(),
            )
        }.getOrNull()
}
