/*
 * Wraps a response context and a possibly null MarkPreloadedChatMessagesAsReceivedResponseDto
 * payload in the shared BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class MarkPreloadedChatMessagesAsReceivedResponse(
    context: ResponseContext,
    data: MarkPreloadedChatMessagesAsReceivedResponseDto?
) : BaseApiResponse<MarkPreloadedChatMessagesAsReceivedResponseDto>(context, data)
