package idin

import app.payment.IdinStatus

class IdinStatusMapper {

  internal fun mapStatus(idinTransactionStatus: String): IdinStatus {
    // Matching is case-sensitive; "open" and unknown values become FAILED.
    return when (idinTransactionStatus) {
      "success" -> IdinStatus.SUCCESS
      "open" -> IdinStatus.FAILED
      "failed" -> IdinStatus.FAILED
      "cancelled" -> IdinStatus.CANCELLED
      else -> IdinStatus.FAILED
    }
  }
}
