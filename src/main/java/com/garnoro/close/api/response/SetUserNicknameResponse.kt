/*
 * Wraps a response context and a possibly null SetUserNicknameResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class SetUserNicknameResponse(
    context: ResponseContext,
    data: SetUserNicknameResponseDto?
) : BaseApiResponse<SetUserNicknameResponseDto>(context, data)
