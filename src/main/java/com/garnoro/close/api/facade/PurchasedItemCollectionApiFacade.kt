/*
 * Reads the purchased item collection tied to a chat message and shares a ticket with a receiver,
 * both through CloserApiClient. The client is injected from the channel graph in init, so both
 * calls need construction to have finished. Each call builds a request DTO and passes a success
 * lambda plus the base failure wrapper around failureCallback. Results come back only through the
 * callbacks, never as return values.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import errors.ApiError
import errors.ApiErrorType
import logging.Logger
import entity.PurchasedItemCollection
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.PurchasedItemCollectionConverter
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequestDto
import com.garnoro.close.api.request.ShareTicketRequestDto
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import callback.VoidCallback
import javax.inject.Inject

class PurchasedItemCollectionApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "PurchasedItemCollectionApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Injection runs during construction, before any request method can be called. The cast throws
     * ClassCastException if the graph is not a ChannelGraph.
     */
    init {
        (CloseChannelController.graph as ChannelGraphHolder.ChannelGraph).injectPurchasedItemCollectionApiFacade(this)
    }

    fun getPurchasedItemCollection(
        chatMessageUuid: String,
        successCallback: (purchasedItemCollection: PurchasedItemCollection) -> Unit,
        failureCallback: (apiError: ApiError) -> Unit
    ) {
        val request = GetPurchasedItemCollectionRequestDto(chatMessageUuid)
        closerApiClient.getPurchasedItemCollection(
            request,
            {
                // A successful reply without a DTO becomes an EMPTY_RETURN_OBJECT failure. So each
                // successful reply ends in exactly one of the two callbacks, and only a non-null
                // DTO reaches the converter.
                if (it.purchasedItemCollectionDto != null) {
                    val purchasedItemCollection =
                        PurchasedItemCollectionConverter.convertDtoToModel(it.purchasedItemCollectionDto)
                    successCallback(purchasedItemCollection)
                } else {
                    // The exception is only created; nothing is logged with it here
                    val exception = LogForCrashlyticsException("Success getPurchasedItemCollection with empty purchasedItemCollectionDto", null)
                    Logger.level
                    failureCallback(ApiError(ApiErrorType.EMPTY_RETURN_OBJECT))
                }
            },
            baseFailureCallback(failureCallback)
        )
    }

    fun shareTicket(
        purchasedItemUuid: String,
        receiver: String,
        successCallback: VoidCallback,
        failureCallback: (apiError: ApiError) -> Unit
    ) {
        // Both the item UUID and the receiver go into a single request; neither value is checked
        // here before sending.
        val request = ShareTicketRequestDto(purchasedItemUuid, receiver)
        closerApiClient.shareTicket(
            request,
            { successCallback.invoke() },
            baseFailureCallback(failureCallback)
        )
    }
}
