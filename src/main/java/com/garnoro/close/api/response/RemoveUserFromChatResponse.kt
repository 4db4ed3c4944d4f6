/*
 * Wraps a response context and a possibly null RemoveUserFromChatResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class RemoveUserFromChatResponse(
    context: ResponseContext,
    data: RemoveUserFromChatResponseDto?
) : BaseApiResponse<RemoveUserFromChatResponseDto>(context, data)
