/*
 * Onboarding requests go from the app's model types to the injected CloserApiClient, and the
 * response DTOs come back as model objects through callbacks rather than return values. Each
 * public method builds a request DTO and defines a DTO-level success lambda that converts the
 * response and forwards it to the caller. It passes the caller's failure callback to the client
 * wrapped by baseFailureCallback from BaseApiFacade. The client field is filled during
 * construction, so the facade can be used as soon as the constructor returns.
 */
package com.garnoro.close.api.facade

import apierror.ApiError
import apierror.ApiErrorType
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.AppUserConverter
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.EventTypeTranslationConverter
import com.garnoro.close.api.converter.InvitationConverter
import com.garnoro.close.api.converter.PublisherConverter
import com.garnoro.close.api.converter.PurchasedItemCollectionConverter
import com.garnoro.close.api.converter.ShowConverter
import com.garnoro.close.api.request.AddUnverifiedUserRequestDto
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequestDto
import com.garnoro.close.api.request.GetOnboardingInformationRequestDto
import com.garnoro.close.api.request.VerifyUserRequestDto
import com.garnoro.close.api.response.AddUnverifiedUserResponseDto
import com.garnoro.close.api.response.AddVerifiedUserByRegistrationIdResponseDto
import com.garnoro.close.api.response.GetOnboardingInformationResponseDto
import com.garnoro.close.api.response.VerifyUserResponseDto
import com.garnoro.close.model.transfer.OnboardingInfo
import com.garnoro.close.model.transfer.UnverifiedUser
import com.garnoro.close.model.transfer.VerifiedUser
import com.garnoro.close.model.transfer.VerifyUser
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import di.ChannelGraphHolder
import javax.inject.Inject

class OnboardingApiFacade : BaseApiFacade() {

    /**
     * Set by the init block's injection; reading it before injection would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var closerApiClient: CloserApiClient

    /**
     * The cast assumes the channel graph is a ChannelGraphHolder.GraphImpl; any other
     * implementation makes construction fail with a ClassCastException.
     */
    init {
        (CloseChannelController.graph as ChannelGraphHolder.GraphImpl).injectOnboardingApiFacade(this)
    }

    companion object {
        private const val TAG = "ChatMessageApiFacade"
    }

    fun getOnboardingInfo(
            successCallback: (OnboardingInfo) -> Unit,
            failureCallback: (ApiError) -> Unit
    ) {

        val requestDto = GetOnboardingInformationRequestDto()
        // Each DTO collection goes through its own converter, and the results are passed to
        // OnboardingInfo in constructor order. The event type translations are copied into a new
        // mutable list, while the other converted values are passed as returned.
        val successCallbackDto: (GetOnboardingInformationResponseDto) -> Unit = { responseDto ->
            val nickname = responseDto.nickname
            val chats = ChatConverter.convertDtoToModel(responseDto.chatDtos)
            val invitations = InvitationConverter.convertDtoToModel(responseDto.invitationDtos)
            val purchasedItemCollections =
                    PurchasedItemCollectionConverter.convertDtoToModel(responseDto.purchasedItemCollectionDtos)
            val shows = ShowConverter.convertDtoToModel(responseDto.showDtos)
            val publishers = PublisherConverter.convertDtoToModel(responseDto.publisherDtos)
            val eventTypeTranslations = EventTypeTranslationConverter
                .convertDtoToModel(responseDto.eventTypeTranslationDtos)
                .toMutableList()

            val onboardingInfo = OnboardingInfo(
                nickname,
                chats,
                invitations,
                purchasedItemCollections,
                shows,
                publishers,
                eventTypeTranslations
            )

            successCallback.invoke(onboardingInfo)
        }

        // Only the success path is defined here; client-level failures reach the caller only
        // through the wrapped failure callback.
        closerApiClient.getOnboardingInformation(
            requestDto,
            successCallbackDto,
            baseFailureCallback(failureCallback)
        )
    }

    fun verifyUser(
        verifyUser: VerifyUser,
        successCallback: (VerifiedUser) -> Unit,
        failureCallback: (ApiError) -> Unit
    ) {

        val requestDto: VerifyUserRequestDto = VerifyUserRequestDto(
            verifyUser.phoneNumber, verifyUser.verificationCode
        )

        // A reported success is accepted only when both appUserDto and token are non-null, and the
        // null check also lets Kotlin smart-cast them for the converter and constructor. For
        // example, a response with a user but a null token goes to the else branch and ends as a
        // failure.
        val successCallbackDto: (VerifyUserResponseDto) -> Unit = { responseDto ->
            if (responseDto.appUserDto != null && responseDto.token != null) {

                val appUser = AppUserConverter.convertDtoToModel(responseDto.appUserDto)
                val verifiedUser = VerifiedUser(
                    appUser,
                    responseDto.token
                )

                successCallback.invoke(verifiedUser)
            } else {
                // The instance is constructed with no cause, and its result is not kept or thrown.
                LogForCrashlyticsException(
                    "Success verifyUser with empty token",
                    null
                )
                // Reported as VERIFY_USER_WITH_EMPTY_TOKEN whether the token, the user or both
                // were missing.
                failureCallback.invoke(
                    ApiError(ApiErrorType.VERIFY_USER_WITH_EMPTY_TOKEN)
                )
            }
        }

        closerApiClient.verifyUser(
            requestDto,
            successCallbackDto,
            baseFailureCallback(failureCallback)
        )
    }

    /**
     * The nickname may be null and is sent unchanged. The response is handled exactly as in
     * verifyUser, including the same failure type when the user or token is absent.
     */
    fun addVerifiedUserByRegistrationId(
        registrationId: String,
        nickname: String?,
        successCallback: (VerifiedUser) -> Unit,
        failureCallback: (ApiError) -> Unit
    ) {

        val requestDto  = AddVerifiedUserByRegistrationIdRequestDto(
            registrationId, nickname
        )

        val successCallbackDto: (AddVerifiedUserByRegistrationIdResponseDto) -> Unit = { responseDto ->
            if (responseDto.appUserDto != null && responseDto.token != null) {

                val appUser = AppUserConverter.convertDtoToModel(responseDto.appUserDto)
                val verifiedUser = VerifiedUser(
                    appUser,
                    responseDto.token
                )

                successCallback.invoke(verifiedUser)
            } else {
                LogForCrashlyticsException(
                    "Success verifyUser with empty token",
                    null
                )
                failureCallback.invoke(
                    ApiError(ApiErrorType.VERIFY_USER_WITH_EMPTY_TOKEN)
                )
            }
        }

        closerApiClient.addVerifiedUserByRegistrationId(
            requestDto,
            successCallbackDto,
            baseFailureCallback(failureCallback)
        )
    }

    fun addUnverifiedUser(
        unverifiedUser: UnverifiedUser,
        successCallback: (UnverifiedUser) -> Unit,
        failureCallback: (ApiError) -> Unit
    ) {

        val requestDto: AddUnverifiedUserRequestDto = AddUnverifiedUserRequestDto(
            unverifiedUser.phoneNumberCountryCode,
            unverifiedUser.phoneNumber,
            unverifiedUser.nickname
        )

        // The response content is ignored, and success hands back the same UnverifiedUser object
        // the caller passed in.
        val successCallbackDto: (AddUnverifiedUserResponseDto) -> Unit = { _ ->
            successCallback.invoke(unverifiedUser)
        }

        closerApiClient.addUnverifiedUser(
                requestDto,
                successCallbackDto,
                baseFailureCallback(failureCallback)
        )
    }
}
