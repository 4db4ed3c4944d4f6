/*
 * Wraps a response context and a possibly null MarkChatMessagesAsReceivedResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class MarkChatMessagesAsReceivedResponse(
    context: ResponseContext,
    data: MarkChatMessagesAsReceivedResponseDto?
) : BaseApiResponse<MarkChatMessagesAsReceivedResponseDto>(context, data)
