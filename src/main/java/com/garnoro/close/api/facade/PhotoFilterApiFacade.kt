/*
 * Fetches the list of photo filters from CloserApiClient and returns it as models through
 * callbacks. The init block injects the client from the channel graph, then getPhotoFilters sends
 * a request built with no arguments. A successful reply is converted, and failures go through the
 * base class's failure wrapper.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import model.PhotoFilter
import errors.ApiError
import errors.ApiErrorType
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.PhotoFilterConverter
import com.garnoro.close.api.request.GetPhotoFiltersRequestDto
import com.garvizo.close.channel.sdk.CloseChannelController
import javax.inject.Inject

class PhotoFilterApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "PhotoFilterApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * Casts the shared channel graph to ChannelGraph and injects closerApiClient into this
     * instance during construction. The cast throws ClassCastException if the graph is of another
     * type.
     */
    init {
        (CloseChannelController.graph as ChannelGraphHolder.ChannelGraph).injectPhotoFilterApiFacade(this)
    }

    fun getPhotoFilters(
        successCallback: (photoFilters: List<PhotoFilter>) -> Unit,
        failureCallback: (apiError: ApiError) -> Unit
    ) {
        val request = GetPhotoFiltersRequestDto()
        closerApiClient.getPhotoFilters(
            request,
            {
                // The whole DTO list is converted in one call and handed to successCallback; a success
                // without a list is an EMPTY_RETURN_OBJECT failure.
                it.photoFilterDtos?.let { photoFilterDtos ->
                    val photoFilters = PhotoFilterConverter.convertDtoToModel(photoFilterDtos)
                    successCallback(photoFilters)
                } ?: failureCallback(ApiError(ApiErrorType.EMPTY_RETURN_OBJECT))
            },
            baseFailureCallback(failureCallback)
        )
    }
}
