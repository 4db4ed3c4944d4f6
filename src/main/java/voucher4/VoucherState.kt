/*
 * Voucher screen state: success with display data, failure with an error, or empty.
 */
package voucher4

import error.display.ErrorDisplay

sealed class VoucherState {
  class Success(
    val display: VoucherDisplay
  ): VoucherState()

  class Failure(
    val error: ErrorDisplay
  ): VoucherState()

  object Empty: VoucherState()
}
