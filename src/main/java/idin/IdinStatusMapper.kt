/*
 * Maps a transaction status string to a result code. Only "success" and "cancelled" get their own
 * codes; "open", any other string and other letter cases all give FAILED.
 */
package idin

import app.payments.TransactionStatus.ResultCode as IdinStatus
import javax.inject.Inject

class IdinStatusMapper @Inject constructor() {

  internal fun mapStatus(idinTransactionStatus: String): IdinStatus {
    return when (idinTransactionStatus) {
      "success" -> IdinStatus.SUCCESS
      "open" -> IdinStatus.FAILED
      "failed" -> IdinStatus.FAILED
      "cancelled" -> IdinStatus.CANCELLED
      else -> IdinStatus.FAILED
    }
  }
}
