/*
 * Turns chat operations into server calls and hands the results back through callbacks; no method
 * returns a value. Each public method builds a request DTO from its arguments and passes it to the
 * injected `closerApiClient` with two handlers. The success lambda turns the response DTO into
 * domain models or a plain completion signal. The failure handler comes from `baseFailureCallback`
 * in the base class and wraps the caller's failure callback. If the server reports success but a
 * required payload is missing, the caller's failure callback gets an `ApiError` instead of the
 * success callback running.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import domain.ChatData
import domain.ChatUsersDisplay
import domain.Publisher
import apierror.ApiError
import apierror.ApiErrorType2
import logging.LogTags
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ChatConverter
import com.garnoro.close.api.converter.PublisherConverter
import com.garnoro.close.api.converter.ShowConverter
import com.garnoro.close.api.dto.KeyValuePairDto
import com.garnoro.close.api.request.AddChatAndJoinRequestDto
import com.garnoro.close.api.request.DeleteInvitationRequestDto
import com.garnoro.close.api.request.GenerateShareLinkRequestDto
import com.garnoro.close.api.request.GetAccessCodeInfoRequestDto
import com.garnoro.close.api.request.JoinChatRequestDto
import com.garnoro.close.api.request.LeaveChatRequestDto
import com.garnoro.close.api.request.RemoveUserFromChatRequestDto
import com.garnoro.close.api.request.RevokeShareLinkRequestDto
import com.garnoro.close.api.request.SetShowFlowStorageValuesRequestDto
import com.garnoro.close.api.response.AddChatAndJoinResponseDto
import com.garnoro.close.api.response.DeleteInvitationResponseDto
import com.garnoro.close.api.response.GenerateShareLinkResponseDto
import com.garnoro.close.api.response.GetAccessCodeInfoResponseDto
import com.garnoro.close.api.response.JoinChatResponseDto
import com.garnoro.close.api.response.LeaveChatResponseDto
import com.garnoro.close.api.response.RemoveUserFromChatResponseDto
import com.garnoro.close.api.response.RevokeShareLinkResponseDto
import com.garnoro.close.api.response.SetShowFlowStorageValuesResponseDto
import com.garnoro.close.model.transfer.AccessExistingChatInfo
import com.garnoro.close.model.transfer.AccessJoinChatInfo
import com.garnoro.close.model.transfer.AccessNewShowInfo
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController
import callback.VoidCallback

/**
 * Adapts the client's callback API to domain-level callbacks. `closerApiClient` is a lateinit
 * field filled by the channel graph's `inject(this)` in the initializer, so every method relies on
 * that graph being available when the facade is constructed.
 */
internal class ChatApiFacade
    : BaseApiFacade()
{
    //<editor-fold desc="###### static">

    companion object
    {
        // Tag passed to `LogTags.logError` when a successful response arrives without its expected
        // payload.
        private const val TAG: String = "ChatApiFacade"
    }

    //</editor-fold>

    //<editor-fold desc="###### lateinit injects">

    lateinit var closerApiClient: CloserApiClient

    //</editor-fold>

    init
    {
        (CloseChannelController.getGraph() as ChannelGraphHolder.ChannelGraph).inject(
                this
            )
    }

    // Creates a chat for the given show and joins it, delivering the converted chat. A response
    // whose `chatDto` is null goes to the failure callback, so `successCallback` only ever
    // receives a non-null `ChatData`.
    fun addChatAndJoin(
        showId: Long,
        successCallback: (ChatData) -> Unit,
        failureCallback: (ApiError) -> Unit
    )
    {
        // The DTO is built positionally from `showId` alone; no chat id exists yet at this point.
        val dto = AddChatAndJoinRequestDto(
                showId
            )

        // Transport and server errors reach the caller through `baseFailureCallback`. The success
        // lambda below only has to handle a missing payload.
        closerApiClient.addChatAndJoin(
                dto = dto,
                successCallback = { responseDto: AddChatAndJoinResponseDto ->
                        if(responseDto.chatDto != null)
                        {
                            val chat: ChatData = ChatConverter.convertDtoToModel(
                                    responseDto.chatDto
                                )

                            successCallback.invoke(chat)
                        }
                        else
                        {
                            // The exception is created with a null cause purely so it can be
                            // logged. It is never thrown, so execution continues to the failure
                            // callback.
                            val e = LogForCrashlyticsException(
                                    "Success AddChatAndJoinResponseDto "
                                            + "with empty chatDto",
                                    null
                                )

                            LogTags.logError(
                                    TAG,
                                    e
                                )

                            // The caller sees `EMPTY_RETURN_OBJECT` and `successCallback` is not
                            // invoked, so exactly one of the two callbacks runs for this response.
                            failureCallback.invoke(
                                    ApiError(
                                            apiErrorType = ApiErrorType2.EMPTY_RETURN_OBJECT
                                        )
                                )
                        }
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Deletes an invitation by id. The response body is discarded, and success is signalled with
    // no data.
    fun deleteInvitation(
        invitationId: Long,
        successCallback: VoidCallback,
        failureCallback: (ApiError) -> Unit
    )
    {
        val dto = DeleteInvitationRequestDto(
                invitationId = invitationId
            )

        closerApiClient.deleteInvitation(
                dto = dto,
                successCallback = { _: DeleteInvitationResponseDto ->
                        successCallback.invoke()
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Requests a share link for a chat and delivers the URL string. A null `url` in an otherwise
    // successful response is logged and turned into `EMPTY_RETURN_OBJECT`.
    fun generateShareLink(
        chatId: Long,
        successCallback: (String) -> Unit,
        failureCallback: (ApiError) -> Unit
    )
    {
        val dto = GenerateShareLinkRequestDto(
                chatId = chatId
            )

        closerApiClient.generateShareLink(
                dto = dto,
                successCallback = { responseDto: GenerateShareLinkResponseDto ->
                        if(responseDto.url != null)
                        {
                            // Only null is rejected here; the string is passed on exactly as the
                            // server returned it, with no check for blank content.
                            successCallback.invoke(
                                    responseDto.url
                                )
                        }
                        else
                        {
                            val e = LogForCrashlyticsException(
                                    "Success generateShareLink with empty url",
                                    null
                                )

                            LogTags.logError(
                                    TAG,
                                    e
                                )

                            failureCallback.invoke(
                                    ApiError(
                                            apiErrorType = ApiErrorType2.EMPTY_RETURN_OBJECT
                                        )
                                )
                        }
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Resolves an access code into one of three result types, delivered as `Any`:
    // `AccessExistingChatInfo`, `AccessJoinChatInfo` or `AccessNewShowInfo`. Callers must check
    // the runtime type. The `accessType` string chooses the type, and each type demands its own
    // set of non-null payloads.
    fun getAccessCodeInfo(
        accessCode: String,
        successCallback: (Any) -> Unit,
        failureCallback: (ApiError) -> Unit
    )
    {
        val dto = GetAccessCodeInfoRequestDto(
                accessCode = accessCode
            )

        closerApiClient.getAccessCodeInfo(
                dto = dto,
                successCallback = { responseDto: GetAccessCodeInfoResponseDto ->
                        val accessType: String? = responseDto.accessType

                        val chat: ChatData?

                        if(responseDto.chatDto != null)
                        {
                            // Each of the chat, show and publisher DTOs is converted independently
                            // when present and left null otherwise. The `when` below then decides
                            // per access type which nulls are fatal.
                            chat = ChatConverter.convertDtoToModel(
                                    responseDto.chatDto
                                )
                        }
                        else
                        {
                            chat = null
                        }

                        val show: ChatUsersDisplay?

                        if(responseDto.showDto != null)
                        {
                            show = ShowConverter.convertDtoToModel(
                                    responseDto.showDto
                                )
                        }
                        else
                        {
                            show = null
                        }

                        val publisher: Publisher?

                        if(responseDto.publisherDto != null)
                        {
                            publisher = PublisherConverter.convertDtoToModel(
                                    responseDto.publisherDto
                                )
                        }
                        else
                        {
                            publisher = null
                        }

                        when(accessType) {
                            "EXISTING_CHAT" -> {
                                // `EXISTING_CHAT` needs all three models. For example, a response
                                // with chat and show present but a null `publisherDto` ends in
                                // `EMPTY_RETURN_OBJECT` rather than a partial result.
                                if(
                                        chat == null
                                        || show == null
                                        || publisher == null
                                    )
                                {
                                    failureCallback.invoke(
                                            ApiError(
                                                    apiErrorType = ApiErrorType2.EMPTY_RETURN_OBJECT
                                                )
                                        )

                                    // The label returns from the success lambda handed to the
                                    // client, not from the outer method. Without it, execution
                                    // would fall through to `successCallback` with null values
                                    // after the failure was already reported.
                                    return@getAccessCodeInfo
                                }

                                successCallback.invoke(
                                        AccessExistingChatInfo(
                                                chat = chat,
                                                show = show,
                                                publisher = publisher
                                            )
                                    )
                            }

                            "JOIN_CHAT" -> {
                                // `JOIN_CHAT` has the same three-way requirement as
                                // `EXISTING_CHAT`; only the wrapper type delivered differs.
                                if(
                                        chat == null
                                        || show == null
                                        || publisher == null
                                    )
                                {
                                    failureCallback.invoke(
                                            ApiError(
                                                    apiErrorType = ApiErrorType2.EMPTY_RETURN_OBJECT
                                                )
                                        )

                                    // Returns from the lambda so the join result below is not
                                    // built after the failure callback has run.
                                    return@getAccessCodeInfo
                                }

                                successCallback.invoke(
                                        AccessJoinChatInfo(
                                                chat = chat,
                                                show = show,
                                                publisher = publisher
                                            )
                                    )
                            }

                            "NEW_SHOW" -> {
                                // `NEW_SHOW` does not need a chat. Any `chatDto` in the response
                                // is converted above but then ignored for this type.
                                if(
                                        show == null
                                        || publisher == null
                                    )
                                {
                                    failureCallback.invoke(
                                            ApiError(
                                                    apiErrorType = ApiErrorType2.EMPTY_RETURN_OBJECT
                                                )
                                        )

                                    return@getAccessCodeInfo
                                }

                                // The result carries only the show and publisher, because no chat
                                // exists for this access type.
                                successCallback.invoke(
                                        AccessNewShowInfo(
                                                show = show,
                                                publisher = publisher
                                            )
                                    )
                            }

                            else -> {
                                // Any other `accessType`, including null or a casing variant such
                                // as "new_show", is reported as `UNKNOWN_RETURN_TYPE`. Unlike the
                                // missing-payload cases in other methods, nothing is logged here.
                                failureCallback.invoke(
                                        ApiError(
                                                apiErrorType = ApiErrorType2.UNKNOWN_RETURN_TYPE
                                            )
                                    )

                                return@getAccessCodeInfo
                            }
                        }
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Joins an existing chat by id and delivers the converted chat. Like `addChatAndJoin`, a null
    // `chatDto` is logged and reported as `EMPTY_RETURN_OBJECT`.
    fun joinChat(
        chatId: Long,
        successCallback: (ChatData) -> Unit,
        failureCallback: (ApiError) -> Unit
    )
    {
        val dto = JoinChatRequestDto(
                chatId = chatId
            )

        closerApiClient.joinChat(
                dto = dto,
                successCallback = { responseDto: JoinChatResponseDto ->
                        if(responseDto.chatDto != null)
                        {
                            val chat: ChatData = ChatConverter.convertDtoToModel(
                                    responseDto.chatDto
                                )

                            successCallback.invoke(chat)
                        }
                        else
                        {
                            // The exception is created only so `logError` has something to record;
                            // it is not thrown.
                            val e = LogForCrashlyticsException(
                                    "Success AddChatAndJoinResponseDto "
                                            + "with empty chatDto",
                                    null
                                )

                            LogTags.logError(
                                    TAG,
                                    e
                                )

                            // Reports the missing chat to the caller, so a successful response
                            // with no chat never reaches `successCallback`.
                            failureCallback.invoke(
                                    ApiError(
                                            apiErrorType = ApiErrorType2.EMPTY_RETURN_OBJECT
                                        )
                                )
                        }
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Leaves a chat by id. The response body is discarded, and the caller only learns that the
    // call completed.
    fun leaveChat(
        chatId: Long,
        successCallback: VoidCallback,
        failureCallback: (ApiError) -> Unit
    )
    {
        val dto = LeaveChatRequestDto(
                chatId = chatId
            )

        closerApiClient.leaveChat(
                dto = dto,
                successCallback = { _: LeaveChatResponseDto ->
                        successCallback.invoke()
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Removes another user from a chat. The `userId` argument is sent in the request field
    // `userIdToRemove`.
    fun removeUserFromChat(
        chatId: Long,
        userId: Long,
        successCallback: VoidCallback,
        failureCallback: (ApiError) -> Unit
    )
    {
        // Both ids go into a single request; this method does no local check on them.
        val dto = RemoveUserFromChatRequestDto(
                chatId = chatId,
                userIdToRemove = userId
            )

        closerApiClient.removeUserFromChat(
                dto = dto,
                successCallback = { _: RemoveUserFromChatResponseDto ->
                        successCallback.invoke()
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Revokes a share link identified by its code string rather than by a chat id. Completion is
    // signalled with no data.
    fun revokeShareLink(
        code: String,
        successCallback: VoidCallback,
        failureCallback: (ApiError) -> Unit
    )
    {
        val dto = RevokeShareLinkRequestDto(
                code = code
            )

        closerApiClient.revokeShareLink(
                dto = dto,
                successCallback = { _: RevokeShareLinkResponseDto ->
                        successCallback.invoke()
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }

    // Sends a string map of storage values for a show within a chat. Success carries no data.
    fun setShowFlowStorageValues(
        chatId: Long,
        showId: Long,
        storageValues: Map<String, String>,
        successCallback: VoidCallback,
        failureCallback: (ApiError) -> Unit
    )
    {
        // The list is presized to the map's size, so adding every entry needs no resizing. An
        // empty map sends an empty list.
        val keyValuePairDtos = ArrayList<KeyValuePairDto>(
                storageValues.size
            )

        // Entries are copied in the map's own iteration order. Keys cannot repeat because they
        // come from a `Map`.
        storageValues.entries.forEach({
            keyValuePairDtos.add(
                    KeyValuePairDto(
                            key = it.key,
                            value = it.value
                        )
                )
        })

        // The flattened pairs travel together with both the chat id and the show id.
        val dto = SetShowFlowStorageValuesRequestDto(
                chatId = chatId,
                showId = showId,
                keyValuePairs = keyValuePairDtos
            )

        // The response body is ignored on success. Failures go through the shared base handler
        // like every other call in this class.
        closerApiClient.setShowFlowStorageValues(
                dto = dto,
                successCallback = { _: SetShowFlowStorageValuesResponseDto ->
                        successCallback.invoke()
                    },
                failureCallback = baseFailureCallback(
                        failureCallback = failureCallback
                    )
            )
    }
}
