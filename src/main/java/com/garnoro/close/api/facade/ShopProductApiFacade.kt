/*
 * Loads the shop product attached to a chat message through the injected CloserApiClient and
 * returns it as a model. The init block takes the client from the channel graph. getShopProduct
 * then sends a request keyed by the message UUID and converts a non-null DTO. A missing DTO is
 * turned into an EMPTY_RETURN_OBJECT error.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import errors.ApiError
import errors.ApiErrorType
import logging.Logger
import entity.ShopProduct
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ShopProductConverter
import com.garnoro.close.api.request.GetShopProductRequestDto
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import javax.inject.Inject

class ShopProductApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "ShopProductApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Injects closerApiClient from the shared channel graph while the object is being constructed.
     * The cast throws ClassCastException if the graph has another type.
     */
    init {
        (CloseChannelController.graph as ChannelGraphHolder.ChannelGraph).injectShopProductApiFacade(this)
    }

    fun getShopProduct(
        chatMessageUuid: String,
        successCallback: (shopProduct: ShopProduct) -> Unit,
        failureCallback: (apiError: ApiError) -> Unit
    ) {
        val request = GetShopProductRequestDto(chatMessageUuid)
        closerApiClient.getShopProduct(
            request,
            {
                // Conversion happens only for a non-null DTO. A reply with a null shopProductDto
                // goes straight to failureCallback.
                if (it.shopProductDto != null) {
                    val shopProduct = ShopProductConverter.convertDtoToModel(it.shopProductDto)
                    successCallback(shopProduct)
                } else {
                    // The exception is only created; nothing is logged with it here
                    val exception = LogForCrashlyticsException("Success getShopProduct with empty shopProductDto", null)
                    Logger.level
                    failureCallback(ApiError(ApiErrorType.EMPTY_RETURN_OBJECT))
                }
            },
            baseFailureCallback(failureCallback)
        )
    }
}
