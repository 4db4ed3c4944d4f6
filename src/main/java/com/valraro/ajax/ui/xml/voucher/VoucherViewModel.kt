/*
 * Loads one voucher by id and exposes it as a VoucherState that starts as Loading. There are three
 * outcomes: a mapped Success, an Error when the lookup fails, and an Error when the lookup
 * succeeds but finds no voucher. Each Error carries a retry action that calls loadVoucher again
 * with the same id.
 */
package com.valraro.ajax.ui.xml.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c20.ErrorDisplayMapper
import d70.VoucherDisplayMapper
import e70.VoucherState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sz.GetVoucherByIdUseCase
import uj0.a_2

class VoucherViewModel(
    private val getVoucherById: GetVoucherByIdUseCase,
    private val voucherDisplayMapper: VoucherDisplayMapper,
    private val errorDisplayMapper: ErrorDisplayMapper
) : ViewModel() {

    val state: StateFlow<VoucherState> get() = mutableState
    private val mutableState = MutableStateFlow<VoucherState>(VoucherState.Loading)

    fun loadVoucher(voucherId: String) {
        viewModelScope.launch {
            // The successful result can be null, and null is sent to postNotFoundError instead of
            // the mapper.
            getVoucherById(voucherId).onSuccess { result ->
                result?.let {
                    mutableState.emit(
                        VoucherState.Success(
                            voucherDisplayMapper.toDisplay(it)
                        )
                    )
                } ?: postNotFoundError(voucherId)
            }.onFailure {
                a_2.a.c(it)
                mutableState.emit(
                    VoucherState.Error(
                        errorDisplayMapper.toDisplay {
                            // This retry lambda captures voucherId, so the retry repeats the same
                            // lookup and starts a new coroutine.
                            loadVoucher(voucherId)
                        }
                    )
                )
            }
        }
    }

    /**
     * This is not a suspend function, so it sets value directly instead of calling emit.
     */
    private fun postNotFoundError(id: String) {
        a_2.a.b("voucherNotFound")
        mutableState.value = VoucherState.Error(
            errorDisplayMapper.toDisplay {
                loadVoucher(id)
            }
        )
    }
}
