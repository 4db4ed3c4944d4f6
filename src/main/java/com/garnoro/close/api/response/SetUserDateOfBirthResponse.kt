/*
 * Wraps a response context and a possibly null SetUserDateOfBirthResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class SetUserDateOfBirthResponse(
    context: ResponseContext,
    data: SetUserDateOfBirthResponseDto?
) : BaseApiResponse<SetUserDateOfBirthResponseDto>(context, data)
