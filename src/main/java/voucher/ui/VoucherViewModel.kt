/*
 * Loads a voucher by id through VoucherRedeemer and exposes the outcome as a StateFlow. The state
 * starts as Empty and becomes Success with a display model or Failure with an error screen. Both
 * failure paths log the error and build an error screen whose retry action calls loadVoucher again
 * with the same id.
 */
package voucher.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.error.ErrorScreenMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import voucher.VoucherRedeemer
import voucher3.VoucherUiMapper
import voucher4.VoucherState
import voucher4.VoucherState.Empty
import voucher4.VoucherState.Failure
import voucher4.VoucherState.Success
import javax.inject.Inject

@HiltViewModel
class VoucherViewModel @Inject constructor(
    private val getVoucherById: VoucherRedeemer,
    private val voucherDisplayMapper: VoucherUiMapper,
    private val errorDisplayMapper: ErrorScreenMapper
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<VoucherState>(Empty)
    val uiState: StateFlow<VoucherState> = mutableUiState

    fun loadVoucher(voucherId: String) {
        viewModelScope.launch {
            // A successful result that holds null counts as not found and is reported like a
            // failure.
            getVoucherById.redeemVoucher(voucherId)
                .onFailure { showError(it) { loadVoucher(voucherId) } }
                .onSuccess { voucher ->
                    if (voucher == null) {
                        showVoucherError(voucherId)
                    } else {
                        mutableUiState.emit(Success(voucherDisplayMapper.toDisplayModel(voucher)))
                    }
                }
        }
    }

    private suspend fun showError(throwable: Throwable, func: () -> Unit) {
        Logger.error(throwable)
        val errorModel = errorDisplayMapper.toErrorScreen(throwable) { func() }
        mutableUiState.emit(Failure(errorModel))
    }

    private fun showVoucherError(voucherId: String) {
        val exception = VoucherNotFoundException(voucherId)
        Logger.error(exception)
        val errorModel = errorDisplayMapper.toErrorScreen(exception) { loadVoucher(voucherId) }
        // This helper is not suspending, so it sets value directly instead of emitting as
        // showError does.
        mutableUiState.value = Failure(errorModel)
    }

    /**
     * The message includes the voucher id, so logged errors show which voucher was missing.
     */
    class VoucherNotFoundException(voucherId: String) : Throwable("Voucher: $voucherId, not found")

}
