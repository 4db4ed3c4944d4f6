/*
 * Wraps a response context and a possibly null MarkChatMessagesAsDownloadedResponseDto in the
 * shared BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class MarkChatMessagesAsDownloadedResponse(
    context: ResponseContext,
    data: MarkChatMessagesAsDownloadedResponseDto?
) : BaseApiResponse<MarkChatMessagesAsDownloadedResponseDto>(context, data)
