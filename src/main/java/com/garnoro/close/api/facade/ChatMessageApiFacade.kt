/*
 * Wraps the chat-message calls of CloserApiClient so callers work with model types instead of
 * request and response DTOs. Each method builds a request DTO from its arguments, sends it through
 * the injected client, and on success converts the response DTOs into models before calling the
 * caller's success callback. Every failure is passed through baseFailureCallback from
 * BaseApiFacade before it reaches the caller's failure callback. The client is filled in from the
 * dependency graph in the init block, so it is set before any method can use it.
 */
package com.garnoro.close.api.facade

import chat.ChatMessage
import apierror.ApiError
import callback.VoidCallback

import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.api.converter.ChatMessageConverter
import com.garnoro.close.api.converter.ChatMessageUuidConverter
import com.garnoro.close.api.request.AddChatMessageRequestDto
import com.garnoro.close.api.request.AddChatMessageWithPhotoRequestDto
import com.garnoro.close.api.request.GetChatMessagesRequestDto
import com.garnoro.close.api.request.MarkChatMessagesAsReceivedRequestDto
import com.garnoro.close.model.transfer.AllChatMessages
import com.garnoro.close.model.transfer.AllMarkChatMessageUuids
import com.garvizo.close.channel.sdk.CloseChannelController
import javax.inject.Inject

class ChatMessageApiFacade : BaseApiFacade() {
    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        // Injection has to run at construction, because reading the lateinit client before it is
        // assigned throws.
        CloseChannelController.graph.inject(this)
    }

    fun addChatMessage(chatId: Long, message: String, uuid: String, successCallback: ((ChatMessage?) -> Unit), failureCallback: ((ApiError) -> Unit)) {
        val getChatsRequestDto = AddChatMessageRequestDto(chatId, message, uuid)
        closerApiClient.addChatMessage(getChatsRequestDto, {
            // A response that carries no message DTO still counts as success and hands null to the
            // callback instead of reporting a failure.
            successCallback(if (it.chatMessageDto != null) ChatMessageConverter.convertDtoToModel(it.chatMessageDto) else null)
        }, baseFailureCallback(failureCallback))
    }

    fun addChatMessageWithPhoto(chatId: Long, message: String?, imageJpegBase64: String, uuid: String, successCallback: ((ChatMessage?) -> Unit), failureCallback: ((ApiError) -> Unit)) {
        val getChatsRequestDto = AddChatMessageWithPhotoRequestDto(chatId, message, imageJpegBase64, uuid)
        closerApiClient.addChatMessageWithPhoto(getChatsRequestDto, {
            // Same handling as the plain-text send: a missing message DTO in the response is
            // delivered as a null message.
            successCallback(if (it.chatMessageDto != null) ChatMessageConverter.convertDtoToModel(it.chatMessageDto) else null)
        }, baseFailureCallback(failureCallback))
    }

    fun getChatMessages(chatId: Long, successCallback: (all: AllChatMessages) -> Unit, failureCallback: (ApiError) -> Unit) {
        val getChatMessagesRequestDto = GetChatMessagesRequestDto(chatId)
        closerApiClient.getChatMessages(getChatMessagesRequestDto, {
            // The new, updated and deleted DTO lists are converted separately and kept in that
            // order, so AllChatMessages receives three independent lists.
            val allChatMessages = AllChatMessages(ChatMessageConverter.convertDtoToModel(it.chatMessageDtos),
                    ChatMessageConverter.convertDtoToModel(it.updatedChatMessageDtos), ChatMessageConverter.convertDtoToModel(it.deletedChatMessageDtos))
            successCallback(allChatMessages)
        }, baseFailureCallback(failureCallback))
    }

    fun markChatMessagesAsReceived(allMarkChatMessageUuids: AllMarkChatMessageUuids, successCallback: VoidCallback, failureCallback: (ApiError) -> Unit) {
        // The inserted, updated and deleted uuid groups are each converted on their own and passed
        // to the request in that same order.
        val insertedChatMessageUuids = ChatMessageUuidConverter.convertModelToDto(allMarkChatMessageUuids.insertedChatMessageUuids)
        val updatedChatMessageUuids = ChatMessageUuidConverter.convertModelToDto(allMarkChatMessageUuids.updatedChatMessageUuids)
        val deletedChatMessageUuids = ChatMessageUuidConverter.convertModelToDto(allMarkChatMessageUuids.deletedChatMessageUuids)
        val markChatMessagesAsReceivedRequestDto = MarkChatMessagesAsReceivedRequestDto(insertedChatMessageUuids, updatedChatMessageUuids, deletedChatMessageUuids)

        closerApiClient.markChatMessagesAsReceived(markChatMessagesAsReceivedRequestDto, {
            // The response body is ignored, so the success callback only signals that the server
            // accepted the marks.
            successCallback.invoke()
        }, baseFailureCallback(failureCallback))
    }
}
