/*
 * Holds a transaction's result code, an optional failure type, a status reason and the scan
 * results. It also derives whether any scan result reports that the same document side was
 * provided.
 */
package app.payments

data class TransactionStatus(
    val status: ResultCode,
    val failureType: String?,
    val statusReason: String,
    val scanResults: List<ScanResult>,
) {
    /**
     * Becomes true when at least one scan result has exactly this type string, and false for an
     * empty list.
     */
    val hasSameDocumentSideProvided: Boolean
        get() {
            val anyMatch = scanResults.any {
                it.type == "sameDocumentSideProvided"
            }
            return anyMatch
        }

    data class ScanResult(
        val type: String,
        val adjustmentType: String,
        val value: String,
        val isMismatch: Boolean,
    )

    enum class ResultCode {
        SUCCESS, FAILED, CANCELLED
    }
}
