/*
 * Wraps a response context and a possibly null SetUserCountryCodeResponseDto in the shared
 * BaseApiResponse type.
 */
package com.garnoro.close.api.response

import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.ResponseContext

class SetUserCountryCodeResponse(
    context: ResponseContext,
    data: SetUserCountryCodeResponseDto?
) : BaseApiResponse<SetUserCountryCodeResponseDto>(context, data)
