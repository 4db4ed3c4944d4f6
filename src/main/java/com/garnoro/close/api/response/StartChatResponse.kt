/*
 * Wraps a response context and a possibly null StartChatResponseDto in the shared BaseApiResponse
 * type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class StartChatResponse(
    context: ResponseContext,
    data: StartChatResponseDto?
) : BaseApiResponse<StartChatResponseDto>(context, data)
