/*
 * Drives a refund screen. loadRefundFlow fetches a RefundProfile, stores it with its maximum
 * amount, and publishes the money-info and flow-init displays. The UI then reports a payment type
 * and either a chosen refund option or a typed amount. Each choice updates selectedChoice and
 * rebuilds the confirmation sentence. submitRefund does nothing until both a profile and a choice
 * exist; otherwise it reports loading, then submitted or an error display, through submitState.
 * The stored profile is the shared state that amount ratios, input validation and submission all
 * read.
 */
package com.valraro.ajax.ui.xml.refund

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errormapper.AjaxErrorDisplayMapper
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import errordisplay.AjaxErrorDisplay
import extensions.distinctUntilChanged
import extensions.roundToDecimals
import refundmapper.RefundChoiceMapper
import refundmapper.RefundConfirmationSentence
import refundmapper.RefundConfirmationSentenceDisplayMapper
import refundmapper.RefundFlowInitDisplay
import refundmapper.RefundFlowInitMapper
import refundmapper.RefundMoneyInfoDisplay
import refundmapper.RefundMoneyInfoDisplayMapper
import refundstate.RefundChoiceAmount
import refundstate.RefundChoiceNone
import refundstate.RefundChoiceType
import refundstate.RefundError
import refundstate.RefundLoading
import refundstate.RefundSubmitState
import refundstate.RefundSubmitted
import refundvalidation.OtherInputValidator
import refundvalidation.OtherInputValidator.OtherInputValidationResult
import kotlinx.coroutines.launch
import refundmodel.PaymentType
import refundmodel.RefundProfile
import refunddomain.RefundFlowUseCase
import refunddomain.SendRefundChoiceUseCase

class RefundViewModel(
    private val refundConfirmationSentenceDisplayMapper: RefundConfirmationSentenceDisplayMapper,
    private val getRefundFlow: RefundFlowUseCase,
    private val refundChoiceMapper: RefundChoiceMapper,
    private val refundFlowInitMapper: RefundFlowInitMapper,
    private val sendRefundChoice: SendRefundChoiceUseCase,
    private val refundMoneyInfoDisplayMapper: RefundMoneyInfoDisplayMapper,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val otherInputValidator: OtherInputValidator
) : ViewModel() {
    private var paymentType: PaymentType? = null
    private var refundProfile: RefundProfile? = null
    /**
     * Copied from the profile in handleRefundProfile and passed to the sentence builder, with 0
     * used when it is null.
     */
    private var amountLimit: Float? = 0F

    val selectedChoice = MutableLiveData<RefundChoiceType>()
    private val mutableRetry = MutableLiveData<Unit>()
    val retryEvents: LiveData<Unit> = mutableRetry

    private val mutableFlowInit = MutableLiveData<RefundFlowInitDisplay>()
    val flowInit: LiveData<RefundFlowInitDisplay> = mutableFlowInit

    private val mutableMoneyInfo = MutableLiveData<RefundMoneyInfoDisplay>()
    val moneyInfo: LiveData<RefundMoneyInfoDisplay> = mutableMoneyInfo

    private val mutableSentence = MutableLiveData<RefundConfirmationSentence>()
    val sentence: LiveData<RefundConfirmationSentence> = mutableSentence

    private val mutableSubmitState = MutableLiveData<RefundSubmitState>()
    val submitState: LiveData<RefundSubmitState> = mutableSubmitState.distinctUntilChanged()

    private val mutableOtherInputValidation = MutableLiveData<OtherInputValidationResult>()
    val otherInputValidation: LiveData<OtherInputValidationResult> =
        mutableOtherInputValidation.distinctUntilChanged()

    private fun handleRefundProfile(refundProfile: RefundProfile) {
        this.refundProfile = refundProfile
        this.amountLimit = refundProfile.moneyInfo?.maxAmount
        // Both displays are set on the main-thread value setter, since this runs from the
        // viewModelScope coroutine.
        mutableMoneyInfo.value = refundMoneyInfoDisplayMapper.map(refundProfile)
        mutableFlowInit.value = refundFlowInitMapper.map(refundProfile)
    }

    private fun logRefundFailure(throwable: Throwable) {
        uj0.a_2.a.d(throwable, "Failure retrieving refund flow")
    }

    // Share of the amount limit that remains after the entered amount, capped at the limit
    private fun remainingRatio(input: Double?): Float {
        val max = currentAmountLimit()?.toDouble()
        if (input == null || max == null) return 0f

        // Worked example: with a limit of 200, an input of 50 gives 1 - 50/200 = 0.75, and an
        // input of 300 is capped to 200, giving 0. A null input or a missing limit also yields 0.
        val value = if (input > max) max else input
        return 1f - (1f / max * value).toFloat()
    }

    private fun toErrorDisplay(
        throwable: Throwable,
        retry: () -> Unit
    ): AjaxErrorDisplay {
        // The throwable's message picks the error code, and that code also supplies the title and
        // message keys used below.
        val ajaxErrorCode = ajaxErrorCodeMapper.map(throwable.message)

        // The retry lambda handed to the display is wrapped so that, when triggered, it runs
        // inside viewModelScope.
        return ajaxErrorDisplayMapper.toDisplay(
            errorCode = ajaxErrorCode,
            titleKey = ajaxErrorCode.lsTitleKey,
            messageKey = ajaxErrorCode.lsMessageKey,
            throwable = throwable,
            retry = {
                viewModelScope.launch { retry() }
            },
            cancelable = false
        )
    }

    /**
     * Read live from the stored profile, so it is null until loadRefundFlow has succeeded or when
     * the profile lacks money info.
     */
    private fun currentAmountLimit() = refundProfile?.moneyInfo?.maxAmount

    fun retry() {
        mutableRetry.value = Unit
    }

    fun onAmountChanged(input: String?) {
        // Text that is not a number becomes null, which remainingRatio turns into 0.
        val selectedAmount = input?.toDoubleOrNull()?.roundToDecimals(2)
        val ratio = remainingRatio(selectedAmount)

        selectRefundChoice(
            if (ratio == 0f) {
                RefundChoiceNone()
            } else {
                RefundChoiceAmount(ratio)
            }
        )
    }

    fun submitRefund() {
        val refundChoiceType = selectedChoice.value ?: return
        // The payment type may still be null here and is passed to the mapper unchanged.
        val paymentType = paymentType
        val refundProfile = refundProfile ?: return

        viewModelScope.launch {
            // Loading is set before the request is built, so the UI shows progress for the whole
            // send.
            mutableSubmitState.value = RefundLoading
            val request = refundChoiceMapper.toRequest(refundChoiceType, refundProfile, paymentType)

            sendRefundChoice.send(request)
                .onSuccess {
                    mutableSubmitState.value = RefundSubmitted
                }
                .onFailure { error ->
                    val displayError = toErrorDisplay(
                        throwable = error,
                        retry = { submitRefund() }
                    )
                    // The error display's retry calls submitRefund again, which re-reads the
                    // current choice and profile rather than reusing this request.
                    mutableSubmitState.value = RefundError(displayError)
                }
        }
    }

    fun selectPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    fun selectRefundChoice(refundChoiceType: RefundChoiceType) {
        selectedChoice.value = refundChoiceType
        // The sentence is rebuilt on every choice change, so it always matches selectedChoice.
        mutableSentence.value =
            refundConfirmationSentenceDisplayMapper.build(refundChoiceType, amountLimit ?: 0f)
    }

    fun validateOtherInput(input: String?) {
        val max = currentAmountLimit()

        // Without a loaded limit, any input is marked invalid, with no message.
        if (max == null) {
            mutableOtherInputValidation.value = OtherInputValidationResult(isValid = false)
            return
        }

        val result = otherInputValidator.validate(input, max)
        // The validator's result is copied into a new OtherInputValidationResult carrying its
        // validity and message.
        mutableOtherInputValidation.value = OtherInputValidationResult(result.isValid, result.message)
    }

    fun loadRefundFlow() {
        viewModelScope.launch {
            // A failure is only logged, so no display state changes and observers keep their
            // previous values.
            getRefundFlow.execute()
                .onSuccess { handleRefundProfile(it) }
                .onFailure { logRefundFailure(it) }
        }
    }
}
