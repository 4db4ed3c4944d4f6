/*
 * Wraps a response context and a possibly null VerifyUserResponseDto in the shared BaseApiResponse
 * type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class VerifyUserResponse(
    context: ResponseContext,
    data: VerifyUserResponseDto?
) : BaseApiResponse<VerifyUserResponseDto>(context, data)
