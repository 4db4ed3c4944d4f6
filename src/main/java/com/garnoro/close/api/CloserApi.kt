/*
 * Declares the typed client surface for the backend: each method takes one request object and
 * returns a retrofit2 Call parameterized with the matching response type.
 * CloserApiCreator.createApi turns the interface into a working instance through Retrofit. A
 * returned Call can be enqueued with a CloserApiCallback, which unwraps the reply into its data
 * object or an ApiFailure. Every method carries the same "v1/" annotation argument, so within this
 * file the endpoints differ only by method name and by request and response types.
 */
package com.garnoro.close.api

import retrofit2.Call

import Ep.o_2

import Ep.a_2

import com.garnoro.close.api.request.AddChatAndJoinRequest
import com.garnoro.close.api.request.AddChatAndPrepareRequest
import com.garnoro.close.api.request.AddChatMessageRequest
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequest
import com.garnoro.close.api.request.AddGeofenceEventRequest
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequest
import com.garnoro.close.api.request.AddSurveyAnswersRequest
import com.garnoro.close.api.request.AddUnverifiedUserRequest
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequest
import com.garnoro.close.api.request.ClearOpenOrderRequest
import com.garnoro.close.api.request.DeleteInvitationRequest
import com.garnoro.close.api.request.DeleteTestDataRequest
import com.garnoro.close.api.request.DeleteUserRequest
import com.garnoro.close.api.request.GenerateShareLinkRequest
import com.garnoro.close.api.request.GetAccessCodeInfoRequest
import com.garnoro.close.api.request.GetActivePhotoFiltersRequest
import com.garnoro.close.api.request.GetChatMessagesRequest
import com.garnoro.close.api.request.GetGeofencesRequest
import com.garnoro.close.api.request.GetHomeSpaceRequest
import com.garnoro.close.api.request.GetImageDataRequest
import com.garnoro.close.api.request.GetOnboardingInformationRequest
import com.garnoro.close.api.request.GetPhotoFiltersRequest
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequest
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequest
import com.garnoro.close.api.request.GetRelatedUsersRequest
import com.garnoro.close.api.request.GetShopProductRequest
import com.garnoro.close.api.request.GetSurveyRequest
import com.garnoro.close.api.request.GetTimetableRequest
import com.garnoro.close.api.request.GetUserRequest
import com.garnoro.close.api.request.JoinChatRequest
import com.garnoro.close.api.request.LeaveChatRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.PayOrderOfflineRequest
import com.garnoro.close.api.request.PrepareChatRequest
import com.garnoro.close.api.request.RemoveUserFromChatRequest
import com.garnoro.close.api.request.RevokeShareLinkRequest
import com.garnoro.close.api.request.SetAppUserLocationRequest
import com.garnoro.close.api.request.SetAppUserRequest
import com.garnoro.close.api.request.SetDeviceParametersRequest
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequest
import com.garnoro.close.api.request.SetUserProfilePhotoRequest
import com.garnoro.close.api.request.ShareTicketRequest
import com.garnoro.close.api.request.StartChatRequest
import com.garnoro.close.api.request.StartPaymentSessionRequest
import com.garnoro.close.api.request.VerifyUserRequest
import com.garnoro.close.api.response.AddChatAndJoinResponse
import com.garnoro.close.api.response.AddChatAndPrepareResponse
import com.garnoro.close.api.response.AddChatMessageResponse
import com.garnoro.close.api.response.AddChatMessageWithPhotoResponse
import com.garnoro.close.api.response.AddGeofenceEventResponse
import com.garnoro.close.api.response.AddShopProductToOpenOrderResponse
import com.garnoro.close.api.response.AddSurveyAnswersResponse
import com.garnoro.close.api.response.AddUnverifiedUserResponse
import com.garnoro.close.api.response.AddVerifiedUserByRegistrationIdResponse
import com.garnoro.close.api.response.ClearOpenOrderResponse
import com.garnoro.close.api.response.DeleteInvitationResponse
import com.garnoro.close.api.response.DeleteTestDataResponse
import com.garnoro.close.api.response.DeleteUserResponse
import com.garnoro.close.api.response.GenerateShareLinkResponse
import com.garnoro.close.api.response.GetAccessCodeInfoResponse
import com.garnoro.close.api.response.GetActivePhotoFiltersResponse
import com.garnoro.close.api.response.GetChatMessagesResponse
import com.garnoro.close.api.response.GetGeofencesResponse
import com.garnoro.close.api.response.GetHomeSpaceResponse
import com.garnoro.close.api.response.GetImageDataResponse
import com.garnoro.close.api.response.GetOnboardingInformationResponse
import com.garnoro.close.api.response.GetPhotoFiltersResponse
import com.garnoro.close.api.response.GetPreloadedChatMessagesResponse
import com.garnoro.close.api.response.GetPurchasedItemCollectionResponse
import com.garnoro.close.api.response.GetRelatedUsersResponse
import com.garnoro.close.api.response.GetShopProductResponse
import com.garnoro.close.api.response.GetSurveyResponse
import com.garnoro.close.api.response.GetTimetableResponse
import com.garnoro.close.api.response.GetUserResponse
import com.garnoro.close.api.response.JoinChatResponse
import com.garnoro.close.api.response.LeaveChatResponse
import com.garnoro.close.api.response.MarkChatMessagesAsReadResponse
import com.garnoro.close.api.response.MarkChatMessagesAsReceivedResponse
import com.garnoro.close.api.response.MarkPreloadedChatMessagesAsReceivedResponse
import com.garnoro.close.api.response.PayOrderOfflineResponse
import com.garnoro.close.api.response.PrepareChatResponse
import com.garnoro.close.api.response.RemoveUserFromChatResponse
import com.garnoro.close.api.response.RevokeShareLinkResponse
import com.garnoro.close.api.response.SetAppUserLocationResponse
import com.garnoro.close.api.response.SetAppUserResponse
import com.garnoro.close.api.response.SetDeviceParametersResponse
import com.garnoro.close.api.response.SetShowFlowStorageValuesResponse
import com.garnoro.close.api.response.SetUserProfilePhotoResponse
import com.garnoro.close.api.response.ShareTicketResponse
import com.garnoro.close.api.response.StartChatResponse
import com.garnoro.close.api.response.StartPaymentSessionResponse
import com.garnoro.close.api.response.VerifyUserResponse

/**
 * Never implemented by hand: Retrofit.create in CloserApiCreator returns a runtime proxy for it. A
 * new endpoint follows the same shape: a request type, a response type and a method carrying the
 * same annotation pair. To be handled by CloserApiCallback, its response type must be a
 * BaseApiResponse of some BaseApiResponseDto.
 */
interface CloserApi {
    /**
     * Calling this only builds the Call, and nothing is sent until execute() or enqueue() runs on
     * it. Each Call instance can run only once, so a second attempt needs clone() or a new call to
     * this method.
     */
    @o_2("v1/")
    fun prepareChat(@a_2 request: PrepareChatRequest): Call<PrepareChatResponse>

    /**
     * Its request and response types are separate from prepareChat's, so a CloserApiCallback typed
     * for one cannot be passed to the other's Call.
     */
    @o_2("v1/")
    fun addChatAndPrepare(@a_2 request: AddChatAndPrepareRequest): Call<AddChatAndPrepareResponse>

    @o_2("v1/")
    fun startChat(@a_2 request: StartChatRequest): Call<StartChatResponse>

    /**
     * execute() on this or any Call here blocks the calling thread, and on Android's main thread
     * it fails with NetworkOnMainThreadException. enqueue() runs the request on OkHttp's
     * dispatcher threads instead.
     */
    @o_2("v1/")
    fun getChatMessages(@a_2 request: GetChatMessagesRequest): Call<GetChatMessagesResponse>

    /**
     * On Android, Retrofit delivers enqueue() results on the main thread by default, and createApi
     * sets no other callback executor, so CloserApiCallback's callbacks for this and every other
     * method run there.
     */
    @o_2("v1/")
    fun getPreloadedChatMessages(@a_2 request: GetPreloadedChatMessagesRequest): Call<GetPreloadedChatMessagesResponse>

    @o_2("v1/")
    fun addChatMessageWithPhoto(@a_2 request: AddChatMessageWithPhotoRequest): Call<AddChatMessageWithPhotoResponse>

    /**
     * Cancelling an enqueued Call, for example when a screen closes, makes OkHttp fail it with an
     * IOException, which CloserApiCallback reports as INTERNET_OFFLINE rather than as a separate
     * case.
     */
    @o_2("v1/")
    fun addChatMessage(@a_2 request: AddChatMessageRequest): Call<AddChatMessageResponse>

    /**
     * A read timeout or a dropped connection also arrives as an IOException
     * (SocketTimeoutException is one), so it too surfaces as INTERNET_OFFLINE.
     */
    @o_2("v1/")
    fun markChatMessagesAsReceived(@a_2 request: MarkChatMessagesAsReceivedRequest): Call<MarkChatMessagesAsReceivedResponse>

    /**
     * Typed separately from markChatMessagesAsReceived, matching the separate
     * getPreloadedChatMessages fetch.
     */
    @o_2("v1/")
    fun markPreloadedChatMessagesAsReceived(@a_2 request: MarkPreloadedChatMessagesAsReceivedRequest): Call<MarkPreloadedChatMessagesAsReceivedResponse>

    @o_2("v1/")
    fun markChatMessagesAsRead(@a_2 request: MarkChatMessagesAsReadRequest): Call<MarkChatMessagesAsReadResponse>

    @o_2("v1/")
    fun setDeviceParameters(@a_2 request: SetDeviceParametersRequest): Call<SetDeviceParametersResponse>

    @o_2("v1/")
    fun joinChat(@a_2 request: JoinChatRequest): Call<JoinChatResponse>

    @o_2("v1/")
    fun addChatAndJoin(@a_2 request: AddChatAndJoinRequest): Call<AddChatAndJoinResponse>

    @o_2("v1/")
    fun revokeShareLink(@a_2 request: RevokeShareLinkRequest): Call<RevokeShareLinkResponse>

    @o_2("v1/")
    fun shareTicket(@a_2 request: ShareTicketRequest): Call<ShareTicketResponse>

    @o_2("v1/")
    fun generateShareLink(@a_2 request: GenerateShareLinkRequest): Call<GenerateShareLinkResponse>

    /**
     * When run through CloserApiCallback, a 2xx reply whose wrapper code is not 1000 reaches the
     * caller as API_ERROR. A failed lookup is therefore told apart from a transport error by
     * ApiFailureType, not by HTTP status.
     */
    @o_2("v1/")
    fun getUser(@a_2 request: GetUserRequest): Call<GetUserResponse>

    @o_2("v1/")
    fun removeUserFromChat(@a_2 request: RemoveUserFromChatRequest): Call<RemoveUserFromChatResponse>

    /**
     * After a failure with an IOException, the client cannot tell whether the request reached the
     * server. CloserApiCallback only reports INTERNET_OFFLINE, so repeating such a call is the
     * caller's decision.
     */
    @o_2("v1/")
    fun payOrderOffline(@a_2 request: PayOrderOfflineRequest): Call<PayOrderOfflineResponse>

    @o_2("v1/")
    fun verifyUser(@a_2 request: VerifyUserRequest): Call<VerifyUserResponse>

    @o_2("v1/")
    fun deleteUser(@a_2 request: DeleteUserRequest): Call<DeleteUserResponse>

    @o_2("v1/")
    fun setAppUser(@a_2 request: SetAppUserRequest): Call<SetAppUserResponse>

    @o_2("v1/")
    fun getTimetable(@a_2 request: GetTimetableRequest): Call<GetTimetableResponse>

    @o_2("v1/")
    fun setAppUserLocation(@a_2 request: SetAppUserLocationRequest): Call<SetAppUserLocationResponse>

    @o_2("v1/")
    fun getOnboardingInformation(@a_2 request: GetOnboardingInformationRequest): Call<GetOnboardingInformationResponse>

    @o_2("v1/")
    fun leaveChat(@a_2 request: LeaveChatRequest): Call<LeaveChatResponse>

    @o_2("v1/")
    fun getGeofences(@a_2 request: GetGeofencesRequest): Call<GetGeofencesResponse>

    @o_2("v1/")
    fun addGeofenceEvent(@a_2 request: AddGeofenceEventRequest): Call<AddGeofenceEventResponse>

    @o_2("v1/")
    fun getHomeSpace(@a_2 request: GetHomeSpaceRequest): Call<GetHomeSpaceResponse>

    @o_2("v1/")
    fun getPurchasedItemCollection(@a_2 request: GetPurchasedItemCollectionRequest): Call<GetPurchasedItemCollectionResponse>

    @o_2("v1/")
    fun getShopProduct(@a_2 request: GetShopProductRequest): Call<GetShopProductResponse>

    @o_2("v1/")
    fun getImageData(@a_2 request: GetImageDataRequest): Call<GetImageDataResponse>

    @o_2("v1/")
    fun startPaymentSession(@a_2 request: StartPaymentSessionRequest): Call<StartPaymentSessionResponse>

    @o_2("v1/")
    fun setUserProfilePhoto(@a_2 request: SetUserProfilePhotoRequest): Call<SetUserProfilePhotoResponse>

    @o_2("v1/")
    fun getRelatedUsers(@a_2 request: GetRelatedUsersRequest): Call<GetRelatedUsersResponse>

    @o_2("v1/")
    fun getPhotoFilters(@a_2 request: GetPhotoFiltersRequest): Call<GetPhotoFiltersResponse>

    @o_2("v1/")
    fun getActivePhotoFilters(@a_2 request: GetActivePhotoFiltersRequest): Call<GetActivePhotoFiltersResponse>

    @o_2("v1/")
    fun getAccessCodeInfo(@a_2 request: GetAccessCodeInfoRequest): Call<GetAccessCodeInfoResponse>

    @o_2("v1/")
    fun addShopProductToOpenOrder(@a_2 request: AddShopProductToOpenOrderRequest): Call<AddShopProductToOpenOrderResponse>

    @o_2("v1/")
    fun addVerifiedUserByRegistrationId(@a_2 request: AddVerifiedUserByRegistrationIdRequest): Call<AddVerifiedUserByRegistrationIdResponse>

    @o_2("v1/")
    fun addUnverifiedUser(@a_2 request: AddUnverifiedUserRequest): Call<AddUnverifiedUserResponse>

    @o_2("v1/")
    fun getSurvey(@a_2 request: GetSurveyRequest): Call<GetSurveyResponse>

    @o_2("v1/")
    fun addSurveyAnswers(@a_2 request: AddSurveyAnswersRequest): Call<AddSurveyAnswersResponse>

    @o_2("v1/")
    fun deleteTestData(@a_2 request: DeleteTestDataRequest): Call<DeleteTestDataResponse>

    @o_2("v1/")
    fun setShowFlowStorageValues(@a_2 request: SetShowFlowStorageValuesRequest): Call<SetShowFlowStorageValuesResponse>

    @o_2("v1/")
    fun deleteInvitation(@a_2 request: DeleteInvitationRequest): Call<DeleteInvitationResponse>

    /**
     * Retrofit yields a null body for a 204 or 205 reply, so for this and every method above, such
     * a reply becomes EMPTY_RESPONSE in CloserApiCallback.
     */
    @o_2("v1/")
    fun clearOpenOrder(@a_2 request: ClearOpenOrderRequest): Call<ClearOpenOrderResponse>
}
