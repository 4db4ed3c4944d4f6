/*
 * Exposes user-related server calls as callback-style methods that take and return domain models
 * rather than DTOs. Each method builds a request DTO, sends it through the injected API client,
 * converts any response DTOs with the matching converter and calls the success callback. Client
 * failures go through baseFailureCallback, which receives the caller's failure callback. The init
 * block fills the client from the channel graph, so an instance can be used as soon as it is
 * constructed.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import model.AppUser
import model.User
import errors.ApiError
import errors.ApiErrorType
import logging.LogForCrashlytics
import state.TriState
import cm.r_2

import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.AppUserConverter
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.EventTypeTranslationConverter
import com.garnoro.close.api.converter.InvitationConverter
import com.garnoro.close.api.converter.PublisherConverter
import com.garnoro.close.api.converter.ShowConverter
import com.garnoro.close.api.converter.UserConverter
import com.garnoro.close.api.request.GetHomeSpaceRequestDto
import com.garnoro.close.api.request.GetRelatedUsersRequestDto
import com.garnoro.close.api.request.GetUserRequestDto
import com.garnoro.close.api.request.SetAppUserRequestDto
import com.garnoro.close.api.request.SetDeviceParametersRequestDto
import com.garnoro.close.api.request.SetUserProfilePhotoRequestDto
import com.garnoro.close.model.transfer.AppUserTransfer
import com.garnoro.close.model.transfer.HomeSpace
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController

import javax.inject.Inject

class UserApiFacade : BaseApiFacade() {

    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * This must run before any method, because every call uses the lateinit closerApiClient. An
     * uninjected client would throw UninitializedPropertyAccessException. The cast throws
     * ClassCastException if the graph is not a ChannelGraph.
     */
    init {
        (CloseChannelController.getGraph() as ChannelGraphHolder.ChannelGraph).injectUserFacade(this)
    }

    /**
     * Maps a three-state permission to a nullable Boolean for the device request. For example,
     * TRUE gives true, FALSE gives false and UNSET gives null, so an unset permission is sent as
     * no value rather than as false. The when is used as an expression without else, so a new
     * TriState value would stop this from compiling until it is mapped.
     */
    private fun convertStateToBoolean(state: TriState): Boolean? {
        return when(state) {
            TriState.TRUE -> true
            TriState.FALSE -> false
            TriState.UNSET -> null
        }
    }

    fun getHomeSpace(successCallback: (homeSpace: HomeSpace) -> Unit,
                     failureCallback: (apiError: ApiError) -> Unit) {
        val request = GetHomeSpaceRequestDto()
        // Each DTO list in the response goes through its own converter, and all the results are
        // gathered into one HomeSpace. The caller receives all of it in a single success callback.
        closerApiClient.getHomeSpace(request, { response ->
            val chats = ChatConverter.convertDtoToModel(response.chatDtos)
            val invitations = InvitationConverter.convertDtoToModel(response.invitationDtos)
            val shows = ShowConverter.convertDtoToModel(response.showDtos)
            val talents = PublisherConverter.convertDtoToModel(response.publisherDtos)
            val eventTypeTranslations = r_2.x(EventTypeTranslationConverter.convertDtoToModel(response.eventTypeTranslationDtos))
            // A missing unread count becomes 0 instead of failing the whole call.
            val unreadDiscoveryItems = response.unreadDiscoveryItems ?: 0L
            val homeSpace = HomeSpace(
                chats = chats,
                invitations = invitations,
                shows = shows,
                talents = talents,
                eventTypeTranslations = eventTypeTranslations,
                unreadDiscoveryItems = unreadDiscoveryItems
            )
            successCallback.invoke(homeSpace)
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    fun getRelatedUsers(successCallback: (users: List<User>) -> Unit,
                        failureCallback: (apiError: ApiError) -> Unit) {
        val request = GetRelatedUsersRequestDto()
        // The converted list is passed on as returned. No filtering or deduplication happens here.
        closerApiClient.getRelatedUsers(request, { response ->
            val users = UserConverter.convertDtoToModel(response.userDtos)
            successCallback.invoke(users)
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    fun getUser(userId: Long,
                 successCallback: (user: User) -> Unit,
                 failureCallback: (apiError: ApiError) -> Unit) {
        val request = GetUserRequestDto(
            userId = userId
        )
        closerApiClient.getUser(request, { response ->
            if (response.userDto != null) {
                val user = UserConverter.convertDtoToModel(response.userDto)
                successCallback.invoke(user)
            } else {
                LogForCrashlytics.logException(
                    TAG,
                    LogForCrashlyticsException("Success getUser with empty userDto", null)
                )
                failureCallback.invoke(
                    ApiError(
                        apiErrorType = ApiErrorType.EMPTY_RETURN_OBJECT
                    )
                )
            }
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    fun setAppUser(appUserTransfer: AppUserTransfer,
                   successCallback: (appUserTransfer: AppUserTransfer?) -> Unit,
                   failureCallback: (apiError: ApiError) -> Unit) {
        // The outgoing model is converted to its DTO before the request is built. The same
        // converter later maps the reply back.
        val appUserDto = AppUserConverter.convertModelToDto(appUser = appUserTransfer)
        val request = SetAppUserRequestDto(
            appUserDto = appUserDto
        )
        closerApiClient.setAppUser(request, { response ->
            val appUserTransferResponse = if (response.appUserDto != null) {
                AppUserConverter.convertDtoToModel(response.appUserDto)
            } else {
                null
            }
            successCallback.invoke(appUserTransferResponse)
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    fun setDeviceParameters(appUser: AppUser,
                            successCallback: () -> Unit,
                            failureCallback: (apiError: ApiError) -> Unit) {
        // Null names and a null push token are sent as empty strings, while each permission goes
        // through convertStateToBoolean. For example, a user with no lastName and
        // locationPermission UNSET sends lastName "" and locationPermission null.
        val request = SetDeviceParametersRequestDto(
            deviceType = SetDeviceParametersRequestDto.DeviceTypeEnum.ANDROID,
            firstName = appUser.firstName ?: "",
            lastName = appUser.lastName ?: "",
            pushPermission = convertStateToBoolean(state = appUser.pushPermission),
            locationPermission = convertStateToBoolean(state = appUser.locationPermission),
            cameraPermission = convertStateToBoolean(state = appUser.cameraPermission),
            microphonePermission = convertStateToBoolean(state = appUser.microphonePermission),
            contactsPermission = convertStateToBoolean(state = appUser.contactsPermission),
            calendarPermission = convertStateToBoolean(state = appUser.calendarPermission),
            notificationPermission = convertStateToBoolean(state = appUser.notificationPermission),
            advertisingId = "",
            pushToken = appUser.pushToken ?: ""
        )
        // The response content is ignored, and the caller is only told that the call completed.
        closerApiClient.setDeviceParameters(request, { _ ->
            successCallback.invoke()
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    fun setUserProfilePhoto(jpegBase64: String,
                            successCallback: () -> Unit,
                            failureCallback: (apiError: ApiError) -> Unit) {
        // The string goes into the request unchanged, with no encoding or size check here.
        val request = SetUserProfilePhotoRequestDto(
            jpegBase64 = jpegBase64
        )
        closerApiClient.setUserProfilePhoto(request, { _ ->
            successCallback.invoke()
        }, failureCallback = baseFailureCallback(failureCallback))
    }

    /**
     * This tag labels the exceptions that getUser logs when the server returns an empty user.
     */
    companion object {
        private const val TAG = "UserApiFacade"
    }
}
