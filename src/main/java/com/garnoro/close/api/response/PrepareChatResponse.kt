/*
 * Wraps a response context and a possibly null PrepareChatResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class PrepareChatResponse(
    context: ResponseContext,
    data: PrepareChatResponseDto?
) : BaseApiResponse<PrepareChatResponseDto>(context, data)
