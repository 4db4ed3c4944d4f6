/*
 * Order and payment calls for a chat go through the injected CloserApiClient and are reported back
 * by callbacks. Each method builds a request DTO from its arguments and checks the response in a
 * success lambda before calling the caller's success callback. The failure callbacks take Any, so
 * a caller may receive a PaymentError, an ApiError, or whatever baseFailureCallback passes along.
 * Injection happens in the init block, so the client is ready once construction completes.
 */
package com.garnoro.close.api.facade

import apierror.ApiError
import apierror.ApiErrorType
import apierror.PaymentError
import apierror.PaymentErrorType
import callback.VoidCallback
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequestDto
import com.garnoro.close.api.request.ClearOpenOrderRequestDto
import com.garnoro.close.api.request.PayOrderOfflineRequestDto
import com.garnoro.close.api.request.StartPaymentSessionRequestDto
import com.garnoro.close.api.response.AddShopProductToOpenOrderResponseDto
import com.garnoro.close.api.response.ClearOpenOrderResponseDto
import com.garnoro.close.api.response.PayOrderOfflineResponseDto
import com.garnoro.close.api.response.StartPaymentSessionResponseDto
import com.garnoro.close.model.transfer.ShopProductForOrder
import com.garnoro.close.model.transfer.StartPaymentSession
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import di.ChannelGraphHolder
import javax.inject.Inject

class PaymentApiFacade: BaseApiFacade() {

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * The cast requires the channel graph to be a GraphImpl, or construction throws a
     * ClassCastException.
     */
    init {
        (CloseChannelController.graph as ChannelGraphHolder.GraphImpl).injectPaymentApiFacade(this);
    }

    companion object {
        private const val TAG = "PaymentApiFacade"
    }

    fun clearOpenOrder(
        chatId: Long,
        successCallback: VoidCallback,
        failureCallback: (Any) -> Unit
    ) {

        val requestDto = ClearOpenOrderRequestDto(chatId)

        // Any success response clears the order from the caller's view; its contents are not
        // inspected.
        val successCallbackDto: (ClearOpenOrderResponseDto) -> Unit = { _ ->
            successCallback.invoke()
        }

        closerApiClient.clearOpenOrder(
            requestDto,
            successCallbackDto,
            baseFailureCallback(failureCallback)
        )
    }

    fun payOrderOffline(
        chatId: Long,
        successCallback: VoidCallback,
        failureCallback: (Any) -> Unit
    ) {

        val requestDto = PayOrderOfflineRequestDto(chatId)

        // There are three outcomes here. A null status fails with PAYMENT_OFFLINE_FAILED. The
        // exact, case-sensitive string "OK" succeeds. Any other value, such as "ok" or "DECLINED",
        // is logged with the status and then fails with the same error type, so the caller cannot
        // tell a missing status from a rejected one.
        val successCallbackDto: (PayOrderOfflineResponseDto) -> Unit = { responseDto ->

            if (responseDto.payOrderOfflineStatus != null) {
                if (responseDto.payOrderOfflineStatus == "OK") {
                    successCallback.invoke()
                } else {
                    LogForCrashlyticsException(
                            "payOrderOffline with payOrderOfflineStatus not OK responseDto.payOrderOfflineStatus:${responseDto.payOrderOfflineStatus}",
                            null
                    )
                    failureCallback.invoke(
                            PaymentError(PaymentErrorType.PAYMENT_OFFLINE_FAILED)
                    )
                }
            } else {
                LogForCrashlyticsException(
                        "Success payOrderOffline with empty payOrderOfflineStatus",
                        null
                )
                failureCallback.invoke(
                        PaymentError(PaymentErrorType.PAYMENT_OFFLINE_FAILED)
                )
            }
        }

        closerApiClient.payOrderOffline(
                requestDto,
                successCallbackDto,
                baseFailureCallback(failureCallback)
        )
    }

    fun addShopProductToOpenOrder(
        shopProductForOrder: ShopProductForOrder,
        successCallback: VoidCallback,
        failureCallback: (Any) -> Unit
    ) {

        // The chat message UUID, product UUID and quantity are passed through unchanged with no
        // range check on quantity.
        val requestDto = AddShopProductToOpenOrderRequestDto(
            shopProductForOrder.chatMessageUuid, shopProductForOrder.shopProductUuid,
            shopProductForOrder.quantity
        )

        // The response body is ignored, so any success counts as the product being added.
        val successCallbackDto: (AddShopProductToOpenOrderResponseDto) -> Unit = { _ ->
            successCallback.invoke()
        }

        closerApiClient.addShopProductToOpenOrder(
                requestDto,
                successCallbackDto,
                baseFailureCallback(failureCallback)
        )
    }

    fun startPaymentSession(
        startPaymentSession: StartPaymentSession,
        successCallback: (Any) -> Unit,
        failureCallback: (Any) -> Unit
    ) {

        val requestDto = StartPaymentSessionRequestDto(
            startPaymentSession.chatId, startPaymentSession.token,
            startPaymentSession.returnUrl, startPaymentSession.locale
        )

        // A non-null data value is forwarded untyped as Any. A null value yields an ApiError with
        // EMPTY_RETURN_OBJECT rather than a PaymentError, which differs from the payOrderOffline
        // failures.
        val successCallbackDto: (StartPaymentSessionResponseDto) -> Unit = { responseDto ->
            if (responseDto.data != null) {
                successCallback.invoke(responseDto.data)
            } else {
                LogForCrashlyticsException(
                    "Success startPaymentSession with empty shopProductDto",
                    null
                )
                // Callers sharing one failure handler across these methods must check the runtime
                // type to tell ApiError from PaymentError.
                failureCallback.invoke(
                    ApiError(ApiErrorType.EMPTY_RETURN_OBJECT)
                )
            }
        }

        closerApiClient.startPaymentSession(
            requestDto,
            successCallbackDto,
            baseFailureCallback(failureCallback)
        )
    }
}
