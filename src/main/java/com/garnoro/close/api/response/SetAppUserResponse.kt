/*
 * Wraps a response context and a possibly null SetAppUserResponseDto in the shared BaseApiResponse
 * type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class SetAppUserResponse(
    context: ResponseContext,
    data: SetAppUserResponseDto?
) : BaseApiResponse<SetAppUserResponseDto>(context, data)
