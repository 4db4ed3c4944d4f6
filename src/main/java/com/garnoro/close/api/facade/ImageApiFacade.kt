/*
 * Fetches image data for a GlideImageModel key. It maps the key's GlideImageType to the API
 * request type and picks a filter type for purchased items and tickets. It then sends the request
 * through the injected client and converts any returned DTO into ImageData. Types with no API
 * counterpart fail locally and never reach the network.
 */
package com.garnoro.close.api.facade

import apierror.ApiError
import apierror.ApiErrorType
import imagekey.GlideImageModel
import imagekey.GlideImageType

import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ImageDataConverter
import com.garnoro.close.api.request.GetImageDataRequestDto
import com.garnoro.close.model.transfer.ImageData
import com.garvizo.close.channel.sdk.CloseChannelController
import javax.inject.Inject

class ImageApiFacade : BaseApiFacade() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        CloseChannelController.graph.inject(this)
    }

    fun getImageData(imageKey: GlideImageModel, successCallback: (imageData: ImageData?) -> Unit, failureCallback: (ApiError) -> Unit) {
        // This when is used as a value and has no else branch, so a new GlideImageType constant
        // will not compile until it is mapped here.
        val type = when (imageKey.type) {
            GlideImageType.CHAT_MESSAGE -> GetImageDataRequestDto.TypeEnum.CHAT_MESSAGE
            GlideImageType.PRELOADED_CHAT_MESSAGE -> GetImageDataRequestDto.TypeEnum.PRELOADED_CHAT_MESSAGE
            GlideImageType.USER_PROFILE -> GetImageDataRequestDto.TypeEnum.USER_PROFILE
            GlideImageType.PHOTO_FILTER -> GetImageDataRequestDto.TypeEnum.PHOTO_FILTER
            GlideImageType.SHOW_COVER -> GetImageDataRequestDto.TypeEnum.SHOW_COVER
            GlideImageType.SHOW_BACKGROUND -> GetImageDataRequestDto.TypeEnum.SHOW_BACKGROUND
            // Both purchased-item variants share one API type and are told apart only by the
            // filterType set below.
            GlideImageType.PURCHASED_ITEM_MAIN, GlideImageType.PURCHASED_ITEM_FILTER -> GetImageDataRequestDto.TypeEnum.PURCHASED_ITEM
            GlideImageType.LOCAL_TICKET -> GetImageDataRequestDto.TypeEnum.TICKET
            // The failure is reported synchronously, and the return skips the request, so the
            // success callback is never called for these types.
            GlideImageType.FACEBOOK_PROFILE, GlideImageType.TEST -> {
                failureCallback(ApiError(ApiErrorType.NO_SUCH_API_IMAGE_TYPE))
                return
            }
        }
        // filterType stays null for every other type. For example, PURCHASED_ITEM_FILTER sends
        // PURCHASED_ITEM with 1, and PURCHASED_ITEM_MAIN sends PURCHASED_ITEM with 0.
        var filterType: Long? = null
        when (imageKey.type) {
            GlideImageType.PURCHASED_ITEM_MAIN -> filterType = 0
            GlideImageType.PURCHASED_ITEM_FILTER -> filterType = 1
            GlideImageType.LOCAL_TICKET -> filterType = 0
            else -> {
            }
        }
        val getImageDataRequestDto = GetImageDataRequestDto(type, imageKey.primaryId, imageKey.secondaryId, filterType)
        closerApiClient.getImageData(getImageDataRequestDto, {
            // A response without an image DTO is still treated as success and delivers null
            // ImageData.
            val imageData = if (it.imageDataDto != null) ImageDataConverter.convertDtoToModel(it.imageDataDto) else null
            successCallback(imageData)
        }, baseFailureCallback(failureCallback))
    }

    companion object {
        private val TAG = "ImageApiFacade"
    }
}
