/*
 * Wraps a response context and a possibly null MarkChatMessagesAsReadResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class MarkChatMessagesAsReadResponse(
    context: ResponseContext,
    data: MarkChatMessagesAsReadResponseDto?
) : BaseApiResponse<MarkChatMessagesAsReadResponseDto>(context, data)
