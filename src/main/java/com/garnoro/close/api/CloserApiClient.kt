/*
 * Wraps one CloserApi instance behind one callback-style method per endpoint. The instance is
 * built once from the channel configuration's base URL and access token. Every method takes the
 * same path: it reads the current AppConstants.apiVersion, wraps the caller's DTO with that
 * version in the matching request type, and passes the request to the closerApi method of the same
 * name. It then hands the returned object and both callbacks to enqueue. The only state shared
 * between calls is closerApi, this class imposes no order between calls, and results reach the
 * caller only through the untyped callbacks.
 */
package com.garnoro.close.api

import Mo.AppConstants

import com.garnoro.close.api.request.AddChatAndJoinRequest
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.AddChatAndPrepareRequest
import com.garnoro.close.api.request.AddChatAndPrepareRequestDto
import com.garnoro.close.api.request.AddChatMessageRequest
import com.garnoro.close.api.request.AddChatMessageRequestDto
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequest
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequestDto
import com.garnoro.close.api.request.AddGeofenceEventRequest
import com.garnoro.close.api.request.AddGeofenceEventRequestDto
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequest
import com.garnoro.close.api.request.AddShopProductToOpenOrderRequestDto
import com.garnoro.close.api.request.AddSurveyAnswersRequest
import com.garnoro.close.api.request.AddSurveyAnswersRequestDto
import com.garnoro.close.api.request.AddUnverifiedUserRequest
import com.garnoro.close.api.request.AddUnverifiedUserRequestDto
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequest
import com.garnoro.close.api.request.AddVerifiedUserByRegistrationIdRequestDto
import com.garnoro.close.api.request.ClearOpenOrderRequest
import com.garnoro.close.api.request.ClearOpenOrderRequestDto
import com.garnoro.close.api.request.DeleteInvitationRequest
import com.garnoro.close.api.request.DeleteInvitationRequestDto
import com.garnoro.close.api.request.DeleteTestDataRequest
import com.garnoro.close.api.request.DeleteTestDataRequestDto
import com.garnoro.close.api.request.DeleteUserRequest
import com.garnoro.close.api.request.DeleteUserRequestDto
import com.garnoro.close.api.request.GenerateShareLinkRequest
import com.garnoro.close.api.request.GenerateShareLinkRequestDto
import com.garnoro.close.api.request.GetAccessCodeInfoRequest
import com.garnoro.close.api.request.GetAccessCodeInfoRequestDto
import com.garnoro.close.api.request.GetActivePhotoFiltersRequest
import com.garnoro.close.api.request.GetActivePhotoFiltersRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequest
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.GetGeofencesRequest
import com.garnoro.close.api.request.GetGeofencesRequestDto
import com.garnoro.close.api.request.GetHomeSpaceRequest
import com.garnoro.close.api.request.GetHomeSpaceRequestDto
import com.garnoro.close.api.request.GetImageDataRequest
import com.garnoro.close.api.request.GetImageDataRequestDto
import com.garnoro.close.api.request.GetOnboardingInformationRequest
import com.garnoro.close.api.request.GetOnboardingInformationRequestDto
import com.garnoro.close.api.request.GetPhotoFiltersRequest
import com.garnoro.close.api.request.GetPhotoFiltersRequestDto
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequest
import com.garnoro.close.api.request.GetPreloadedChatMessagesRequestDto
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequest
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequestDto
import com.garnoro.close.api.request.GetRelatedUsersRequest
import com.garnoro.close.api.request.GetRelatedUsersRequestDto
import com.garnoro.close.api.request.GetShopProductRequest
import com.garnoro.close.api.request.GetShopProductRequestDto
import com.garnoro.close.api.request.GetSurveyRequest
import com.garnoro.close.api.request.GetSurveyRequestDto
import com.garnoro.close.api.request.GetTimetableRequest
import com.garnoro.close.api.request.GetTimetableRequestDto
import com.garnoro.close.api.request.GetUserRequest
import com.garnoro.close.api.request.GetUserRequestDto
import com.garnoro.close.api.request.JoinChatRequest
import com.garnoro.close.api.request.JoinChatRequestDto
import com.garnoro.close.api.request.LeaveChatRequest
import com.garnoro.close.api.request.LeaveChatRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReadRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequestDto
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequest
import com.garnoro.close.api.request.MarkPreloadedChatMessagesAsReceivedRequestDto
import com.garnoro.close.api.request.PayOrderOfflineRequest
import com.garnoro.close.api.request.PayOrderOfflineRequestDto
import com.garnoro.close.api.request.PrepareChatRequest
import com.garnoro.close.api.request.PrepareChatRequestDto
import com.garnoro.close.api.request.RemoveUserFromChatRequest
import com.garnoro.close.api.request.RemoveUserFromChatRequestDto
import com.garnoro.close.api.request.RevokeShareLinkRequest
import com.garnoro.close.api.request.RevokeShareLinkRequestDto
import com.garnoro.close.api.request.SetAppUserLocationRequest
import com.garnoro.close.api.request.SetAppUserLocationRequestDto
import com.garnoro.close.api.request.SetAppUserRequest
import com.garnoro.close.api.request.SetAppUserRequestDto
import com.garnoro.close.api.request.SetDeviceParametersRequest
import com.garnoro.close.api.request.SetDeviceParametersRequestDto
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequest
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequestDto
import com.garnoro.close.api.request.SetUserProfilePhotoRequest
import com.garnoro.close.api.request.SetUserProfilePhotoRequestDto
import com.garnoro.close.api.request.ShareTicketRequest
import com.garnoro.close.api.request.ShareTicketRequestDto
import com.garnoro.close.api.request.StartChatRequest
import com.garnoro.close.api.request.StartChatRequestDto
import com.garnoro.close.api.request.StartPaymentSessionRequest
import com.garnoro.close.api.request.StartPaymentSessionRequestDto
import com.garnoro.close.api.request.VerifyUserRequest
import com.garnoro.close.api.request.VerifyUserRequestDto
import com.garvizo.close.channel.sdk.CloseChannelConfig

/**
 * The constructor parameter config is not kept as a property and is read only while closerApi is
 * initialized. Changing the config object later does not affect an existing client, so a different
 * base URL or token needs a new CloserApiClient.
 */
class CloserApiClient(config: CloseChannelConfig) {

    /**
     * Created once per client from api_base_url and api_access_token, then reused by every method
     * below. All requests from one client therefore share whatever createApi set up from those two
     * values.
     */
    private val closerApi: CloserApi =
        CloserApiCreator.createApi(
            config.api_base_url,
            config.api_access_token
        )

    /**
     * Shows the shape of every endpoint method here: nothing is returned, and enqueue decides from
     * the response whether successCallback or failureCallback receives the outcome. Both callbacks
     * take Any?, so handlers must accept null and cast the payload themselves.
     */
    fun addChatAndJoin(
        dto: AddChatAndJoinRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        // Read on every call rather than stored at construction, so each request carries the value
        // AppConstants.apiVersion holds when the method runs.
        val apiVersion = AppConstants.apiVersion
        // The version goes first and the DTO second; the DTO is passed on as received, with no
        // validation or inspection here.
        val requestData = AddChatAndJoinRequest(apiVersion, dto)
        // Exceptions thrown while building the request or by this closerApi call are not caught
        // here. They reach the caller directly, and failureCallback is not invoked for them.
        val response = closerApi.addChatAndJoin(requestData)
        // Argument order matters here because both callbacks have the type (Any?) -> Unit.
        // Swapping success and failure would still compile and would silently invert the handling
        // of outcomes.
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Uses the same version, wrap and forward sequence as addChatAndJoin, targeting
     * closerApi.addChatAndPrepare; delivering the result is again left entirely to enqueue.
     */
    fun addChatAndPrepare(
        dto: AddChatAndPrepareRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddChatAndPrepareRequest(apiVersion, dto)
        val response = closerApi.addChatAndPrepare(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Because dto is a non-null Kotlin parameter, a Java caller passing null fails on entry with a
     * NullPointerException before any request is built.
     */
    fun addChatMessage(
        dto: AddChatMessageRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddChatMessageRequest(apiVersion, dto)
        val response = closerApi.addChatMessage(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * No field of the DTO is read or altered in this method, so its whole content goes into
     * AddChatMessageWithPhotoRequest as the caller built it.
     */
    fun addChatMessageWithPhoto(
        dto: AddChatMessageWithPhotoRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddChatMessageWithPhotoRequest(apiVersion, dto)
        val response = closerApi.addChatMessageWithPhoto(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Keeps no reference to the request or the response once enqueue returns; nothing about this
     * call is stored on the client.
     */
    fun addGeofenceEvent(
        dto: AddGeofenceEventRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddGeofenceEventRequest(apiVersion, dto)
        val response = closerApi.addGeofenceEvent(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * This method returns Unit as soon as enqueue returns, so callers that depend on the outcome
     * must continue inside the callbacks.
     */
    fun addShopProductToOpenOrder(
        dto: AddShopProductToOpenOrderRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddShopProductToOpenOrderRequest(apiVersion, dto)
        val response = closerApi.addShopProductToOpenOrder(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The same lambda may be passed for both callbacks; this method distinguishes them only by the
     * position in which it hands them to enqueue.
     */
    fun addSurveyAnswers(
        dto: AddSurveyAnswersRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddSurveyAnswersRequest(apiVersion, dto)
        val response = closerApi.addSurveyAnswers(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Touches no field but closerApi, so two clients built from different configs send this
     * request through the API instance each one created.
     */
    fun addUnverifiedUser(
        dto: AddUnverifiedUserRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddUnverifiedUserRequest(apiVersion, dto)
        val response = closerApi.addUnverifiedUser(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Follows the shared pattern. If closerApi.addVerifiedUserByRegistrationId throws before
     * enqueue is reached, the caller sees an exception instead of a failureCallback call.
     */
    fun addVerifiedUserByRegistrationId(
        dto: AddVerifiedUserByRegistrationIdRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = AddVerifiedUserByRegistrationIdRequest(apiVersion, dto)
        val response = closerApi.addVerifiedUserByRegistrationId(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Because dto is declared as ClearOpenOrderRequestDto, passing another endpoint's DTO is
     * rejected at compile time.
     */
    fun clearOpenOrder(
        dto: ClearOpenOrderRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = ClearOpenOrderRequest(apiVersion, dto)
        val response = closerApi.clearOpenOrder(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Built the same way as the methods above; the version in DeleteInvitationRequest comes from
     * AppConstants, not from the DTO or the config.
     */
    fun deleteInvitation(
        dto: DeleteInvitationRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        // Wrapping happens before closerApi is touched, so an exception from the
        // DeleteInvitationRequest constructor means no request object is ever passed to closerApi.
        val requestData = DeleteInvitationRequest(apiVersion, dto)
        val response = closerApi.deleteInvitation(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Sends whatever DeleteTestDataRequestDto the caller supplies through the same configured API
     * instance as every other call, with no extra guard in this client.
     */
    fun deleteTestData(
        dto: DeleteTestDataRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = DeleteTestDataRequest(apiVersion, dto)
        val response = closerApi.deleteTestData(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Identical in structure to its neighbours; the outcome is reported only through the callbacks
     * passed here, never through a return value or a stored field.
     */
    fun deleteUser(
        dto: DeleteUserRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = DeleteUserRequest(apiVersion, dto)
        val response = closerApi.deleteUser(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The payload of successCallback is typed Any?, so a caller expecting a particular result type
     * must check or cast it inside the callback.
     */
    fun generateShareLink(
        dto: GenerateShareLinkRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GenerateShareLinkRequest(apiVersion, dto)
        val response = closerApi.generateShareLink(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Each call creates a fresh GetAccessCodeInfoRequest, so repeated calls with the same DTO
     * still produce separate request objects.
     */
    fun getAccessCodeInfo(
        dto: GetAccessCodeInfoRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetAccessCodeInfoRequest(apiVersion, dto)
        val response = closerApi.getAccessCodeInfo(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Reads apiVersion anew, so if AppConstants.apiVersion differs between two calls, the two
     * requests carry different versions.
     */
    fun getActivePhotoFilters(
        dto: GetActivePhotoFiltersRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetActivePhotoFiltersRequest(apiVersion, dto)
        val response = closerApi.getActivePhotoFilters(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Pairs GetChatMessagesRequestDto with GetChatMessagesRequest and closerApi.getChatMessages; a
     * new endpoint method would repeat this triple of request type, API call and enqueue.
     */
    fun getChatMessages(
        dto: GetChatMessagesRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetChatMessagesRequest(apiVersion, dto)
        val response = closerApi.getChatMessages(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Nothing is filtered or merged here; the callbacks get whatever enqueue passes them for this
     * response.
     */
    fun getGeofences(
        dto: GetGeofencesRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetGeofencesRequest(apiVersion, dto)
        val response = closerApi.getGeofences(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Like every method in this class, it neither blocks on nor inspects the response itself; that
     * work belongs to enqueue.
     */
    fun getHomeSpace(
        dto: GetHomeSpaceRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetHomeSpaceRequest(apiVersion, dto)
        val response = closerApi.getHomeSpace(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The returned object from closerApi.getImageData goes straight to enqueue and is not kept, so
     * it cannot be reused or cancelled from this client.
     */
    fun getImageData(
        dto: GetImageDataRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetImageDataRequest(apiVersion, dto)
        val response = closerApi.getImageData(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Follows the shared pattern. Any exception raised before enqueue, such as one from building
     * GetOnboardingInformationRequest, propagates to the caller.
     */
    fun getOnboardingInformation(
        dto: GetOnboardingInformationRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetOnboardingInformationRequest(apiVersion, dto)
        val response = closerApi.getOnboardingInformation(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Shares the closerApi instance with getActivePhotoFilters and all the other methods; neither
     * method reads or writes state the other depends on.
     */
    fun getPhotoFilters(
        dto: GetPhotoFiltersRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetPhotoFiltersRequest(apiVersion, dto)
        val response = closerApi.getPhotoFilters(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Builds GetPreloadedChatMessagesRequest from the current version and the DTO, then forwards
     * it unchanged to the API method of the same name.
     */
    fun getPreloadedChatMessages(
        dto: GetPreloadedChatMessagesRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetPreloadedChatMessagesRequest(apiVersion, dto)
        val response = closerApi.getPreloadedChatMessages(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Both callbacks are required non-null parameters, so a caller must supply a failure handler
     * even if it only wants results.
     */
    fun getPurchasedItemCollection(
        dto: GetPurchasedItemCollectionRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetPurchasedItemCollectionRequest(apiVersion, dto)
        val response = closerApi.getPurchasedItemCollection(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Kept in the same three-step form as the rest, which keeps every endpoint's error path
     * identical: thrown exceptions go to the caller and response outcomes go through enqueue.
     */
    fun getRelatedUsers(
        dto: GetRelatedUsersRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetRelatedUsersRequest(apiVersion, dto)
        val response = closerApi.getRelatedUsers(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Produces a new GetShopProductRequest per call, with the version taken at call time and the
     * DTO taken as given.
     */
    fun getShopProduct(
        dto: GetShopProductRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetShopProductRequest(apiVersion, dto)
        val response = closerApi.getShopProduct(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The method itself never calls successCallback or failureCallback; whether and when either
     * runs is decided by enqueue.
     */
    fun getSurvey(
        dto: GetSurveyRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetSurveyRequest(apiVersion, dto)
        val response = closerApi.getSurvey(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The same shape as getSurvey and the others; changing how results are delivered for all
     * endpoints means changing enqueue, not each method.
     */
    fun getTimetable(
        dto: GetTimetableRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetTimetableRequest(apiVersion, dto)
        val response = closerApi.getTimetable(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Because dto is declared as GetUserRequestDto, the compiler prevents a mismatched DTO from
     * reaching closerApi.getUser.
     */
    fun getUser(
        dto: GetUserRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = GetUserRequest(apiVersion, dto)
        val response = closerApi.getUser(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The shared closerApi carries the same base URL and token for this call as for every other
     * call on this client.
     */
    fun joinChat(
        dto: JoinChatRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = JoinChatRequest(apiVersion, dto)
        val response = closerApi.joinChat(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Nothing here ties this method to joinChat; the client enforces no order between them, and
     * any sequence requirement must be kept by the caller.
     */
    fun leaveChat(
        dto: LeaveChatRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = LeaveChatRequest(apiVersion, dto)
        val response = closerApi.leaveChat(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Constructs MarkChatMessagesAsReadRequest with the version first and the DTO second, the same
     * argument order used by every wrapper in this class.
     */
    fun markChatMessagesAsRead(
        dto: MarkChatMessagesAsReadRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = MarkChatMessagesAsReadRequest(apiVersion, dto)
        val response = closerApi.markChatMessagesAsRead(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Any exception from closerApi.markChatMessagesAsReceived escapes to the caller unhandled,
     * since this method has no try block.
     */
    fun markChatMessagesAsReceived(
        dto: MarkChatMessagesAsReceivedRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = MarkChatMessagesAsReceivedRequest(apiVersion, dto)
        val response = closerApi.markChatMessagesAsReceived(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Follows the shared pattern with MarkPreloadedChatMessagesAsReceivedRequest; its callbacks
     * are independent of those given to getPreloadedChatMessages.
     */
    fun markPreloadedChatMessagesAsReceived(
        dto: MarkPreloadedChatMessagesAsReceivedRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = MarkPreloadedChatMessagesAsReceivedRequest(apiVersion, dto)
        val response = closerApi.markPreloadedChatMessagesAsReceived(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The DTO is forwarded without any check on its content; nothing in this class validates
     * values before sending.
     */
    fun payOrderOffline(
        dto: PayOrderOfflineRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = PayOrderOfflineRequest(apiVersion, dto)
        // The returned value is used only as the last argument to enqueue and is never exposed, so
        // callers cannot inspect it directly.
        val response = closerApi.payOrderOffline(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Structurally identical to startChat and addChatAndPrepare; they differ only in the DTO type,
     * the request wrapper and the closerApi method they use.
     */
    fun prepareChat(
        dto: PrepareChatRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = PrepareChatRequest(apiVersion, dto)
        val response = closerApi.prepareChat(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Takes its version from AppConstants at the moment of the call, like every method here, so no
     * per-client version override exists.
     */
    fun removeUserFromChat(
        dto: RemoveUserFromChatRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = RemoveUserFromChatRequest(apiVersion, dto)
        val response = closerApi.removeUserFromChat(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Builds and forwards RevokeShareLinkRequest; no record of the links created by
     * generateShareLink is kept here to check against.
     */
    fun revokeShareLink(
        dto: RevokeShareLinkRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = RevokeShareLinkRequest(apiVersion, dto)
        val response = closerApi.revokeShareLink(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The method returns before any outcome is known, so callers must not assume the request has
     * been processed when it returns.
     */
    fun setAppUser(
        dto: SetAppUserRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = SetAppUserRequest(apiVersion, dto)
        val response = closerApi.setAppUser(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Each call sends its own request; calling this rapidly creates one request per call, with no
     * batching or deduplication in this client.
     */
    fun setAppUserLocation(
        dto: SetAppUserLocationRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = SetAppUserLocationRequest(apiVersion, dto)
        val response = closerApi.setAppUserLocation(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Uses the same closerApi and enqueue path as every other method; handlers given here apply to
     * this call only.
     */
    fun setDeviceParameters(
        dto: SetDeviceParametersRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = SetDeviceParametersRequest(apiVersion, dto)
        val response = closerApi.setDeviceParameters(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * The DTO reaches closerApi.setShowFlowStorageValues inside SetShowFlowStorageValuesRequest
     * exactly as the caller built it.
     */
    fun setShowFlowStorageValues(
        dto: SetShowFlowStorageValuesRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = SetShowFlowStorageValuesRequest(apiVersion, dto)
        val response = closerApi.setShowFlowStorageValues(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Follows the shared pattern. A Java caller passing null for dto or either callback fails with
     * a NullPointerException on entry.
     */
    fun setUserProfilePhoto(
        dto: SetUserProfilePhotoRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = SetUserProfilePhotoRequest(apiVersion, dto)
        val response = closerApi.setUserProfilePhoto(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Creates a fresh ShareTicketRequest each time; swapping the two callbacks at the call site
     * would still compile and would invert the outcome handling.
     */
    fun shareTicket(
        dto: ShareTicketRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = ShareTicketRequest(apiVersion, dto)
        val response = closerApi.shareTicket(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Uses the same wrapping as prepareChat; the request type StartChatRequest and the API method
     * closerApi.startChat are what set this call apart.
     */
    fun startChat(
        dto: StartChatRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = StartChatRequest(apiVersion, dto)
        val response = closerApi.startChat(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Builds StartPaymentSessionRequest and hands closerApi's result to enqueue; any session data
     * reaches the caller only as the untyped successCallback payload.
     */
    fun startPaymentSession(
        dto: StartPaymentSessionRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = StartPaymentSessionRequest(apiVersion, dto)
        val response = closerApi.startPaymentSession(requestData)
        enqueue(successCallback, failureCallback, response)
    }

    /**
     * Last endpoint method, following the same pattern: the version is read, the DTO is wrapped
     * and forwarded to closerApi.verifyUser, and the outcome is delegated to enqueue.
     */
    fun verifyUser(
        dto: VerifyUserRequestDto,
        successCallback: (Any?) -> Unit,
        failureCallback: (Any?) -> Unit
    ) {
        val apiVersion = AppConstants.apiVersion
        val requestData = VerifyUserRequest(apiVersion, dto)
        val response = closerApi.verifyUser(requestData)
        enqueue(successCallback, failureCallback, response)
    }
}
